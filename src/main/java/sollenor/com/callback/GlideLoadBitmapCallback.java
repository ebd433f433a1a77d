package sollenor.com.callback;

import android.graphics.Bitmap;

/**
 * 使用Glide加载完成图片后获得的Bitmap回调
 */
public interface GlideLoadBitmapCallback {

    //使用Glide加载完成图片后获得的Bitmap回调
    void getBitmapCallback(Bitmap bitmap);
}

/*
 * Lets HTML text in a TextView show remote images. getDrawable returns an empty placeholder at
 * once and starts an asynchronous Glide bitmap load. When the bitmap arrives, changeBitmapSize
 * scales it to a fixed pixel width with the height kept in proportion. The placeholder then takes
 * the scaled bitmap and its bounds, and the TextView's text is set again so layout uses the new
 * size.
 */
package sollenor.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import sollenor.com.widget.AppUtils;

import java.math.BigDecimal;

public class ImageGetterUtils {
    public static MyImageGetter getImageGetter(Context context, TextView textView){
        return new MyImageGetter(context,textView);
    }

    public static class MyImageGetter implements Html.ImageGetter{
        private Context context ;
        private TextView textView;
        private URLDrawable urlDrawable = null;
        public MyImageGetter(Context context, TextView textView){
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            // each image keeps its own drawable, so later images don't overwrite earlier ones
            final URLDrawable drawable = new URLDrawable();
            urlDrawable = drawable;
            Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    drawable.bitmap = changeBitmapSize(context, resource) ;
                    // The bounds decide how much room the text layout gives the image; without
                    // them the span keeps zero size.
                    drawable.setBounds(0, 0, changeBitmapSize(context, resource).getWidth(), changeBitmapSize(context, resource).getHeight());
                    textView.invalidate();
                    // Setting the same text again forces a new layout so the updated bounds take
                    // effect, whereas invalidate alone only redraws.
                    textView.setText(textView.getText());
                }
            });

            return drawable;
        }

        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    // The default constructor leaves super without a bitmap, so the loaded one is
                    // drawn here at the origin.
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
        private Bitmap changeBitmapSize(Context context, Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            int width1 = AppUtils.dpToPx(context, 365);
            // Example: 800×600 gives a ratio of 0.75; if width1 were 1000 px, height1 is 750 and
            // both scales are 1.25. With the two-decimal rounding, 300×100 gives 0.33, so height1
            // is 330, not 333.
            int height1 = (int) (douchu(height, width) * width1);
            float scaleWidth = ((float) width1) / width;
            float scaleHeight = ((float) height1) / height;
            // 取得想要缩放的matrix参数
            matrix.postScale(scaleWidth, scaleHeight);
            // An image already at the target size is left at its original size;
            // every other image is scaled to the target.
            if (width == width1 && height == height1) {
                matrix.reset();
            }
            // 得到新的图片
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
            int width2 = newbm.getWidth();
            int height2 = newbm.getHeight();
            return newbm;
        }
        private double douchu(int a, int b) {

            // b must not be zero: the float division would then give infinity or NaN, which the
            // BigDecimal constructor rejects with NumberFormatException.
            float t = (float) a / b;
            BigDecimal b1 = new BigDecimal(t);
            return b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
}

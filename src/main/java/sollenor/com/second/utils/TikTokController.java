/*
 * Video controller for the dueeeke player that reports a layout id of 0 and turns off the base
 * controller's mobile-network warning; its three constructors only pass their arguments to the
 * matching super constructors.
 */
package sollenor.com.second.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        //使用移动网络播放时，不自动显示提醒窗口
        return false;
    }
}

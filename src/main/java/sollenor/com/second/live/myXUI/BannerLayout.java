package sollenor.com.second.live.myXUI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for XUI's recycler BannerLayout, used by the home list's banner row and the
 * knock goods page; it adds nothing to it.
 */
public class BannerLayout extends com.xuexiang.xui.widget.banner.recycler.BannerLayout {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package sollenor.com.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

/**
 * The app's name for XUI's XUIRelativeLayout (rounded, shadowed cards); it adds nothing to it.
 */
public class MindReletiveLayout extends XUIRelativeLayout {

    public MindReletiveLayout(Context context) {
        super(context);
    }

    public MindReletiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

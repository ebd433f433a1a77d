package sollenor.com.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * The app's name for XUI's XUILinearLayout (rows and search bars); it adds nothing to it.
 */
public class MindLinearLayout extends XUILinearLayout {

    public MindLinearLayout(Context context) {
        super(context);
    }

    public MindLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

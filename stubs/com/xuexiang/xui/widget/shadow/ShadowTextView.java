/*
 * Stand-in for XUI's com.xuexiang.xui.widget.shadow.ShadowTextView, written from the app's calls:
 * a TextView (the layout's background and attributes apply as given).
 */
package com.xuexiang.xui.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    public ShadowTextView(Context context) {
        super(context);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

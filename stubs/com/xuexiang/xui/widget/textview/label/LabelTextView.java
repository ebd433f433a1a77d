/*
 * Stand-in for XUI's com.xuexiang.xui.widget.textview.label.LabelTextView, written from the app's
 * calls: a TextView.
 */
package com.xuexiang.xui.widget.textview.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.layout.XUIButton, written from the app's calls: a
 * Button.
 */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class XUIButton extends Button {

    public XUIButton(Context context) {
        super(context);
    }

    public XUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.button.switchbutton.SwitchButton, written from the
 * app's calls: the platform's on/off switch (a CompoundButton).
 */
package com.xuexiang.xui.widget.button.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.layout.XUIRelativeLayout, written from the app's
 * calls: a RelativeLayout with rounded corners and a shadow.
 */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XUIRelativeLayout extends RelativeLayout {
    private final RoundOutline mOutline = new RoundOutline();

    public XUIRelativeLayout(Context context) {
        super(context);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mOutline.apply(this, radius, shadowElevation, shadowAlpha);
    }
}

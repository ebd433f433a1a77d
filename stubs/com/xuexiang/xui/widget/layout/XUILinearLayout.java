/*
 * Stand-in for XUI's com.xuexiang.xui.widget.layout.XUILinearLayout, written from the app's calls:
 * a LinearLayout with rounded corners and a shadow.
 */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XUILinearLayout extends LinearLayout {
    private final RoundOutline mOutline = new RoundOutline();

    public XUILinearLayout(Context context) {
        super(context);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        mOutline.apply(this, radius, (int) getElevation(), mOutline.shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mOutline.apply(this, radius, shadowElevation, shadowAlpha);
    }
}

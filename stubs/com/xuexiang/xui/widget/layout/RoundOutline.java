/*
 * Stand-in for XUI's layouts (com.xuexiang.xui.widget.layout), written from the app's calls: the
 * rounded outline that XUILinearLayout and XUIRelativeLayout clip to and cast their shadow with.
 */
package com.xuexiang.xui.widget.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundOutline extends ViewOutlineProvider {
    int radius;
    float shadowAlpha = 1f;

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        outline.setAlpha(shadowAlpha);
    }

    /** Rounds the view's corners by radius px; elevation px casts a shadow of the given alpha. */
    void apply(View view, int radius, int elevation, float shadowAlpha) {
        this.radius = radius;
        this.shadowAlpha = shadowAlpha;
        view.setOutlineProvider(this);
        view.setClipToOutline(radius > 0);
        view.setElevation(elevation);
        view.invalidateOutline();
    }
}

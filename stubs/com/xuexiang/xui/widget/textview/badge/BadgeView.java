/*
 * Stand-in for XUI's com.xuexiang.xui.widget.textview.badge.BadgeView, written from the app's
 * calls: a red round number shown on the top-right corner of a target view. bindTarget puts the
 * target and the badge together in a FrameLayout where the target was.
 */
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BadgeView extends TextView implements Badge {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int size = dp(16);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF44336);
        bg.setCornerRadius(size / 2f);
        setBackground(bg);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            if (parent instanceof RelativeLayout || parent instanceof ConstraintLayout) {
                // siblings placed relative to the target find the container by its id
                container.setId(target.getId());
            }
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(String.valueOf(badgeNumber));
        // Here a negative number hides the badge and big numbers show in full, while XUI's
        // BadgeView draws a dot for a negative number and shows 99+ above 99.
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Called before bindTarget, the offset is lost here, while XUI's BadgeView keeps it.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, (int) (offsetY * scale), (int) (offsetX * scale), 0);
            setLayoutParams(params);
        }
        return this;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

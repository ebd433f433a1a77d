/*
 * Stand-in for XUI's com.xuexiang.xui.widget.progress.ratingbar.RatingBar, written from the app's
 * calls: the platform's star rating bar, reporting each change the user makes.
 */
package com.xuexiang.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RatingBar extends android.widget.RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBar ratingBar, float rating);
    }

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (bar, rating, fromUser) -> listener.onRatingChange(RatingBar.this, rating));
    }
}

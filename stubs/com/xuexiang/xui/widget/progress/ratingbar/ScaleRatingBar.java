/*
 * Stand-in for XUI's com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar, written from the
 * app's calls: a RatingBar.
 */
package com.xuexiang.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar,
 * written from the app's calls: the platform's ProgressBar.
 */
package com.xuexiang.xui.widget.progress.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

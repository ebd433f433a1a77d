/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener,
 * written from the app's calls.
 */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Called on confirm with the chosen index of each level (0 for a level not shown). Returning
     * true keeps the picker open.
     */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}

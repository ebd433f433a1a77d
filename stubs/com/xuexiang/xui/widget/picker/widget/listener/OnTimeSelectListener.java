/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener, written
 * from the app's calls.
 */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called on confirm with the chosen date. */
    void onTimeSelected(Date date, View view);
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener,
 * written from the app's calls.
 */
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** Called each time the user turns one of the wheels. */
    void onTimeSelectChanged(Date date);
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum, written from the
 * app's calls: where the dialog's title sits.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.materialdialog.DialogAction, written from the
 * app's calls: the button that a SingleButtonCallback is called for.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEGATIVE
}

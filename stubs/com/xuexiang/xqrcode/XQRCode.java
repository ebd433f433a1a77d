/*
 * Stand-in for XQRCode (com.xuexiang.xqrcode.XQRCode), written from the app's calls. There is no
 * camera here: the capture fragment shows the app's layout and reports the results handed to it.
 */
package com.xuexiang.xqrcode;

import com.xuexiang.xqrcode.ui.CaptureFragment;

public final class XQRCode {
    private static long sAutoFocusInterval;

    private XQRCode() {
    }

    /** How often, in ms, a camera would refocus; kept only, as there is no camera here. */
    public static void setAutoFocusInterval(long autoFocusInterval) {
        sAutoFocusInterval = autoFocusInterval;
    }

    /** A capture screen drawn from the given layout. */
    public static CaptureFragment getCaptureFragment(int layoutId) {
        return CaptureFragment.newInstance(layoutId);
    }
}

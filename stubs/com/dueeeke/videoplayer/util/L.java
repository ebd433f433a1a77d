// Stand-in for DKPlayer's log helper com.dueeeke.videoplayer.util.L (a renderer, not rebuilt).
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    private static final String TAG = "DKPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

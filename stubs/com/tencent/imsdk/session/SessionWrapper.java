// Stand-in for the Tencent IM SDK's com.tencent.imsdk.session.SessionWrapper (imsdk 5.1.62).
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {
    /** The app runs in one process here. */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}

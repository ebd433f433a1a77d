/*
 * Stand-in for XUI (com.xuexiang.xui.XUI), written from the app's calls: it keeps the Application
 * that the other stand-ins read their resources from.
 */
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    /**
     * The stand-in widgets are built from platform views and need no theme of their own, so the
     * activity keeps the theme that its manifest gives it.
     */
    public static void initTheme(Activity activity) {
    }

    /** The Application given to init, or null before init. */
    public static Context getContext() {
        return sContext;
    }
}

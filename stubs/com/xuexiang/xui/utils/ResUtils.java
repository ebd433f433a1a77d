/*
 * Stand-in for XUI's com.xuexiang.xui.utils.ResUtils, written from the app's calls.
 */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    /** The resources of the Application given to XUI.init. */
    public static Resources getResources() {
        Context context = XUI.getContext();
        if (context == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return context.getResources();
    }
}

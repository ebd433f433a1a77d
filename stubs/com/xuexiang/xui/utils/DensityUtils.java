/*
 * Stand-in for XUI's com.xuexiang.xui.utils.DensityUtils, written from the app's calls.
 */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

import com.xuexiang.xui.XUI;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to px with the density of the Application given to XUI.init (the system's before it). */
    public static int dp2px(float dpValue) {
        Context context = XUI.getContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dpValue * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

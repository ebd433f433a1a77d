/*
 * Stand-in for XQRCode's com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils, written from the app's
 * calls: only the callback that a scan reports to.
 */
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public final class QRCodeAnalyzeUtils {
    private QRCodeAnalyzeUtils() {
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}

/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.MiniLoadingDialog, written from the app's
 * calls: a small dialog that shows a spinning progress bar.
 */
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class MiniLoadingDialog extends Dialog {

    public MiniLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        setContentView(progress);
        setCancelable(false);
    }
}

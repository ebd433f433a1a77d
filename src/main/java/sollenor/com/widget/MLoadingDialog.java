package sollenor.com.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sollenor.com.R;
import sollenor.com.base.MainApplication;

/**
 * The one loading dialog of the app: a spinner with an optional message over the given activity.
 * getInstance reuses the dialog while it belongs to the same activity; closeLoadDialog closes it.
 */
public class MLoadingDialog extends Dialog {

    private static MLoadingDialog instance;
    private final Activity activity;
    private final TextView tvMessage;

    private MLoadingDialog(Activity activity) {
        // Without an activity (RxDefindResultCallBack's no-argument constructor) the dialog never shows.
        super(activity != null ? activity : MainApplication.getInstance());
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.widget_loading_message);
    }

    public static MLoadingDialog getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            closeLoadDialog();
            instance = new MLoadingDialog(activity);
        }
        return instance;
    }

    /** Shows the dialog with the message; an empty message shows the spinner alone. */
    public void showLoadDialog(String msg) {
        tvMessage.setText(msg);
        tvMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public static void closeLoadDialog() {
        if (instance != null) {
            if (instance.isShowing() && !instance.activity.isDestroyed()) {
                instance.dismiss();
            }
            instance = null;
        }
    }
}

package sollenor.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup made from a layout and shown at once at the bottom of the parent view's window.
 * Subclasses fill the inflated content in convert(View), which runs before it is shown.
 * fullScreen makes the popup as high as the window (the layout then covers the screen itself);
 * otherwise it is as high as its content. A given alpha dims the activity behind it; whatever
 * closes the popup restores the activity to full alpha, unless a caller replaces the dismiss
 * listener (callers that do restore it themselves).
 */
public abstract class BasePopupWindows {

    private Context mContext;
    private PopupWindow popupWindow;

    public BasePopupWindows(Context context, int layoutId, View parent, boolean fullScreen) {
        this(context, layoutId, parent, fullScreen, 1f);
    }

    public BasePopupWindows(Context context, int layoutId, View parent, boolean fullScreen, float alpha) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        convert(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(alpha);
    }

    /** Fills the popup's content; called once, before the popup is shown. */
    public abstract void convert(View contentView);

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Sets the alpha of the activity window behind the popup (1 = opaque). */
    public void backgroundAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
        }
    }
}

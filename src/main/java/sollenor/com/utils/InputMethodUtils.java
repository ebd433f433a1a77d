/*
 * Thin wrappers over the system InputMethodManager for toggling, hiding and checking the soft
 * keyboard. hide uses the focus-based hide when given an Activity, and otherwise falls back to a
 * toggle guarded by isShowing.
 */
package sollenor.com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Utils of InputMethod
 *
 */

public class InputMethodUtils {
    /**
     * 切换键盘的显示状态
     *
     */
    public static void showOrHide(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // This is a toggle, not a hide: if the keyboard is hidden, this call shows it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘，并清空输入的内容
     *
     * @param context  Context
     * @param editText 当前的输入框
     */
    public static void HideAndClear(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.getText().clear();
        editText.clearFocus();
    }


    /**
     * 隐藏键盘，窗口将被隐藏时调用
     *
     * @param context  Context
     * @param activity 当前层的Activity
     */
    public static void showOrHide(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing is done.
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     *
     * @param context Context
     */
    public static void hide(Context context) {
        if (context instanceof Activity) {
            showOrHide(context, (Activity) context);
        } else if (isShowing(context)) {
            // A non-Activity context has no focused view to use, so the toggle runs only when
            // isShowing is true, since toggling would otherwise show the keyboard.
            showOrHide(context);
        }
    }

    /**
     * 判断是否显示键盘
     *
     * @param context Context
     * @return true:显示
     */
    public static boolean isShowing(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Reports whether the manager has a view active for input, which hide treats as the
        // keyboard being up.
        return imm.isActive();

    }
}

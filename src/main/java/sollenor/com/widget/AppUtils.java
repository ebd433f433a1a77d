package sollenor.com.widget;

import android.content.Context;

/**
 * Small screen helpers.
 */
public class AppUtils {

    /**
     * dp to whole pixels with the context's current density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

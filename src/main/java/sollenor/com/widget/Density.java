package sollenor.com.widget;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: sets the density of the application's and the activity's display metrics so
 * that the screen is DESIGN_WIDTH dp wide (or DESIGN_HEIGHT dp high), whatever the device.
 * setDensity(Application) must run first; until then the other calls do nothing.
 */
public class Density {

    private static final float DESIGN_WIDTH = 375f;
    private static final float DESIGN_HEIGHT = 667f;

    private static DisplayMetrics appDisplayMetrics;
    private static float fontRatio = 1f;

    public static void setDensity(Application application) {
        appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The user's font scale is kept: scaled density stays this multiple of density.
        fontRatio = appDisplayMetrics.scaledDensity / appDisplayMetrics.density;
    }

    /** Adapts to the design width. */
    public static void setDefault(Activity activity) {
        setOrientation(activity, "width");
    }

    /** "height" adapts to the design height, anything else to the design width. */
    public static void setOrientation(Activity activity, String orientation) {
        if (appDisplayMetrics == null) {
            return;
        }
        float density;
        if ("height".equals(orientation)) {
            density = appDisplayMetrics.heightPixels / DESIGN_HEIGHT;
        } else {
            density = appDisplayMetrics.widthPixels / DESIGN_WIDTH;
        }
        apply(appDisplayMetrics, density);
        apply(activity.getResources().getDisplayMetrics(), density);
    }

    private static void apply(DisplayMetrics metrics, float density) {
        metrics.density = density;
        metrics.scaledDensity = density * fontRatio;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}

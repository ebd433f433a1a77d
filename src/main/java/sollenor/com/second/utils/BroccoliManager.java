package sollenor.com.second.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Skeleton placeholders for list rows that have no data yet: initRecyclerView covers the given
 * views of a row with a grey block, byItemViewClear takes the blocks of that row away again.
 * The grey block is laid over each view as its foreground, so the view keeps its size (before
 * Android 6, where a plain View has no foreground, it becomes the view's background).
 */
public class BroccoliManager {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");

    /**
     * For each row (item view): the covered views and the foreground each had before. Both maps
     * hold the views weakly, so a row that is thrown away is not kept.
     */
    private static final Map<View, Map<View, Drawable>> rows = new WeakHashMap<>();

    public static void initRecyclerView(View itemView, View... views) {
        Map<View, Drawable> covered = rows.get(itemView);
        if (covered == null) {
            covered = new WeakHashMap<>();
            rows.put(itemView, covered);
        }
        for (View view : views) {
            if (view == null || covered.containsKey(view)) {
                continue;
            }
            covered.put(view, getLayer(view));
            setLayer(view, new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    /**
     * A row that was never covered is left as it is.
     */
    public static void byItemViewClear(View itemView) {
        Map<View, Drawable> covered = rows.remove(itemView);
        if (covered == null) {
            return;
        }
        for (Map.Entry<View, Drawable> entry : covered.entrySet()) {
            setLayer(entry.getKey(), entry.getValue());
        }
    }

    private static Drawable getLayer(View view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? view.getForeground() : view.getBackground();
    }

    private static void setLayer(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}

package sollenor.com.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens that BaseCordinActivity has registered, one per activity class (the newest), so
 * that a screen can reach (e.g. finish) another one further down the stack.
 */
public class ActivityCollector {

    private static final Map<Class<?>, Activity> activities = new HashMap<>();

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    /**
     * The registered instance of cls, or null when none was registered.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Class<T> cls) {
        return (T) activities.get(cls);
    }
}

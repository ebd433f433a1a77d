package sollenor.com.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The screens that BaseCordinActivity has registered, one per activity class (the newest), so
 * that a screen can reach (e.g. finish) another one further down the stack.
 */
public class ActivityCollector {

    private static final Map<Class<?>, WeakReference<Activity>> activities = new HashMap<>();

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, new WeakReference<>(activity));
    }

    /**
     * The registered instance of cls, or null when none was registered or it has finished.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Class<T> cls) {
        WeakReference<Activity> ref = activities.get(cls);
        Activity activity = ref == null ? null : ref.get();
        if (activity == null || activity.isFinishing()) {
            activities.remove(cls);
            return null;
        }
        return (T) activity;
    }
}

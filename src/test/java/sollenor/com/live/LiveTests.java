package sollenor.com.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.SharePreferenceUtils;

/** Helpers for the live, video and community tests: logging in as the app's login does, finding views. */
final class LiveTests {
    private LiveTests() {
    }

    /** Stores what the app's login stores for the user with this id; returns the user's row. */
    static JSONObject login(Backend backend, int id) {
        Context ctx = RuntimeEnvironment.getApplication();
        JSONObject row = backend.store.find("users", id);
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setNickname(row.getString("nickname"));
        user.setBalance(row.getString("now_money"));
        SharePreferenceUtils.putBoolean(ctx, "login", true);
        SharePreferenceUtils.putString(ctx, "token", backend.store.login(row));
        SharePreferenceUtils.putObject(ctx, "user", user);
        return row;
    }

    /** The views under root that are of this type and pass the test, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        collect(root, type, p, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, Predicate<T> p, List<T> out) {
        if (type.isInstance(v) && p.test(type.cast(v))) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, p, out);
        }
    }

    /** The first view with this id under root that is shown (a recycler's rows are laid out first). */
    static View byId(View root, int id) {
        layout(root);
        List<View> all = find(root, View.class, v -> v.getId() == id && v.isShown());
        if (all.isEmpty()) throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return all.get(0);
    }

    /** Lays out the window so that recyclers bind their rows. */
    static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package sollenor.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import sollenor.com.domain.UserInfo;
import sollenor.com.utils.SharePreferenceUtils;

/**
 * Base of the app's tests: each test gets a fresh backend stand-in on a free port of this machine, and
 * Api's base URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The host grants what the app asks for, as a user would at the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        backend = Backend.start(0);
        System.setProperty("sollenor.api.url", backend.url());
    }

    @After
    public void stopBackend() {
        // Screens a test left open stop listening, so no event of this test reaches the next one.
        for (Stage stage : Stage.values()) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                unregister(a);
                if (a instanceof FragmentActivity) {
                    for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) unregister(f);
                }
            }
        }
        backend.stop();
    }

    private static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    /** An address of user 1 in the store, as the address screen saves it. */
    public static JSONObject address(Backend backend, String name, int dflt) {
        JSONObject a = new JSONObject();
        a.put("uid", 1);
        a.put("realname", name);
        a.put("mobile", "13800000001");
        a.put("province", "广东省");
        a.put("city", "广州市");
        a.put("district", "天河区");
        a.put("address_info", "体育西路1号");
        a.put("is_default", dflt);
        return backend.store.insert("addresses", a);
    }

    /** Stores what the app's password login stores for the user with this id; returns the token. */
    public static String logIn(Backend backend, int id) {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject row = backend.store.find("users", id);
        UserInfo info = new UserInfo();
        info.setId(id);
        info.setNickname(row.getString("nickname"));
        info.setMobile(row.getString("phone"));
        info.setBalance(row.getString("now_money"));
        String token = backend.store.login(row);
        SharePreferenceUtils.putBoolean(app, "login", true);
        SharePreferenceUtils.putString(app, "token", token);
        SharePreferenceUtils.putObject(app, "user", info);
        SharePreferenceUtils.putString(app, "phone", row.getString("phone"));
        return token;
    }

    /** Runs the main looper until the condition holds (replies arrive from the server's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The views of a type under root that pass the test. */
    public static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> p) {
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

    /** A 1x1 PNG picture. */
    public static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", android.util.Base64.DEFAULT);

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(app(), type);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Lays out the window so that recyclers bind their rows. */
    public static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 12000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a list's footer shows while it loads its next page. */
    protected static final String LOADING = "Loading, please wait later";

    /** Scrolls a list to its last row and drags it there, as a user does, which asks for its next page. */
    public static void dragAtTheEnd(SwipeRecyclerView list) {
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
    }

    /** Asks the list for its next page while the server can't be reached; returns once the list has stopped loading. */
    public void failTheNextPage(SwipeRecyclerView list) {
        backend.stop();
        dragAtTheEnd(list);
        if (!texts(list).contains(LOADING)) throw new AssertionError("the list asked for no next page");
        waitFor(() -> !texts(list).contains(LOADING));
    }

    /** Whether a shown TextView under root contains the text. */
    public static boolean shows(View root, String text) {
        layout(root);
        return !find(root, TextView.class, v -> v.isShown() && v.getText().toString().contains(text)).isEmpty();
    }

    /** Clicks the shown view with exactly this text under root, once it shows. */
    public static void clickText(View root, String text) {
        Predicate<TextView> p = v -> v.isShown() && text.contentEquals(v.getText());
        waitFor(() -> {
            layout(root);
            return !find(root, TextView.class, p).isEmpty();
        });
        find(root, TextView.class, p).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The latest dialog once it shows. */
    public static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the text in the latest shown dialog. */
    public static void clickInDialog(String text) {
        clickText(dialog().getWindow().getDecorView(), text);
    }

    /** A request to the backend as the app sends it (form post), for a step no screen offers; the reply's JSON. */
    public static JSONObject post(Backend backend, String token, String path, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpRequest req = HttpRequest.newBuilder(URI.create(backend.url() + path))
                .header("Authori-zation", "Bearer " + token)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        return JSON.parseObject(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body());
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

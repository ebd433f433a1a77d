package sollenor.com.takeout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import sollenor.com.AppTest;

/** Shared steps of the takeout tests: logging in as the app does, finding and clicking views, pickers. */
abstract class TakeoutTestBase extends AppTest {
    static final int BUYER = 1, OWNER = 2101, COURIER = 2102, COURIER2 = 2103;

    /** Stores what the app's login stores for this user; returns the token. */
    String logIn(int id) {
        return logIn(backend, id);
    }

    /** A request as the app sends it (form post), for a step no screen offers; the reply's JSON. */
    JSONObject post(String token, String path, String... kv) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) params.put(kv[k], kv[k + 1]);
        return post(backend, token, path, params);
    }

    JSONObject row(String table, int id) {
        return backend.store.find(table, id);
    }

    List<JSONObject> rows(String table, Predicate<JSONObject> p) {
        return backend.store.where(table, p);
    }

    /** Binds the user to school 1 and gives them a default campus address there (as the address screens do). */
    JSONObject addAddress(int uid) {
        JSONObject bind = new JSONObject();
        bind.put("uid", uid);
        bind.put("school_id", 1);
        backend.store.insert("to_user_schools", bind);
        JSONObject a = new JSONObject();
        a.put("uid", uid);
        a.put("school_id", 1);
        a.put("username", "张三");
        a.put("phone", "13800000001");
        a.put("zpoint_id", 1);
        a.put("dorm_id", 1);
        a.put("detail", "302室");
        a.put("is_default", true);
        return backend.store.insert("to_addresses", a);
    }

    /**
     * A paid order of two 鱼香肉丝饭 from shop 1 (28.00): the buyer's cart, order and payment as the app's
     * calls send them; the app's own pay dialog offers WeChat only for takeout, so the balance payment is
     * sent as the server takes it. Returns the order number.
     */
    String paidOrder() throws Exception {
        String orderId = newOrder();
        JSONObject paid = post(backend.store.login(row("users", BUYER)), "api/toschool/order/pay_order", "order_id", orderId, "paytype", "yue");
        if (paid.getIntValue("status") != 200) throw new AssertionError(paid.toJSONString());
        return orderId;
    }

    /** The same order placed with WeChat chosen: it stays unpaid. */
    String newOrder() throws Exception {
        JSONObject a = addAddress(BUYER);
        String token = backend.store.login(row("users", BUYER));
        post(token, "api/toschool/cart/cart_add", "shop_id", "1", "goods_id", "1", "is_new", "0");
        post(token, "api/toschool/cart/cart_add", "shop_id", "1", "goods_id", "1", "is_new", "0");
        int cart = rows("to_carts", c -> c.getIntValue("uid") == BUYER).get(0).getIntValue("id");
        JSONObject created = post(token, "api/toschool/order/create_order", "shop_id", "1", "cart_ids", cart + ",",
                "address_id", a.getString("id"), "mark", "", "payType", "wxapp");
        return created.getJSONObject("data").getJSONObject("result").getString("orderId");
    }

    /** The order handed over by the shop (received and delivered), waiting for a courier. */
    String orderToGrab() throws Exception {
        String orderId = paidOrder();
        String owner = backend.store.login(row("users", OWNER));
        post(owner, "api/toschool/shopcenter/receiveOrder", "order_id", orderId);
        post(owner, "api/toschool/shopcenter/deliver", "order_id", orderId);
        return orderId;
    }

    JSONObject order(String orderId) {
        return rows("to_orders", o -> orderId.equals(o.getString("order_id"))).get(0);
    }

    /** Clicks the order row's action button showing this label. */
    static void clickAction(View root, String label) {
        waitFor(() -> layoutAnd(root) && !find(root, TextView.class, v -> v.getId() == sollenor.com.R.id.textView26 && v.isShown()
                && label.contentEquals(v.getText())).isEmpty());
        find(root, TextView.class, v -> v.getId() == sollenor.com.R.id.textView26 && v.isShown() && label.contentEquals(v.getText()))
                .get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean layoutAnd(View root) {
        layout(root);
        return true;
    }

    /** Waits until the text shows under root. */
    static void waitShows(View root, String text) {
        try {
            // Time passes on the main looper too, so that pull-to-refresh animations run to their end.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return shows(root, text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root.getRootView()));
        }
        // A user looks at it for a moment: the refresh header settles back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The shown views with this id under root. */
    static List<View> all(View root, int id) {
        layout(root);
        return find(root, View.class, v -> v.getId() == id && v.isShown());
    }

    /** The shown TextView whose text is exactly this. */
    static TextView byText(View root, String text) {
        layout(root);
        List<TextView> found = find(root, TextView.class, v -> v.isShown() && text.contentEquals(v.getText()));
        if (found.isEmpty()) throw new AssertionError("no shown text " + text + " in " + texts(root));
        return found.get(0);
    }

    /** Clicks the row (of a list) that shows the text in the latest shown dialog. */
    static void clickRowInDialog(String text) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), text)));
        View root = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && shows(d.getWindow().getDecorView(), text))
                .findFirst().get().getWindow().getDecorView();
        View v = byText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, picks "相册" on the camera/album sheet and hands back a PNG file as the album's choice;
     * waits until the app uploaded it (its path becomes the stand-in's URL).
     */
    void pickPicture(Activity a, int id) throws Exception {
        int before = uploads();
        // The picture library ignores a second open within 800 ms of the last one.
        Thread.sleep(850);
        a.findViewById(id).performClick();
        clickInDialog("相册");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        java.io.File f = java.io.File.createTempFile("pick", ".png", app().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            out.write(PNG);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(f.getPath());
        Intent data = com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media)));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
        waitFor(() -> uploads() > before);
        // The stand-in has the file; let its reply reach the screen, which then keeps the URL.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int uploads() {
        try {
            java.lang.reflect.Field f = backend.store.getClass().getDeclaredField("uploads");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(backend.store)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the open picker's wheels to these positions and confirms. */
    static void pick(int... positions) {
        View d = dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(d, NumberPicker.class, w -> true);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(positions[i]);
            // A user's turn of the wheel tells its listener; setValue alone does not.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, positions[i]);
        }
        find(d, Button.class, b -> "确定".contentEquals(b.getText())).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

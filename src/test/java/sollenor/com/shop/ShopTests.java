package sollenor.com.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;
import sollenor.com.AppTest;
import sollenor.com.activity.shop.OrderDetailActivity;

/** Helpers for the shop tests: logging in as the app's login does, finding and clicking views. */
final class ShopTests {
    private ShopTests() {
    }

    /** Stores what the app's login stores for the user with this id; returns the token. */
    static String login(Backend backend, int id) {
        return AppTest.logIn(backend, id);
    }

    /** The orders of user 1 (the seed has other users' orders too). */
    static List<JSONObject> orders(Backend backend) {
        return backend.store.where("orders", o -> o.getIntValue("uid") == 1);
    }

    /** An order of user 1 for these goods (and one of each of the more goods, as further lines), made through the backend as checkout makes it (cart, confirm, create). */
    static JSONObject order(Backend backend, String token, int goods, int num, String payType, int... more) throws Exception {
        List<String> carts = new java.util.ArrayList<>();
        for (int i = 0; i <= more.length; i++) {
            JSONObject c = new JSONObject();
            c.put("uid", 1);
            c.put("goods_id", i == 0 ? goods : more[i - 1]);
            c.put("unique", "");
            c.put("is_new", 1);
            c.put("cart_num", i == 0 ? num : 1);
            carts.add(backend.store.insert("carts", c).getString("id"));
        }
        JSONObject a = AppTest.address(backend, "张三", 1);
        String key = AppTest.post(backend, token, "api/shop/order/confirm", Map.of("cartId", String.join(",", carts))).getJSONObject("data").getString("orderKey");
        String id = AppTest.post(backend, token, "api/shop/order/create/" + key, Map.of("addressId", a.getString("id"), "payType", payType))
                .getJSONObject("data").getJSONObject("result").getString("orderId");
        return backend.store.where("orders", o -> id.equals(o.getString("order_id"))).get(0);
    }

    /** The views under root of this type that pass the test, in layout order. */

    /** The shown views with this id under root (a recycler's rows are laid out first). */
    static List<View> all(View root, int id) {
        AppTest.layout(root);
        return AppTest.find(root, View.class, v -> v.getId() == id && v.isShown());
    }

    static View byId(View root, int id) {
        List<View> all = all(root, id);
        if (all.isEmpty()) throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return all.get(0);
    }

    /** The shown TextView whose text is this. */
    static TextView byText(View root, String text) {
        AppTest.layout(root);
        List<TextView> all = AppTest.find(root, TextView.class, v -> v.isShown() && text.contentEquals(v.getText()));
        if (all.isEmpty()) throw new AssertionError("no shown text " + text);
        return all.get(0);
    }

    /** Whether the text is shown, after letting the screen's timed work (a pull-to-refresh header's opening) run a little. */
    static boolean ticked(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return AppTest.shows(root, text);
    }

    /** Lets the screen's timed work run (a pull-to-refresh header closes some time after its reply). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Waits until the screen's pull-to-refresh has its reply, then lets its header close. */
    static void refreshed(View root) {
        sollenor.com.AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return all(root, sollenor.com.R.id.ptrRefresh).stream().noneMatch(v -> ((in.srain.cube.views.ptr.PtrFrameLayout) v).isRefreshing());
        });
        settle();
    }

    /** The order's detail screen, once it shows the order and its refresh has ended. */
    static OrderDetailActivity detail(JSONObject order) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", order.getString("order_id"));
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        AppTest.waitFor(() -> AppTest.shows(AppTest.root(a), order.getString("order_id")));
        refreshed(AppTest.root(a));
        return a;
    }

    /** The screen that this one started last. */
    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}

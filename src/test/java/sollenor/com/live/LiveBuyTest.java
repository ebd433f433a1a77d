package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.second.live.dialog.OrderListDialog;
import sollenor.com.utils.SharePreferenceUtils;

/** Buying from a live room's goods drawer: the cart keeps the room, and the room's anchor sees the paid order. */
@Config(qualifiers = "w360dp-h2000dp")
public class LiveBuyTest extends AppTest {
    private ActivityController<WatchLiveActivity> room;

    @After
    public void leave() {
        // the chat stand-in keeps its listeners; the room removes itself when destroyed
        if (room != null) room.pause().stop().destroy();
    }

    @Test
    public void buyFromTheGoodsDrawer_theAnchorSeesTheOrder() throws Exception {
        logIn(backend, 1);
        // the anchor has added the shoes (two specs) to the room
        backend.store.insert("live_goods", JSONObject.parseObject("{\"live_id\":1,\"goods_id\":101,\"pos\":3,\"top\":0,\"exposure\":0}"));
        room = Robolectric.buildActivity(WatchLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class).putExtra("id", "1")).setup();
        View root = room.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("欢迎来到直播间，请文明发言"));
        // a goods without specs, then the shoes with their first spec, then the goods without specs again
        buy(root, "纯棉T恤", 1, "");
        Intent settle = buy(root, "运动鞋", 101, "s101a");
        buy(root, "纯棉T恤", 1, "");
        assertTrue(SharePreferenceUtils.getBoolean(RuntimeEnvironment.getApplication(), "login", false));

        // checkout with an address, paid from the balance
        address(backend, "张三", 1);
        backend.store.find("users", 1).put("now_money", "500.00");
        SettleDownActivity pay = Robolectric.buildActivity(SettleDownActivity.class, settle).setup().get();
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("共1件商品"));
        LiveTests.byId(pay.getWindow().getDecorView(), R.id.tv_next).performClick();
        RecyclerView ways = (RecyclerView) LiveTests.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sw_rcy);
        ways.getChildAt(0).performClick();
        waitFor(() -> backend.store.where("orders", o -> o.getIntValue("uid") == 1 && o.getBooleanValue("paid")).size() == 1);

        // the anchor's order list of the room
        logIn(backend, 21);
        OrderListDialog orders = new OrderListDialog(room.get(), "1");
        orders.show();
        View list = orders.getWindow().getDecorView();
        waitFor(() -> texts(list).contains("运动鞋"));
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("小明", "购买了1件")));
    }

    /** Buys the goods with this title from the room's goods drawer with the spec panel's first choice; the checkout it opens. */
    private Intent buy(View root, String title, int goods, String unique) {
        root.findViewById(R.id.rl_good).performClick();
        View drawer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(drawer).contains(title));
        View row = find(drawer, android.widget.TextView.class, t -> title.equals(t.getText().toString())).get(0);
        while (row.getId() != R.id.ll_content) row = (View) row.getParent();
        android.widget.PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        spec.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(room.get()).peekNextStartedActivity() != null);
        Intent settle = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(SettleDownActivity.class.getName(), settle.getComponent().getClassName());
        JSONObject cart = backend.store.find("carts", Integer.parseInt(settle.getStringExtra("id")));
        assertEquals(goods, cart.getIntValue("goods_id"));
        assertEquals(unique, cart.getString("unique"));
        assertEquals(1, cart.getIntValue("live_id"));
        return settle;
    }
}

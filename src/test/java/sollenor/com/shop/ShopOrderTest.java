/*
 * Drives the order screens under Robolectric against an in-process backend. Each test logs in user
 * 1 and creates orders through the backend's checkout calls with ShopTests.order. It then opens
 * MindOrderActivity, OrderDetailActivity or CheckLogisticsActivity and clicks through paying,
 * confirming receipt or cancelling. The JSONObject that order returns is the stored row itself, so
 * status changes made by the app show up in it, and a test can also edit it (status 2 to ship)
 * before the next screen loads it. Screens load asynchronously, so checks come after waitFor and
 * refreshed.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sollenor.com.shop.ShopTests.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.order.CheckLogisticsActivity;
import sollenor.com.activity.order.MindOrderActivity;
import sollenor.com.activity.shop.OrderDetailActivity;

/** My orders by status, paying a pending one, order detail, confirming receipt, deleting. */
public class ShopOrderTest extends AppTest {
    /**
     * Takes the adapter's item at the pager's current position and returns its view, which is null
     * until that fragment is laid out; callers check for null first.
     */
    private View tab(MindOrderActivity a) {
        ViewPager vp = (ViewPager) byId(root(a), R.id.vp_content);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    @Test
    public void listMyOrdersByStatusAndPayAPendingOne() throws Exception {
        String token = login(backend, 1);
        // The balance ("yue") order of goods 1 is paid at creation (status 1), while the "wxapp"
        // order of goods 3 stays pending, so the list holds one order of each kind.
        JSONObject paid = order(backend, token, 1, 1, "yue");
        JSONObject pending = order(backend, token, 3, 1, "wxapp");
        // The "order" extra "0" picks the tab the screen opens on; the test expects it to show the
        // pending goods 3 and not the paid goods 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MindOrderActivity.class).putExtra("order", "0");
        MindOrderActivity a = Robolectric.buildActivity(MindOrderActivity.class, i).setup().get();
        // Waits for the pending row and then for the pull-to-refresh to end, so the absence check
        // below is not made on a half-loaded list.
        waitFor(() -> tab(a) != null && shows(tab(a), "坚果礼盒"));
        refreshed(root(a));
        assertFalse(shows(tab(a), "纯棉T恤"));
        assertTrue(shows(tab(a), "待付款"));
        // Paying opens a dialog whose sw_rcy list holds the pay ways; choosing its first row pays
        // the pending order, and after both orders the balance is 1.10.
        byText(tab(a), "立即付款").performClick();
        RecyclerView rows = (RecyclerView) byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sw_rcy);
        rows.getChildAt(0).performClick();
        waitFor(() -> pending.getIntValue("status") == 1);
        assertEquals(1, paid.getIntValue("status"));
        assertEquals("1.10", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void detailThenConfirmReceipt() throws Exception {
        String token = login(backend, 1);
        // Two units of goods 1 paid with the balance: the detail shows 待发货, a total of ¥78.00 and
        // no tv_btn3 receipt button yet.
        JSONObject order = order(backend, token, 1, 2, "yue");
        OrderDetailActivity a = detail(order);
        assertTrue(shows(root(a), "待发货"));
        assertTrue(shows(root(a), "¥78.00"));
        assertTrue(all(root(a), R.id.tv_btn3).isEmpty());
        order.put("status", 2);  // the store ships it
        // Leaves this screen and opens a fresh detail, so the edited status is read from the
        // backend again and shows as 待收货.
        a.onBackPressed();
        OrderDetailActivity b = detail(order);
        assertTrue(shows(root(b), "待收货"));
        // tv_btn3 asks for confirmation in a dialog; its positive button sends the receipt, and
        // the stored order moves to status 3.
        byId(root(b), R.id.tv_btn3).performClick();
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        waitFor(() -> order.getIntValue("status") == 3);
    }

    @Test
    public void logisticsThenConfirmReceiptOfAMerchantsGoods() throws Exception {
        String token = login(backend, 1);
        // role_id 2 on goods 1, set before ordering, makes the order a merchant's goods, which the
        // logistics text then reports as shipped by the merchant.
        backend.store.find("goods", 1).put("role_id", 2);
        JSONObject order = order(backend, token, 1, 1, "yue");
        order.put("status", 2);  // the store ships it
        order.put("delivery_name", "顺丰速运");
        order.put("delivery_id", "SF1001");
        order.put("delivery_time", "2026-12-16 10:00:00");
        OrderDetailActivity a = detail(order);
        // tv_btn2 starts the logistics screen; its Intent is read from the detail's shadow and the
        // activity is built from it by hand.
        byId(root(a), R.id.tv_btn2).performClick();
        Intent logistics = started(a);
        CheckLogisticsActivity c = Robolectric.buildActivity(CheckLogisticsActivity.class, logistics).setup().get();
        waitFor(() -> shows(root(c), "商家已发货，顺丰速运，运单号 SF1001"));
        assertTrue(shows(root(c), "纯棉T恤"));
        // Receipt is still confirmed on the detail screen, which stays open behind the logistics
        // one.
        byId(root(a), R.id.tv_btn3).performClick();
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        waitFor(() -> order.getIntValue("status") == 3);
        // A second logistics screen built from the same Intent loads again and now reports 已签收.
        CheckLogisticsActivity d = Robolectric.buildActivity(CheckLogisticsActivity.class, logistics).setup().get();
        waitFor(() -> shows(root(d), "已签收"));
    }

    @Test
    public void anOrderInTheWrongStatusIsRefused() throws Exception {
        String token = login(backend, 1);
        JSONObject paid = order(backend, token, 1, 1, "yue");
        // The first line's cart_info_id is sent as uni to take. Like paying again and deleting, it
        // is refused with 400 for this paid order, leaving its status at 1 and the balance at
        // 61.00.
        int line = paid.getJSONArray("lines").getJSONObject(0).getIntValue("cart_info_id");
        JSONObject take = post(backend, token, "api/shop/order/take", Map.of("uni", String.valueOf(line)));
        assertEquals(400, take.getIntValue("status"));
        JSONObject pay = post(backend, token, "api/shop/order/pay", Map.of("uni", paid.getString("order_id"), "paytype", "yue"));
        assertEquals(400, pay.getIntValue("status"));
        JSONObject del = post(backend, token, "api/shop/order/del", Map.of("uni", paid.getString("order_id")));
        assertEquals(400, del.getIntValue("status"));
        assertEquals(1, paid.getIntValue("status"));
        assertEquals("61.00", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void aPaidOrderShowsItsNewActionsOnRefresh() throws Exception {
        String token = login(backend, 1);
        JSONObject order = order(backend, token, 3, 1, "wxapp");
        OrderDetailActivity a = detail(order);
        assertTrue(shows(root(a), "待付款"));
        // On a pending order's detail, tv_next opens the same pay-way dialog; its first row pays
        // the order.
        byId(root(a), R.id.tv_next).performClick();
        RecyclerView rows = (RecyclerView) byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sw_rcy);
        rows.getChildAt(0).performClick();
        waitFor(() -> order.getIntValue("status") == 1);
        ((PtrFrameLayout) byId(root(a), R.id.ptrRefresh)).autoRefresh();
        waitFor(() -> shows(root(a), "待发货"));
        refreshed(root(a));
        assertTrue(shows(root(a), "申请退货"));
        assertFalse(all(root(a), R.id.tv_paytime).isEmpty());
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        String token = login(backend, 1);
        JSONObject order = order(backend, token, 3, 2, "wxapp");
        // Ordering 2 of goods 3 already took them off stock (98 left) though the order is unpaid;
        // cancelling returns both (100) and marks the order deleted.
        assertEquals(98, backend.store.find("goods", 3).getIntValue("stock"));
        OrderDetailActivity a = detail(order);
        assertTrue(shows(root(a), "待付款"));
        // tv_ext plus the positive button cancels the order; the screen finishes once the server
        // has answered.
        byId(root(a), R.id.tv_ext).performClick();
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        waitFor(a::isFinishing);
        assertTrue(order.getBooleanValue("deleted"));
        assertEquals(100, backend.store.find("goods", 3).getIntValue("stock"));
    }
}

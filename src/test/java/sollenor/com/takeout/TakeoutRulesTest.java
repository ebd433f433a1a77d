package sollenor.com.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sollenor.com.R;
import sollenor.com.second.takeout.activity.TakeOutNPCOrderActivity;
import sollenor.com.second.takeout.activity.TakeOutOrder1Activity;
import sollenor.com.second.takeout.activity.TakeOutStoreActivity;
import sollenor.com.second.takeout.activity.TakeOutWithDrawActivity;

/** The rules the takeout jobs rest on: the shop's minimum order, one courier per order, the wallet's balance. */
public class TakeoutRulesTest extends TakeoutTestBase {

    @Test
    public void anOrderBelowTheShopsMinimumIsRefused() {
        logIn(BUYER);
        addAddress(BUYER);
        // The store screen gets shop 1's bean as its "obj" extra, built as the jobs test builds
        // it.
        TakeOutStoreActivity shop = open(TakeOutStoreActivity.class, intent(TakeOutStoreActivity.class).putExtra("obj", TakeoutJobsTest.shopBean(1)));
        View root = root(shop);
        TakeoutJobsTest.addToCart(root, "柠檬茶");
        View spec = dialog().getWindow().getDecorView();
        find(spec, RadioButton.class, b -> "热".contentEquals(b.getText())).get(0).performClick();
        spec.findViewById(R.id.tv_pop_add_card).performClick();
        waitFor(() -> !rows("to_carts", c -> c.getIntValue("uid") == BUYER).isEmpty());
        // The single cart row keeps the spec picked in the dialog in its "unique" key.
        assertEquals("3-hot", rows("to_carts", c -> true).get(0).getString("unique"));
        // A cart total of 9.00 sits below the shop's 20.00 minimum, so the order placed next must
        // be refused.
        waitShows(root, "¥9.00");

        shop.findViewById(R.id.btn_go).performClick();
        TakeOutOrder1Activity confirm = open(TakeOutOrder1Activity.class, shadowOf(shop).getNextStartedActivity());
        waitShows(root(confirm), "张三 13800000001");
        confirm.findViewById(R.id.tv_next).performClick();
        clickRowInDialog("微信支付");
        waitFor(() -> "未达到起送价¥20.00".equals(ShadowToast.getTextOfLatestToast()));
        // Refused before creation: no takeout order exists and the buyer's one cart row is kept.
        assertTrue(rows("to_orders", o -> true).isEmpty());
        assertEquals(1, rows("to_carts", c -> c.getIntValue("uid") == BUYER).size());
    }

    @Test
    public void anOrderAlreadyTakenCannotBeGrabbed() throws Exception {
        // A paid order that the shop has received and delivered, so it is open for grabbing.
        String orderId = orderToGrab();
        logIn(COURIER2);
        TakeOutNPCOrderActivity list = open(TakeOutNPCOrderActivity.class, intent(TakeOutNPCOrderActivity.class));
        waitShows(root(list), "抢单");
        // Another courier is quicker.
        JSONObject first = post(backend.store.login(row("users", COURIER)), "api/toschool/courier/grab_order", "order_id", orderId);
        assertEquals(200, first.getIntValue("status"));
        // The second courier's tap comes after the first grab, so it reaches an order that is
        // already taken.
        clickAction(root(list), "抢单");
        JSONObject again = post(backend.store.login(row("users", COURIER2)), "api/toschool/courier/grab_order", "order_id", orderId);
        assertEquals(400, again.getIntValue("status"));
        assertEquals("该订单已被抢", again.getString("msg"));
        // The first grab's courier and status stay on the order.
        assertEquals(1, order(orderId).getIntValue("courier_id"));
        assertEquals(40, order(orderId).getIntValue("status"));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        // The courier's stored balance is set to 2.00, so a 5.00 withdrawal exceeds it.
        row("to_couriers", 1).put("balance", "2.00");
        logIn(COURIER);
        TakeOutWithDrawActivity w = open(TakeOutWithDrawActivity.class, intent(TakeOutWithDrawActivity.class)
                .putExtra("type", "2").putExtra("number", 2.0));
        TakeoutJobsTest.withdraw(w, "5.00");
        waitFor(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // The withdrawal screen stays open, and neither the balance nor the cash table changes.
        assertFalse(w.isFinishing());
        assertEquals("2.00", row("to_couriers", 1).getString("balance"));
        assertTrue(rows("to_cash", o -> true).isEmpty());
    }
}

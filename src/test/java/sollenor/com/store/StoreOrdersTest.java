/*
 * Exercises the store's order handling: shipping, closing, repricing, changing the address and
 * answering refunds, each checked against the backend's order and user rows. Three seeded orders
 * drive it: paid 101, unpaid 102 and 103 with a refund asked. Tests open a list or detail screen
 * as the owner, follow the started activity with next, submit, wait for the screen to finish or
 * for a toast, then read the rows. fillShipping keeps tapping the company picker, because the
 * company list loads in its own reply, after the order.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sollenor.com.R;
import sollenor.com.activity.order.CheckLogisticsActivity;
import sollenor.com.activity.order.OrderEditAddressActivity;
import sollenor.com.activity.order.OrderEditPriceActivity;
import sollenor.com.activity.order.OrderRefundActivit;
import sollenor.com.activity.order.OrderSendActivity;
import sollenor.com.store.StoreOrderActivity;
import sollenor.com.store.StoreOrderDetailActivity;

/** The store's orders: shipping, changing the price, answering a refund; the buyer's orders seen from the store. */
public class StoreOrdersTest extends StoreTestBase {
    /**
     * PAID, UNPAID and REFUND are the order numbers of seeded orders 101, 102 and 103, passed as
     * the "id" extra.
     */
    static final String PAID = "SO20261201100000101", UNPAID = "SO20261201110000102", REFUND = "SO20261201120000103";

    private JSONObject order(int id) {
        return row("orders", id);
    }

    /** Picks the express company on the shipping screen and types the waybill number. */
    private static void fillShipping(OrderSendActivity s, String company, String number) {
        // The receiver line shows once the order has loaded, before the company picker is tried.
        waitShows(root(s), "收货人:李四");
        // the companies come in their own reply: tap again (a second later) until the sheet lists them
        for (int tries = 0; ; tries++) {
            click(s, R.id.line_gs);
            Dialog d = ShadowDialog.getLatestDialog();
            // A tap can show no dialog, or one without the companies yet, so only a showing sheet
            // listing this company ends the loop.
            if (d != null && d.isShowing() && shows(d.getWindow().getDecorView(), company)) break;
            // Dismissing keeps a stale sheet from being taken as the latest dialog on the next
            // tap.
            if (d != null) d.dismiss();
            // Fails after the eleventh tap, with ten pauses of 1.1 s between taps.
            if (tries == 10) throw new AssertionError("no express companies");
            sleep(1100);
        }
        clickInDialog(company);
        type(s, R.id.ed_dh, number);
    }

    @Test
    public void storeShipsAPaidOrderFromItsOrderList() {
        logIn(OWNER);
        StoreOrderActivity list = open(StoreOrderActivity.class, intent(StoreOrderActivity.class));
        View root = root(list);
        // The first "发货" button in the list belongs to the paid order 101, the one checked below.
        clickText(root, "发货");
        OrderSendActivity s = next(list, OrderSendActivity.class);
        fillShipping(s, "顺丰速运", "SF1234567890");
        click(s, R.id.tv_next);
        waitFor(s::isFinishing);

        JSONObject o = order(101);
        // Shipping moves the order to status 2 and stores the company and waybill number.
        assertEquals(2, o.getIntValue("status"));
        assertEquals("顺丰速运", o.getString("delivery_name"));
        assertEquals("SF1234567890", o.getString("delivery_id"));

        // the store follows the shipment from the order's detail
        StoreOrderDetailActivity d = open(StoreOrderDetailActivity.class, intent(StoreOrderDetailActivity.class).putExtra("id", PAID));
        clickText(root(d), "查看物流");
        CheckLogisticsActivity c = next(d, CheckLogisticsActivity.class);
        // The logistics text is built from the company and waybill number saved by the shipping
        // step.
        waitShows(root(c), "商家已发货，顺丰速运，运单号 SF1234567890");
    }

    @Test
    public void anUnpaidOrderCannotBeShipped() {
        logIn(OWNER);
        OrderSendActivity s = open(OrderSendActivity.class, intent(OrderSendActivity.class).putExtra("id", UNPAID));
        fillShipping(s, "中通快递", "ZT000111");
        click(s, R.id.tv_next);
        waitToast("订单未支付，不能发货");
        // The rejected submit leaves the screen open and the order at status 0.
        assertFalse(s.isFinishing());
        assertEquals(0, order(102).getIntValue("status"));
    }

    @Test
    public void storeClosesAnUnpaidOrder() {
        logIn(OWNER);
        JSONObject line = order(102).getJSONArray("lines").getJSONObject(0);
        // Stock read before closing; with, say, stock 10 and cart_num 2, the close must leave 12.
        int stock = row("goods", line.getIntValue("goods_id")).getIntValue("stock");
        StoreOrderDetailActivity d = open(StoreOrderDetailActivity.class, intent(StoreOrderDetailActivity.class).putExtra("id", UNPAID));
        clickText(root(d), "关闭订单");
        clickInDialog("确定");
        waitFor(d::isFinishing);
        assertTrue(order(102).getBooleanValue("closed"));
        assertEquals(stock + line.getIntValue("cart_num"), row("goods", line.getIntValue("goods_id")).getIntValue("stock"));
    }

    @Test
    public void storeChangesThePriceOfAnUnpaidOrder() {
        logIn(OWNER);
        StoreOrderActivity list = open(StoreOrderActivity.class, intent(StoreOrderActivity.class));
        // The first "修改价格" button is the unpaid order 102's, the order asserted below.
        clickText(root(list), "修改价格");
        OrderEditPriceActivity p = next(list, OrderEditPriceActivity.class);
        waitShows(root(p), "¥59.90");
        // fill also fires the field's focus-lost listener, as a user moving to the next field
        // would.
        fill(root(p), "修改后价格", "50");
        fill(root(p), "修改后邮费", "5");
        click(p, R.id.tv_next);
        waitFor(p::isFinishing);
        // pay_price includes the postage: 50 + 5 = 55.00.
        assertEquals("55.00", order(102).getString("pay_price"));
        assertEquals("5.00", order(102).getString("total_postage"));
    }

    @Test
    public void theTypedPriceIsSentWhenTheStoreSubmitsStraightFromTheField() {
        logIn(OWNER);
        OrderEditPriceActivity p = open(OrderEditPriceActivity.class, intent(OrderEditPriceActivity.class).putExtra("id", UNPAID));
        waitShows(root(p), "¥59.90");
        // typed, then the button tapped while the field still has the focus
        type(p, R.id.ed_price, "50");
        click(p, R.id.tv_next);
        waitFor(p::isFinishing);
        // Only the price is typed, and the expected 50.00, against 55.00 when a postage of 5 is
        // filled, shows no postage is added.
        assertEquals("50.00", order(102).getString("pay_price"));
    }

    @Test
    public void storeAgreesToARefundAndTheBuyerGetsTheMoneyBack() {
        logIn(OWNER);
        StoreOrderDetailActivity d = open(StoreOrderDetailActivity.class, intent(StoreOrderDetailActivity.class).putExtra("id", REFUND));
        clickText(root(d), "同意退款");
        waitFor(d::isFinishing);
        // An agreed refund sets the line's refund_status to 2, and a rejected one resets it to 0.
        assertEquals(2, order(103).getJSONArray("lines").getJSONObject(0).getIntValue("refund_status"));
        // The buyer's 500.00 plus order 103's 35.00 paid comes to 535.00.
        assertEquals("535.00", row("users", BUYER).getString("now_money"));
    }

    @Test
    public void storeRejectsARefundWithAReason() {
        logIn(OWNER);
        StoreOrderDetailActivity d = open(StoreOrderDetailActivity.class, intent(StoreOrderDetailActivity.class).putExtra("id", REFUND));
        clickText(root(d), "拒绝退款");
        OrderRefundActivit r = next(d, OrderRefundActivit.class);
        type(r, R.id.ed_content, "商品已拆封");
        click(r, R.id.tv_next);
        waitFor(r::isFinishing);
        JSONObject line = order(103).getJSONArray("lines").getJSONObject(0);
        assertEquals(0, line.getIntValue("refund_status"));
        assertEquals("商品已拆封", line.getString("refund_reject_reason"));
        // A rejected refund leaves the buyer's balance at 500.00.
        assertTrue(row("users", BUYER).getString("now_money").equals("500.00"));
    }

    @Test
    public void storeChangesTheDeliveryAddressOfAnOrderNotYetShipped() {
        logIn(OWNER);
        StoreOrderDetailActivity d = open(StoreOrderDetailActivity.class, intent(StoreOrderDetailActivity.class).putExtra("id", PAID));
        clickText(root(d), "修改地址");
        OrderEditAddressActivity a = next(d, OrderEditAddressActivity.class);
        waitShows(root(a), "江苏省南京市鼓楼区");
        // The detail field holds only the street part of the stored address, and the region shows
        // on its own.
        assertEquals("中山路1号", ((android.widget.EditText) a.findViewById(R.id.ed_address)).getText().toString());
        type(a, R.id.ed_name, "王五");
        type(a, R.id.ed_address, "汉中路2号");
        click(a, R.id.tv_next);
        waitFor(a::isFinishing);
        assertEquals("王五", order(101).getString("real_name"));
        // The saved address joins province, city, district and detail with single spaces.
        assertEquals("江苏省 南京市 鼓楼区 汉中路2号", order(101).getString("user_address"));

        // once shipped, the address stays
        order(101).put("status", 2);
        OrderEditAddressActivity late = open(OrderEditAddressActivity.class, intent(OrderEditAddressActivity.class).putExtra("id", PAID));
        waitShows(root(late), "江苏省南京市鼓楼区");
        type(late, R.id.ed_address, "广州路3号");
        click(late, R.id.tv_next);
        waitToast("订单已发货，不能修改地址");
        // The refused edit leaves the address saved above in place.
        assertEquals("江苏省 南京市 鼓楼区 汉中路2号", order(101).getString("user_address"));
    }

    @Test
    public void aDetailAddressWithSpacesIsKeptWhole() {
        logIn(OWNER);
        order(101).put("user_address", "江苏省 南京市 鼓楼区 中山路1号 3栋 201室");
        OrderEditAddressActivity a = open(OrderEditAddressActivity.class, intent(OrderEditAddressActivity.class).putExtra("id", PAID));
        waitShows(root(a), "江苏省南京市鼓楼区");
        // The first three space-separated parts form the region, and everything after them stays
        // in the detail field, spaces included.
        assertEquals("中山路1号 3栋 201室", ((android.widget.EditText) a.findViewById(R.id.ed_address)).getText().toString());
        type(a, R.id.ed_name, "王五");
        click(a, R.id.tv_next);
        waitFor(a::isFinishing);
        // Only the name changes, so the address saves back exactly as stored.
        assertEquals("江苏省 南京市 鼓楼区 中山路1号 3栋 201室", order(101).getString("user_address"));
    }

    @Test
    public void refundListShowsTheOrdersWithARefundAskedAndOpensOne() {
        logIn(OWNER);
        sollenor.com.store.StoreCenterActivity c = open(sollenor.com.store.StoreCenterActivity.class, intent(sollenor.com.store.StoreCenterActivity.class));
        click(c, R.id.ll_refund);
        sollenor.com.store.RefoundOrderActivity list = next(c, sollenor.com.store.RefoundOrderActivity.class);
        waitShows(root(list), "牛肉干");
        // Rows in this list are labelled with the refund request.
        assertTrue(shows(root(list), "申请退款"));
        // the paid order without a refund (101) and the unpaid one (102) are not there
        assertFalse(shows(root(list), "纯棉T恤"));
        assertFalse(shows(root(list), "坚果礼盒"));
        // the row opens the order
        find(root(list), View.class, v -> v.getId() == R.id.ll_main && v.isShown()).get(0).performClick();
        StoreOrderDetailActivity d = next(list, StoreOrderDetailActivity.class);
        waitShows(root(d), "同意退款");
        // The row passes its order number as the "id" extra.
        assertEquals(REFUND, d.getIntent().getStringExtra("id"));

        // a list that can't reach the server offers a retry, which loads it
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        sollenor.com.store.RefoundOrderActivity offline = open(sollenor.com.store.RefoundOrderActivity.class, intent(sollenor.com.store.RefoundOrderActivity.class));
        waitShows(root(offline), "Retry");
        System.setProperty("sollenor.api.url", backend.url());
        clickText(root(offline), "Retry");
        waitShows(root(offline), "牛肉干");
    }
}

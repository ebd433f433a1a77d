/*
 * Covers buying from the goods screens through checkout and payment, then checks the UI and the
 * backend store's users, goods, carts and orders rows. The helpers chain together. detail opens
 * the goods screen and waits for its fragment. buyNow presses the buy buttons and opens checkout
 * from the started intent. pay taps submit and then a row of the pay dialog. User 1 starts with a
 * balance of 100.00, as the WeChat test shows, so each balance is checked as a subtraction from
 * that.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sollenor.com.shop.ShopTests.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.activity.shop.OrderDetailActivity;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.activity.user.MyCollectActivity;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;

/** Goods detail, spec panel, buy now, checkout with an address and paying with the balance. */
public class ShopBuyTest extends AppTest {
    /**
     * Ready only once the fragment in R.id.container exists, since the views the tests click
     * belong to it.
     */
    private ShopGoodsDetailActivity detail(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("id", id);
        ShopGoodsDetailActivity a = Robolectric.buildActivity(ShopGoodsDetailActivity.class, i).setup().get();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return a;
    }

    /**
     * Gives user 1 an address named 张三; without one, checkout blocks the submit, as
     * checkoutNeedsAnAddress shows.
     */
    private JSONObject address() {
        return address(backend, "张三", 1);
    }

    /** Buy now from the spec panel, then the checkout screen that it opens. */
    private SettleDownActivity buyNow(String goodsId) {
        ShopGoodsDetailActivity a = detail(goodsId);
        View root = root(a);
        // tv_pay opens the spec panel, and its tv_pop_pay confirms the purchase.
        byId(root, R.id.tv_pay).performClick();
        byId(root, R.id.tv_pop_pay).performClick();
        // The checkout intent is started after a server reply; peek leaves it queued so that
        // started can take it next.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = started(a);
        assertEquals(SettleDownActivity.class.getName(), next.getComponent().getClassName());
        SettleDownActivity s = Robolectric.buildActivity(SettleDownActivity.class, next).setup().get();
        // 共1件商品 appears only once the checkout data has loaded.
        waitFor(() -> shows(root(s), "共1件商品"));
        return s;
    }

    /** Pays on the checkout screen with the pay method in this row of the pay dialog. */
    private Dialog pay(SettleDownActivity s, int row) {
        // tv_next submits; the pay dialog's methods are children of its RecyclerView, so row 0 is
        // the balance and row 2 is WeChat, as the tests below use them.
        byId(root(s), R.id.tv_next).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) byId(d.getWindow().getDecorView(), R.id.sw_rcy);
        rows.getChildAt(row).performClick();
        return d;
    }

    @Test
    public void detailShowsGoodsAndAddsTheChosenSpecToTheCart() {
        login(backend, 1);
        ShopGoodsDetailActivity a = detail("101");
        View root = root(a);
        assertTrue(shows(root, "运动鞋"));
        byId(root, R.id.tv_add_card).performClick();
        // The spec panel offers colours as RadioButtons; checking 黑色 selects the spec whose unique
        // key the cart row must carry.
        List<RadioButton> black = find(root, RadioButton.class, b -> b.getText().toString().equals("黑色"));
        black.get(0).setChecked(true);
        byId(root, R.id.tv_pop_add_card).performClick();
        waitFor(() -> !backend.store.table("carts").isEmpty());
        JSONObject cart = backend.store.table("carts").get(0);
        // The cart row records the black spec's unique key, one piece and is_new 0.
        assertEquals("s101c", cart.getString("unique"));
        assertEquals(1, cart.getIntValue("cart_num"));
        assertEquals(0, cart.getIntValue("is_new"));
    }

    @Test
    public void theDetailShowsThePriceCheckoutChargesAndHowManySold() {
        View root = root(detail("1"));
        // For goods 1 the detail shows the price that checkout charges, ¥39.00, and the sold
        // count, 10件.
        assertEquals("¥39.00", ((TextView) byId(root, R.id.tv_price_1)).getText().toString());
        assertEquals("10件", ((TextView) byId(root, R.id.tv_sale_num_2)).getText().toString());
    }

    @Test
    public void theGoodsScreenOfBannersAndListsShowsTheGoods() {
        GoodDetailActivity a = goodsScreen("1", "纯棉T恤");
        assertEquals("¥39.00", ((TextView) a.findViewById(R.id.tv_sell)).getText().toString());
        assertEquals("10件", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
    }

    /**
     * Opens the banner-and-list goods screen and waits until its name view shows the title, the
     * sign that its data has loaded.
     */
    private GoodDetailActivity goodsScreen(String id, String title) {
        GoodDetailActivity a = open(GoodDetailActivity.class, intent(GoodDetailActivity.class).putExtra("id", id));
        waitFor(() -> a.findViewById(R.id.tv_name) != null && title.contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        return a;
    }

    /** 立即购买 on the goods screen: the spec popup, with its price. */
    private View buyPopup(GoodDetailActivity a) {
        // The buy button opens a PopupWindow, fetched as the application's latest popup.
        a.findViewById(R.id.tv_pay).performClick();
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aZeroPriceSaleSellsAtItsPriceUntilItsPiecesAreGone() {
        login(backend, 1);
        address();
        // A zero_goods row for goods 7 at 1.00, limited to one piece and running from an hour ago
        // to an hour ahead, so it is active whenever the test runs.
        JSONObject sale = new JSONObject();
        sale.put("goods_id", 7);
        sale.put("goods_price", "1.00");
        sale.put("goods_limit_num", 1);
        sale.put("start_at", LocalDateTime.now().minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        sale.put("end_at", LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        backend.store.insert("zero_goods", sale);
        GoodDetailActivity z = goodsScreen("7", "休闲裤");
        assertTrue(shows(root(z), "¥ 1.00"));
        // While the sale runs, the sale price is shown and the normal price row is hidden.
        assertFalse(z.findViewById(R.id.ll_price).isShown());
        View popup = buyPopup(z);
        assertEquals("1.00", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        popup.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(z).peekNextStartedActivity() != null);
        SettleDownActivity s = Robolectric.buildActivity(SettleDownActivity.class, started(z)).setup().get();
        waitFor(() -> shows(root(s), "共1件商品"));
        assertTrue(shows(root(s), "¥1.0"));
        pay(s, 0);
        waitFor(() -> !orders(backend).isEmpty() && orders(backend).get(0).getIntValue("status") == 1);
        // 100.00 − 1.00 = 99.00, so exactly the sale price was charged; with the one piece sold,
        // the popup falls back to the goods' normal price of 99.00.
        assertEquals("99.00", backend.store.find("users", 1).getString("now_money"));
        // its one piece is sold: the normal price again
        assertEquals("99.00", ((TextView) buyPopup(goodsScreen("7", "休闲裤")).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void collectAndUncollectGoods() {
        login(backend, 1);
        ShopGoodsDetailActivity a = detail("1");
        View heart = byId(root(a), R.id.btn_collect);
        heart.performClick();
        // The heart turns selected once the backend stores a collects row; the collection screen
        // then lists the goods, and a second click clears both.
        waitFor(heart::isSelected);
        assertEquals(1, backend.store.table("collects").size());
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> shows(root(mine), "纯棉T恤"));
        heart.performClick();
        waitFor(() -> !heart.isSelected());
        assertTrue(backend.store.table("collects").isEmpty());
    }

    @Test
    public void shareAGoodsPoster() throws Exception {
        ShopGoodsDetailActivity a = detail("1");
        byId(root(a), R.id.btn_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        byText(sheet.getWindow().getDecorView(), "生成海报分享给好友").performClick();
        // The poster opens as a new dialog with a save button, which marks it as ready.
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.tv_save) != null);
        // Asks the share endpoint for goods 1 directly and reads back the stored upload by the
        // file name after the last slash of its pic URL.
        JSONObject reply = post(backend, "", "api/shop/goods/share_goods/1", java.util.Map.of());
        String pic = reply.getJSONObject("data").getString("pic");
        byte[] png = backend.store.upload(pic.substring(pic.lastIndexOf('/') + 1));
        // Bytes 1 to 3 of a PNG file are the letters P, N and G of its signature.
        assertTrue(png.length > 0 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    @Test
    public void buyNowAndPayWithTheBalance() {
        login(backend, 1);
        address();
        SettleDownActivity s = buyNow("1");
        View root = root(s);
        // The address line joins the name and the phone with three spaces.
        assertTrue(shows(root, "张三   13800000001"));
        assertTrue(shows(root, "¥39.0"));
        Dialog d = pay(s, 0);
        // status 1 marks the order paid: the balance becomes 100.00 − 39.00 = 61.00 and the goods'
        // stock reads 99 after one piece.
        waitFor(() -> !orders(backend).isEmpty() && orders(backend).get(0).getIntValue("status") == 1);
        JSONObject order = orders(backend).get(0);
        assertEquals("61.00", backend.store.find("users", 1).getString("now_money"));
        assertEquals(99, backend.store.find("goods", 1).getIntValue("stock"));
        // The success dialog is a new one with a positive button; pressing it opens the order
        // detail screen with the order's order_id as id.
        waitFor(() -> ShadowDialog.getLatestDialog() != d && !all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).isEmpty());
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        Intent next = started(s);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getString("order_id"), next.getStringExtra("id"));
    }

    @Test
    public void pickupCheckoutRecordsTheTypedContact() {
        login(backend, 1);
        address();
        SettleDownActivity s = buyNow("1");
        // rb2 switches to pickup, whose typed name, phone and address are used in place of the
        // saved address; the order then records delivery_type self.
        byId(root(s), R.id.rb2).performClick();
        type(s, R.id.et_name, "李四");
        type(s, R.id.et_phone, "13900000002");
        type(s, R.id.et_address, "学校东门");
        pay(s, 0);
        waitFor(() -> !orders(backend).isEmpty() && orders(backend).get(0).getIntValue("status") == 1);
        JSONObject order = orders(backend).get(0);
        assertEquals("self", order.getString("delivery_type"));
        assertEquals("13900000002", order.getString("user_phone"));
        assertEquals("学校东门", order.getString("user_address"));
        assertTrue(shows(root(ShopTests.detail(order)), "收货人:李四"));
    }

    @Test
    public void checkoutOffersTheGbCouponsTheGoodsTakeAndDeductsThem() {
        login(backend, 1);
        address();
        // With 15 gb, the goods offers 10.0 gb for 10.0 yuan; switching it on takes 59.9 to 49.9,
        // leaving 5 gb and a balance of 100.00 − 49.90 = 50.10.
        backend.store.find("users", 1).put("gb", 15);
        SettleDownActivity s = buyNow("3");
        assertTrue(shows(root(s), "10.0挂币可抵扣10.0元"));
        ((CompoundButton) byId(root(s), R.id.btnSwitch)).setChecked(true);
        assertTrue(shows(root(s), "¥49.9"));
        pay(s, 0);
        waitFor(() -> !orders(backend).isEmpty() && orders(backend).get(0).getIntValue("status") == 1);
        assertEquals("49.90", orders(backend).get(0).getString("pay_price"));
        assertEquals(5, backend.store.find("users", 1).getIntValue("gb"));
        assertEquals("50.10", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void aBalanceTooLowLeavesTheOrderUnpaid() {
        login(backend, 1);
        address();
        // 10.00 is below the 39.00 price, so paying shows 余额不足; the order is still created but
        // stays at status 0, and the balance is untouched.
        backend.store.find("users", 1).put("now_money", "10.00");
        SettleDownActivity s = buyNow("1");
        pay(s, 0);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders(backend).get(0).getIntValue("status"));
        assertEquals("10.00", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void weChatPayCreatesTheOrderButLeavesItUnpaid() {
        login(backend, 1);
        address();
        SettleDownActivity s = buyNow("1");
        // Row 2 pays by WeChat: the order is created and the cart emptied, but the order stays at
        // status 0 and the balance stays at 100.00.
        pay(s, 2);
        waitFor(() -> !orders(backend).isEmpty());
        waitFor(() -> backend.store.table("carts").isEmpty());
        assertEquals(0, orders(backend).get(0).getIntValue("status"));
        assertEquals("100.00", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void checkoutNeedsAnAddress() {
        login(backend, 1);
        SettleDownActivity s = buyNow("1");
        // Without an address the no_address view is shown, and submitting only shows a toast and
        // creates no order.
        assertEquals(1, all(root(s), R.id.no_address).size());
        byId(root(s), R.id.tv_next).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(backend).isEmpty());
    }
}

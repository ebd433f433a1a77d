/*
 * Runs the campus takeout flows end to end: browsing, cart and spec choice, ordering and paying,
 * addresses, school choice, shop running, courier delivery, withdrawals and applications. Each
 * test logs in a fixed user, opens an activity with an intent, drives its views, and asserts on
 * shown text, toasts, or rows in the backend tables reached through `row` and `rows`. Rows
 * returned by `row` and `addAddress` are the live store objects, so editing them sets up data
 * before a screen loads, and reading them later sees the backend's changes. A started activity is
 * only recorded, so tests take its intent from `shadowOf(...).getNextStartedActivity()` and open
 * it themselves.
 */
package sollenor.com.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.takeout.activity.TakeOutAddAddressActivity;
import sollenor.com.second.takeout.activity.TakeOutAddressListActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCApplyActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCMoneyActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCMoneyDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCOrderActivity;
import sollenor.com.second.takeout.activity.TakeOutNPCOrderDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutOrder1Activity;
import sollenor.com.second.takeout.activity.TakeOutOrderDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutOrderListActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreAccountActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreAccountDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreApplyActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreEditActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreMyActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreOrderActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreOrderDetailActivity;
import sollenor.com.second.takeout.activity.TakeOutStoreSchoolSelectActivity;
import sollenor.com.second.takeout.activity.TakeOutTipListActivity;
import sollenor.com.second.takeout.activity.TakeOutWithDrawActivity;
import sollenor.com.second.takeout.activity.TakeOutWithDrawHistoryActivity;
import sollenor.com.second.takeout.bean.TakeOutBean;
import sollenor.com.second.takeout.bean.TakeOutShopBean;
import sollenor.com.second.takeout.fragment.TakeOutMainFragment;

/** The campus takeout jobs, each through its screens against the backend stand-in. */
public class TakeoutJobsTest extends TakeoutTestBase {

    @Test
    public void homeShowsTheSchoolNewsAndShops() {
        HomeActivity home = open(HomeActivity.class, null);
        // Waits for all four home tabs, then selects the third, which brings up the takeout page
        // with the school, news and shops.
        TabLayout tabs = find(root(home), TabLayout.class, t -> true).get(0);
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(2).select();
        View root = root(home);
        waitShows(root, "南方理工学院");
        waitShows(root, "一食堂小炒");
        // The takeout page is the fragment of type TakeOutMainFragment inside the home activity,
        // and its view holds the shop list.
        View page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TakeOutMainFragment).findFirst().get().getView();
        RecyclerView shops = page.findViewById(R.id.sw_rcy);
        // The paged list sits below the header: give the list room for all its rows.
        waitFor(() -> {
            // The layout is forced to exactly 1080 × 20000 so the list lays out every row, not
            // just those in a screen's height. This runs inside the poll because the rows arrive
            // after the paged load.
            shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            shops.layout(0, 0, 1080, 20000);
            return texts(shops).contains("奶茶小站");
        });
        assertTrue(shows(root, "食堂外卖今日开通"));
        assertTrue(shows(root, "商家入驻"));

        // The news list screen, opened on its own, shows both news items, including the one shown
        // on the home header.
        TakeOutTipListActivity news = open(TakeOutTipListActivity.class, intent(TakeOutTipListActivity.class));
        waitShows(root(news), "招募校园配送员");
        assertTrue(shows(root(news), "食堂外卖今日开通"));
    }

    @Test
    public void theSchoolNameTappedAfterTheTakeoutHomeFailedToLoadDoesNothing() {
        // Nothing listens on port 1: the home screen's requests fail on the network.
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TakeOutMainFragment && f.getView() != null));
        View page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TakeOutMainFragment).findFirst().get().getView();
        // The refused requests fail within a moment.
        long end = System.currentTimeMillis() + 2000;
        // Polls until two seconds have passed, giving the refused requests time to fail before the
        // tap.
        waitFor(() -> System.currentTimeMillis() > end);
        // With no school loaded, the tap on the school name must not start any activity.
        page.findViewById(R.id.tv_address).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Shop 1's screen as the buyer sees it, once its menu shows. */
    private TakeOutStoreActivity shop() {
        // Logs in the buyer, so each test that calls this acts as the buyer. Any store change must
        // be made before the call, because the menu loads here.
        logIn(BUYER);
        TakeOutStoreActivity shop = open(TakeOutStoreActivity.class, intent(TakeOutStoreActivity.class).putExtra("obj", shopBean(1)));
        waitShows(root(shop), "鱼香肉丝饭");
        return shop;
    }

    @Test
    public void orderFromAShop() {
        addAddress(BUYER);
        TakeOutStoreActivity shop = shop();
        View root = root(shop);
        addToCart(root, "鱼香肉丝饭");
        addToCart(root, "鱼香肉丝饭");
        waitShows(root, "¥28.00");
        ViewPager tabs = find(root, ViewPager.class, v -> true).get(0);
        // The second page shows the shop's info, and the test then goes back to the menu page
        // before opening the cart.
        tabs.setCurrentItem(1);
        waitShows(root, "食堂老板");
        tabs.setCurrentItem(0);
        shop.findViewById(R.id.iv_cart).performClick();
        // The cart dialog's first plus button raises the same cart row to a quantity of three, not
        // a second row.
        all(dialog().getWindow().getDecorView(), R.id.iv_add).get(0).performClick();
        waitShows(root, "¥41.00");
        List<JSONObject> cart = rows("to_carts", c -> c.getIntValue("uid") == BUYER);
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getIntValue("cart_num"));

        shop.findViewById(R.id.btn_go).performClick();
        // The shop only records the started intent, so the confirm screen is opened from that
        // intent.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(TakeOutOrder1Activity.class.getName(), next.getComponent().getClassName());
        TakeOutOrder1Activity confirm = open(TakeOutOrder1Activity.class, next);
        View croot = root(confirm);
        waitShows(croot, "一食堂小炒");
        waitShows(croot, "张三 13800000001");
        confirm.findViewById(R.id.tv_next).performClick();
        // Paying with WeChat creates the order with status 0 at the 41.00 total and empties the
        // buyer's cart.
        clickRowInDialog("微信支付");
        waitFor(() -> !rows("to_orders", o -> true).isEmpty());
        JSONObject order = rows("to_orders", o -> true).get(0);
        assertEquals("41.00", order.getString("pay_price"));
        assertEquals(0, order.getIntValue("status"));
        assertTrue(rows("to_carts", c -> c.getIntValue("uid") == BUYER).isEmpty());
    }

    @Test
    public void aSpecGroupWithoutValuesLeavesTheOtherGroupsChoosable() {
        // 柠檬茶's 温度 group comes after a 加料 group that has no values.
        row("to_goods", 3).getJSONArray("productAttr").add(0, JSON.parseObject("{\"id\":2,\"product_id\":\"3\",\"attr_name\":\"加料\",\"attr_value\":[]}"));
        View root = root(shop());
        addToCart(root, "柠檬茶");
        View spec = dialog().getWindow().getDecorView();
        find(spec, RadioButton.class, b -> "热".contentEquals(b.getText())).get(0).performClick();
        spec.findViewById(R.id.tv_pop_add_card).performClick();
        waitFor(() -> !rows("to_carts", c -> c.getIntValue("uid") == BUYER).isEmpty());
        // Choosing 热 selects the SKU whose unique key is "3-hot", so the empty group does not
        // block the temperature choice.
        assertEquals("3-hot", rows("to_carts", c -> true).get(0).getString("unique"));
    }

    @Test
    public void aSpecChoiceThatNoSkuMatchesCannotBeAdded() {
        // 柠檬茶 in two groups, but not sold 热 with 全糖.
        JSONObject tea = row("to_goods", 3);
        // Replaces the tea's specs with two groups of two values each, and with SKUs for only
        // three of the four combinations.
        tea.put("productAttr", JSON.parseArray("[{\"id\":1,\"product_id\":\"3\",\"attr_name\":\"温度\",\"attr_value\":[{\"id\":1,\"attr\":\"冰\"},{\"id\":2,\"attr\":\"热\"}]},"
                + "{\"id\":2,\"product_id\":\"3\",\"attr_name\":\"甜度\",\"attr_value\":[{\"id\":3,\"attr\":\"少糖\"},{\"id\":4,\"attr\":\"全糖\"}]}]"));
        tea.put("productValue", JSON.parseArray("[{\"product_id\":3,\"suk\":\"冰,少糖\",\"price\":\"5.00\",\"unique\":\"3-ice-less\",\"stock\":20},"
                + "{\"product_id\":3,\"suk\":\"热,少糖\",\"price\":\"6.00\",\"unique\":\"3-hot-less\",\"stock\":20},"
                + "{\"product_id\":3,\"suk\":\"冰,全糖\",\"price\":\"5.00\",\"unique\":\"3-ice-full\",\"stock\":20}]"));
        View root = root(shop());
        addToCart(root, "柠檬茶");
        View spec = dialog().getWindow().getDecorView();
        find(spec, RadioButton.class, b -> "热".contentEquals(b.getText())).get(0).performClick();
        // Right after 热 is chosen, the dialog shows 热,少糖 as the selection, with 少糖 still chosen in
        // the second group.
        assertTrue(shows(spec, "已选规格：热,少糖"));
        find(spec, RadioButton.class, b -> "全糖".contentEquals(b.getText())).get(0).performClick();
        // 热 with 全糖 matches no productValue row, so the add-to-cart button is disabled.
        assertFalse(spec.findViewById(R.id.tv_pop_add_card).isEnabled());
    }

    @Test
    public void clearTheCart() {
        TakeOutStoreActivity shop = shop();
        View root = root(shop);
        addToCart(root, "鱼香肉丝饭");
        waitShows(root, "¥15.00");
        shop.findViewById(R.id.iv_cart).performClick();
        all(dialog().getWindow().getDecorView(), R.id.tv_clear).get(0).performClick();
        // Clearing asks for confirmation, and the cart rows are removed only after the positive
        // button is tapped.
        dialog().findViewById(R.id.widget_dialog_positive).performClick();
        waitFor(() -> rows("to_carts", c -> c.getIntValue("uid") == BUYER).isEmpty());
    }

    @Test
    public void pickMySchool() {
        logIn(BUYER);
        TakeOutStoreSchoolSelectActivity a = open(TakeOutStoreSchoolSelectActivity.class, intent(TakeOutStoreSchoolSelectActivity.class)
                .putExtra("obj", new TakeOutBean.SchoolInfo(1, "南方理工学院")));
        View root = root(a);
        waitShows(root, "江城师范大学");
        a.findViewById(R.id.tv_1).performClick();
        // The picked region makes the list show 广东省,深圳市 and reload with that city's schools.
        pick(0, 1);
        waitShows(root, "广东省,深圳市");
        // The city's schools replace the list: 滨海大学 alone.
        waitFor(() -> all(root, R.id.tv_selected_school).size() == 1);
        all(root, R.id.tv_selected_school).get(0).performClick();
        waitFor(() -> "已切换到滨海大学".equals(ShadowToast.getTextOfLatestToast()));
        // Picking the only listed school saves school_id 2 for the buyer and shows a toast naming
        // the school.
        assertEquals(2, rows("to_user_schools", o -> o.getIntValue("uid") == BUYER).get(0).getIntValue("school_id"));
    }

    @Test
    public void campusAddresses() {
        // A user who never picked a school adds the address at the first school, as the takeout home shows it.
        logIn(BUYER);
        TakeOutAddAddressActivity add = open(TakeOutAddAddressActivity.class, intent(TakeOutAddAddressActivity.class));
        // With no saved school, the form shows the first school, as the takeout home does.
        waitShows(root(add), "南方理工学院");
        type(add, R.id.et_username, "李四");
        type(add, R.id.et_phone, "13800000009");
        type(add, R.id.et_address2, "508室");
        add.findViewById(R.id.tv_site).performClick();
        // Picking the second pickup point and then the second dorm saves zpoint_id 2 and dorm_id
        // 2.
        pick(1);
        add.findViewById(R.id.tv_building).performClick();
        pick(1);
        add.findViewById(R.id.submit).performClick();
        waitFor(add::isFinishing);
        JSONObject a = rows("to_addresses", o -> o.getIntValue("uid") == BUYER).get(0);
        assertEquals(2, a.getIntValue("zpoint_id"));
        assertEquals(2, a.getIntValue("dorm_id"));
        // The buyer's first address becomes the default without being asked.
        assertTrue(a.getBooleanValue("is_default"));
        JSONObject other = addAddress(BUYER);
        // `other` is the live row, so clearing its flag here leaves the first address as the only
        // default before the list loads.
        other.put("is_default", false);

        // 默认地址 on the second row (张三) moves the default there; the list shows it first.
        TakeOutAddressListActivity list = open(TakeOutAddressListActivity.class, intent(TakeOutAddressListActivity.class));
        View root = root(list);
        waitShows(root, "南方理工学院南门取餐点2栋");
        // Tapping the default control on the second row moves the default to `other` and clears it
        // on `a`. The list then puts the default first.
        all(root, R.id.ll_df).get(1).performClick();
        waitFor(() -> other.getBooleanValue("is_default") && !a.getBooleanValue("is_default"));
        waitFor(() -> ((TextView) all(root, R.id.tv_name_phone).get(0)).getText().toString().startsWith("张三"));
        assertEquals(1, other.getIntValue("zpoint_id"));

        // Editing keeps the address's pickup point and dorm without picking them again.
        all(root, R.id.ll_edit).get(0).performClick();
        // Opens the edit form from the intent the list started, which carries the first row's
        // address.
        TakeOutAddAddressActivity edit = open(TakeOutAddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        waitShows(root(edit), "南方理工学院");
        type(edit, R.id.et_username, "张三三");
        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        waitShows(root, "张三三");
        assertEquals("张三三", other.getString("username"));
        // Saving only a new name keeps the stored pickup point and dorm ids as they were.
        assertEquals(1, other.getIntValue("dorm_id"));
        all(root, R.id.ll_del).get(0).performClick();
        clickInDialog("确定");
        // Deleting the first row and confirming leaves one address for the buyer.
        waitFor(() -> rows("to_addresses", o -> o.getIntValue("uid") == BUYER).size() == 1);
    }

    @Test
    public void addressFieldsTappedBeforeTheirChoicesLoadDoNotCrash() {
        // The server is busy: the site and dorm choices do not come.
        backend.on("api/toschool/address/address_add", r -> {
            throw new Backend.Reply(500, "服务器繁忙");
        });
        logIn(BUYER);
        TakeOutAddAddressActivity add = open(TakeOutAddAddressActivity.class, intent(TakeOutAddAddressActivity.class));
        // A toast shows once the failed load is reported, and the taps are made only after that.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        add.findViewById(R.id.tv_site).performClick();
        add.findViewById(R.id.tv_building).performClick();
        // The screen must still be open after both taps on empty choice lists.
        assertFalse(add.isFinishing());
    }

    @Test
    public void myOrdersDetailAndCancel() throws Exception {
        String paid = newOrder();
        logIn(BUYER);
        TakeOutOrderListActivity list = open(TakeOutOrderListActivity.class, intent(TakeOutOrderListActivity.class));
        View root = root(list);
        waitShows(root, "待付款");
        assertTrue(shows(root, "¥28.0"));
        clickAction(root, "查看订单");
        Intent next = shadowOf(list).getNextStartedActivity();
        TakeOutOrderDetailActivity detail = open(TakeOutOrderDetailActivity.class, next);
        View droot = root(detail);
        waitShows(droot, paid);
        assertTrue(shows(droot, "您的订单还未付款，请抓紧时间付款"));
        all(droot, R.id.go_pay).get(0).performClick();
        clickRowInDialog("余额支付");
        // Balance payment is refused for this order with a toast. The dialog stays available for
        // the next choice.
        waitFor(() -> "此订单暂不支持使用余额".equals(ShadowToast.getTextOfLatestToast()));
        clickRowInDialog("微信支付");
        // Choosing WeChat in the test leaves the order unpaid, with status still 0.
        assertEquals(0, order(paid).getIntValue("status"));
        all(droot, R.id.cancel).get(0).performClick();
        // Cancelling sets the status to -1, and the test then checks the first goods row's stock
        // reads 50.
        waitFor(() -> order(paid).getIntValue("status") == -1);
        assertEquals(50, row("to_goods", 1).getIntValue("stock"));
    }

    @Test
    public void runATakeoutShop() throws Exception {
        String orderId = paidOrder();
        logIn(OWNER);
        TakeOutStoreMyActivity my = open(TakeOutStoreMyActivity.class, intent(TakeOutStoreMyActivity.class));
        View root = root(my);
        waitShows(root, "一食堂小炒");
        assertTrue(shows(root, "营业中"));
        my.findViewById(R.id.tv_state).performClick();
        // Picking the second state option sets shop 1's status to 0.
        pick(1);
        waitFor(() -> row("to_shops", 1).getIntValue("status") == 0);

        row("to_shops", 1).put("login_url", "https://shop.example.com/admin");
        ByteArrayOutputStream front = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", front);
        // A 160 × 90 PNG is uploaded and its returned URL becomes the shop logo, so a shown image
        // that is not square proves the real picture loaded.
        row("to_shops", 1).put("logo", backend.store.saveUpload(backend.url(), ".png", front.toByteArray()));
        my.findViewById(R.id.ll_config).performClick();
        TakeOutStoreEditActivity config = open(TakeOutStoreEditActivity.class, shadowOf(my).getNextStartedActivity());
        waitFor(() -> "一食堂二楼".equals(((TextView) config.findViewById(R.id.et_address)).getText().toString()));
        // the shop front's picture shows (cropped to its frame), not the square placeholder
        ImageView frontView = config.findViewById(R.id.imageView9);
        waitFor(() -> frontView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) frontView.getDrawable()).getBitmap().getWidth() != ((BitmapDrawable) frontView.getDrawable()).getBitmap().getHeight());
        config.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) config.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the shop's login_url on the clipboard as the first clip item.
        assertEquals("https://shop.example.com/admin", clip.getPrimaryClip().getItemAt(0).getText().toString());

        my.findViewById(R.id.ll_order).performClick();
        TakeOutStoreOrderActivity orders = open(TakeOutStoreOrderActivity.class, shadowOf(my).getNextStartedActivity());
        View oroot = root(orders);
        clickAction(oroot, "接单");
        clickInDialog("确定");
        // Accepting the paid order moves its status to 20.
        waitFor(() -> order(orderId).getIntValue("status") == 20);
        // The third tab lists accepted orders, and its action hands the order on, moving it to
        // status 30.
        find(oroot, ViewPager.class, v -> true).get(0).setCurrentItem(2);
        clickAction(oroot, "投递");
        clickInDialog("确定");
        waitFor(() -> order(orderId).getIntValue("status") == 30);
        TakeOutStoreOrderDetailActivity detail = open(TakeOutStoreOrderDetailActivity.class, intent(TakeOutStoreOrderDetailActivity.class)
                .putExtra("type2", 1).putExtra("orderID", orderId));
        // Opened with type2 1, the detail shows the order as waiting for a courier to grab it.
        waitShows(root(detail), "待抢单");

        my.findViewById(R.id.ll_count).performClick();
        TakeOutStoreAccountActivity account = open(TakeOutStoreAccountActivity.class, shadowOf(my).getNextStartedActivity());
        // The account screen shows the shop balance with one decimal, as "26.0".
        waitShows(root(account), "26.0");
    }

    @Test
    public void courierGrabsAndFinishes() throws Exception {
        String orderId = orderToGrab();
        logIn(COURIER);
        TakeOutNPCOrderActivity grab = open(TakeOutNPCOrderActivity.class, intent(TakeOutNPCOrderActivity.class));
        clickAction(root(grab), "抢单");
        // Grabbing moves the order to status 40, and the detail then shows it as being delivered.
        waitFor(() -> order(orderId).getIntValue("status") == 40);
        TakeOutNPCOrderDetailActivity detail = open(TakeOutNPCOrderDetailActivity.class, intent(TakeOutNPCOrderDetailActivity.class)
                .putExtra("orderID", orderId));
        waitShows(root(detail), "张三  13800000001");
        assertTrue(shows(root(detail), "配送中"));
        TakeOutNPCOrderActivity delivering = open(TakeOutNPCOrderActivity.class, intent(TakeOutNPCOrderActivity.class));
        clickAction(root(delivering), "确认送达");
        clickInDialog("确定");
        // Confirming delivery sets status 50 and credits 2.00 to the courier and 26.00 to the
        // shop.
        waitFor(() -> order(orderId).getIntValue("status") == 50);
        assertEquals("2.00", row("to_couriers", 1).getString("balance"));
        assertEquals("26.00", row("to_shops", 1).getString("balance"));

        TakeOutNPCMoneyActivity money = open(TakeOutNPCMoneyActivity.class, intent(TakeOutNPCMoneyActivity.class));
        // The stored "2.00" shows as "2.0" on the courier's money screen.
        waitFor(() -> "2.0".equals(((TextView) money.findViewById(R.id.tv_num)).getText().toString()));
        money.findViewById(R.id.iv_2).performClick();
        TakeOutNPCMoneyDetailActivity trades = open(TakeOutNPCMoneyDetailActivity.class, shadowOf(money).getNextStartedActivity());
        // The courier's trade list shows a delivery-income entry whose text ends with the order
        // id.
        waitShows(root(trades), "配送收入" + orderId);

        // Switching to the owner, the shop account opened with type2 1 shows the shop balance and
        // an order-income entry for the same order.
        logIn(OWNER);
        TakeOutStoreAccountActivity account = open(TakeOutStoreAccountActivity.class, intent(TakeOutStoreAccountActivity.class).putExtra("type2", 1));
        waitFor(() -> "26.0".equals(((TextView) account.findViewById(R.id.tv_money1)).getText().toString()));
        account.findViewById(R.id.iv_1).performClick();
        TakeOutStoreAccountDetailActivity shopTrades = open(TakeOutStoreAccountDetailActivity.class, shadowOf(account).getNextStartedActivity());
        waitShows(root(shopTrades), "订单收入" + orderId);
    }

    @Test
    public void withdrawEarningsAndSeeTheHistory() {
        row("to_couriers", 1).put("balance", "10.00");
        logIn(COURIER);
        TakeOutNPCMoneyActivity money = open(TakeOutNPCMoneyActivity.class, intent(TakeOutNPCMoneyActivity.class));
        waitFor(() -> "10.0".equals(((TextView) money.findViewById(R.id.tv_num)).getText().toString()));
        money.findViewById(R.id.tv_getfree).performClick();
        TakeOutWithDrawActivity w = open(TakeOutWithDrawActivity.class, shadowOf(money).getNextStartedActivity());
        // The withdraw screen receives the balance from the money screen and shows it as "10.0".
        assertEquals("10.0", ((TextView) w.findViewById(R.id.tv_count)).getText().toString());
        withdraw(w, "3.00");
        waitFor(w::isFinishing);
        // A withdrawal of 3.00 from 10.00 leaves 7.00, and it adds a cash row holding the amount
        // and the Alipay account.
        assertEquals("7.00", row("to_couriers", 1).getString("balance"));
        JSONObject cash = rows("to_cash", o -> o.getIntValue("uid") == COURIER).get(0);
        assertEquals("3.00", cash.getString("balance"));
        assertEquals("zfb@example.com", cash.getString("alipay_code"));

        money.findViewById(R.id.iv_1).performClick();
        TakeOutWithDrawHistoryActivity history = open(TakeOutWithDrawHistoryActivity.class, shadowOf(money).getNextStartedActivity());
        waitShows(root(history), "¥3.00");
        // The history lists the 3.00 withdrawal as still under review.
        assertTrue(shows(root(history), "审核中"));
    }

    @Test
    public void applyToOpenATakeoutShop() throws Exception {
        logIn(BUYER);
        TakeOutStoreApplyActivity a = open(TakeOutStoreApplyActivity.class, intent(TakeOutStoreApplyActivity.class));
        type(a, R.id.et_name, "宿舍夜宵");
        type(a, R.id.et_address, "3栋一楼");
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.bussiness_id, "91440101MA5XXXXX");
        // Fills every picture slot on the form. After submitting, the saved application has an
        // uploaded logo URL and five material entries.
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.imageView8}) pickPicture(a, id);
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        JSONObject apply = rows("to_shop_applies", o -> o.getIntValue("uid") == BUYER).get(0);
        assertEquals("宿舍夜宵", apply.getString("name"));
        assertEquals(0, apply.getIntValue("status"));
        assertTrue(apply.getString("logo").contains("/uploads/"));
        assertEquals(5, apply.getJSONObject("material").size());
        // The application is saved with status 0, and the toast asks the user to wait for review.
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopApplicantWhoRefusedTheMicrophoneStillPicksPictures() throws Exception {
        // Denies only the microphone permission. The test passes if picking a picture still
        // completes without an error.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        logIn(BUYER);
        TakeOutStoreApplyActivity a = open(TakeOutStoreApplyActivity.class, intent(TakeOutStoreApplyActivity.class));
        pickPicture(a, R.id.iv_1);
    }

    @Test
    public void applyToBeACourier() throws Exception {
        logIn(BUYER);
        TakeOutNPCApplyActivity a = open(TakeOutNPCApplyActivity.class, intent(TakeOutNPCApplyActivity.class));
        type(a, R.id.et_name, "小明");
        type(a, R.id.et_address, "1栋302");
        type(a, R.id.et_id, "440100200001010033");
        type(a, R.id.et_phone, "13800000001");
        // Fills the three picture slots. The courier row then holds three material entries and
        // status 0.
        for (int id : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3}) pickPicture(a, id);
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        JSONObject c = rows("to_couriers", o -> o.getIntValue("uid") == BUYER).get(0);
        assertEquals(0, c.getIntValue("status"));
        assertEquals("440100200001010033", c.getString("idcard"));
        assertEquals(3, c.getJSONObject("material").size());
    }

    /**
     * Fills the payout account, name, phone and amount, then taps confirm. It does not wait, so
     * callers wait for the screen to finish.
     */
    static void withdraw(TakeOutWithDrawActivity w, String amount) {
        type(w, R.id.ed_zfb, "zfb@example.com");
        type(w, R.id.ed_name, "张跑跑");
        type(w, R.id.ed_phone, "13800002102");
        type(w, R.id.et_money, amount);
        w.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Builds only the fields the shop screen needs to start; it is passed as the "obj" extra.
     */
    static TakeOutShopBean shopBean(int id) {
        TakeOutShopBean b = new TakeOutShopBean();
        b.setId(id);
        b.setName("一食堂小炒");
        b.setStatus(1);
        b.setStatus_text("营业中");
        b.setStatus_text_color("#19BE6B");
        return b;
    }

    /**
     * Waits until at least one add button is laid out, then clicks the first whose tag's goods
     * title matches. Each button's tag must be a ShopGoodsBean. If no title matches, it throws an
     * AssertionError naming the goods.
     */
    static void addToCart(View root, String title) {
        waitFor(() -> !all(root, R.id.fl_addcart).isEmpty());
        for (View v : all(root, R.id.fl_addcart)) {
            if (title.equals(((ShopGoodsBean) v.getTag()).getTitle())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no goods " + title);
    }
}

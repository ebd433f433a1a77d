/*
 * Checks the store owner's screens, from the dashboard's figures to the notice, categories, goods
 * shelf, withdrawal and bill, and the buyer's view of the store front and collected stores. Each
 * test logs in as a seeded user, opens a screen, drives it through the shared helpers, and then
 * reads the backend's rows to confirm the change. Backend rows are live objects, so polling a
 * row's field sees the server's update, and a test can also change a row to set up a case.
 * Refreshing lists are let settle before each row tap.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sollenor.com.R;
import sollenor.com.activity.Integral.IntegralTXActivity;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.activity.user.MyShopCollectActivity;
import sollenor.com.activity.store.StoreAnalisyActivity;
import sollenor.com.fragment.StoreGoodInfo3Fragment;
import sollenor.com.fragment.StoreGoodsFragment;
import sollenor.com.store.StoreCountInfoActivity;
import sollenor.com.store.StoreExChangeDetailActivity;
import sollenor.com.store.EditShopNoticeActivity;
import sollenor.com.store.EditShopTypeActivity;
import sollenor.com.store.StoreCenterActivity;
import sollenor.com.store.StoreGoodMangerActivity;
import sollenor.com.store.StoreHomeInfoActivity;
import sollenor.com.store.SupplierGoodMangerActivity;

/** The owner's dashboard, notice, categories and goods; the store front and its collection by a buyer. */
public class StoreManageTest extends StoreTestBase {

    @Test
    public void dashboardShowsTheStoreAndItsTakings() {
        logIn(OWNER);
        // The dashboard's content comes with its first reply, so each check waits for its text
        // rather than asserting at once.
        StoreCenterActivity c = open(StoreCenterActivity.class, intent(StoreCenterActivity.class));
        waitShows(root(c), "好物小店");
        waitShows(root(c), "ID:1");
        // the paid orders 101 (78.00) and 103 (35.00)
        waitShows(root(c), "113");
        waitShows(root(c), "发布商品");
    }

    @Test
    public void dashboardThatFailsToLoadOffersARetry() {
        logIn(OWNER);
        // Points the app's API base at a local address with no server, so the first load fails and
        // the screen falls back to its retry view.
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        StoreCenterActivity c = open(StoreCenterActivity.class, intent(StoreCenterActivity.class));
        waitShows(root(c), "Retry");
        // The address is restored before tapping Retry, so the retried request reaches the backend
        // and the store name appears.
        System.setProperty("sollenor.api.url", backend.url());
        clickText(root(c), "Retry");
        waitShows(root(c), "好物小店");
    }

    @Test
    public void ownerEditsTheNoticeAndTheCategories() {
        logIn(OWNER);
        EditShopNoticeActivity n = open(EditShopNoticeActivity.class, intent(EditShopNoticeActivity.class).putExtra("keyword", "全场包邮"));
        type(n, R.id.ed_content, "新品八折");
        click(n, R.id.tv_next);
        // Submitting closes the screen only after the save returns, so the row is read after the
        // screen finishes.
        waitFor(n::isFinishing);
        assertEquals("新品八折", row("stores", 1).getString("notice"));

        EditShopTypeActivity t = open(EditShopTypeActivity.class, intent(EditShopTypeActivity.class));
        waitShows(root(t), "上衣");
        click(t, R.id.tv_next);
        Dialog d = dialog();
        // The category dialog has one text field, and the first EditText found in it is that
        // field.
        find(d.getWindow().getDecorView(), EditText.class, e -> true).get(0).setText("饮料");
        clickInDialog("确定");
        waitShows(root(t), "饮料");
        // Exactly one row with this name for store 1, so a doubled submit would fail here.
        assertEquals(1, backend.store.where("store_categories", x -> "饮料".equals(x.getString("name")) && x.getIntValue("store_id") == 1).size());

        // renamed, then deleted
        settled(root(t));
        // clickInRow climbs from the row's title to the nearest parent that holds an "编辑" text, so
        // it taps this row's own edit button.
        clickInRow(root(t), "饮料", "编辑");
        find(dialog().getWindow().getDecorView(), EditText.class, e -> true).get(0).setText("冷饮");
        clickInDialog("确定");
        waitShows(root(t), "冷饮");
        // The list refreshes again after the rename, and settled waits for that refresh to close
        // before the next tap.
        settled(root(t));
        clickInRow(root(t), "冷饮", "删除");
        clickInDialog("确定");
        waitFor(() -> !shows(root(t), "冷饮"));
        // The regex matches both the first name and the new one, so neither may remain after the
        // delete.
        assertTrue(backend.store.where("store_categories", x -> x.getString("name").matches("饮料|冷饮")).isEmpty());
    }

    @Test
    public void ownerTakesGoodsOffTheShelfAndDeletesThem() {
        logIn(OWNER);
        StoreGoodMangerActivity m = open(StoreGoodMangerActivity.class, intent(StoreGoodMangerActivity.class));
        // the newest goods on the shelf come first
        java.util.List<JSONObject> selling = backend.store.where("goods", g -> g.getIntValue("shop_id") == 1 && g.getIntValue("status") == 1);
        // Takes the last matching backend row, which the comment above says the screen lists
        // first.
        JSONObject g = selling.get(selling.size() - 1);
        waitShows(root(m), g.getString("title"));
        // put in the live-room library, then taken off the shelf
        clickInRow(root(m), g.getString("title"), "加入直播库");
        clickInDialog("确定");
        // g is the backend's own row, so this polls until the server has marked it as live.
        waitFor(() -> g.getIntValue("is_live") == 1);
        settled(root(m));
        // Keeps this tap more than a second after the previous one, since pickFromAlbum notes that
        // two taps within a second count as a double tap.
        sleep(1100);
        // Lays out the views so isShown is accurate, and the first shown tv_1 is then the row
        // button whose confirm takes the goods off the shelf.
        layout(root(m));
        find(root(m), View.class, v -> v.getId() == R.id.tv_1 && v.isShown()).get(0).performClick();
        clickInDialog("确定");
        waitFor(() -> g.getIntValue("status") == 0);
        // Once the status drops to 0, the goods leave the on-shelf list.
        waitFor(() -> !shows(root(m), g.getString("title")));

        // in the warehouse it can be deleted
        settled(root(m));
        clickText(root(m), "仓库中");
        clickInRow(root(m), g.getString("title"), "删除");
        clickInDialog("确定");
        // Deleting sets status to -1, unlike 0 for goods taken off the shelf and 1 for goods on
        // sale.
        waitFor(() -> g.getIntValue("status") == -1);
    }

    @Test
    public void buyerVisitsTheStoreFrontAndCollectsTheStore() {
        logIn(BUYER);
        StoreHomeInfoActivity h = open(StoreHomeInfoActivity.class, intent(StoreHomeInfoActivity.class).putExtra("id", "1"));
        waitShows(root(h), "店铺ID: 1");
        waitShows(root(h), "公告: 全场包邮");
        click(h, R.id.img_collect);
        // Exactly one collection row for this buyer and store, so a second collect tap's row would
        // show here.
        waitFor(() -> backend.store.where("store_collects", c -> c.getIntValue("uid") == BUYER && c.getIntValue("store_id") == 1).size() == 1);
        // Counted with at least, since opening the store front already counts as a visit.
        assertTrue(row("stores", 1).getIntValue("visit_num") >= 1);

        // the user's collected stores: a row opens the store's front
        MyShopCollectActivity mine = open(MyShopCollectActivity.class, intent(MyShopCollectActivity.class));
        waitShows(root(mine), "好物小店");
        click(mine, R.id.ll_main);
        waitShows(root(next(mine, StoreHomeInfoActivity.class)), "店铺ID: 1");
    }

    @Test
    public void storeFrontTabsListTheGoodsAndTheStoreCategories() {
        // Puts goods 8 in store category 2 before anything loads, so the categories tab has a
        // filtered list to show.
        row("goods", 8).put("store_category_id", 2);
        logIn(BUYER);
        StoreHomeInfoActivity h = open(StoreHomeInfoActivity.class, intent(StoreHomeInfoActivity.class).putExtra("id", "1"));
        // "宝贝": the store's goods on the shelf
        waitShows(root(h), "纯棉T恤");
        clickText(root(h), "分类");
        waitShows(root(h), "上衣");
        ((View) find(root(h), TextView.class, t -> t.getId() == R.id.tv_text && "零食".contentEquals(t.getText())).get(0).getParent()).performClick();
        GoodListActivity list = next(h, GoodListActivity.class);
        waitShows(root(list), "牛肉干");
        // The category list is filtered, so goods outside it stay off the screen.
        assertFalse(shows(root(list), "纯棉T恤"));

        // the goods tab's next page, asked for while the server can't be reached, ends its loading
        View goods = h.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreGoodsFragment).findFirst().get().getView();
        failTheNextPage(goods.findViewById(R.id.sw_rcy));
    }

    @Test
    public void recreatedScreensKeepWhatTheirTabsList() {
        logIn(OWNER);
        java.util.List<JSONObject> selling = backend.store.where("goods", g -> g.getIntValue("shop_id") == 1 && g.getIntValue("status") == 1);
        JSONObject stored = selling.get(0);
        // Takes this goods off the shelf directly in the backend, so the warehouse tab has exactly
        // one known item and selling.get(1) stays on sale.
        stored.put("status", 0);
        ActivityController<StoreGoodMangerActivity> m = Robolectric.buildActivity(StoreGoodMangerActivity.class, intent(StoreGoodMangerActivity.class)).setup();
        clickText(root(m.get()), "仓库中");
        // Destroys and rebuilds the activity, as a configuration change does, to check that the
        // chosen tab's fragment reloads its list.
        m.recreate();
        // the warehouse tab still lists the goods off the shelf, and only those
        View warehouse = m.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreGoodInfo3Fragment).findFirst().get().getView();
        waitShows(warehouse, stored.getString("title"));
        // Needs at least two goods on sale at the start, and the second one must not leak into the
        // warehouse tab.
        assertFalse(shows(warehouse, selling.get(1).getString("title")));
        // so does the supplier's tab of goods not on the shelf
        ActivityController<SupplierGoodMangerActivity> supplier = Robolectric.buildActivity(SupplierGoodMangerActivity.class, intent(SupplierGoodMangerActivity.class)).setup();
        clickText(root(supplier.get()), "未上架");
        waitShows(root(supplier.get()), "散装坚果");
        supplier.recreate();
        waitShows(root(supplier.get()), "散装坚果");
    }

    @Test
    public void ownerWithdrawsTheStoreBalanceAndSeesItInTheBill() {
        logIn(OWNER);
        StoreAnalisyActivity stat = open(StoreAnalisyActivity.class, intent(StoreAnalisyActivity.class));
        waitShows(root(stat), "订单数 (笔)");

        StoreCountInfoActivity acc = open(StoreCountInfoActivity.class, intent(StoreCountInfoActivity.class));
        // Store balance before the withdrawal; taking out 100 leaves 300.00 − 100 = 200.00.
        waitShows(root(acc), "300.00");
        click(acc, R.id.tv_fo);
        IntegralTXActivity tx = next(acc, IntegralTXActivity.class);
        type(tx, R.id.ed_number, "100");
        type(tx, R.id.ed_zfb, "wang@example.com");
        type(tx, R.id.ed_name, "王小二");
        type(tx, R.id.ed_phone, "13800000031");
        click(tx, R.id.tv_confirm);
        // The withdrawal screen finishes after a successful submit, and only then is the store row
        // read.
        waitFor(tx::isFinishing);
        assertEquals("200.00", row("stores", 1).getString("balance"));
        // the user's own balance is another account
        assertEquals("200.00", row("users", OWNER).getString("now_money"));

        StoreExChangeDetailActivity bill = open(StoreExChangeDetailActivity.class, intent(StoreExChangeDetailActivity.class));
        // The bill lists the withdrawal under its payout label.
        waitShows(root(bill), "提现到支付宝");
    }
}

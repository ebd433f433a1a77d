/*
 * Checks the activity-zone, subsidy, zero-price and live-room market lists, the wholesale market
 * with a lost connection and a retry, and the wholesale upgrade paid from the balance. A lost
 * connection is made by pointing the system property sollenor.api.url at port 1 on the loopback
 * address, then back at backend.url(). In the upgrade test, buying wholesale goods as an ordinary
 * user leads to the upgrade screen. Paying 99.00 from the 100.00 balance sets is_pifa, and the
 * same goods can then be added to the cart.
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

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.LiveingRoomListActivity;
import sollenor.com.activity.NinePointNineActivity;
import sollenor.com.activity.shop.MillionsActivity;
import sollenor.com.fragment.NinePointFragment;
import sollenor.com.second.shop.activity.ShopBuyBigQudaoActivity;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.activity.ShopLivingRoomActivity;
import sollenor.com.widget.MLoadingDialog;

/** Activity zones, the wholesale market and becoming a wholesale buyer. */
public class ShopMarketTest extends AppTest {
    @Test
    public void aZoneListsItsGoods() {
        // active_id 1 opens the 9.9 zone, which must list the nuts and the beef jerky but not the
        // T-shirt.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NinePointNineActivity.class).putExtra("active_id", "1");
        NinePointNineActivity a = Robolectric.buildActivity(NinePointNineActivity.class, i).setup().get();
        waitFor(() -> ticked(root(a), "坚果礼盒"));
        assertTrue(shows(root(a), "9.9包邮"));
        assertTrue(shows(root(a), "牛肉干"));
        assertFalse(shows(root(a), "纯棉T恤"));

        // once a page comes back empty the list asks for no more, until a refresh starts it over
        View zone = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NinePointFragment).findFirst().get().getView();
        // The zone's list lives in a NinePointFragment, found among the activity's fragments.
        SwipeRecyclerView list = zone.findViewById(R.id.sw_good);
        // The first drag asks for a page; once that reply has removed the footer, a second drag
        // must show no footer.
        dragAtTheEnd(list);
        assertTrue(texts(list).contains(LOADING));
        waitFor(() -> !texts(list).contains(LOADING));
        dragAtTheEnd(list);
        assertFalse(texts(list).contains(LOADING));
        ((PtrFrameLayout) zone.findViewById(R.id.ptrRefresh)).autoRefresh();
        // The drag is repeated until the footer returns, since the refresh's reply may arrive
        // after an earlier drag.
        waitFor(() -> {
            dragAtTheEnd(list);
            return texts(list).contains(LOADING);
        });
    }

    @Test
    public void aRecreatedZoneStillListsItsGoodsAndEndsAFailedNextPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NinePointNineActivity.class).putExtra("active_id", "1");
        ActivityController<NinePointNineActivity> c = Robolectric.buildActivity(NinePointNineActivity.class, i).setup();
        waitFor(() -> ticked(root(c.get()), "坚果礼盒"));
        // recreate destroys and rebuilds the activity; the new instance must load its goods again
        // before failTheNextPage runs on the rebuilt fragment's list.
        c.recreate();
        waitFor(() -> ticked(root(c.get()), "坚果礼盒"));
        View zone = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NinePointFragment).findFirst().get().getView();
        failTheNextPage(zone.findViewById(R.id.sw_good));
    }

    @Test
    public void theSubsidyZoneOfABannerListsItsGoodsWithTheirGbPrice() {
        // active_id 2 opens the subsidy zone, whose goods show their gb price, such as ￥179.00.
        MillionsActivity a = open(MillionsActivity.class, intent(MillionsActivity.class).putExtra("active_id", "2"));
        waitFor(() -> ticked(root(a), "蓝牙耳机"));
        assertTrue(shows(root(a), "智能手机"));
        assertTrue(shows(root(a), "￥179.00"));
    }

    @Test
    public void theZeroPriceRoomListsItsGoods() {
        LiveingRoomListActivity a = Robolectric.buildActivity(LiveingRoomListActivity.class).setup().get();
        waitFor(() -> ticked(root(a), "柠檬茶"));
        // 剩余：20件 is the count of pieces left shown on a zero-price goods.
        assertTrue(shows(root(a), "剩余：20件"));
        assertTrue(shows(root(a), "牛肉干"));
    }

    @Test
    public void theLiveRoomMarketListsTheShopsGoodsButNotWholesaleOnes() {
        // Without a type extra the market lists ordinary goods; type pifa, below, switches it to
        // wholesale goods such as 整箱纸巾.
        ShopLivingRoomActivity a = Robolectric.buildActivity(ShopLivingRoomActivity.class).setup().get();
        waitFor(() -> ticked(root(a), "纯棉T恤"));
        assertFalse(shows(root(a), "整箱纸巾"));
    }

    @Test
    public void theWholesaleMarketListsWholesaleGoods() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopLivingRoomActivity.class).putExtra("type", "pifa");
        ShopLivingRoomActivity a = Robolectric.buildActivity(ShopLivingRoomActivity.class, i).setup().get();
        waitFor(() -> ticked(root(a), "整箱纸巾"));
        assertTrue(shows(root(a), "全部商品"));
        assertFalse(shows(root(a), "纯棉T恤"));
    }

    @Test
    public void theWholesaleMarketShowsALostConnectionAndLoadsOnRetry() {
        // Nothing answers on port 1 of the loopback address, so the first load fails and Retry is
        // offered; the URL is restored before Retry is pressed.
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopLivingRoomActivity.class).putExtra("type", "pifa");
        ShopLivingRoomActivity a = Robolectric.buildActivity(ShopLivingRoomActivity.class, i).setup().get();
        waitFor(() -> shows(root(a), "Retry"));
        System.setProperty("sollenor.api.url", backend.url());
        clickText(root(a), "Retry");
        waitFor(() -> ticked(root(a), "整箱纸巾"));
        assertTrue(shows(root(a), "全部商品"));
    }

    @Test
    public void aBalancePaymentWithoutAConnectionClosesTheLoading() {
        login(backend, 1);
        ShopBuyBigQudaoActivity up = Robolectric.buildActivity(ShopBuyBigQudaoActivity.class).setup().get();
        waitFor(() -> shows(root(up), "¥ 99.00 立即开通"));
        byId(root(up), R.id.tv_buy).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The URL is broken only after the pay dialog is open, so only the payment request fails;
        // its loading dialog must close and is_pifa must stay 0.
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        ((RecyclerView) byId(pay.getWindow().getDecorView(), R.id.sw_rcy)).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MLoadingDialog);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(0, backend.store.find("users", 1).getIntValue("is_pifa"));
    }

    @Test
    public void upgradeToWholesaleBuyerThenBuyWholesaleGoods() {
        login(backend, 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("id", "102");
        ShopGoodsDetailActivity d = Robolectric.buildActivity(ShopGoodsDetailActivity.class, i).setup().get();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        byId(root(d), R.id.tv_pay).performClick();
        byId(root(d), R.id.tv_pop_pay).performClick();
        // For an ordinary user, buying wholesale goods 102 opens a dialog whose positive button
        // starts the upgrade screen, and nothing goes into the cart.
        byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.widget_dialog_positive).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(ShopBuyBigQudaoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.store.table("carts").isEmpty());

        ShopBuyBigQudaoActivity up = Robolectric.buildActivity(ShopBuyBigQudaoActivity.class, next).setup().get();
        waitFor(() -> shows(root(up), "¥ 99.00 立即开通"));
        byId(root(up), R.id.tv_buy).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RecyclerView) byId(pay.getWindow().getDecorView(), R.id.sw_rcy)).getChildAt(0).performClick();
        // Paying with row 0, the balance, sets is_pifa to 1 and takes 99.00 from 100.00, leaving
        // 1.00.
        waitFor(() -> backend.store.find("users", 1).getIntValue("is_pifa") == 1);
        assertEquals("1.00", backend.store.find("users", 1).getString("now_money"));

        // A fresh detail screen for the same goods now lets the cart add go through, storing
        // goods_id 102.
        ShopGoodsDetailActivity again = Robolectric.buildActivity(ShopGoodsDetailActivity.class, i).setup().get();
        waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        byId(root(again), R.id.tv_add_card).performClick();
        byId(root(again), R.id.tv_pop_add_card).performClick();
        waitFor(() -> !backend.store.table("carts").isEmpty());
        assertEquals(102, backend.store.table("carts").get(0).getIntValue("goods_id"));
    }
}

/*
 * Creates a gift-pack order by posting straight to api/market/meal_order, then checks the app's
 * other-orders screens against it. The list's current tab shows the order, and 查看详情 starts the
 * detail with the order key as id. A detail built while the API URL points at an unused port
 * offers Retry. A refresh with the backend stopped still ends. The second test cancels the unpaid
 * order from its detail and checks that its row is gone from the store.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sollenor.com.shop.ShopTests.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.order.OtherOrderActivity;
import sollenor.com.activity.shop.OtherOrderDetailActivity;

/** Other orders: a gift-pack order shows in its tab, its detail opens, and an unpaid one is cancelled there. */
public class OtherOrdersTest extends AppTest {
    private View tab(OtherOrderActivity a) {
        ViewPager vp = (ViewPager) byId(root(a), R.id.vp_content);
        // Returns null while the pager has no adapter, so waitFor can poll it before the tab's
        // fragment is in place. Otherwise it returns the view of the fragment at the current page.
        return vp.getAdapter() == null ? null : ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    @Test
    public void mealOrderListedAndDetailOpens() throws Exception {
        String token = login(backend, 1);
        JSONObject reply = post(backend, token, "api/market/meal_order", Map.of("id", "1",
                "goods_info", "[{\"goods_id\":1,\"spec_item_ids\":\"11\"},{\"goods_id\":6,\"spec_item_ids\":\"21\"}]"));
        // The reply's key identifies the order; the detail Intent must carry the same value in its
        // id extra.
        String key = reply.getJSONObject("data").getString("key");
        OtherOrderActivity a = Robolectric.buildActivity(OtherOrderActivity.class).setup().get();
        waitFor(() -> tab(a) != null && shows(tab(a), "蓝牙耳机"));
        refreshed(root(a));
        assertTrue(shows(tab(a), "礼包订单"));
        assertTrue(shows(tab(a), "待付款"));
        assertTrue(shows(tab(a), "￥199.00"));
        byText(tab(a), "查看详情").performClick();
        Intent i = started(a);
        assertEquals(key, i.getStringExtra("id"));
        OtherOrderDetailActivity d = Robolectric.buildActivity(OtherOrderDetailActivity.class, i).setup().get();
        waitFor(() -> shows(root(d), key));
        assertTrue(shows(root(d), "T恤加耳机超值组合"));
        assertTrue(shows(root(d), "纯棉T恤"));
        assertTrue(shows(root(d), "¥199.00"));

        // a detail that can't reach the server offers a retry, which loads it
        System.setProperty("sollenor.api.url", "http://127.0.0.1:1/");
        // Nothing listens on port 1 of localhost, so this detail's first load fails. Because Retry
        // then succeeds, the property is read per request, which is why it is restored to
        // backend.url() before the tap.
        OtherOrderDetailActivity offline = Robolectric.buildActivity(OtherOrderDetailActivity.class, i).setup().get();
        waitFor(() -> shows(root(offline), "Retry"));
        System.setProperty("sollenor.api.url", backend.url());
        clickText(root(offline), "Retry");
        waitFor(() -> shows(root(offline), key));

        // a refresh that can't reach the server still closes its header
        backend.stop();
        PtrFrameLayout pull = (PtrFrameLayout) byId(tab(a), R.id.ptrRefresh);
        pull.autoRefresh();
        // The header must be open right after autoRefresh, so the following check shows that the
        // failed request closed it, rather than that it never opened.
        assertTrue(pull.isRefreshing());
        refreshed(tab(a));
    }

    @Test
    public void cancelAnUnpaidGiftPackOrder() throws Exception {
        String token = login(backend, 1);
        String key = post(backend, token, "api/market/meal_order", Map.of("id", "1",
                "goods_info", "[{\"goods_id\":1,\"spec_item_ids\":\"11\"},{\"goods_id\":6,\"spec_item_ids\":\"21\"}]")).getJSONObject("data").getString("key");
        // The detail is built directly, with the key in the same id extra the list passes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherOrderDetailActivity.class).putExtra("id", key);
        OtherOrderDetailActivity d = Robolectric.buildActivity(OtherOrderDetailActivity.class, i).setup().get();
        waitFor(() -> shows(root(d), key));
        byId(root(d), R.id.tv_ext).performClick();
        // 确定 confirms the cancel in the dialog opened by tv_ext. The screen then finishes, and the
        // order row must be deleted from the store, not merely marked.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(d::isFinishing);
        assertTrue(backend.store.where("meal_orders", o -> key.equals(o.getString("key"))).isEmpty());
    }
}

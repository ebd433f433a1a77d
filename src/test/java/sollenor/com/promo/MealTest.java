/*
 * Buys a meal package through the app's screens against the test backend, then checks that after a
 * pull-to-refresh a goods tap follows the package now in its row. At each step the started Intent
 * is read with next and built into the next activity. Assertions read the backend store's rows
 * (users, meal_orders, meals), which the app's requests change.
 */
package sollenor.com.promo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import sollenor.com.R;
import sollenor.com.activity.shop.ExerciseActivity;
import sollenor.com.activity.shop.ExerciseDetailActivity;
import sollenor.com.activity.shop.ExerciseSettleDownActivity;
import sollenor.com.activity.order.OtherOrderActivity;

/** Meal packages: list, detail with a spec per goods, order, pay with the balance. */
public class MealTest extends PromoTestBase {
    @Test
    public void orderAPackageAndPayWithTheBalance() {
        JSONObject user = logIn();
        // The balance 300.00 covers the 199.00 package, so paying with it must leave 300.00 −
        // 199.00 = 101.00, as asserted after payment.
        user.put("now_money", "300.00");
        address();
        ExerciseActivity list = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        waitFor(() -> shows(root(list), "新人礼包") && shows(root(list), "蓝牙耳机"));
        ((ViewGroup) list.findViewById(R.id.sw_rcy)).getChildAt(0).findViewById(R.id.ll_main).performClick();
        Intent detailIntent = next(list);
        assertEquals(ExerciseDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> shows(root(detail), "礼包价 ￥199.00  立即购买") && shows(root(detail), "纯棉T恤"));
        detail.findViewById(R.id.btn_buy).performClick();
        // The first buy tap, made before any spec is chosen, must be refused with a toast.
        assertEquals("请选择规格", toast());
        // A spec for each goods of the package (the first value is checked when the popup opens).
        for (int i = 0; i < 2; i++) {
            click(root(detail), "选择规格");
            // tv_pay in the spec popup confirms the preselected value, and pass(10) lets the
            // popup's close and the row update run on the main looper before the next round.
            popup(detail).findViewById(R.id.tv_pay).performClick();
            pass(10);
        }
        sleep(1100); // the buy button lets one tap a second through
        detail.findViewById(R.id.btn_buy).performClick();
        Intent[] settle = new Intent[1];
        // The Intent is polled rather than read at once, because the settle screen starts only
        // after the order request returns.
        waitFor(() -> (settle[0] = next(detail)) != null);
        assertEquals(ExerciseSettleDownActivity.class.getName(), settle[0].getComponent().getClassName());
        JSONObject order = rows("meal_orders").get(0);
        // M is the value the popup had checked for the first goods, so the stored order records
        // the spec that was confirmed without changes.
        assertEquals("M", order.getJSONArray("goods_info").getJSONObject(0).getString("spec_item_title"));

        ExerciseSettleDownActivity pay = Robolectric.buildActivity(ExerciseSettleDownActivity.class, settle[0]).setup().get();
        waitFor(() -> shows(root(pay), "¥199.00"));
        // Reuses ClockTest's address step so the order has a delivery address before the pay popup
        // opens.
        ClockTest.pickAddress(pay);
        pay.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shows(popup(pay), "300.00"));
        // The popup shows the 300.00 balance, and ll_ye pays from it; the balance and status 1
        // checked below confirm that this path was taken.
        popup(pay).findViewById(R.id.ll_ye).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功"));
        assertEquals("101.00", user.getString("now_money"));
        assertEquals(1, order.getIntValue("status"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        assertEquals(OtherOrderActivity.class.getName(), next(pay).getComponent().getClassName());
    }

    @Test
    public void afterARefreshAGoodsOfARowOpensThePackageNowInThatRow() {
        JSONObject snacks = new JSONObject(true);
        snacks.put("status", 1);
        snacks.put("title", "零食礼包");
        snacks.put("subtitle", "坚果加牛肉干");
        snacks.put("price", "59.00");
        snacks.put("goods", JSON.parseArray("[{\"goods_id\":3,\"specs\":[]},{\"goods_id\":8,\"specs\":[]}]"));
        // The new package's id is kept because, once the first package is off sale, a tap in the
        // first row must open this package.
        long id = backend.store.insert("meals", snacks).getLongValue("id");
        ExerciseActivity list = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        waitFor(() -> shows(root(list), "新人礼包") && shows(root(list), "牛肉干"));
        // the first package goes off sale; a pull reloads the list once the first load's header is back
        rows("meals").get(0).put("status", 0);
        PtrFrameLayout pull = list.findViewById(R.id.ptrRefresh);
        // Each try advances the looper 50 ms and asks for another refresh. A refresh made while
        // the header is still closing is retried until 新人礼包 leaves the list.
        waitFor(() -> {
            pass(50);
            pull.autoRefresh();
            return !shows(root(list), "新人礼包");
        });
        // Row 0 now holds 零食礼包, so its first goods must open the package stored under id. A row
        // that was not rebound would open the old package instead.
        ViewGroup first = (ViewGroup) ((ViewGroup) list.findViewById(R.id.sw_rcy)).getChildAt(0);
        ((ViewGroup) first.findViewById(R.id.sw_rcy_goods)).getChildAt(0).performClick();
        assertEquals(id, next(list).getLongExtra("id", 0));
    }
}

/*
 * Drives the after-sale screens against the in-process backend, whose store the tests read and
 * change directly. The first test confirms receipt of an order, posts a review through the comment
 * screen and reads it back on the review list. The second applies for a refund of an order's
 * second line from the order detail screen. It checks that only that line changed and that the
 * progress screen shows the refund. It then posts a second refund request directly and expects it
 * refused with status 400.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sollenor.com.shop.ShopTests.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.order.ApplyRefundActivity;
import sollenor.com.activity.order.RefundIngActivity;
import sollenor.com.activity.shop.GoodCommonActivity;
import sollenor.com.activity.shop.GoodCommonDetailActivity;
import sollenor.com.activity.shop.OrderDetailActivity;

/** After buying: reviewing the goods, reading the reviews, applying for a refund and following it. */
public class ShopAfterSaleTest extends AppTest {
    @Test
    public void reviewPurchasedGoodsThenReadTheReviews() throws Exception {
        String token = login(backend, 1);
        JSONObject order = order(backend, token, 1, 1, "yue");
        // Writes into the same object the backend holds, as the later check of status 4 on this
        // object, made without reloading it, shows.
        order.put("status", 2);  // the store ships it
        String line = order.getJSONArray("lines").getJSONObject(0).getString("cart_info_id");
        // Confirms receipt through the API, naming the first line by its cart_info_id; status 200
        // means the backend accepted it.
        assertEquals(200, post(backend, token, "api/shop/order/take", Map.of("uni", line)).getIntValue("status"));
        OrderDetailActivity d = detail(order);
        byText(root(d), "评价").performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodCommonActivity.class.getName(), next.getComponent().getClassName());
        GoodCommonActivity c = Robolectric.buildActivity(GoodCommonActivity.class, next).setup().get();
        ((EditText) byId(root(c), R.id.ed_content)).setText("质量很好");
        byId(root(c), R.id.tv_next).performClick();
        // The review is posted in the background, so the reply row is read only once the replies
        // table has one.
        waitFor(() -> !backend.store.table("replies").isEmpty());
        assertEquals(4, order.getIntValue("status"));
        // Only the text was typed, so a score of 4 is what the comment screen sends when its
        // rating is left untouched.
        assertEquals(4, backend.store.table("replies").get(0).getIntValue("goods_score"));

        // Opens the review list directly on id 1; the counts 好评(1) and 差评(0) show the new review
        // was counted as a good one.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodCommonDetailActivity.class).putExtra("id", "1");
        GoodCommonDetailActivity list = Robolectric.buildActivity(GoodCommonDetailActivity.class, i).setup().get();
        waitFor(() -> shows(root(list), "质量很好"));
        assertTrue(shows(root(list), "好评(1)"));
        assertTrue(shows(root(list), "差评(0)"));
    }

    @Test
    public void applyForARefundOfAnOrdersSecondLineAndFollowIt() throws Exception {
        String token = login(backend, 1);
        JSONObject order = order(backend, token, 1, 1, "yue", 3);
        OrderDetailActivity d = detail(order);
        layout(root(d));
        // Two visible 申请退货 buttons exist after the layout pass, one per order line in screen
        // order, so index 1 picks the second line.
        find(root(d), TextView.class, v -> v.isShown() && "申请退货".contentEquals(v.getText())).get(1).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        ApplyRefundActivity a = Robolectric.buildActivity(ApplyRefundActivity.class, next).setup().get();
        // The refund screen shows the chosen line's price, ¥59.9.
        assertTrue(texts(a.findViewById(R.id.line_pri)).contains("¥59.9"));
        byId(root(a), R.id.line_way).performClick();
        // The way and reason pickers are dialogs, so each choice is clicked inside the latest
        // dialog's decor view.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退款").performClick();
        waitFor(() -> true);
        byId(root(a), R.id.line_reason).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想要了").performClick();
        byId(root(a), R.id.tv_next).performClick();
        JSONObject line = order.getJSONArray("lines").getJSONObject(1);
        // A refund applied for shows as refund_status 1 on the chosen line only; the first line
        // must stay at 0.
        waitFor(() -> line.getIntValue("refund_status") == 1);
        assertEquals(0, order.getJSONArray("lines").getJSONObject(0).getIntValue("refund_status"));
        assertEquals("59.90", line.getString("refund_price"));
        assertEquals("不想要了", line.getString("refund_reason_wap"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), RefundIngActivity.class).putExtra("id", line.getString("cart_info_id"));
        RefundIngActivity f = Robolectric.buildActivity(RefundIngActivity.class, i).setup().get();
        waitFor(() -> shows(root(f), "商家退款审核中"));
        assertTrue(shows(root(f), "¥59.90"));
        // Asking again for the line whose refund is already pending must be refused with status
        // 400.
        JSONObject again = post(backend, token, "api/shop/order/refund_new_verify", Map.of("cart_info_id", line.getString("cart_info_id"),
                "type", "退款", "text", "不想要了"));
        assertEquals(400, again.getIntValue("status"));
    }
}

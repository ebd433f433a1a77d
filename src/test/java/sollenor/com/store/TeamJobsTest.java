/*
 * Drives the shop-owner and user screens through a logged-in session and checks what the backend's
 * store tables hold afterwards. Each test logs in as a fixed user, opens a screen, clicks or types
 * into its views, then waits for shown text or for a store row to change. Commission centre taps
 * hand off to the screens that the centre starts. The tests read and write rows in the shared
 * `backend.store` directly.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import sollenor.com.R;
import sollenor.com.activity.commission.CommissionActivity;
import sollenor.com.activity.commission.CommossionMindOrderList;
import sollenor.com.activity.commission.CommossionRecommendActivity;
import sollenor.com.activity.commission.CommossionTGOrderList;
import sollenor.com.activity.commission.CommossionWithDrawActivity;
import sollenor.com.activity.shop.MyShopMakerActivity;
import sollenor.com.activity.user.MyRecommendActivity;
import sollenor.com.second.user.activity.commission.CommossionListActivity;

/** Shopkeeper VIP codes, the inviter binding, and the commission centre with its withdrawal. */
public class TeamJobsTest extends StoreTestBase {

    @Test
    public void shopkeeperGeneratesAVipCodeAndUpgradesAUser() {
        logIn(OWNER);
        MyShopMakerActivity m = open(MyShopMakerActivity.class, intent(MyShopMakerActivity.class));
        waitShows(root(m), "A1B2C3D4");
        click(m, R.id.btn_post);
        // One code already exists and is shown as A1B2C3D4, so a count of two means the click
        // created exactly one more, and that new row has id 2.
        waitFor(() -> backend.store.where("vip_codes", c -> c.getIntValue("uid") == OWNER).size() == 2);
        String code = backend.store.find("vip_codes", 2).getString("code");
        waitShows(root(m), code);

        // the code's own button: give it to user 1
        layout(root(m));
        // Matches every visible btn_post except the screen's own top button, so `posts` holds only
        // the buttons on the code rows, and get(0) is the first row's button.
        List<Button> posts = find(root(m), Button.class, b -> b.getId() == R.id.btn_post && b.isShown() && b != m.findViewById(R.id.btn_post));
        posts.get(0).performClick();
        Dialog d = dialog();
        View dv = d.getWindow().getDecorView();
        ((EditText) dv.findViewById(R.id.et_userId)).setText(String.valueOf(USER));
        ((EditText) dv.findViewById(R.id.et_inviteCode)).setText(code);
        dv.findViewById(R.id.btn_bind).performClick();
        // The bind button asks for confirmation first, and the upgrade request goes out only after
        // this click.
        clickInDialog("确认");
        // Binding the code raises the user's level_id to 1, and it marks code row 2 as used by
        // that user.
        waitFor(() -> row("users", USER).getIntValue("level_id") == 1);
        JSONObject used = backend.store.find("vip_codes", 2);
        assertEquals(1, used.getIntValue("is_used"));
        assertEquals(USER, used.getIntValue("use_uid"));
    }

    @Test
    public void userBindsTheirInviter() {
        logIn(USER);
        MyRecommendActivity r = open(MyRecommendActivity.class, intent(MyRecommendActivity.class));
        // The input field is looked up again on each poll because it may not be present or shown
        // until the screen has loaded.
        waitFor(() -> r.findViewById(R.id.ed_content) != null && r.findViewById(R.id.ed_content).isShown());
        type(r, R.id.ed_content, String.valueOf(OWNER));
        click(r, R.id.tv_next);
        // The screen finishes itself once the inviter is saved, so the store check can run after
        // this.
        waitFor(r::isFinishing);
        assertEquals(OWNER, row("users", USER).getIntValue("spread_uid"));

        // now the screen shows the inviter
        MyRecommendActivity again = open(MyRecommendActivity.class, intent(MyRecommendActivity.class));
        // A fresh screen shows the inviter's display name instead of the input form.
        waitShows(root(again), "店主小王");
    }

    @Test
    public void commissionCentreShowsTheCommissionAndWithdrawsIt() {
        logIn(OWNER);
        CommissionActivity c = open(CommissionActivity.class, intent(CommissionActivity.class));
        waitShows(root(c), "20.00");
        waitShows(root(c), "30.00");
        click(c, R.id.tv_withdraw);
        CommossionWithDrawActivity w = next(c, CommossionWithDrawActivity.class);
        type(w, R.id.ed_zfb, "wang@example.com");
        type(w, R.id.ed_name, "王小二");
        type(w, R.id.ed_phone, "13800000031");
        click(w, R.id.tv_confirm);
        waitFor(w::isFinishing);
        // The withdrawal takes all of the withdrawable commission, leaving commission_tx at
        // "0.00", and it writes one withdrawal row marked as coming from commission.
        assertEquals("0.00", row("users", OWNER).getString("commission_tx"));
        assertEquals(1, backend.store.where("withdrawals", x -> x.getIntValue("uid") == OWNER && "commission".equals(x.getString("from"))).size());
    }

    @Test
    public void anAnchorsLiveOrderListShowsTheOrdersBoughtInTheirRooms() {
        // the buyer bought two T-shirts (59.00 each, 1.00 commission a piece) in room 1 of anchor 21
        backend.store.insert("orders", JSONObject.parseObject("{\"uid\":" + BUYER + ",\"order_id\":\"SO1\",\"status\":1,\"paid\":true,"
                + "\"pay_time\":\"2026-12-01 20:30:00\",\"lines\":[{\"live_id\":1,\"goods_id\":1,\"cart_num\":2,\"price\":\"59.00\"}]}"));
        logIn(21);
        CommossionMindOrderList list = open(CommossionMindOrderList.class, intent(CommossionMindOrderList.class));
        // Two T-shirts at 59.00 each make an order amount of 2 × 59.00 = 118.00, and at 1.00 a
        // piece the commission is 2 × 1.00 = 2.00.
        waitShows(root(list), "订单金额: ¥118.00");
        assertTrue(shows(root(list), "买家小李") && shows(root(list), "SO1") && shows(root(list), "带货佣金: ¥2.00"));
        // The count is one order, not two, even though the order has a quantity of two.
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.tv_count)).getText().toString());
        // Expanding the order shows its goods title and its status text.
        click(list, R.id.ll_lookgoods);
        waitShows(root(list), "纯棉T恤");
        assertTrue(shows(root(list), "待发货"));
    }

    @Test
    public void commissionCentreOpensItsRecordsPromotedOrdersAndTeam() {
        logIn(OWNER);
        CommissionActivity c = open(CommissionActivity.class, intent(CommissionActivity.class));
        waitShows(root(c), "30.00");
        click(c, R.id.ll_record);
        CommossionListActivity earned = next(c, CommossionListActivity.class);
        waitShows(root(earned), "推广订单佣金");
        waitShows(root(earned), "30.00");
        sleep(1100);
        click(c, R.id.ll_withdraw_record);
        CommossionListActivity paidOut = next(c, CommossionListActivity.class);
        waitShows(root(paidOut), "佣金提现");
        waitShows(root(paidOut), "10.00");
        sleep(1100);
        click(c, R.id.ll_tg_order);
        CommossionTGOrderList orders = next(c, CommossionTGOrderList.class);
        waitShows(root(orders), "SO20261201100000101");
        waitShows(root(orders), "买家小李");
        sleep(1100);
        click(c, R.id.ll_recommend);
        CommossionRecommendActivity team = next(c, CommossionRecommendActivity.class);
        // The team list shows each invited member as name plus "[id:" and the uid.
        waitShows(root(team), "买家小李[id:" + BUYER + "]");
    }
}

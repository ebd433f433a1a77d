/*
 * Drives the clock-in mall under Robolectric against the test backend as user 1. It covers
 * clocking in and sharing, the month calendar and a day's screen, and the bonus and
 * challenge-money records with paging and a failed refresh. It also covers buying goods with the
 * balance and withdrawing bonus money. Screens are built from the intents the previous screen
 * started, so each test follows the app's own path. Backend rows fetched before a screen acts are
 * read again after it, so the assertions see what the backend stored.
 */
package sollenor.com.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import in.srain.cube.views.ptr.PtrFrameLayout;

import sollenor.com.R;
import sollenor.com.activity.shop.exercise.KnockActivity;
import sollenor.com.activity.shop.exercise.KnockBonusActivity;
import sollenor.com.activity.shop.exercise.KnockDayActivity;
import sollenor.com.activity.shop.exercise.KnockGoodDetailActivity;
import sollenor.com.activity.shop.exercise.KnockMineActivity;
import sollenor.com.activity.shop.exercise.KnockSettleDownActivity;
import sollenor.com.activity.shop.exercise.KnockSliceActivity;
import sollenor.com.activity.shop.exercise.KnockTXActivity;
import sollenor.com.second.user.activity.UserAddressListActivity;

/** The clock-in mall: clock in, the month calendar and a day, records, buying with the balance. */
public class ClockTest extends PromoTestBase {
    /**
     * Returns the mall only once both its goods and the clock-in prompt have loaded.
     */
    KnockActivity mall() {
        KnockActivity mall = Robolectric.buildActivity(KnockActivity.class).setup().get();
        waitFor(() -> shows(root(mall), "纯棉T恤") && shows(root(mall), "点击上方按钮开始打卡"));
        return mall;
    }

    /** Withdraws amount from a pending 20.00 on the withdrawal screen; the clock account once it has closed. */
    private JSONObject withdraw(String amount) {
        logIn();
        // User 1's clock account gets 20.00 pending, and the screen is told the same 20.00 through
        // the "number" extra.
        JSONObject account = backend.store.where("clock_accounts", a -> a.getIntValue("user_id") == 1).get(0);
        account.put("pending_money", "20.00");
        KnockTXActivity tx = Robolectric.buildActivity(KnockTXActivity.class,
                new Intent(app(), KnockTXActivity.class).putExtra("number", "20.00")).setup().get();
        ((TextView) tx.findViewById(R.id.ed_number)).setText(amount);
        ((TextView) tx.findViewById(R.id.ed_zfb)).setText("xiaoming@example.com");
        ((TextView) tx.findViewById(R.id.ed_name)).setText("小明");
        ((TextView) tx.findViewById(R.id.ed_phone)).setText("13800000001");
        tx.findViewById(R.id.tv_confirm).performClick();
        // The screen closes once the withdrawal is sent. The account row is returned after that,
        // so callers read its updated pending money.
        waitFor(tx::isFinishing);
        return account;
    }

    @Test
    public void clockInSeeTheMonthAndTheDay() {
        logIn();
        KnockActivity mall = mall();
        assertTrue(shows(root(mall), "每天00:00-24:00打卡"));
        mall.findViewById(R.id.btn_knock).performClick();
        // The backend already holds one record, so a single tap makes 2 days.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已成功打卡2天"));
        assertEquals(2, rows("clock_records").size());

        // Share: the poster made for the user.
        mall.findViewById(R.id.cv_share).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生成海报分享给好友");
        // The poster button leaves KnockShareDialog as the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof sollenor.com.activity.shop.exercise.KnockShareDialog);

        KnockMineActivity mine = Robolectric.buildActivity(KnockMineActivity.class).setup().get();
        waitFor(() -> shows(root(mine), "今日已打卡"));
        String day = String.valueOf(LocalDate.now().getDayOfMonth());
        TextView today = byText(mine.findViewById(R.id.calendarView), day);
        // Colour 0 is fully transparent, so a non-zero background marks today's cell.
        assertNotEquals(0, ((ColorDrawable) today.getBackground()).getColor());
        today.performClick();
        Intent dayIntent = next(mine);
        assertEquals(KnockDayActivity.class.getName(), dayIntent.getComponent().getClassName());
        KnockDayActivity dayScreen = Robolectric.buildActivity(KnockDayActivity.class, dayIntent).setup().get();
        waitFor(() -> shows(root(dayScreen), "结算中"));
    }

    @Test
    public void clockingInTwiceADayIsRefused() {
        logIn();
        KnockActivity mall = mall();
        mall.findViewById(R.id.btn_knock).performClick();
        waitFor(() -> rows("clock_records").size() == 2);
        sleep(1100); // the button lets one tap a second through
        mall.findViewById(R.id.btn_knock).performClick();
        waitFor(() -> "今天已经打过卡了".equals(toast()));
        // The refused tap adds no record, so the count is still 2.
        assertEquals(2, rows("clock_records").size());
    }

    @Test
    public void bonusAndChallengeMoneyRecords() {
        logIn();
        KnockMineActivity mine = Robolectric.buildActivity(KnockMineActivity.class).setup().get();
        // The totals come from the stored data: 3.50 earned and 10.00 of challenge money.
        waitFor(() -> shows(root(mine), "累计收益：3.50"));
        assertTrue(shows(root(mine), "我的挑战金：10.00"));
        mine.findViewById(R.id.ll_bonus).performClick();
        KnockBonusActivity bonus = Robolectric.buildActivity(KnockBonusActivity.class, next(mine)).setup().get();
        waitFor(() -> shows(root(bonus), "打卡瓜分奖金") && shows(root(bonus), "+3.50"));
        mine.findViewById(R.id.ll_slice).performClick();
        KnockSliceActivity slices = Robolectric.buildActivity(KnockSliceActivity.class, next(mine)).setup().get();
        waitFor(() -> shows(root(slices), "购买获得挑战金") && shows(root(slices), "10.00"));
        // A settled day shows its share of the pool and its records.
        Intent settled = new Intent(app(), KnockDayActivity.class).putExtra("year", "2020").putExtra("month", "1").putExtra("day", "2");
        // The day arrives as the string extras year, month and day. 2020-1-2 is a settled day and
        // shows its 3.50 share.
        KnockDayActivity day = Robolectric.buildActivity(KnockDayActivity.class, settled).setup().get();
        waitFor(() -> shows(root(day), "3.50") && shows(root(day), "打卡瓜分奖金"));
    }

    @Test
    public void theBonusRecordsPageOnAndAFailedRefreshEnds() {
        logIn();
        // Inserts 24 bonus logs of type "4" for user 1, dated 2020-02-01 to 2020-02-24 through
        // %02d, which is more than one page.
        for (int i = 1; i <= 24; i++) {
            JSONObject log = new JSONObject();
            log.put("uid", 1);
            log.put("type", "4");
            log.put("title", "瓜分第" + i + "天");
            log.put("change", "1.00");
            log.put("time", String.format("2020-02-%02d 23:59:00", i));
            backend.store.insert("clock_logs", log);
        }
        KnockBonusActivity bonus = Robolectric.buildActivity(KnockBonusActivity.class).setup().get();
        // The first fragment of the records screen holds the list with all the records.
        View all = bonus.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> shows(all, "瓜分第19天"));
        // The second page brings the last records, and no record twice.
        dragAtTheEnd(all.findViewById(R.id.sw_rcy));
        // The 24th arrives on the second page, and the 19th appears exactly once, so the pages do
        // not overlap.
        waitFor(() -> shows(all, "瓜分第24天"));
        assertEquals(1, find(all, TextView.class, t -> "瓜分第19天".contentEquals(t.getText())).size());

        // With the backend stopped, the refresh's request can only fail.
        backend.stop();
        PtrFrameLayout pull = all.findViewById(R.id.ptrRefresh);
        pull.autoRefresh();
        // autoRefresh enters the refreshing state at once, before any request returns.
        assertTrue(pull.isRefreshing());
        // Each check lets 100 ms pass, and the wait ends once the failure has stopped the refresh.
        waitFor(() -> {
            pass(100);
            return !pull.isRefreshing();
        });
    }

    @Test
    public void buyClockInGoodsWithTheBalance() {
        // logIn returns user 1's backend row, which is read again at the end for the balance.
        JSONObject user = logIn();
        address();
        KnockActivity mall = mall();
        ((ViewGroup) mall.findViewById(R.id.sw_rcy)).getChildAt(0).performClick();
        Intent detailIntent = next(mall);
        assertEquals(KnockGoodDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        KnockGoodDetailActivity detail = Robolectric.buildActivity(KnockGoodDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> shows(root(detail), "购买获得10.00份，分享获得2.00份"));
        click(root(detail), "立即购买");
        popup(detail).findViewById(R.id.tv_pay).performClick();
        // A one-slot array carries the intent out of the lambda, which may not assign to a local
        // variable.
        Intent[] settle = new Intent[1];
        waitFor(() -> (settle[0] = next(detail)) != null);
        assertEquals(KnockSettleDownActivity.class.getName(), settle[0].getComponent().getClassName());

        KnockSettleDownActivity pay = Robolectric.buildActivity(KnockSettleDownActivity.class, settle[0]).setup().get();
        waitFor(() -> shows(root(pay), "¥39.00"));
        // the default address is filled in
        waitFor(() -> shows(root(pay), "小明   13800000001"));
        pay.findViewById(R.id.tv_next).performClick();
        // The payment popup shows the 100.00 balance before paying.
        waitFor(() -> shows(popup(pay), "100.00"));
        popup(pay).findViewById(R.id.ll_ye).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof sollenor.com.activity.shop.exercise.KnockPaySuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).toString(), shows(done.getWindow().getDecorView(), "恭喜你获得10.00挑战金，分享好友也可得挑战金，明天打卡成功可瓜分挑战金"));
        // 39.00 comes from the balance: 100.00 − 39.00 = 61.00. The challenge money grows by the
        // 10.00 bought, 10.00 + 10.00 = 20.00, and the order's status becomes 1.
        assertEquals("61.00", user.getString("now_money"));
        assertEquals("20.00", backend.store.find("clock_accounts", 1).getString("slice"));
        assertEquals(1, rows("clock_orders").get(0).getIntValue("status"));
    }

    /** Picks the delivery address on the address list, as the checkout's address row does. */
    static void pickAddress(android.app.Activity checkout) {
        // The address row must start the address list, which is built from that intent and has its
        // first row tapped.
        checkout.findViewById(R.id.ll_address).performClick();
        Intent i = next(checkout);
        assertEquals(UserAddressListActivity.class.getName(), i.getComponent().getClassName());
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, i).setup().get();
        waitFor(() -> list.findViewById(R.id.ll_main) != null);
        list.findViewById(R.id.ll_main).performClick();
        // Returns once the checkout shows the picked address's name and phone.
        waitFor(() -> shows(root(checkout), "小明   13800000001"));
    }

    @Test
    public void withdrawTheBonusMoney() {
        JSONObject account = withdraw("5");
        // 20.00 − 5 = 15.00 stays pending, and the withdrawal row holds 5.00.
        assertEquals("15.00", account.getString("pending_money"));
        assertEquals("5.00", rows("clock_withdrawals").get(0).getString("money"));
    }

    @Test
    public void withdrawADecimalAmount() {
        JSONObject account = withdraw("5.50");
        // A decimal amount is taken as it is: 20.00 − 5.50 = 14.50.
        assertEquals("14.50", account.getString("pending_money"));
    }}

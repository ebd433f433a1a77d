/*
 * Covers a store owner's money screens against the in-process backend: wallet withdrawal and bill,
 * giving and redeeming GB coupons, gua coin gifts and exchange, and a balance top-up. Each test
 * logs in through StoreTestBase, opens an activity from an intent, types into fields by id and
 * clicks. It then checks the backend's users, withdrawals and recharges rows and what later
 * screens show. Rows are read live, so a test can change a balance between two taps to reach the
 * server's own check.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import sollenor.com.R;
import sollenor.com.activity.Integral.FillIntegralActivity;
import sollenor.com.activity.Integral.GBActionActivity;
import sollenor.com.activity.Integral.IntegralListActivity;
import sollenor.com.activity.Integral.IntegralTXActivity;
import sollenor.com.activity.Integral.MindIntegralActivity;
import sollenor.com.activity.user.GuaRecordActivity;
import sollenor.com.activity.user.MindGuaActivity;

/** The wallet (withdrawal, bill), GB coupons and gua coins. */
public class MoneyJobsTest extends StoreTestBase {

    /**
     * The withdrawal rows of one user, read again from the backend store on every call.
     */
    private List<JSONObject> withdrawals(int uid) {
        return backend.store.where("withdrawals", w -> w.getIntValue("uid") == uid);
    }

    /** Fills the withdrawal form and sends it. */
    private static void withdraw(IntegralTXActivity tx, String money) {
        // Fills all four fields and taps tv_confirm; callers read the outcome from a finished
        // screen or a toast.
        type(tx, R.id.ed_number, money);
        type(tx, R.id.ed_zfb, "wang@example.com");
        type(tx, R.id.ed_name, "王小二");
        type(tx, R.id.ed_phone, "13800000031");
        click(tx, R.id.tv_confirm);
    }

    @Test
    public void walletWithdrawalTakesTheMoneyAndShowsInTheBill() {
        // The wallet shows OWNER's 200.00; withdrawing 50 leaves 150.00 in now_money and one
        // withdrawal row of 50.00.
        logIn(OWNER);
        MindIntegralActivity w = open(MindIntegralActivity.class, intent(MindIntegralActivity.class));
        waitShows(root(w), "200.00");
        click(w, R.id.tv_tx);
        IntegralTXActivity tx = next(w, IntegralTXActivity.class);
        withdraw(tx, "50");
        waitFor(tx::isFinishing);

        assertEquals("150.00", row("users", OWNER).getString("now_money"));
        assertEquals(1, withdrawals(OWNER).size());
        assertEquals("50.00", withdrawals(OWNER).get(0).getString("money"));
        // the wallet refreshes, and the bill lists the withdrawal
        waitShows(root(w), "150.00");
        // The type 0 bill lists the withdrawal as -50.00.
        IntegralListActivity bill = open(IntegralListActivity.class, intent(IntegralListActivity.class).putExtra("type", 0));
        waitShows(root(bill), "-50.00");
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        logIn(OWNER);
        // the screen checks the balance it was opened with
        IntegralTXActivity tx = open(IntegralTXActivity.class, intent(IntegralTXActivity.class).putExtra("number", "200.00").putExtra("obj", 0));
        // 300 is more than the 200.00 passed in as number, so the screen's own check refuses it
        // with a toast.
        withdraw(tx, "300");
        waitToast("提现金额不可超过可提现金额");
        // the server checks the balance as it is now (it was spent since the screen opened)
        row("users", OWNER).put("now_money", "30.00");
        Thread.sleep(1100); // the button takes one tap a second
        // 50 passes the screen's check against 200.00 but is more than the 30.00 now stored, so
        // the server refuses it: the screen stays open, the balance is unchanged and no withdrawal
        // row is written.
        withdraw(tx, "50");
        waitToast("余额不足，提现金额不可超过可提现金额");
        assertFalse(tx.isFinishing());
        assertEquals("30.00", row("users", OWNER).getString("now_money"));
        assertTrue(withdrawals(OWNER).isEmpty());
    }

    @Test
    public void gbCouponsAreGivenAndACardIsRedeemed() {
        logIn(OWNER);
        GBActionActivity give = open(GBActionActivity.class, intent(GBActionActivity.class).putExtra("type", 0));
        // Giving 20 GB to BUYER leaves OWNER 30, so OWNER had 50 before.
        type(give, R.id.ed_id, String.valueOf(BUYER));
        type(give, R.id.ed_count, "20");
        click(give, R.id.tv_next);
        waitFor(give::isFinishing);
        assertEquals(30, row("users", OWNER).getIntValue("gb"));
        assertEquals(20, row("users", BUYER).getIntValue("gb"));

        // type 1 turns the same screen into card redemption, with the card number in ed_id and its
        // code in ed_count; card GB0001 adds 100, taking OWNER from 30 to 130.
        GBActionActivity card = open(GBActionActivity.class, intent(GBActionActivity.class).putExtra("type", 1));
        type(card, R.id.ed_id, "GB0001");
        type(card, R.id.ed_count, "831274");
        click(card, R.id.tv_next);
        waitFor(card::isFinishing);
        assertEquals(130, row("users", OWNER).getIntValue("gb"));

        // the same card again
        GBActionActivity again = open(GBActionActivity.class, intent(GBActionActivity.class).putExtra("type", 1));
        type(again, R.id.ed_id, "GB0001");
        type(again, R.id.ed_count, "831274");
        click(again, R.id.tv_next);
        // A used card is refused with a toast, and the GB balance stays at 130.
        waitToast("该充值卡已使用");
        assertEquals(130, row("users", OWNER).getIntValue("gb"));

        // the records list both
        sollenor.com.activity.Integral.GBListActivity list = open(sollenor.com.activity.Integral.GBListActivity.class,
                intent(sollenor.com.activity.Integral.GBListActivity.class).putExtra("type", 0));
        // The type 0 record list holds both entries: the card top-up and the gift, labelled with
        // BUYER's id.
        waitShows(root(list), "充值卡充值");
        waitShows(root(list), "转赠给用户" + BUYER);
    }

    @Test
    public void guaCoinsFreeGiftAndExchange() {
        logIn(OWNER);
        MindGuaActivity g = open(MindGuaActivity.class, intent(MindGuaActivity.class));
        // The counter goes from 0/1 to 1/1 once the free gift is taken, and the gift is worth 10
        // vircoin.
        waitShows(root(g), "0/1");
        click(g, R.id.tv_free);
        waitFor(() -> row("users", OWNER).getIntValue("vircoin") == 10);
        waitShows(root(g), "1/1");

        // Exchanging 5 adds 5 vircoin (10 to 15) and takes 5.00 from now_money (200.00 to 195.00),
        // one to one.
        type(g, R.id.ed_content, "5");
        click(g, R.id.tv_pay);
        waitFor(() -> row("users", OWNER).getIntValue("vircoin") == 15);
        assertEquals("195.00", row("users", OWNER).getString("now_money"));

        GuaRecordActivity rec = open(GuaRecordActivity.class, intent(GuaRecordActivity.class));
        waitShows(root(rec), "余额兑换5瓜瓜币");
        waitShows(root(rec), "领取免费礼物");
    }

    @Test
    public void topUpWithAlipayStaysUnpaid() throws Exception {
        logIn(OWNER);
        // number gives the screen the current balance of 200.00; paying 100 opens a pay panel
        // whose ll_zfb row picks Alipay and writes one recharge row of 100.00.
        FillIntegralActivity f = open(FillIntegralActivity.class, intent(FillIntegralActivity.class).putExtra("number", "200.00"));
        type(f, R.id.ed_number, "100");
        click(f, R.id.tv_pay);
        android.widget.PopupWindow pay = shownPopup(f);
        pay.getContentView().findViewById(R.id.ll_zfb).performClick();
        waitFor(() -> backend.store.table("recharges").size() == 1);
        JSONObject r = backend.store.table("recharges").get(0);
        assertEquals("100.00", r.getString("money"));
        // Alipay is an outside service: it answers unpaid, and the balance stays as it was
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertFalse(r.getBooleanValue("paid"));
        assertEquals("200.00", row("users", OWNER).getString("now_money"));
    }

    /** The pay panel that the screen keeps open (held in one of its fields). */
    private static android.widget.PopupWindow shownPopup(Object screen) throws IllegalAccessException {
        // Reads the screen class's own declared fields by reflection (not its superclasses') and
        // returns the PopupWindow of the first BasePopupWindows found; a field still null does not
        // match.
        for (java.lang.reflect.Field fld : screen.getClass().getDeclaredFields()) {
            fld.setAccessible(true);
            if (fld.get(screen) instanceof sollenor.com.widget.BasePopupWindows) return ((sollenor.com.widget.BasePopupWindows) fld.get(screen)).getPopupWindow();
        }
        throw new AssertionError("no pay panel");
    }
}

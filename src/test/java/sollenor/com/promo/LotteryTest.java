package sollenor.com.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sollenor.com.R;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.second.luckyturntable.CircleTurntableActivity;
import sollenor.com.second.luckyturntable.LuckyListActivity;
import sollenor.com.second.luckyturntable.view.LuckyInfoDialog;

/** The lucky turntable: draw, my awards, sign for an award, write it off; one draw a day. */
public class LotteryTest extends PromoTestBase {
    /** Draws on the wheel until it stops and shows the prize; returns the screen. */
    CircleTurntableActivity draw() {
        CircleTurntableActivity wheel = Robolectric.buildActivity(CircleTurntableActivity.class).setup().get();
        waitFor(() -> shows(root(wheel), backend.store.find("lottery_info", 1).getString("rules")));
        wheel.findViewById(R.id.id_start_btn).performClick();
        return wheel;
    }

    /** Lets the wheel spin and stop: the prize dialog shows. */
    static Dialog spun(CircleTurntableActivity wheel) {
        // The stop rotation runs on the host's real-time animation clock.
        long end = System.currentTimeMillis() + 30000;
        while (!won(ShadowDialog.getLatestDialog(), wheel) && System.currentTimeMillis() < end) {
            pass(100);
            sleep(20);
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The prize dialog of this wheel (not one a former test left). */
    static boolean won(Dialog d, CircleTurntableActivity wheel) {
        return d instanceof NormalDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == wheel
                && texts(d.getWindow().getDecorView()).toString().contains("恭喜您抽中：");
    }

    @Test
    public void drawSignAndWriteOff() {
        logIn();
        CircleTurntableActivity wheel = draw();
        // The wheel is the stand-in's disc (not the failed load's placeholder), the start button a disc
        // with its word, and the tap set the wheel turning.
        ImageView disc = wheel.findViewById(R.id.id_lucky_turntable);
        waitFor(() -> disc.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) disc.getDrawable()).getBitmap().getWidth() > 96);
        assertTrue(shows(root(wheel), "开始"));
        assertNotNull(wheel.findViewById(R.id.id_start_btn).getBackground());
        waitFor(() -> disc.getAnimation() != null);
        waitFor(() -> rows("lottery_awards").size() == 1);
        JSONObject award = rows("lottery_awards").get(0);
        JSONObject prize = backend.store.find("lottery_goods", award.getIntValue("lottery_goods_id"));
        // The wheel spins, stops on the prize the backend drew and offers to claim it.
        Dialog won = spun(wheel);
        assertTrue(texts(won.getWindow().getDecorView()).contains("恭喜您抽中：" + prize.getString("award")));
        won.findViewById(R.id.widget_dialog_positive).performClick();
        Intent[] list = new Intent[1];
        waitFor(() -> (list[0] = next(wheel)) != null);
        assertEquals(LuckyListActivity.class.getName(), list[0].getComponent().getClassName());

        LuckyListActivity awards = Robolectric.buildActivity(LuckyListActivity.class, list[0]).setup().get();
        waitFor(() -> shows(root(awards), prize.getString("goods_name")));
        click(root(awards), "核销");
        LuckyInfoDialog form = (LuckyInfoDialog) ShadowDialog.getLatestDialog();
        form.etName.setText("小明");
        form.etMobile.setText("13800000001");
        form.findViewById(R.id.negtive).performClick();
        waitFor(() -> award.getIntValue("has_sign") == 1);
        assertEquals("13800000001", award.getString("mobile"));

        // The list shows the new state when opened again; then staff write the award off.
        LuckyListActivity again = Robolectric.buildActivity(LuckyListActivity.class, list[0]).setup().get();
        waitFor(() -> shows(root(again), "核销"));
        click(root(again), "核销");
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_positive).performClick();
        waitFor(() -> shows(root(again), "已领取"));
        assertEquals(1, award.getIntValue("has_take"));
    }

    @Test
    public void aSecondDrawTheSameDayIsRefused() {
        logIn();
        CircleTurntableActivity wheel = draw();
        waitFor(() -> rows("lottery_awards").size() == 1);
        spun(wheel).dismiss();
        sleep(1100); // the start button takes one tap a second
        wheel.findViewById(R.id.id_start_btn).performClick();
        waitFor(() -> "今日抽奖次数已用完".equals(toast()));
        assertEquals(1, rows("lottery_awards").size());
    }
}

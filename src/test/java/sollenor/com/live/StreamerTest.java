/*
 * Drives the anchor's side of live room 1 under Robolectric against the test backend: applying to
 * be an anchor, setting up and starting a show, red packets, the show's sales and closing
 * statistics, and lifting mutes and bans. Backend rows are changed directly to set up each case.
 * Then the screens are tapped, and the test waits for the resulting toast, text or stored value.
 * The show's controller stays in the field c so that leave can tear it down after each test. The
 * two helpers open the room's tools dialog and go one step further from it.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.Anchor.AnchorApplyActivity;
import sollenor.com.activity.Anchor.AnchorDetailActivity;
import sollenor.com.activity.video.LiveStaticActivity;
import sollenor.com.second.live.activity.LiveConfigStreamerActivity;
import sollenor.com.second.live.activity.LiveStreamerActivity;

/**
 * Anchors: applying to be one; a show started from the app (room info, cover, push address, start) and ended with
 * its statistics; the room's mute and black lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class StreamerTest extends AppTest {
    /**
     * Set by the tests that open a show; the apply test leaves it null, and leave then does
     * nothing.
     */
    private ActivityController<LiveStreamerActivity> c;

    /**
     * Runs after every test, and a show that is already destroyed is not taken through destroy
     * again.
     */
    @org.junit.After
    public void leave() {
        // the chat stand-in keeps its listeners; the show's screen removes itself when destroyed
        if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
    }

    /** Opens the room tools, then the red packet dialog, and sends one. */
    private static void sendPacket(LiveStreamerActivity show, String money, String num) {
        // 1100 ms pass so this tap falls more than a second after the last one, since the show
        // test calls sendPacket twice in a row.
        LiveTests.settle(1100);
        show.findViewById(R.id.ll_t4).performClick();
        // ll_t4 opens the tools dialog, and its red packet row then opens the packet dialog, which
        // becomes the latest dialog.
        LiveTests.clickRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发红包", R.id.ll_fahongbao);
        // The balance line shows once the packet dialog has loaded, and only then are its fields
        // filled.
        waitFor(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额"));
        View packet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) packet.findViewById(R.id.et_money)).setText(money);
        ((EditText) packet.findViewById(R.id.et_num)).setText(num);
        ((android.widget.RadioButton) packet.findViewById(R.id.rb_yue)).setChecked(true);
        // rb_yue pays from the balance, so the send is refused when the amount exceeds it.
        packet.findViewById(R.id.btn_next).performClick();
    }

    /** Opens the room tools, then one of the room's lists, and waits for the user on it. */
    private static View openList(LiveStreamerActivity show, int tool, String user) {
        LiveTests.settle(1100);
        show.findViewById(R.id.ll_t4).performClick();
        // tool is the id of the list's entry in the tools dialog: ll_jinyan for mutes, ll_lahei
        // for bans.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(tool).performClick();
        View list = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(list).contains(user));
        return list;
    }

    @Test
    public void theAnchorSeesAndLiftsTheRoomsMutesAndBans() {
        // no screen of the app puts a viewer on a list (a viewer's side of it: WatchLiveTest)
        JSONObject room = backend.store.find("lives", 1);
        // User 1 is muted and user 32 banned, written straight into room 1's backend row.
        room.getJSONArray("shutup").add(1);
        room.getJSONArray("black").add(32);
        LiveTests.login(backend, 21);
        // The show reads its room from the "live" extra, a JSON string with id 1.
        c = Robolectric.buildActivity(LiveStreamerActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveStreamerActivity.class)
                .putExtra("live", "{\"id\":1,\"title\":\"夏日穿搭直播\"}")).setup();
        waitFor(() -> texts(c.get().getWindow().getDecorView()).contains("主播小红"));

        View muted = openList(c.get(), R.id.ll_jinyan, "小明");
        assertEquals("禁言列表", ((TextView) muted.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(texts(muted).contains("买家小李"));
        // Both lists carry the same lift button text, and each lift empties the matching backend
        // array.
        LiveTests.clickRow(muted, "解除黑名单", R.id.tv_next);
        waitFor(() -> room.getJSONArray("shutup").isEmpty());

        View banned = openList(c.get(), R.id.ll_lahei, "买家小李");
        LiveTests.clickRow(banned, "解除黑名单", R.id.tv_next);
        waitFor(() -> room.getJSONArray("black").isEmpty());
    }

    @Test
    public void applyToBeAnAnchor_alipayLeavesItUnpaid_aFreeKindCompletes() {
        LiveTests.login(backend, 1);
        AnchorApplyActivity apply = Robolectric.buildActivity(AnchorApplyActivity.class).setup().get();
        // Each kind has its own tv_next, and the test holds both buttons for the two applications
        // below.
        waitFor(() -> find(apply.getWindow().getDecorView(), TextView.class, t -> t.getId() == R.id.tv_next).size() == 2);
        List<TextView> kinds = find(apply.getWindow().getDecorView(), TextView.class, t -> t.getId() == R.id.tv_next);

        // the first kind costs 99.00: Alipay answers unpaid, the application stays unpaid
        kinds.get(0).performClick();
        AnchorDetailActivity detail = Robolectric.buildActivity(AnchorDetailActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("支付99元开通"));
        detail.findViewById(R.id.tv_next).performClick();
        // The ll_zfb choice in the payment popup files the application as row 0 of anchor_applies.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zfb).performClick();
        waitFor(() -> LiveTests.count(backend, "anchor_applies") == 1);
        JSONObject unpaid = backend.store.table("anchor_applies").get(0);
        assertEquals(1, unpaid.getIntValue("type_id"));
        assertFalse(unpaid.getBooleanValue("paid"));

        // the second kind is free: sent at once, it completes
        kinds.get(1).performClick();
        // The free kind's detail files its application from its button, with no payment popup.
        AnchorDetailActivity free = Robolectric.buildActivity(AnchorDetailActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("免费开通"));
        free.findViewById(R.id.tv_next).performClick();
        waitFor(() -> LiveTests.count(backend, "anchor_applies") == 2);
        assertTrue(backend.store.table("anchor_applies").get(1).getBooleanValue("paid"));

        // while that is under review, no other application is taken
        LiveTests.settle(1100);
        // The first kind's screen is tapped again, but with the free application under review the
        // send is refused, so the count stays 2.
        detail.findViewById(R.id.tv_next).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zfb).performClick();
        waitFor(() -> "您的申请正在审核中".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(2, LiveTests.count(backend, "anchor_applies"));
    }

    @Test
    public void startAndEndALiveShow() throws Exception {
        JSONObject room = backend.store.find("lives", 1);
        // The room starts at status 3, the value it returns to when the show ends.
        room.put("status", 3);
        LiveTests.login(backend, 21);
        LiveConfigStreamerActivity config = Robolectric.buildActivity(LiveConfigStreamerActivity.class).setup().get();
        EditText title = config.findViewById(R.id.ed_title);
        waitFor(() -> "夏日穿搭直播".equals(title.getText().toString()));
        config.findViewById(R.id.tv_next).performClick();
        // Without a cover, the next tap is answered only with a toast.
        waitFor(() -> "请选择直播封面".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        config.findViewById(R.id.img_cover).performClick();
        LiveTests.pickPicture(config);
        waitFor(() -> LiveTests.count(backend, "uploads") == 1);
        title.setText("冬季上新");
        // 1100 ms pass so the second tap on tv_next comes more than a second after the first.
        LiveTests.settle(1100);
        config.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(config).peekNextStartedActivity() != null);
        Intent open = shadowOf(config).getNextStartedActivity();
        assertEquals(LiveStreamerActivity.class.getName(), open.getComponent().getClassName());

        c = Robolectric.buildActivity(LiveStreamerActivity.class, open).setup();
        LiveStreamerActivity show = c.get();
        View root = show.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(List.of("主播小红", "ID:1", "欢迎来到直播间，请文明发言")));
        show.findViewById(R.id.tv_start).performClick();
        // Start sets room 1 to status 1 and stores the new title and the uploaded cover.
        waitFor(() -> room.getIntValue("status") == 1);
        assertEquals("冬季上新", room.getString("title"));
        assertTrue(room.getString("cover").startsWith(backend.url() + "uploads/"));

        // a red packet from the balance: not above it
        sendPacket(show, "10", "2");
        waitFor(() -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The first send of 10.00 is refused. With the balance at 15.00 the same send goes
        // through, leaving 15.00 − 10.00 = 5.00.
        backend.store.find("users", 21).put("now_money", "15.00");
        sendPacket(show, "10", "2");
        waitFor(() -> "红包已发出".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("5.00", backend.store.find("users", 21).getString("now_money"));
        assertEquals("10.00", backend.store.find("red_packets", 2).getString("money"));

        // a viewer sends a car (200.00) and buys two T-shirts in the room: the show's sales, polled every 30 s, count the order alone
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Both entries are stamped with the current time, so they fall within the running show.
        room.getJSONArray("gift_log").add(JSONObject.parseObject("{\"uid\":1,\"gift_id\":2,\"num\":1,\"amount\":\"200.00\",\"created_at\":\"" + now + "\"}"));
        backend.store.insert("orders", JSONObject.parseObject("{\"uid\":1,\"order_id\":\"SO1\",\"status\":1,\"paid\":true,\"pay_time\":\"" + now
                + "\",\"lines\":[{\"live_id\":1,\"goods_id\":1,\"cart_num\":2,\"price\":\"59.00\"}]}"));
        // Advancing the main looper by 31 s passes the 30 s poll once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        // Sales count the order alone: 2 × 59.00 = 118.00, without the 200.00 gift; tv_bi shows
        // the one order.
        waitFor(() -> "118.00".equals(((TextView) show.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("1", ((TextView) show.findViewById(R.id.tv_bi)).getText().toString());

        show.findViewById(R.id.tv_finish).performClick();
        LiveTests.press("结束直播");
        waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);
        Intent stats = shadowOf(show).getNextStartedActivity();
        assertEquals(3, room.getIntValue("status"));
        assertEquals(LiveStaticActivity.class.getName(), stats.getComponent().getClassName());
        // Ending the show stores room 6 with the new title at status 2, while room 1 goes back to
        // status 3.
        JSONObject replay = backend.store.find("lives", 6);
        assertEquals("冬季上新", replay.getString("title"));
        assertEquals(2, replay.getIntValue("status"));

        LiveStaticActivity statics = Robolectric.buildActivity(LiveStaticActivity.class, stats).setup().get();
        View sroot = statics.getWindow().getDecorView();
        // The statistics count the gift as 200.00, apart from the 118.00 of sales.
        waitFor(() -> texts(sroot).contains("本次直播收货礼物: 200.00元"));
        assertTrue(texts(sroot).toString(), texts(sroot).containsAll(List.of("本次直播获得订单: 1笔", "本次直播带货预估佣金: 2.00元",
                "1\n商品点击", "118.00\n销售金额", "0\n分享次数")));
    }
}

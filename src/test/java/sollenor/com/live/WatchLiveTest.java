/*
 * Drives the viewer's side of live room 1 under Robolectric against the test backend. Each test
 * enters through enter as user 1, then acts on the room and checks both the screen and the
 * backend's rows; leave destroys the room afterwards. Popups are read from the application's
 * latest popup window, and sheets from the latest dialog. Balances, logs and lists are written
 * straight into the backend where a case needs them, either before entering or while the room is
 * open.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.video.WatchLiveActivity;

/** Watching a live room: room info, chat through the chat stand-in, follow, likes, red packets, gifts and their ranks, reports, mutes. */
@Config(qualifiers = "w360dp-h2000dp")
public class WatchLiveTest extends AppTest {
    /**
     * Set by enter; it stays null when a test never enters, and leave then skips teardown.
     */
    private ActivityController<WatchLiveActivity> room;

    /** Opens live room 1 logged in as user 1 and waits for the room's chat notice. */
    private View enter() {
        LiveTests.login(backend, 1);
        // The room id goes in as the string extra "id".
        room = Robolectric.buildActivity(WatchLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class).putExtra("id", "1")).setup();
        View root = room.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("欢迎来到直播间，请文明发言"));
        return root;
    }

    @After
    public void leave() {
        // the chat stand-in keeps its listeners; the room removes itself when destroyed
        if (room != null) room.pause().stop().destroy();
    }

    private static View popup() {
        PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup window has been shown yet, otherwise the latest one's content.
        return p == null ? null : p.getContentView();
    }

    @Test
    public void watchALiveRoom_chatFollowLikeAndRedPacket() {
        View root = enter();
        // The anchor's name, heat 11 and room id show once the room has loaded.
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.List.of("主播小红", "热度11", "ID:1", "2")));
        JSONObject live = backend.store.find("lives", 1);
        // Entering puts user 1 among room 1's viewers in the backend.
        assertTrue(live.getJSONArray("viewers").contains(1));

        // chat: the server checks the text, the chat stand-in carries it to the room
        root.findViewById(R.id.tv_check).performClick();
        ((EditText) popup().findViewById(R.id.pop_editText)).setText("大家好");
        popup().findViewById(R.id.pop_btn).performClick();
        waitFor(() -> texts(root).contains("小明：大家好"));
        // once: the chat hands the line to the room's other members, not back to the sender
        layout(root);
        // frequency counts exact matches among all the texts under the root.
        assertEquals(1, java.util.Collections.frequency(texts(root), "小明：大家好"));
        // The checked text is stored as row 0 of comments, under user 1.
        JSONObject said = backend.store.table("comments").get(0);
        assertEquals("大家好", said.getString("content"));
        assertEquals(1, said.getIntValue("uid"));

        // follow the anchor
        root.findViewById(R.id.tv_fou).performClick();
        waitFor(() -> "已关注".equals(((TextView) root.findViewById(R.id.tv_fou)).getText().toString()));
        // The followed user is 21, the room's anchor.
        assertEquals(21, backend.store.table("follows").get(0).getIntValue("follow_uid"));

        // a like raises the heat
        root.findViewById(R.id.img_zan).performClick();
        // One like takes the heat from 11 to 12 and brings room 1's like count to 6.
        waitFor(() -> "热度12".equals(((TextView) root.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals(6, live.getIntValue("dz_num"));

        // the room's red packet: half of 10.00 goes to the balance
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_hongbao).getVisibility());
        root.findViewById(R.id.btn_hongbao).performClick();
        // The grab is recorded on red packet 1, and user 1's balance goes 100.00 + 5.00 = 105.00.
        waitFor(() -> backend.store.find("red_packets", 1).getJSONArray("grabs").size() == 1);
        assertEquals("105.00", backend.store.find("users", 1).getString("now_money"));
    }

    @Test
    public void sendGiftsFromTheBalance_notAboveIt() {
        View root = enter();
        root.findViewById(R.id.img_gift).performClick();
        View gifts = popup();
        // The gift list loads after the popup opens.
        waitFor(() -> texts(gifts).contains("跑车"));

        // a gift above the balance (200 > 100) is refused and nothing is paid
        LiveTests.clickRow(gifts, "跑车", R.id.ll_main);
        gifts.findViewById(R.id.tv_send).performClick();
        // 1100 ms pass with nothing sent, and then the balance and the gift log are checked as
        // unchanged.
        LiveTests.settle(1100);
        assertEquals("100.00", backend.store.find("users", 1).getString("now_money"));
        assertTrue(backend.store.find("lives", 1).getJSONArray("gift_log").isEmpty());

        // a flower (1.00) is paid from the balance and goes to the anchor
        LiveTests.clickRow(gifts, "鲜花", R.id.ll_main);
        gifts.findViewById(R.id.tv_send).performClick();
        // User 1 pays 100.00 − 1.00 = 99.00, and anchor 21 is credited the 1.00.
        waitFor(() -> "99.00".equals(backend.store.find("users", 1).getString("now_money")));
        waitFor(() -> texts(root).contains("送了鲜花X1"));
        assertEquals("1.00", backend.store.find("users", 21).getString("now_money"));

        // the supporters' ranks: the week's shows the giver but not a gift of a month ago, the total one both
        String monthAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        // 30L makes the product a long, because 30 × 24 × 3600 × 1000 = 2,592,000,000 is above the
        // int maximum. The entry is a 200.00 gift from user 32, dated a month back.
        backend.store.find("lives", 1).getJSONArray("gift_log").add(JSONObject.parseObject(
                "{\"uid\":32,\"gift_id\":2,\"num\":1,\"amount\":\"200.00\",\"created_at\":\"" + monthAgo + "\"}"));
        root.findViewById(R.id.img_more).performClick();
        View rank = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The week's rank lists one supporter: user 1, with the 1.00 flower shown as 1.0.
        waitFor(() -> texts(rank).containsAll(java.util.List.of("本周支持榜 (1)", "小明", "1.0瓜豆")));
        assertFalse(texts(rank).contains("买家小李"));
        // tv_zcb_right switches to the total rank, where the month-old gift counts too.
        rank.findViewById(R.id.tv_zcb_right).performClick();
        waitFor(() -> texts(rank).contains("支持榜 (2)"));
        assertTrue(texts(rank).toString(), texts(rank).containsAll(java.util.List.of("买家小李", "200.0瓜豆", "小明", "本周支持榜")));
        // Supporters are ranked by amount, so 200.0 comes above 1.0.
        assertTrue(texts(rank).indexOf("买家小李") < texts(rank).indexOf("小明"));
    }

    @Test
    public void theSupportersSheetOpensOnTheWeeksRankEachTime() {
        View root = enter();
        root.findViewById(R.id.img_more).performClick();
        View first = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(first).contains("本周支持榜 (0)"));
        first.findViewById(R.id.img_close).performClick();
        LiveTests.settle(1100);
        root.findViewById(R.id.img_more).performClick();
        View again = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Reopened after closing, the sheet must again show the week's rank with its count of 0.
        waitFor(() -> texts(again).contains("本周支持榜 (0)"));
    }

    @Test
    public void reportTheRoomWithAScreenshot() throws Exception {
        View root = enter();
        LiveTests.settle(); // the report reasons arrive
        root.findViewById(R.id.img_fb).performClick();
        View report = popup();
        waitFor(() -> texts(report).contains("虚假宣传"));
        // The reason row is picked, and then the screenshot button opens the picker on the room's
        // screen.
        LiveTests.clickRow(report, "虚假宣传", R.id.tv_text);
        report.findViewById(R.id.img).performClick();
        LiveTests.pickPicture(room.get());
        waitFor(() -> LiveTests.count(backend, "uploads") == 1);
        LiveTests.settle(); // the screen takes the uploaded screenshot's address
        ((EditText) report.findViewById(R.id.ed_content)).setText("商品与描述不符");
        report.findViewById(R.id.tv_report).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored in comments with type report, the reason going to content and the
        // typed text to describe.
        JSONObject said = backend.store.table("comments").get(0);
        assertEquals("report", said.getString("type"));
        assertEquals("虚假宣传", said.getString("content"));
        assertEquals("商品与描述不符", said.getString("describe"));
        assertTrue(said.getString("image").startsWith(backend.url() + "uploads/"));
    }

    @Test
    public void aMutedViewersChatIsOff() {
        // User 1 is muted before entering.
        backend.store.find("lives", 1).getJSONArray("shutup").add(1);
        View root = enter();
        // Chat entry is disabled once the room has loaded the mute.
        waitFor(() -> !root.findViewById(R.id.tv_check).isEnabled());
    }
    @Test
    public void goodsDrawerListsTheRoomsGoods() {
        View root = enter();
        root.findViewById(R.id.rl_good).performClick();
        View drawer = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both of the room's goods show with their prices.
        waitFor(() -> texts(drawer).containsAll(java.util.List.of("纯棉T恤", "¥39.00", "连衣裙", "¥129.00")));
        LiveTests.clickRow(drawer, "纯棉T恤", R.id.ll_content);
        // A goods row opens its detail, for goods "1".
        Intent detail = org.robolectric.Shadows.shadowOf(room.get()).getNextStartedActivity();
        assertEquals(sollenor.com.activity.shop.GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }
}

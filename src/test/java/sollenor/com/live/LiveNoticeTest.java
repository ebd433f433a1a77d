/*
 * Covers live notices, which these tests find as lives rows with status 0: the anchor's editor, a
 * viewer's remind toggle and share on either notice screen, and deletion. It also covers the RTMP
 * push screen, which ends and restarts the anchor's room. createdNotice creates a notice through
 * the server API, so the viewer tests can skip the editor. Dialogs are answered through
 * LiveTests.press and pictures chosen through LiveTests.pickPicture. Results are checked on the
 * stored rows and on button texts that flip between 直播提醒 and 取消提醒.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.store.LiveEditNoticeActivity;
import sollenor.com.activity.video.LiveNoticeActivity;
import sollenor.com.second.live.activity.HomeLiveNoticeActivity;
import sollenor.com.second.user.activity.GetRTMPUrlActivity;

/** Live notices (create, subscribe on either notice screen, delete) and pushing from outside through the RTMP address. */
@Config(qualifiers = "w360dp-h2000dp")
public class LiveNoticeTest extends AppTest {

    /**
     * Matches on status alone, so with several notices stored the first one in table order is
     * returned; null means none is stored.
     */
    private JSONObject notice() {
        List<JSONObject> n = backend.store.where("lives", l -> l.getIntValue("status") == 0);
        return n.isEmpty() ? null : n.get(0);
    }

    /** The anchor (user 21) creates 周末新品首发 through the server; the stored notice. */
    private JSONObject createdNotice() throws Exception {
        // Posts as user 21, with a start time years ahead so the row stays a notice.
        post(backend, logIn(backend, 21), "api/live/create-live-notice",
                java.util.Map.of("title", "周末新品首发", "intro", "周六晚八点见", "cover", "cover.jpg", "start_at", "2030-01-01 20:00"));
        return notice();
    }

    @Test
    public void createSubscribeAndDeleteANotice() throws Exception {
        // Only user 21 is an anchor here; the test below shows the editor's refusal for user 1.
        LiveTests.login(backend, 21);
        LiveEditNoticeActivity edit = Robolectric.buildActivity(LiveEditNoticeActivity.class).setup().get();
        // The title box is polled until shown, since the editor only fills its form after its
        // first request returns.
        waitFor(() -> edit.findViewById(R.id.ed_title) != null && edit.findViewById(R.id.ed_title).isShown());
        ((EditText) edit.findViewById(R.id.ed_title)).setText("周末新品首发");
        edit.findViewById(R.id.tv_next).performClick();
        // With only the title filled, next stops at the intro prompt, checked through
        // Robolectric's record of the latest toast.
        assertEquals("请输入预告介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_yg)).setText("周六晚八点见");
        edit.findViewById(R.id.tv_time).performClick();
        // Confirming the time picker with its defaults writes a time into tv_time, which is read
        // next to compare with the stored start_at.
        LiveTests.press("确定");
        String time = ((TextView) edit.findViewById(R.id.tv_time)).getText().toString();
        edit.findViewById(R.id.img_cover).performClick();
        // The picked file is uploaded; the wait below counts the upload row and waits for the
        // progress dialog to close.
        LiveTests.pickPicture(edit);
        // the screen has the cover's address once its upload spinner closes
        waitFor(() -> LiveTests.count(backend, "uploads") == 1 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // More than a second passes after the picture tap, so the next tap on the screen is not
        // throttled.
        LiveTests.settle(1100);
        edit.findViewById(R.id.tv_next).performClick();
        // the screen closes on the server's reply, a moment after the notice is stored
        waitFor(() -> notice() != null && edit.isFinishing());
        JSONObject n = notice();
        assertEquals("周末新品首发", n.getString("title"));
        assertEquals(time, n.getString("start_at"));
        // The stored cover is an address on this backend under uploads/, so the notice kept the
        // uploaded file, not the local path.
        assertTrue(n.getString("cover").startsWith(backend.url() + "uploads/"));

        // a viewer asks to be reminded
        LiveTests.login(backend, 1);
        // The notice is opened by its id as a string extra, the same id the server stored.
        HomeLiveNoticeActivity view = Robolectric.buildActivity(HomeLiveNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeLiveNoticeActivity.class).putExtra("id", n.getString("id"))).setup().get();
        View root = view.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(List.of("周末新品首发", "周六晚八点见", "主播小红", "直播提醒")));
        view.findViewById(R.id.tv_yg).performClick();
        waitFor(() -> "取消提醒".equals(((TextView) view.findViewById(R.id.tv_yg)).getText().toString()));
        // User 1's id is now in the notice row's subscribers array.
        assertTrue(n.getJSONArray("subscribers").contains(1));
        // and changes their mind
        LiveTests.settle(1100);
        // The second tap on the same button removes the subscription, leaving the array empty.
        view.findViewById(R.id.tv_yg).performClick();
        waitFor(() -> "直播提醒".equals(((TextView) view.findViewById(R.id.tv_yg)).getText().toString()));
        assertTrue(n.getJSONArray("subscribers").isEmpty());
        // and shares it: the notice's poster opens to be saved, and the share is kept
        view.findViewById(R.id.btn_share).performClick();
        // dialog() gives the dialog that opened; its 保存图片 button shows that the poster is ready to
        // save.
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("保存图片"));
        // The first shares row records the notice's id and user 1 as the sharer.
        assertEquals(n.getIntValue("id"), backend.store.table("shares").get(0).getIntValue("live_id"));
        assertEquals(1, backend.store.table("shares").get(0).getIntValue("uid"));

        // the anchor deletes it
        LiveTests.login(backend, 21);
        LiveEditNoticeActivity again = Robolectric.buildActivity(LiveEditNoticeActivity.class).setup().get();
        // Reopened by the anchor, the editor shows tv_del and the stored title, so it is editing
        // the existing notice.
        waitFor(() -> again.findViewById(R.id.tv_del) != null && again.findViewById(R.id.tv_del).isShown());
        assertEquals("周末新品首发", ((EditText) again.findViewById(R.id.ed_title)).getText().toString());
        again.findViewById(R.id.tv_del).performClick();
        // Deleting removes the only status-0 row, so notice() returns null again.
        waitFor(() -> notice() == null);
        assertNull(notice());
    }

    @Test
    public void theNoticeEditorTellsAUserWhoIsNoAnchor() {
        // the home's live panel opens the editor for anyone logged in
        LiveTests.login(backend, 1);
        LiveEditNoticeActivity edit = Robolectric.buildActivity(LiveEditNoticeActivity.class).setup().get();
        // A user who is not an anchor gets the 您还不是主播 toast, yet the form is still shown, as the
        // next wait checks.
        waitFor(() -> "您还不是主播".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> edit.findViewById(R.id.ed_title) != null && edit.findViewById(R.id.ed_title).isShown());
    }

    @Test
    public void remindAndUnremindOnTheNoticeScreen() throws Exception {
        JSONObject n = createdNotice();
        LiveTests.login(backend, 1);
        // open and intent come from AppTest and give the same setup path as the Robolectric
        // builders used elsewhere.
        LiveNoticeActivity view = open(LiveNoticeActivity.class, intent(LiveNoticeActivity.class).putExtra("id", n.getString("id")));
        waitFor(() -> shows(root(view), "周末新品首发"));
        TextView remind = view.findViewById(R.id.tv_yg);
        // A fresh notice has no subscribers, so the button starts as 直播提醒.
        assertEquals("直播提醒", remind.getText().toString());
        remind.performClick();
        waitFor(() -> "取消提醒".equals(remind.getText().toString()));
        assertTrue(n.getJSONArray("subscribers").contains(1));
        // The throttle wait again, before tapping the same button a second time.
        LiveTests.settle(1100);
        remind.performClick();
        waitFor(() -> "直播提醒".equals(remind.getText().toString()));
        assertTrue(n.getJSONArray("subscribers").isEmpty());
    }

    @Test
    public void theNoticeScreensRefreshEndsOnceTheNoticeHasLoaded() throws Exception {
        JSONObject n = createdNotice();
        LiveTests.login(backend, 1);
        HomeLiveNoticeActivity view = Robolectric.buildActivity(HomeLiveNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeLiveNoticeActivity.class).putExtra("id", n.getString("id"))).setup().get();
        waitFor(() -> texts(root(view)).containsAll(List.of("周末新品首发", "直播提醒")));
        PtrFrameLayout refresh = view.findViewById(R.id.ptrRefresh);
        // The pull header opened for the first load has to close once the notice is shown; this
        // wait checks that it does.
        LiveTests.await(() -> !refresh.isRefreshing());
    }

    @Test
    public void pushFromOutsideThroughTheRtmpAddress() throws Exception {
        LiveTests.login(backend, 21);
        // Opening the screen as user 21 loads room 1, which is on air in the fixture, so the
        // button reads 停止推流.
        GetRTMPUrlActivity screen = Robolectric.buildActivity(GetRTMPUrlActivity.class).setup().get();
        TextView save = screen.findViewById(R.id.btn_save);
        waitFor(() -> "停止推流".equals(save.getText().toString()));
        // The push address points at the local test backend's RTMP port.
        assertTrue(((TextView) screen.findViewById(R.id.tv_url)).getText().toString().startsWith("rtmp://127.0.0.1:"));

        screen.findViewById(R.id.btn_add_cover).performClick();
        LiveTests.pickPicture(screen);
        // Stopping sets room 1 to status 3 and stores replay row 6 with status 2, carrying two
        // goods rows of its own.
        save.performClick();
        waitFor(() -> "开播".equals(save.getText().toString()));
        JSONObject room = backend.store.find("lives", 1);
        assertEquals(3, room.getIntValue("status"));
        JSONObject replay = backend.store.find("lives", 6);
        assertEquals(2, replay.getIntValue("status"));
        assertEquals(2, backend.store.where("live_goods", o -> o.getIntValue("live_id") == 6).size());

        ((EditText) screen.findViewById(R.id.et_title)).setText("晚间直播");
        // More than a second passes after the last tap on save, so the next one is not throttled.
        LiveTests.settle(1100);
        // Starting again reuses room 1 and stores the new title, the uploaded cover and status 1.
        save.performClick();
        waitFor(() -> "停止推流".equals(save.getText().toString()));
        assertEquals("晚间直播", room.getString("title"));
        assertEquals(1, room.getIntValue("status"));
        assertTrue(room.getString("cover").startsWith(backend.url() + "uploads/"));
    }
}

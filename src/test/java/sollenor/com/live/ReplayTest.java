/*
 * Checks anchor 21's replay list, opening and hiding a replay, how the list behaves once the
 * server is down, and an anchor's home page. Each activity gets its subject as an id string extra.
 * A tap that starts another screen is read back with shadowOf(...).getNextStartedActivity, and
 * that intent builds the next activity, so the chain follows the intents the app sends. Effects
 * are checked on backend.store rows such as lives 5 and on the texts in each window's decor view.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.store.StoreHomeActivity;
import sollenor.com.activity.video.LiveReplayActivity;
import sollenor.com.activity.video.ReplayLiveActivity;

/** Replays (list, watch, hide) and the anchor's home. */
@Config(qualifiers = "w360dp-h2000dp")
public class ReplayTest extends AppTest {

    @Test
    public void watchAndHideAReplay() {
        LiveTests.login(backend, 21);
        ReplayLiveActivity list = Robolectric.buildActivity(ReplayLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplayLiveActivity.class).putExtra("id", "21")).setup().get();
        View root = list.getWindow().getDecorView();
        // The row shows the replay's title, its play count and its duration, formatted as hours,
        // minutes and seconds.
        waitFor(() -> texts(root).containsAll(List.of("上周穿搭回放", "120次播放", "时长01:30:00")));

        // clickRow climbs from the title to its enclosing ll_main, the view that takes the row's
        // taps.
        LiveTests.clickRow(root, "上周穿搭回放", R.id.ll_main);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveReplayActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent builds the replay screen, so it opens with the extras the list sent.
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, open).setup().get();
        View rroot = replay.getWindow().getDecorView();
        waitFor(() -> texts(rroot).containsAll(List.of("上周穿搭回放", "121在看")));
        // Opening the replay adds one view to its stored total_num, 120 → 121, which the screen
        // shows as 121在看.
        assertEquals(121, backend.store.find("lives", 5).getIntValue("total_num"));

        // The delete icon is looked up among shown views only, in the list's still-open window.
        View del = find(root, View.class, v -> v.getId() == R.id.img_del && v.isShown()).get(0);
        del.performClick();
        LiveTests.press("删除");
        // Hiding only sets the row's hidden flag to 1; the row stays in the lives table.
        waitFor(() -> backend.store.find("lives", 5).getIntValue("hidden") == 1);
        // Runs the looper ahead so the list's refresh finishes and the hidden replay leaves the
        // rows.
        LiveTests.advance();
        waitFor(() -> !texts(root).contains("上周穿搭回放"));
    }

    @Test
    public void theReplayListEndsAFailedRefreshAndOffersARetryWhenItCannotLoad() {
        LiveTests.login(backend, 21);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayLiveActivity.class).putExtra("id", "21");
        ReplayLiveActivity list = Robolectric.buildActivity(ReplayLiveActivity.class, intent).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("上周穿搭回放"));
        backend.stop();
        PtrFrameLayout pull = list.findViewById(R.id.ptrRefresh);
        pull.autoRefresh();
        // Checked at once, so the wait below shows the header closed after the failed fetch
        // instead of staying open.
        assertTrue(pull.isRefreshing());
        LiveTests.await(() -> !pull.isRefreshing());

        // The same intent, built after the server has stopped, cannot load the first page and
        // shows Loading failed with a retry button_content.
        ReplayLiveActivity offline = Robolectric.buildActivity(ReplayLiveActivity.class, intent).setup().get();
        waitFor(() -> texts(offline.getWindow().getDecorView()).contains("Loading failed"));
        assertNotNull(offline.findViewById(R.id.button_content));
    }

    @Test
    public void anchorHomeShowsTheAnchorGoodsAndReplays() {
        LiveTests.login(backend, 1);
        // Opened with id 1 while logged in as user 1, the page shows anchor 21's name and ID and
        // the fixture goods.
        StoreHomeActivity home = Robolectric.buildActivity(StoreHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("id", "1")).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(List.of("主播小红", "ID: 21", "纯棉T恤")));
        assertTrue(home.findViewById(R.id.tv_next).isShown());
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Page 1 of the pager lists the anchor's replays.
        waitFor(() -> texts(root).contains("上周穿搭回放"));
        home.findViewById(R.id.tv_next).performClick();
        Intent watch = shadowOf(home).getNextStartedActivity();
        // tv_next starts a screen with id 1, the room id that the search results also carry.
        assertEquals("1", watch.getStringExtra("id"));
    }
}

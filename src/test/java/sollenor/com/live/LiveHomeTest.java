/*
 * Checks the live home's tabs, the category-tabbed live list, the shop home's hot-live section,
 * the live search and following an anchor, all against rows in the test backend's store. The two
 * fragments are shown by adding them to a bare FragmentActivity through host. tab switches the
 * home's pager and lays out that page before its texts are read, since the rows only exist once
 * laid out. Tests edit stored rows directly, then pull a list down so the screen fetches again.
 * They poll with waitFor or LiveTests.await until the texts match.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;
import in.srain.cube.views.ptr.PtrFrameLayout;
import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.store.SearchLiveActvity;
import sollenor.com.activity.user.MyAttentionActivity;
import sollenor.com.activity.video.LiveReplayActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.fragment.LiveVideoFragment;
import sollenor.com.second.live.fragment.HomeMainFragment;

/** The live home's tabs (follows, recommend, on air, notices, replays), the live search and the follow list. */
@Config(qualifiers = "w360dp-h2000dp")
public class LiveHomeTest extends AppTest {

    /** A fragment in a plain activity (nothing in the app hosts the live home any more). */
    private static <F extends Fragment> F host(F fragment) {
        // setup() brings the host to the resumed state, so commitNow attaches the fragment and
        // creates its view at once; android.R.id.content is the activity's content frame.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Each call builds a new host activity and a new fragment, so a second home() call starts from
     * a fresh load.
     */
    private static HomeMainFragment home() {
        return host(new HomeMainFragment());
    }

    /** The texts a tab of the home shows once it has loaded (its rows laid out). */
    private static List<String> tab(HomeMainFragment home, int i) {
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(i);
        // mFragmentList is indexed like the pager: 0 关注, 1 推荐, 2 直播, 3 预告, 4 回放, as the tests
        // below use it; the page's view is read after setCurrentItem has selected it.
        View tab = home.mFragmentList.get(i).getView();
        layout(tab);
        return texts(tab);
    }

    /** Pulls a tab of the home down to refresh it. */
    private static void refresh(HomeMainFragment home, int i) {
        // Selects and lays out the tab first, so that its fragment's view exists before its
        // refresh header is looked up.
        tab(home, i);
        ((PtrFrameLayout) home.mFragmentList.get(i).getView().findViewById(R.id.ptrRefresh)).autoRefresh();
    }

    /** User 1 opens the live search and searches for words. */
    private SearchLiveActvity search(String words) {
        LiveTests.login(backend, 1);
        SearchLiveActvity search = Robolectric.buildActivity(SearchLiveActvity.class).setup().get();
        EditText box = search.findViewById(R.id.ed_content);
        box.setText(words);
        // Sends the keyboard's search action to the box, as the soft keyboard would on its search
        // key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void theHomeListsRoomsOnAirNoticesAndReplays() {
        // A row with status 0 and a start time far ahead is a notice, which adds a third kind next
        // to the fixture's on-air room and its replay.
        backend.store.insert("lives", JSON.parseObject("{\"uid\":21,\"title\":\"周末新品预告\",\"cate_id\":1,\"start_at\":\"2099-01-01 20:00:00\","
                + "\"status\":0,\"fic_num\":0,\"viewers\":[],\"subscribers\":[]}"));
        HomeMainFragment home = home();
        // 推荐: all three kinds
        waitFor(() -> tab(home, 1).containsAll(List.of("夏日穿搭直播", "直播", "周末新品预告", "预告", "上周穿搭回放", "回放", "主播小红")));
        // 直播, 预告, 回放: one kind each
        waitFor(() -> tab(home, 2).contains("夏日穿搭直播"));
        // The 直播 tab lists only rooms on air, so the notice inserted above must not appear there.
        assertFalse(tab(home, 2).contains("周末新品预告"));
        waitFor(() -> tab(home, 3).contains("周末新品预告"));
        assertFalse(tab(home, 3).contains("夏日穿搭直播"));
        // Besides its title, the replay tab shows the replay's play count of 120 from the fixture.
        waitFor(() -> tab(home, 4).containsAll(List.of("上周穿搭回放", "120")));
        assertFalse(tab(home, 4).contains("夏日穿搭直播"));

        // the show ends: the on-air tab's refresh no longer lists it, the replays do
        backend.store.find("lives", 1).put("status", 3);
        refresh(home, 2);
        LiveTests.await(() -> tab(home, 2).contains("暂无直播"));
    }

    @Test
    public void theOnAirTabShowsARoomAgainOnceOneGoesOnAir() {
        JSONObject room = backend.store.find("lives", 1);
        // Status 3 keeps room 1 out of the on-air tab from its first load; setting status 1 and
        // refreshing brings the room back.
        room.put("status", 3);
        HomeMainFragment home = home();
        LiveTests.await(() -> tab(home, 2).contains("暂无直播"));

        room.put("status", 1);
        refresh(home, 2);
        LiveTests.await(() -> tab(home, 2).contains("夏日穿搭直播"));
        assertFalse(tab(home, 2).contains("暂无直播"));
    }

    @Test
    public void theShopHomesHotLiveSectionShowsTheRoomsOnAir() {
        // No login is needed: the shop home's hot-live section lists the on-air room with its
        // title, anchor, 直播 badge and the count 10.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> {
            // Layout runs inside the polled condition because the section's rows arrive after the
            // screen has been set up.
            layout(root);
            return texts(root).containsAll(List.of("热门直播", "夏日穿搭直播", "主播小红", "直播", "10"));
        });
    }

    @Test
    public void theLiveTabsListRoomsAndReplaysByCategory() {
        ViewPager pager = host(new LiveVideoFragment()).getView().findViewById(R.id.vp_content);
        // The adapter is set once the categories have loaded; the fixture gives three pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // 全部, then 服饰 (the shows' category), then 美食
        for (int i = 0; i < 2; i++) {
            // Pages 0 (全部) and 1 (服饰) must both list the on-air room and the replay with their
            // status labels.
            pager.setCurrentItem(i);
            View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            LiveTests.await(() -> {
                layout(tab);
                return texts(tab).containsAll(List.of("夏日穿搭直播", "直播中", "上周穿搭回放", "回播", "主播小红"));
            });
        }
        pager.setCurrentItem(2);
        View food = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // Waits a fixed 500 ms instead of polling, because the check below is that nothing
        // appears.
        LiveTests.settle();
        layout(food);
        assertFalse(texts(food).contains("夏日穿搭直播") || texts(food).contains("上周穿搭回放"));
    }

    @Test
    public void aLiveTabWhoseListFailsClearsItsRoomsAndClosesItsHeader() {
        ViewPager pager = host(new LiveVideoFragment()).getView().findViewById(R.id.vp_content);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        LiveTests.await(() -> {
            layout(tab);
            return texts(tab).contains("夏日穿搭直播");
        });
        // the server refuses the list: the rooms go and the header closes
        backend.on("api/category/waterfall-live-lists", r -> {
            // Throwing Backend.Reply makes this route answer 500 with that message instead of the
            // list.
            throw new Backend.Reply(500, "服务器繁忙");
        });
        PtrFrameLayout pull = tab.findViewById(R.id.ptrRefresh);
        pull.autoRefresh();
        // Checked at once, so the wait below shows the header opened and then closed again, not
        // that it never opened.
        assertTrue(pull.isRefreshing());
        LiveTests.await(() -> {
            layout(tab);
            return !pull.isRefreshing() && !texts(tab).contains("夏日穿搭直播");
        });
        // the server can't be reached: the header closes as well
        backend.stop();
        // Waits until the content has slid back to the top after the last refresh before pulling
        // again.
        LiveTests.await(() -> pull.getContentView().getTop() == 0);
        pull.autoRefresh();
        assertTrue(pull.isRefreshing());
        LiveTests.await(() -> !pull.isRefreshing());
    }

    @Test
    public void searchFindsAnchorsByNameOrRoomTitle() {
        SearchLiveActvity search = search("穿搭");
        View root = search.getWindow().getDecorView();
        // Searching 穿搭 matches the room title, and the result shows the anchor with the room's id
        // 1 and an enter button.
        LiveTests.await(() -> texts(root).containsAll(List.of("主播小红", "ID:1", "进入直播间")));
        search.findViewById(R.id.tv_fo).performClick();
        // Robolectric records the intent the tap started instead of launching the activity; the
        // test reads it back to check target and extra.
        Intent watch = shadowOf(search).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("1", watch.getStringExtra("id"));

        EditText box = search.findViewById(R.id.ed_content);
        box.setText("美食");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new search for 美食 matches neither the anchor's name nor the room title, so the earlier
        // result must leave the screen.
        LiveTests.await(() -> !texts(root).contains("主播小红"));
    }

    @Test
    public void pullingTheSearchResultsDownRefreshesThemAndCloses() {
        SearchLiveActvity search = search("穿搭");
        View root = search.getWindow().getDecorView();
        LiveTests.await(() -> texts(root).contains("主播小红"));
        // the anchor renames herself meanwhile; the pull shows the new name, and the header closes
        backend.store.find("users", 21).put("nickname", "主播小红红");
        PtrFrameLayout pull = search.findViewById(R.id.ptrRefresh);
        pull.autoRefresh();
        // Both conditions must hold together: the new name is listed and the header has closed.
        LiveTests.await(() -> texts(root).contains("主播小红红") && !pull.isRefreshing());
    }

    @Test
    public void followingAnAnchorPutsThemOnTheFollowList() {
        // Follows are recorded for the logged-in user, here user 1 as the fan.
        LiveTests.login(backend, 1);
        // follow from the replay of the anchor's show
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveReplayActivity.class).putExtra("id", "5")).setup().get();
        // Waits for replay 5 to load before tapping, so the follow button acts on a loaded show.
        waitFor(() -> texts(replay.getWindow().getDecorView()).contains("上周穿搭回放"));
        replay.findViewById(R.id.tv_fou).performClick();
        // LiveTests.count reads under the store's lock, because the server may be creating the
        // follows table while the test polls.
        waitFor(() -> LiveTests.count(backend, "follows") == 1);
        // The follow row points at user 21, the anchor of replay 5.
        assertEquals(21, backend.store.table("follows").get(0).getIntValue("follow_uid"));

        // 我的关注 lists the anchor with the room's id; the home's 关注 tab shows the room on air
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        LiveTests.await(() -> texts(root).containsAll(List.of("主播小红", "ID:1")));
        // A fresh home fetches after the follow, so the 关注 tab lists the followed anchor's room as
        // on air.
        HomeMainFragment home = home();
        waitFor(() -> tab(home, 0).containsAll(List.of("主播小红", "直播中", "进入直播")));

        // the anchor sees the fan under 我的粉丝
        LiveTests.login(backend, 21);
        // Logged in as the anchor, page 1 of the same activity lists the followers.
        MyAttentionActivity fans = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ((ViewPager) fans.findViewById(R.id.vp_content)).setCurrentItem(1);
        LiveTests.await(() -> texts(fans.getWindow().getDecorView()).contains("小明"));

        // a second tap unfollows: the 关注 tab's refresh empties
        LiveTests.login(backend, 1);
        // Waits more than one second before tapping the same button again, as LiveTests.settle
        // notes a throttled view needs.
        LiveTests.settle(1100);
        replay.findViewById(R.id.tv_fou).performClick();
        waitFor(() -> LiveTests.count(backend, "follows") == 0);
        // The 关注 tab keeps its old rows until it is refreshed; after the unfollow the new fetch no
        // longer lists the anchor.
        refresh(home, 0);
        LiveTests.await(() -> !tab(home, 0).contains("主播小红"));
    }
}

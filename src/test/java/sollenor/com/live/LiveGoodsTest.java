/*
 * Drives the anchor's goods screen as user 21 against the test backend, and checks each change in
 * the backend's live_goods table rather than only on screen. Each action finds a row's button by
 * the row's title and taps it, answers the dialog with 确定 where one opens, then polls the store
 * with LiveTests.await until the row shows the change. LiveTests.advance between actions lets the
 * list's refresh animation end before the next row is looked up. A second test checks that the
 * goods picker opened by tv_next still loads after the activity is recreated.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.second.user.activity.UserSetLiveGoodsActivity;

/** An anchor manages the goods of the live room: add, top, expose, move, delete. */
@Config(qualifiers = "w360dp-h2000dp")
public class LiveGoodsTest extends AppTest {

    /** The visible button with this id in the row that shows this title. */
    private static View button(View root, String title, int id) {
        // Only a shown text view can match, so a hidden or off-screen view with the same title is
        // not taken as the row.
        View row = find(root, android.widget.TextView.class, t -> title.equals(t.getText().toString()) && t.isShown()).get(0);
        while (find(row, View.class, v -> v.getId() == id).isEmpty()) row = (View) row.getParent();
        return find(row, View.class, v -> v.getId() == id).get(0);
    }

    /**
     * Scans the table on every call, so each await sees the server's later writes; returns null
     * when room 1 has no row for the goods, which is how a deletion shows.
     */
    private JSONObject row(int goods) {
        for (JSONObject o : backend.store.table("live_goods")) {
            if (o.getIntValue("live_id") == 1 && o.getIntValue("goods_id") == goods) return o;
        }
        return null;
    }

    @Test
    public void theGoodsPickerStaysWhenTheScreenIsRecreated() {
        LiveTests.login(backend, 21);
        // setup() takes the activity through create, start and resume, so the screen has sent its
        // first requests before the test taps.
        ActivityController<UserSetLiveGoodsActivity> screen = Robolectric.buildActivity(UserSetLiveGoodsActivity.class).setup();
        String third = backend.store.find("goods", 3).getString("title");
        screen.get().findViewById(R.id.tv_next).performClick();
        LiveTests.await(() -> texts(screen.get().findViewById(R.id.container)).contains(third));
        // recreate destroys the activity and builds a new one, so every lookup after it goes
        // through screen.get() again to reach the new instance instead of the destroyed one.
        screen.recreate();
        LiveTests.advance();
        screen.get().findViewById(R.id.tv_next).performClick();
        LiveTests.await(() -> texts(screen.get().findViewById(R.id.container)).contains(third));
    }

    @Test
    public void manageTheRoomsGoods() {
        LiveTests.login(backend, 21);
        UserSetLiveGoodsActivity screen = Robolectric.buildActivity(UserSetLiveGoodsActivity.class).setup().get();
        View list = screen.findViewById(R.id.sw_rcy);
        // Both fixture goods must be listed before any row button can be found by its title.
        LiveTests.await(() -> texts(list).containsAll(List.of("纯棉T恤", "连衣裙")));

        // Tops goods 2 (连衣裙); its stored top flag turns from 0 to 1 once the confirmed request is
        // answered.
        button(list, "连衣裙", R.id.tv_top).performClick();
        LiveTests.press("确定");
        LiveTests.await(() -> row(2).getIntValue("top") == 1);

        LiveTests.advance();
        // tv_bg on goods 1 sets its exposure flag to 1 after the confirmation.
        button(list, "纯棉T恤", R.id.tv_bg).performClick();
        LiveTests.press("确定");
        LiveTests.await(() -> row(1).getIntValue("exposure") == 1);

        LiveTests.advance();
        // add a third goods from the picker
        screen.findViewById(R.id.tv_next).performClick();
        View picker = screen.findViewById(R.id.container);
        String third = backend.store.find("goods", 3).getString("title");
        LiveTests.await(() -> texts(picker).contains(third));
        // In the picker, tv_top in the third goods' row adds that goods to room 1, which shows as
        // a new live_goods row for goods 3.
        button(picker, third, R.id.tv_top).performClick();
        LiveTests.await(() -> row(3) != null);

        LiveTests.advance();
        button(list, "纯棉T恤", R.id.tv_down).performClick();
        LiveTests.press("确定");
        // Moving goods 1 down gives it a larger pos than goods 3, the one added last, so a larger
        // pos means lower in the list.
        LiveTests.await(() -> row(1).getIntValue("pos") > row(3).getIntValue("pos"));

        LiveTests.advance();
        button(list, "纯棉T恤", R.id.tv_del).performClick();
        LiveTests.press("确定");
        LiveTests.await(() -> row(1) == null);
        assertNull(row(1));
        // The fixture's two rows plus the added goods 3, minus the deleted goods 1, leave 2 rows
        // for room 1.
        assertEquals(2, backend.store.where("live_goods", o -> o.getIntValue("live_id") == 1).size());

        // the list as the anchor sees it now: the top goods first, then the added one
        UserSetLiveGoodsActivity again = Robolectric.buildActivity(UserSetLiveGoodsActivity.class).setup().get();
        View now = again.findViewById(R.id.sw_rcy);
        LiveTests.await(() -> texts(now).containsAll(List.of("连衣裙", "已置顶", third)));
        // The topped goods comes before the added one in layout order, so a topped row sorts above
        // an untopped one.
        assertTrue(texts(now).indexOf("连衣裙") < texts(now).indexOf(third));
        assertTrue(!texts(now).contains("纯棉T恤"));
    }
}

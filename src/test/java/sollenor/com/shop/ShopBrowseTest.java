/*
 * Walks the shop's browsing screens: the home category tab, goods lists opened by a category, by
 * the gb type or by a subcategory, price sorting, paging and search. Each test builds one activity
 * with Robolectric against the shared backend and waits for its text to appear. It then asserts on
 * the visible titles or on the intent that starts the next screen. The titles helper reduces the
 * visible text views to a given set of names in view-tree order, which lets the sort test compare
 * orders.
 */
package sollenor.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sollenor.com.shop.ShopTests.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.activity.shop.GoodTypeActivity;
import sollenor.com.second.shop.activity.ShopGoodsListActivity;
import sollenor.com.second.shop.activity.ShopGoodTypeActivity;
import sollenor.com.second.shop.activity.ShopGoodsSearchActivity;
import sollenor.com.utils.SharePreferenceUtils;

/** Browsing: categories, a category's goods sorted by price, searching with keyword history. */
public class ShopBrowseTest extends AppTest {
    /**
     * Returns the wanted names in the order their visible TextViews are met, once per matching
     * view, so a name shown twice is listed twice and a name not shown is left out.
     */
    private List<String> titles(View root, String... of) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class, View::isShown)) {
            for (String s : of) if (s.contentEquals(t.getText())) out.add(s);
        }
        return out;
    }

    @Test
    public void browseAShopHomeCategoryTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shows(root(home), "数码"));
        // Views are found by their label, then the loop climbs to the nearest ancestor with a
        // click listener, since the label itself need not be the clickable view.
        View tab = byText(root(home), "食品");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // Both the category grid and the goods under it must switch to the 食品 tab before the tab
        // change counts.
        waitFor(() -> ticked(root(home), "零食") && shows(root(home), "坚果礼盒"));
        // the grid's last category becomes 更多, which opens the category screen on the tab's category
        View grid = byText(root(home), "零食");
        while (!(grid instanceof androidx.recyclerview.widget.RecyclerView)) grid = (View) grid.getParent();
        // Searching only inside the grid, reached by climbing from 零食 to its RecyclerView, keeps
        // any other 更多 on the screen from matching.
        View more = byText(grid, "更多");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        more.performClick();
        Intent next = started(home);
        assertEquals(GoodTypeActivity.class.getName(), next.getComponent().getClassName());
        // The category screen must open on cid 2, the category the 食品 tab was showing.
        assertEquals("2", next.getStringExtra("cid"));
    }

    @Test
    public void aHomeCategoryButtonListsItsGoods() {
        // Opened the way a home category button opens it, with name, cid and type cid; clothing
        // goods must appear and a food item must not.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsListActivity.class)
                .putExtra("name", "服饰").putExtra("cid", "1").putExtra("type", "cid");
        ShopGoodsListActivity a = Robolectric.buildActivity(ShopGoodsListActivity.class, i).setup().get();
        waitFor(() -> ticked(root(a), "连衣裙"));
        assertTrue(shows(root(a), "纯棉T恤"));
        assertFalse(shows(root(a), "坚果礼盒"));
    }

    @Test
    public void theGbGoodsListShowsTheGoodsThatTakeGbCoupons() {
        // type guabi alone, with no cid, lists the goods that take gb coupons, so the T-shirt must
        // be absent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsListActivity.class).putExtra("type", "guabi");
        ShopGoodsListActivity a = Robolectric.buildActivity(ShopGoodsListActivity.class, i).setup().get();
        waitFor(() -> ticked(root(a), "坚果礼盒"));
        assertTrue(shows(root(a), "蓝牙耳机"));
        assertFalse(shows(root(a), "纯棉T恤"));
    }

    @Test
    public void browseCategoriesThenSortACategoryByPrice() {
        ShopGoodTypeActivity a = Robolectric.buildActivity(ShopGoodTypeActivity.class).setup().get();
        waitFor(() -> shows(root(a), "男装"));
        assertTrue(shows(root(a), "数码"));
        View men = byText(root(a), "男装");
        while (!men.hasOnClickListeners()) men = (View) men.getParent();
        men.performClick();
        Intent next = started(a);
        assertEquals(GoodListActivity.class.getName(), next.getComponent().getClassName());
        // Clicking 男装 passes the subcategory as sid 11.
        assertEquals("11", next.getStringExtra("sid"));
        GoodListActivity l = Robolectric.buildActivity(GoodListActivity.class, next).setup().get();
        waitFor(() -> shows(root(l), "纯棉T恤"));
        refreshed(root(l));
        assertTrue(shows(root(l), "运动鞋"));
        assertFalse(shows(root(l), "连衣裙"));
        View price = byText(root(l), "价格");
        while (!price.hasOnClickListeners()) price = (View) price.getParent();
        price.performClick();
        // Either direction counts, since the test only checks that one click on 价格 orders the
        // three titles by price: 运动鞋, 休闲裤, 纯棉T恤 or the reverse.
        waitFor(() -> {
            List<String> t = titles(root(l), "纯棉T恤", "休闲裤", "运动鞋");
            return t.equals(List.of("运动鞋", "休闲裤", "纯棉T恤")) || t.equals(List.of("纯棉T恤", "休闲裤", "运动鞋"));
        });
    }

    @Test
    public void aNextPageAskedForBeforeTheFirstArrivesListsEachGoodOnce() {
        GoodListActivity l;
        SwipeRecyclerView list;
        // the server holds its replies while the list asks for its first page and then its next
        synchronized (backend.store) {
            // Built while this thread holds the store's monitor, so the first page's reply cannot
            // be sent until the block ends.
            l = Robolectric.buildActivity(GoodListActivity.class, intent(GoodListActivity.class)).setup().get();
            list = (SwipeRecyclerView) byId(root(l), R.id.sw_rcy);
            // Dragging at the end asks for the next page; the LOADING footer proves it was asked
            // for while the first page was still pending.
            dragAtTheEnd(list);
            assertTrue(texts(list).contains(LOADING));
        }
        // After the lock is released both replies arrive; every title must be non-blank and none
        // may appear twice, so the overlapping pages must not duplicate rows.
        waitFor(() -> !texts(list).contains(LOADING) && shows(root(l), "纯棉T恤"));
        List<String> names = new ArrayList<>();
        for (View v : all(list, R.id.tv_title)) names.add(((TextView) v).getText().toString());
        assertFalse(names.contains(""));
        // A set of the same size as the list means every title is distinct.
        assertEquals(new java.util.HashSet<>(names).size(), names.size());
    }

    @Test
    public void searchGoodsAndKeepTheKeyword() {
        ShopGoodsSearchActivity a = Robolectric.buildActivity(ShopGoodsSearchActivity.class).setup().get();
        // The search screen counts as ready once 耳机 is shown.
        waitFor(() -> shows(root(a), "耳机"));
        EditText ed = (EditText) byId(root(a), R.id.ed_content);
        ed.setText("T恤");
        // Pressing search on the keyboard runs the query and saves the keyword, so the stored
        // history must be exactly [T恤].
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(root(a), "纯棉T恤"));
        assertEquals(List.of("T恤"), SharePreferenceUtils.getList(RuntimeEnvironment.getApplication(), "keyword"));
    }
}

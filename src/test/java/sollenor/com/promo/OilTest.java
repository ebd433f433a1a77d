/*
 * Checks the group oil screen against the gas stations served by the test backend. Without a
 * location, every station is listed. With a location written straight into the activity's lat and
 * lng, the sort, distance and oil number filters each reorder or narrow the list before a
 * station's detail opens. Each filter goes through choose: it taps the button, waits for the
 * newest popup window, clicks the text and closes the popup.
 */
package sollenor.com.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import sollenor.com.R;
import sollenor.com.activity.shop.OilCardActivity;
import sollenor.com.activity.shop.OilDetailActivity;

/** Group oil: the gas stations, filtered by distance and oil number, sorted, and one's detail. */
public class OilTest extends PromoTestBase {
    @Test
    public void gasStationsWithoutALocation() {
        OilCardActivity oil = Robolectric.buildActivity(OilCardActivity.class).setup().get();
        waitFor(() -> shows(root(oil), "西湖加油站"));
        List<String> shown = texts(root(oil));
        assertTrue(shown.toString(), shown.contains("滨江加油站"));
    }

    /** Chooses this text in the popup the filter button opens. */
    static void choose(OilCardActivity oil, int button, String text) {
        oil.findViewById(button).performClick();
        // The popup appears after the click, so the newest one must be present and showing; a
        // popup left from an earlier choice is dismissed and can't pass this check.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        clickText(shadowOf(app()).getLatestPopupWindow().getContentView(), text);
        // Closing it here keeps it from being taken for the next filter's popup.
        shadowOf(app()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void filterSortAndOpenAStation() {
        // a new station selling 98#, 1.5 km from 西湖加油站
        backend.store.table("oil_nos").get(0).getJSONArray("oilnos").add(JSON.parseObject("{\"oilno\":\"98\",\"oilname\":\"98#\"}"));
        // The new station sits at 30.28, 120.145 and sells only 98#, so only it survives the 98#
        // filter.
        backend.store.insert("oil_stations", JSON.parseObject("{\"gasid\":\"GS003\",\"gasname\":\"文三加油站\",\"gasaddress\":\"杭州市西湖区文三路300号\","
                + "\"gasaddresslongitude\":120.145,\"gasaddresslatitude\":30.28,\"oilpricelist\":[{\"oilno\":98,\"oilname\":\"98#\",\"oiltype\":1,"
                + "\"priceyfq\":\"8.10\",\"pricegun\":\"8.10\",\"priceofficial\":\"8.60\"}]}"));
        OilCardActivity oil = Robolectric.buildActivity(OilCardActivity.class).setup().get();
        View root = root(oil);
        waitFor(() -> shows(root, "滨江加油站"));
        // the location fix, at 西湖加油站 (AMap gives none here): the nearest comes first
        oil.lat = "30.28";
        oil.lng = "120.13";

        choose(oil, R.id.rb3, "价格优先");
        // indexOf on the shown texts gives the order on screen: under 价格优先, 滨江加油站 must come before
        // 西湖加油站.
        waitFor(() -> shows(root, "滨江加油站") && texts(root).indexOf("滨江加油站") < texts(root).indexOf("西湖加油站"));
        choose(oil, R.id.rb1, "6km内");
        // Measured from the fix, the 6km limit drops 滨江加油站 and keeps 西湖加油站, which sits at the fix
        // itself.
        waitFor(() -> !shows(root, "滨江加油站"));
        assertTrue(shows(root, "西湖加油站"));
        choose(oil, R.id.rb2, "98#");
        waitFor(() -> shows(root, "文三加油站") && !shows(root, "西湖加油站"));
        // The fix (30.28, 120.13) and 文三加油站 (30.28, 120.145) lie 0.015° of longitude apart; at
        // latitude 30.28 that is 0.015 × 111.32 × cos 30.28° ≈ 1.44 km.
        assertTrue(texts(root).containsAll(List.of("98#", "¥8.10", "1.44km")));

        ((View) byText(root, "文三加油站").getParent()).performClick();
        Intent detail = next(oil);
        assertEquals(OilDetailActivity.class.getName(), detail.getComponent().getClassName());
        View station = root(Robolectric.buildActivity(OilDetailActivity.class, detail).setup().get());
        assertTrue(texts(station).toString(), texts(station).containsAll(List.of("文三加油站", "杭州市西湖区文三路300号", "1.44km", "98# ¥8.10 国标价¥8.60")));
    }
}

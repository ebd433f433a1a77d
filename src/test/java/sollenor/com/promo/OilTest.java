package sollenor.com.promo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import sollenor.com.activity.shop.OilCardActivity;

/** Job 71, group oil: with no location fix the gas stations are asked for without coordinates. */
public class OilTest extends PromoTestBase {
    @Test
    public void gasStationsWithoutALocation() {
        OilCardActivity oil = Robolectric.buildActivity(OilCardActivity.class).setup().get();
        waitFor(() -> shows(root(oil), "西湖加油站"));
        List<String> shown = texts(root(oil));
        assertTrue(shown.toString(), shown.contains("滨江加油站"));
    }
}

package sollenor.com;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import sollenor.com.activity.HomeActivity;

/** The app starts on HomeActivity and the shop home shows the backend's categories. */
public class StartTest extends AppTest {
    @Test
    public void homeListsTheShopCategories() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("数码"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("商城", "服饰", "食品", "数码")));
    }
}

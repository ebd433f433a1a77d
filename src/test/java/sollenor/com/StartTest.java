/*
 * Starts HomeActivity against the backend each test gets and checks three entry paths: categories
 * load, the centre tab needs a login, and refusing storage still gives the tabs.
 */
package sollenor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.LoginActivity;

/** The app starts on HomeActivity: the shop home shows the backend's categories; the user centre wants a login. */
public class StartTest extends AppTest {
    @Test
    public void homeListsTheShopCategories() {
        // The categories come from the backend on another thread, so the test runs the looper
        // until one shows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("数码"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("商城", "服饰", "食品", "数码")));
    }

    @Test
    public void aVisitorChoosingTheUserCentreIsSentToLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tabs are built after the activity is set up, so the test waits for all four.
        waitFor(() -> home.tabLayout.getTabCount() == 4);
        // Index 3 is the user centre; nobody is logged in here.
        home.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The selection falls back to the first tab and page instead of staying on the centre.
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertEquals(0, home.vp_content.getCurrentItem());
    }

    @Test
    public void aUserWhoGivesUpTheStoragePromptStillGetsTheTabs() {
        // storage was refused before: the app explains why before it asks again
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With a rationale wanted for both storage permissions, the app shows a dialog before
        // asking again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Choosing the dialog's give-up button must not stop the tabs from being built.
        clickInDialog("放弃");
        waitFor(() -> home.tabLayout.getTabCount() == 4);
    }
}

/*
 * Drives the user guide screen against the test backend and follows each link into the web screen.
 * A tap on 去看看 must start the web screen, which loads the article's URL. After the tab switch, a
 * question row must start the same screen with the answer's HTML in its content extra. Each
 * started Intent is read with next and built into a new activity, because Robolectric does not
 * launch it.
 */
package sollenor.com.promo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import sollenor.com.R;
import sollenor.com.second.base.NewWebViewAcitivty;
import sollenor.com.second.user.activity.UserGuideActivity;

/** The guide: articles by category, opened in the web screen. */
public class GuideTest extends PromoTestBase {
    @Test
    public void readArticlesAndQuestions() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        waitFor(() -> shows(root(guide), "去看看"));
        click(root(guide), "去看看");
        Intent article = next(guide);
        assertEquals(NewWebViewAcitivty.class.getName(), article.getComponent().getClassName());
        NewWebViewAcitivty web = Robolectric.buildActivity(NewWebViewAcitivty.class, article).setup().get();
        assertEquals("https://help.shop.example/newbee/login", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        ((TabLayout) guide.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // getTabAt(2) is the third tab, and the wait covers both its header and its first question
        // before anything is tapped.
        waitFor(() -> shows(root(guide), "账户问题") && shows(root(guide), "1,忘记密码怎么办"));
        // The matched TextView lies inside the row, so the loop climbs to the direct child of the
        // RecyclerView, the row itself, and clicks that.
        View row = byText(root(guide), "1,忘记密码怎么办");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent answer = next(guide);
        assertEquals(NewWebViewAcitivty.class.getName(), answer.getComponent().getClassName());
        assertEquals("<p>在登录页点击忘记密码，用短信验证码重设。</p>", answer.getStringExtra("content"));
    }
}

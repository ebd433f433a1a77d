/*
 * Drives the short-video screens under Robolectric against the test backend. The two feed
 * fragments are hosted in a bare FragmentActivity, and the upload screen is filled field by field
 * and then published. Each tap is followed by a wait for a backend table or the visible texts to
 * change, so the steps run in order: cover upload, video pick, category, goods, publish. Results
 * are checked both on screen and in the backend's stored rows.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.UpLoadVideoActivity;
import sollenor.com.second.shortvideo.fragment.ShortVideoMainFragment;
import sollenor.com.second.shortvideo.fragment.TikTokFragment;

/** Short videos: watching the feed and a video's goods; uploading one with a cover, a category and goods. */
@Config(qualifiers = "w360dp-h2000dp")
public class ShortVideoTest extends AppTest {

    @Test
    public void watchShortVideosAndOpenAVideosGoods() {
        // the feed is a fragment no screen of the app hosts: a plain activity hosts it
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when the pager is looked up
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShortVideoMainFragment()).commitNow();
        androidx.viewpager2.widget.ViewPager2 pager = host.findViewById(R.id.view_pager2);
        // The pager fills in after loading, so the test waits for two items before moving to the
        // second.
        waitFor(() -> pager.getAdapter().getItemCount() == 2);
        // Passing false skips the smooth scroll, so page 1 becomes current at once.
        pager.setCurrentItem(1, false);
        // Page 1's fragment goes by the tag "f1" and exists only once the pager has created that
        // page.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("f1") != null);
        View video = host.getSupportFragmentManager().findFragmentByTag("f1").getView();
        waitFor(() -> texts(video).containsAll(java.util.List.of("@主播小红", "三分钟学会叠穿")));
        // Showing video 1 leaves its backend count at 11.
        assertEquals(11, backend.store.find("videos", 1).getIntValue("total_num"));
        video.findViewById(R.id.ll_good).performClick();
        android.content.Intent goods = shadowOf(host).getNextStartedActivity();
        assertEquals(sollenor.com.activity.shop.GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
    }

    @Test
    public void theVerticalFeedPlaysItsFirstVideo() {
        backend.store.find("videos", 1).put("video", backend.url() + "uploads/clip.mp4");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TikTokFragment()).commitNow();
        // find collects every VideoView under the root for which isPlaying holds, so an empty list
        // means nothing plays yet.
        waitFor(() -> !find(root(host), VideoView.class, VideoView::isPlaying).isEmpty());
        // The playing URL must be the one written into video 1 above, so the feed starts on that
        // video.
        assertEquals(backend.url() + "uploads/clip.mp4", find(root(host), VideoView.class, VideoView::isPlaying).get(0).getUrl());
    }

    @Test
    public void uploadAShortVideoWithGoods() throws Exception {
        LiveTests.login(backend, 1);
        UpLoadVideoActivity screen = Robolectric.buildActivity(UpLoadVideoActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.ed_title) != null && screen.findViewById(R.id.ed_title).isShown());
        ((EditText) screen.findViewById(R.id.ed_title)).setText("三分钟学会配色");

        screen.findViewById(R.id.img_cover).performClick();
        LiveTests.pickPicture(screen);
        waitFor(() -> LiveTests.count(backend, "uploads") == 1);

        // 1100 ms pass so this tap falls more than a second after the last one.
        LiveTests.settle(1100);
        screen.findViewById(R.id.img_video).performClick();
        // peek leaves the picker's request queued for the get in the receiveResult call below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector builds the result from the one LocalMedia, and the screen gets it as
        // RESULT_OK and uploads the clip as the second row.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        waitFor(() -> LiveTests.count(backend, "uploads") == 2);

        screen.findViewById(R.id.tv_category).performClick();
        waitFor(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("穿搭"));
        LiveTests.press("穿搭");
        assertEquals("穿搭", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());

        screen.findViewById(R.id.tv_good).performClick();
        // The goods list is a popup window, not a dialog, so it is read from the application's
        // latest popup.
        View goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> texts(goods).contains("纯棉T恤"));
        LiveTests.clickRow(goods, "纯棉T恤", R.id.ll_main);
        assertEquals("纯棉T恤", ((TextView) screen.findViewById(R.id.tv_good)).getText().toString());

        LiveTests.settle(1100);
        screen.findViewById(R.id.tv_next).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // Video 1 is already stored, so the published video is row 2, with "穿搭" stored as category
        // 3 and "纯棉T恤" as goods 1.
        JSONObject v = backend.store.find("videos", 2);
        assertEquals("三分钟学会配色", v.getString("title"));
        assertEquals(3, v.getIntValue("cate_id"));
        assertEquals(1, v.getIntValue("goods_id"));
        assertTrue(v.getString("video").endsWith(".mp4"));
        assertTrue(v.getString("cover").startsWith(backend.url() + "uploads/"));
    }
}

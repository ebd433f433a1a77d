/*
 * Drives the community tab of HomeActivity and the comment, publish and material screens against
 * the test backend, logged in as user 1. Robolectric only records the activities a screen starts,
 * so each test takes the recorded intent and builds the next screen from it itself, keeping its
 * extras. Actions go through the views: taps on buttons, the topic sheet, the album chooser and a
 * faked gallery result. Each test then checks both what is shown and the rows the backend stored,
 * such as like lists, reply counts and the new post's fields. The tall screen qualifier gives
 * lists room to lay out more rows at once.
 */
package sollenor.com.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import sollenor.com.AppTest;
import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.user.MyMaterialActivity;
import sollenor.com.second.community.activity.CommunityAddActivity;
import sollenor.com.second.community.activity.CommunityCommentActivity;

/** The community (播圈) jobs: browse and like posts, comment on a post, the material centre. */
@Config(qualifiers = "w360dp-h2000dp")
public class CommunityTest extends AppTest {

    /**
     * Waits until tabLayout exists and holds all four tabs, since getTabAt(1) needs both. It then
     * waits for a seeded post's text, which shows that the community list has loaded.
     */
    private View communityTab(HomeActivity home) {
        waitFor(() -> home.tabLayout != null && home.tabLayout.getTabCount() == 4);
        home.tabLayout.getTabAt(1).select();
        View root = home.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("夏天就穿纯棉T恤"));
        return root;
    }

    @Test
    public void browseAndLikeAPost_secondLikeTakesItBack() {
        LiveTests.login(backend, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = communityTab(home);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("主播小红", "#今日穿搭", "纯棉T恤")));
        Button like = (Button) LiveTests.byId(root, R.id.btn_like);
        // The seeded post starts with one like, so a like by user 1 must show 2.
        assertEquals("1", like.getText().toString());

        like.performClick();
        // The asserts below read this record's zan_uids after each tap.
        JSONObject post = backend.store.find("community_posts", 1);
        // Looks the button up again in each check instead of reusing like.
        waitFor(() -> "2".equals(((Button) LiveTests.byId(root, R.id.btn_like)).getText().toString()));
        assertTrue(post.getJSONArray("zan_uids").contains(1));
        assertTrue(LiveTests.byId(root, R.id.btn_like).isSelected());

        // A second tap by the same user takes the like back: the count returns to 1, uid 1 leaves
        // zan_uids and the button is no longer selected.
        LiveTests.byId(root, R.id.btn_like).performClick();
        waitFor(() -> "1".equals(((Button) LiveTests.byId(root, R.id.btn_like)).getText().toString()));
        assertFalse(post.getJSONArray("zan_uids").contains(1));
        assertFalse(LiveTests.byId(root, R.id.btn_like).isSelected());
    }

    @Test
    public void commentOnAPost_emptyCommentIsNotSent() {
        LiveTests.login(backend, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = communityTab(home);
        LiveTests.byId(root, R.id.btn_comment).performClick();
        // The tap only records the intent; the comment screen is built from it below, so it gets
        // the post's extras.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityCommentActivity.class.getName(), open.getComponent().getClassName());

        CommunityCommentActivity screen = Robolectric.buildActivity(CommunityCommentActivity.class, open).setup().get();
        View sroot = screen.getWindow().getDecorView();
        waitFor(() -> texts(sroot).contains("欢迎来看") && texts(sroot).contains("夏天就穿纯棉T恤"));

        // an empty comment is stopped by the screen; one of blanks only is refused by the server
        ((EditText) screen.findViewById(R.id.ed_content)).setText("");
        // An empty comment is checked at once, without waiting, because the screen refuses it
        // before any request.
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请填写评论后再发送", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_content)).setText("   ");
        screen.findViewById(R.id.btn_send).performClick();
        // settle lets the blank comment's request finish; the count stays at the one seeded reply,
        // so the server refused it.
        LiveTests.settle();
        assertEquals(1, backend.store.table("community_replies").size());
        ((EditText) screen.findViewById(R.id.ed_content)).setText("   看起来很舒服");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted reply is stored as id 2, with uid 1 and s_id 1, the id of the post that was
        // opened.
        assertEquals(2, backend.store.table("community_replies").size());
        JSONObject reply = backend.store.find("community_replies", 2);
        assertEquals(1, reply.getIntValue("uid"));
        assertEquals(1, reply.getIntValue("s_id"));
        // the list shows it, at the top
        LiveTests.await(() -> shows(sroot, "看起来很舒服"));

        // its like button: a like, then a second tap takes it back
        Button likeReply = find(sroot, Button.class, b -> b.getId() == R.id.btn_like && b.isShown() && "0".equals(b.getText().toString())).get(0);
        // The new reply's like button is picked as a shown btn_like reading 0, which tells it
        // apart from buttons whose count is not 0.
        likeReply.performClick();
        waitFor(() -> reply.getJSONArray("zan_uids").contains(1));
        // Waits on the same button object, so its text must update in place.
        waitFor(() -> "1".equals(likeReply.getText().toString()));
    }

    @Test
    public void publishAPostWithAPictureATopicAndGoods() throws Exception {
        LiveTests.login(backend, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = communityTab(home);
        home.findViewById(R.id.btn_add_community).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityAddActivity.class.getName(), open.getComponent().getClassName());
        CommunityAddActivity screen = Robolectric.buildActivity(CommunityAddActivity.class, open).setup().get();
        View sroot = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_content)).setText("新到的T恤");

        // a topic from the topic list
        screen.findViewById(R.id.rl_topic).performClick();
        // The topic sheet is taken as the latest dialog, right after tapping rl_topic.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(sheet).contains("#好物分享"));
        find(sheet, Button.class, b -> "#好物分享".equals(b.getText().toString())).get(0).performClick();
        // The chosen topic appears in tv_tag; the stored post must later carry topic_id 2.
        assertEquals("#好物分享", ((TextView) screen.findViewById(R.id.tv_tag)).getText().toString());

        // a picture from the gallery
        File picture = File.createTempFile("pic", ".jpg");
        // Only the file's path reaches the app, through the picker result built below.
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10});
        RecyclerView grid = screen.findViewById(R.id.sw_img);
        // The grid must be laid out before getChildAt(0) returns a cell.
        layout(sroot);
        // Tapping the first grid cell's image opens the chooser dialog with the album entry.
        grid.getChildAt(0).findViewById(R.id.iv_grid_image).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("相册"));
        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(choose, TextView.class, t -> "相册".equals(t.getText().toString())).get(0).performClick();
        // The album choice starts the gallery for a result; receiveResult hands back RESULT_OK
        // with the temp file as the single chosen item.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));

        // goods from the picker
        screen.findViewById(R.id.btn_add).performClick();
        waitFor(() -> texts(screen.findViewById(R.id.container)).contains("纯棉T恤"));
        // Taps tv_top on the first shown goods row in the picker container.
        find(screen.findViewById(R.id.container), TextView.class,
                t -> t.getId() == R.id.tv_top && t.isShown()).get(0).performClick();
        assertEquals("商品添加成功", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful publish the screen finishes itself.
        assertTrue(screen.isFinishing());
        // The new post is id 2, after the seeded post 1.
        JSONObject post = backend.store.find("community_posts", 2);
        assertEquals("新到的T恤", post.getString("title"));
        assertEquals(1, post.getIntValue("uid"));
        assertEquals(2, post.getIntValue("topic_id"));
        assertEquals(1, post.getJSONArray("images").size());
        String url = post.getJSONArray("images").getString(0);
        // The image is stored as a URL under the backend's uploads path, not as the local file
        // path, so the picture was uploaded.
        assertTrue(url, url.startsWith(backend.url() + "uploads/"));
        assertEquals(1, post.getJSONArray("goods_ids").size());
    }

    @Test
    public void materialCentreListsMaterials() {
        LiveTests.login(backend, 1);
        MyMaterialActivity screen = Robolectric.buildActivity(MyMaterialActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The material centre loads its list from the backend; the wait ends once the seeded
        // material's text is shown.
        waitFor(() -> texts(root).contains("纯棉T恤，透气舒适"));
        assertTrue(texts(root).contains("纯棉T恤"));
    }
}

/*
 * Walks a user through applying for a store under Robolectric: the intro screen, the store info
 * form, the ID photo upload and paying the fee, then checks the stores row the backend wrote and
 * the review-wait state. Form rows are found by hint, or by id among shown views after a layout
 * pass. Pictures come from pickFromAlbum, and each one adds an uploads row. Shorter tests cover
 * the intro with the backend stopped and the owner form's logo check.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import sollenor.com.R;
import sollenor.com.activity.store.StoreProviderUploadActivity;
import sollenor.com.second.user.activity.openstore.PayForOpenStoreActivity;
import sollenor.com.store.RefreshStoreInfoActivity;
import sollenor.com.store.WaitForCheckActivity;

/** Opening a store: the intro, the store info form, the ID photos, paying the fee with the balance, review. */
public class OpenStoreTest extends StoreTestBase {

    /** Clicks the shown view with this id whose hint (or text) is the given one. */
    private static void clickHinted(View root, int id, String hint) {
        // Lays the tree out first so recycler rows exist and isShown holds; get(0) throws when no
        // view matches, failing the test.
        layout(root);
        find(root, TextView.class, v -> v.getId() == id && v.isShown() && v.getHint() != null && hint.contentEquals(v.getHint()))
                .get(0).performClick();
    }

    private static void clickFirst(View root, int id) {
        layout(root);
        // Clicks the first shown view with this id in layout order, for ids that repeat across
        // rows.
        find(root, View.class, v -> v.getId() == id && v.isShown()).get(0).performClick();
    }

    @Test
    public void theStoreApplicationOffersARetryWhenItCannotLoad() {
        logIn(USER);
        // With the backend stopped, the intro's request fails and the screen shows Loading failed
        // with the button_content retry control.
        backend.stop();
        PayForOpenStoreActivity intro = open(PayForOpenStoreActivity.class, intent(PayForOpenStoreActivity.class));
        waitShows(root(intro), "Loading failed");
        assertNotNull(intro.findViewById(R.id.button_content));
    }

    @Test
    public void userOpensAStoreAndPaysTheFeeWithTheBalance() throws Exception {
        logIn(USER);
        PayForOpenStoreActivity intro = open(PayForOpenStoreActivity.class, intent(PayForOpenStoreActivity.class));
        waitShows(root(intro), "我已阅读并同意店铺入驻说明");
        // rb2 and the cb agreement box are set before tv_next leads on to the store info form.
        click(intro, R.id.rb2);
        click(intro, R.id.cb);
        click(intro, R.id.tv_next);

        // the store info form
        RefreshStoreInfoActivity form = next(intro, RefreshStoreInfoActivity.class);
        View f = root(form);
        waitShows(f, "店铺名称");
        fill(f, "请输入店铺名称", "小明的店");
        fill(f, "请输入详细地址", "中山路8号");
        fill(f, "请简单介绍您的店铺", "卖好吃的");
        clickFirst(f, R.id.img);
        pickFromAlbum(form, 1);
        // Waits until the logo picture has reached the backend's uploads before the category is
        // chosen.
        waitFor(() -> backend.store.table("uploads").size() == 1);
        clickHinted(f, R.id.tv_select, "请选择主营类目");
        clickInDialog("食品");
        // the region row: the second chooser of the form (a new application's region is blank)
        find(f, View.class, v -> v.getId() == R.id.tv_select && v.isShown()).get(1).performClick();
        // Confirming the region dialog as it stands gives the region whose province is later
        // checked as 江苏省.
        clickInDialog("确定");
        clickFirst(f, R.id.iv_grid_image);
        pickFromAlbum(form, 1);
        click(form, R.id.tv_next);

        // the ID photos
        StoreProviderUploadActivity photos = next(form, StoreProviderUploadActivity.class);
        View p = root(photos);
        waitShows(p, "个人资质");
        clickFirst(p, R.id.iv_grid_image);
        // Two album pictures make up the ID photos, stored as the two idcard entries of
        // person_info.
        pickFromAlbum(photos, 2);
        click(photos, R.id.tv_next);

        // the application is in, unpaid: the pay screen
        PayForOpenStoreActivity pay = next(photos, PayForOpenStoreActivity.class);
        // After the photos, the store row exists with check_status 2 while unpaid; paying with the
        // balance moves it to 0 and sets paid_at.
        JSONObject st = backend.store.where("stores", x -> x.getIntValue("uid") == USER).get(0);
        assertEquals("小明的店", st.getString("name"));
        assertEquals(2, st.getIntValue("check_status"));
        assertEquals("江苏省", st.getJSONObject("region").getString("province"));
        assertEquals(2, st.getJSONObject("person_info").getJSONArray("idcard").size());

        waitShows(root(pay), "立即支付");
        click(pay, R.id.btn_submit);
        // Waits until the pay-way list has laid out all three rows before the first is tapped.
        RecyclerView ways = pay.findViewById(R.id.sw_rcy);
        waitFor(() -> {
            layout(root(pay));
            return ways.getChildCount() == 3;
        });
        ways.getChildAt(0).performClick(); // 余额支付
        waitFor(() -> st.getIntValue("check_status") == 0);
        // Paying the fee leaves 1.00 of the user's balance.
        assertEquals("1.00", row("users", USER).getString("now_money"));
        // the server's message, then the review-wait screen, the forms closed
        waitFor(() -> shows(dialog().getWindow().getDecorView(), "success"));
        clickInDialog("确定");
        next(pay, WaitForCheckActivity.class);
        // Both forms have finished by the time the review-wait screen starts.
        assertTrue(form.isFinishing() && photos.isFinishing());

        // back on the store application: under review
        PayForOpenStoreActivity again = open(PayForOpenStoreActivity.class, intent(PayForOpenStoreActivity.class));
        waitShows(root(again), "资料审核中，请耐心等待");
        assertNotNull(st.getString("paid_at"));
    }

    @Test
    public void ownerWhoseStoreHasNoLogoIsAskedForOneOnSaving() {
        // With store 1's logo set to null, the owner's form still loads, but tv_next is refused
        // with the logo toast.
        row("stores", 1).put("logo", null);
        logIn(OWNER);
        RefreshStoreInfoActivity form = open(RefreshStoreInfoActivity.class, intent(RefreshStoreInfoActivity.class));
        waitShows(root(form), "好物小店");
        click(form, R.id.tv_next);
        waitToast("请上传店铺logo");
    }
}

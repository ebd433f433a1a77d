/*
 * Runs each account job from its first screen, checking both what the screens show or start and
 * what the backend's store holds afterwards. Each test gets a fresh backend from AppTest's setup,
 * so rows inserted here never reach another test. The tests lean on the seeded user 1: its number,
 * its password pass1234, its nickname and its balance. Screens are opened one by one from the
 * intents the previous screen started, since Robolectric does not launch them itself.
 */
package sollenor.com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.WebViewAcitivty;
import sollenor.com.activity.commission.CommossionCardActivity;
import sollenor.com.activity.login.LoginWithPwdActivity;
import sollenor.com.activity.login.RegistActivity;
import sollenor.com.activity.user.AboutUsActivity;
import sollenor.com.activity.user.DidNotVertifyActivity;
import sollenor.com.activity.user.SettingActivity;
import sollenor.com.activity.user.UserInfoActivity;
import sollenor.com.activity.user.VertifyRealNameActivity;
import sollenor.com.domain.UserInfo;
import sollenor.com.fragment.MindFragment;
import sollenor.com.utils.SharePreferenceUtils;

/** The account jobs, each from its first screen against the backend stand-in. */
public class AccountJobsTest extends AccountTestBase {

    /** LoginActivity with the agreement ticked and a number typed, after "next". */
    private Intent next(String phone) {
        // Each call opens a new login screen, so the three numbers below do not share state.
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        type(login, R.id.ed_phone, phone);
        click(login, R.id.tv_next);
        // The screen picks its target only after the backend answers, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginByPhoneSendsEachNumberToItsScreen() {
        // A seeded number with a password goes to the password screen, carrying the number.
        Intent known = next("13800000001");
        assertEquals(LoginWithPwdActivity.class.getName(), known.getComponent().getClassName());
        assertEquals("13800000001", known.getStringExtra("phone"));

        // An unknown number goes to the code screen in register mode.
        Intent fresh = next("13900000002");
        assertEquals(RegistActivity.class.getName(), fresh.getComponent().getClassName());
        assertTrue(fresh.getBooleanExtra("type", false));

        // A user row with no password leads to the code screen in login mode.
        JSONObject noPassword = new JSONObject();
        noPassword.put("phone", "13700000003");
        backend.store.insert("users", noPassword);
        Intent codeLogin = next("13700000003");
        assertEquals(RegistActivity.class.getName(), codeLogin.getComponent().getClassName());
        // The default passed is the opposite of the expected value, so a missing extra fails the
        // check.
        assertFalse(codeLogin.getBooleanExtra("type", true));
    }

    @Test
    public void passwordLoginStoresTheLoginAndTheCentreShowsTheUser() {
        LoginWithPwdActivity pwd = open(LoginWithPwdActivity.class,
                new Intent(app(), LoginWithPwdActivity.class).putExtra("phone", "13800000001"));
        ((CheckBox) pwd.findViewById(R.id.cb)).setChecked(true);
        type(pwd, R.id.ed_pwd, "pass1234");
        click(pwd, R.id.tv_next);
        // Login replies arrive off the main thread; the screen finishing marks that the reply was
        // handled.
        waitFor(pwd::isFinishing);

        Intent home = shadowOf(pwd).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(loggedIn());
        assertEquals("13800000001", SharePreferenceUtils.getString(app(), "phone"));
        // The stored token must map back to user 1 in the backend, not only be present.
        assertEquals(1, backend.store.userByToken(SharePreferenceUtils.getString(app(), "token")).getIntValue("id"));
        assertEquals("小明", ((UserInfo) SharePreferenceUtils.getObject(app(), "user")).getNickname());

        // The started intent is reused, so the home screen opens as the login left it.
        HomeActivity homeScreen = open(HomeActivity.class, home);
        View centre = openCentre(homeScreen);
        waitFor(() -> text(centre, R.id.tv_name).equals("小明"));
        assertEquals("ID:1", text(centre, R.id.tv_ids));
    }

    /** Selects the user centre tab of HomeActivity; the centre's root view. */
    static View openCentre(HomeActivity home) {
        // Tabs are built after setup, so the test waits for the fourth before selecting it.
        waitFor(() -> home.tabLayout.getTabCount() == 4);
        home.tabLayout.getTabAt(3).select();
        // The fragment and its view appear only after the selection is handled, so both are
        // awaited.
        waitFor(() -> centre(home) != null && centre(home).getView() != null);
        return centre(home).getView();
    }

    static MindFragment centre(HomeActivity home) {
        // Null until the centre fragment has been added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MindFragment) return (MindFragment) f;
        return null;
    }

    /** RegistActivity for the number in the given mode (true: register), once it has asked for an SMS code. */
    private RegistActivity codeSent(String phone, boolean register) {
        RegistActivity reg = open(RegistActivity.class, new Intent(app(), RegistActivity.class)
                .putExtra("phone", phone).putExtra("type", register));
        // Clearing toasts first means the awaited toast can only come from this click.
        ShadowToast.reset();
        click(reg, R.id.tv_sendcode);
        waitFor(() -> "验证码以发送到您手机上,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return reg;
    }

    private String sentCode(String phone) {
        // Reads the code the backend stored for the number; it fails if none was sent.
        return backend.store.where("sms_codes", c -> phone.equals(c.getString("mobile"))).get(0).getString("code");
    }

    /**
     * Both password fields get the same text and the agreement box is ticked, so only the code
     * decides the outcome.
     */
    private static void submit(RegistActivity reg, String code, String password) {
        type(reg, R.id.ed_yzm, code);
        type(reg, R.id.ed_pwd, password);
        type(reg, R.id.ed_pwd_confirm, password);
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        click(reg, R.id.tv_next);
    }

    @Test
    public void registerAndResetThePasswordWithAnSmsCode() {
        RegistActivity reg = codeSent("13900000002", true);
        // In register mode the submit button carries the register label.
        assertEquals("注册", text(reg.getWindow().getDecorView(), R.id.tv_next));
        submit(reg, sentCode("13900000002"), "secret99");
        waitFor(reg::isFinishing);
        // The new row must hold the chosen password, yet registering does not log the user in.
        JSONObject created = backend.store.where("users", u -> "13900000002".equals(u.getString("phone"))).get(0);
        assertTrue(backend.store.checkPassword(created, "secret99"));
        assertFalse(loggedIn());

        // Reset mode on the seeded user, who already has a password.
        RegistActivity reset = codeSent("13800000001", false);
        submit(reset, sentCode("13800000001"), "newpass1");
        waitFor(reset::isFinishing);
        assertTrue(backend.store.checkPassword(user(1), "newpass1"));
        assertFalse(backend.store.checkPassword(user(1), "pass1234"));
        // After both jobs no SMS code is left in the store.
        assertTrue(backend.store.table("sms_codes").isEmpty());
    }

    @Test
    public void settingsShowCacheAgreementsAboutAndLogOut() throws Exception {
        // A 4096-byte file in the cache directory gives a known size to show.
        logIn(1);
        File cached = new File(app().getCacheDir(), "cached.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SettingActivity set = open(SettingActivity.class);
        View cache = set.findViewById(R.id.item_cache);
        // 4096 bytes are shown as 4.00KB.
        assertEquals("4.00KB", text(cache, R.id.widget_line_content));
        click(set, R.id.item_cache);
        clickInDialog("确定");
        // After the confirm button, the size reads 0K and the file is gone.
        assertEquals("0K", text(cache, R.id.widget_line_content));
        assertFalse(cached.exists());

        click(set, R.id.line_pri);
        Intent privacy = shadowOf(set).getNextStartedActivity();
        // Type 1 asks the web screen for the privacy agreement.
        assertEquals(1, privacy.getIntExtra("type", 0));
        WebViewAcitivty web = open(WebViewAcitivty.class, privacy);
        // The page loads after the agreement arrives, so the test waits for the web view's loaded
        // data.
        waitFor(() -> web.findViewById(R.id.webView) != null
                && shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The HTML shown is exactly the content stored under the key ys_xieyi.
        assertEquals(backend.store.where("agreements", a -> "ys_xieyi".equals(a.getString("key"))).get(0).getString("content"), html);

        click(set, R.id.line_about);
        Intent about = shadowOf(set).getNextStartedActivity();
        AboutUsActivity aboutUs = open(AboutUsActivity.class, about);
        assertEquals("版本 2.0.0", text(aboutUs.getWindow().getDecorView(), R.id.tv_version));

        click(set, R.id.line_exit);
        clickInDialog("确定退出");
        assertFalse(loggedIn());
        // Logging out clears the login and starts the login screen from the application's context,
        // not the settings screen's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileUploadsTheAvatarAndSavesTheNames() throws Exception {
        logIn(1);
        UserInfoActivity info = open(UserInfoActivity.class);
        // Fields are filled from the backend, so the test waits for the seeded nickname.
        waitFor(() -> info.findViewById(R.id.info_nick) != null && texts(info.findViewById(R.id.info_nick)).contains("小明"));
        assertTrue(texts(info.findViewById(R.id.info_phone)).contains("13800000001"));

        // Picking a picture uploads it at once: one upload row appears before anything is saved.
        pickPicture(info, R.id.rl_head);
        assertEquals(1, backend.store.table("uploads").size());
        String url = backend.store.table("uploads").get(0).getString("url");

        click(info, R.id.info_nick);
        // Each name is typed into the dialog's input and confirmed; nothing reaches the backend
        // until the save button.
        setDialogInput("小红");
        clickInDialog("确定");
        click(info, R.id.info_name);
        setDialogInput("王小红");
        clickInDialog("确定");
        click(info, R.id.tv_next);
        waitFor(info::isFinishing);

        assertEquals("小红", user(1).getString("nickname"));
        assertEquals("王小红", user(1).getString("real_name"));
        // The avatar saved is the URL of the upload made above.
        assertEquals(url, user(1).getString("avatar"));
        // Fetching that URL gives back the exact PNG bytes picked.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(PNG, in.readAllBytes()));
        }
    }

    /**
     * The latest dialog must be a MaterialDialog with an input field, or the cast fails.
     */
    private static void setDialogInput(String text) {
        ((com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog) dialog()).getInputEditText().setText(text);
    }

    @Test
    public void realNameVerificationUploadsTheIdPhotos_refusesABadNumber_thenReportsVerified() throws Exception {
        logIn(1);
        DidNotVertifyActivity not = open(DidNotVertifyActivity.class);
        // The button shows only after the verification status arrives.
        waitFor(() -> shown(not, R.id.tv_next));
        assertTrue(not.findViewById(R.id.tv_next).isEnabled());
        click(not, R.id.tv_next);
        Intent start = shadowOf(not).getNextStartedActivity();
        VertifyRealNameActivity verify = open(VertifyRealNameActivity.class, start);

        // Each photo is uploaded when picked: first the front, then the back, one row each.
        pickPicture(verify, R.id.img_zm);
        assertEquals(1, backend.store.table("uploads").size());
        pickPicture(verify, R.id.img_fm);
        assertEquals(2, backend.store.table("uploads").size());
        type(verify, R.id.ed_name, "王小明");
        // a number whose check digit is wrong is refused and the screen stays
        type(verify, R.id.ed_number, "110105194912310021");
        click(verify, R.id.tv_next);
        waitFor(() -> "身份证号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal neither screen closes and no certification is stored.
        assertFalse(verify.isFinishing() || not.isFinishing());
        assertTrue(backend.store.table("certifications").isEmpty());
        Thread.sleep(1100); // the button takes one tap a second
        // The same number with X as its last character is accepted.
        type(verify, R.id.ed_number, "11010519491231002X");
        click(verify, R.id.tv_next);
        waitFor(verify::isFinishing);

        JSONObject cert = backend.store.table("certifications").get(0);
        assertEquals(1, cert.getIntValue("uid"));
        // Front and back photos are stored as the first and second upload URLs, in picking order.
        assertEquals(backend.store.table("uploads").get(0).getString("url"), cert.getString("idcard_front_photo"));
        assertEquals(backend.store.table("uploads").get(1).getString("url"), cert.getString("idcard_behind_photo"));
        // Success also closes the status screen that started the verification.
        assertTrue(not.isFinishing());

        DidNotVertifyActivity again = open(DidNotVertifyActivity.class);
        waitFor(() -> shown(again, R.id.tv_next));
        // A second visit reads the stored certification and shows a disabled verified button.
        assertEquals("您已实名", text(again.getWindow().getDecorView(), R.id.tv_next));
        assertFalse(again.findViewById(R.id.tv_next).isEnabled());
    }

    @Test
    public void theInvitationTileOpensTheInvitationCard() {
        logIn(1);
        // A menu row in group my_live with app_url invitation must become a tile in the live
        // section.
        backend.store.insert("center_menu", JSONObject.parseObject("{\"group\":\"my_live\",\"name\":\"邀请卡\",\"icon\":\"\",\"app_url\":\"invitation\",\"type\":\"app\",\"sort\":20}"));
        HomeActivity home = open(HomeActivity.class);
        View centre = openCentre(home);
        waitFor(() -> text(centre, R.id.tv_name).equals("小明") && texts(centre.findViewById(R.id.flex_live)).contains("邀请卡"));
        // The text view itself has no click listener; the loop climbs to the ancestor that does.
        View tile = find(centre, TextView.class, t -> "邀请卡".contentEquals(t.getText())).get(0);
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        CommossionCardActivity card = open(CommossionCardActivity.class, shadowOf(home).getNextStartedActivity());
        // The card shows the invitation code built from the user's id, 1.
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("邀请码：1"));
    }

    /** An order of user 1 as the shop's routes keep it: its status and one goods line. */
    private void order(int status, int refundStatus) {
        JSONObject line = new JSONObject();
        line.put("refund_status", refundStatus);
        JSONObject o = new JSONObject();
        o.put("uid", 1);
        o.put("status", status);
        // Paid follows the status: status 0 gives an unpaid order, any higher status a paid one.
        o.put("paid", status > 0);
        o.put("lines", new com.alibaba.fastjson.JSONArray(List.of(line)));
        backend.store.insert("orders", o);
    }

    /** The badge that the centre put beside an order shortcut. */
    private static TextView badge(View root, int shortcut) {
        // Assumes the badge is the second child of the box that holds the shortcut.
        ViewGroup box = (ViewGroup) root.findViewById(shortcut).getParent();
        return (TextView) box.getChildAt(1);
    }

    @Test
    public void userCentreShowsTheUserTilesAndOrderBadges() {
        logIn(1);
        // Orders inserted: two with status 0, one each with status 1 and 3, and one with status 4
        // and a refund on its line.
        order(0, 0);
        order(0, 0);
        order(1, 0);
        order(3, 0);
        order(4, 1);
        HomeActivity home = open(HomeActivity.class);
        View centre = openCentre(home);
        // Menus load after the user, so the test waits for the service section to fill as well.
        waitFor(() -> text(centre, R.id.tv_name).equals("小明")
                && ((ViewGroup) centre.findViewById(R.id.flex_ser)).getChildCount() > 0);
        // The seeded balance of user 1.
        assertEquals("100.00", text(centre, R.id.tv_num));
        // The two unpaid orders give the pay badge 2.
        assertEquals("2", badge(centre, R.id.ll_pay).getText().toString());
        assertEquals("1", badge(centre, R.id.ll_send).getText().toString());
        // No order has status 2, so the receive badge is hidden instead of showing 0.
        assertEquals(View.GONE, badge(centre, R.id.ll_reveive).getVisibility());
        assertEquals("1", badge(centre, R.id.ll_commend).getText().toString());
        // The status 4 order with refund_status 1 is counted under refunds.
        assertEquals("1", badge(centre, R.id.ll_refund).getText().toString());
        List<String> shop = texts(centre.findViewById(R.id.flex_app));
        assertTrue(shop.toString(), shop.containsAll(List.of("批发市场", "我的店铺", "我要开店", "店主中心")));
        assertTrue(texts(centre.findViewById(R.id.flex_live)).contains("直播回放"));
        assertTrue(texts(centre.findViewById(R.id.flex_ser)).contains("收货地址"));

        // The verification shortcut opens the status screen, not the form.
        centre.findViewById(R.id.ll_vertify).performClick();
        assertEquals(DidNotVertifyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the login, registration and profile screens under Robolectric against the test backend
 * and checks that bad account input is refused: a wrong password, a blank phone, an unregistered
 * number, a wrong SMS code and a bad token. Each test acts only through the screen's views and
 * waits for the expected toast or state change. It then checks the screen (still open, nothing
 * started) as well as the backend store or the saved preferences, so a refusal shown on screen but
 * not kept by the backend would fail.
 */
package sollenor.com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sollenor.com.R;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.login.LoginWithPwdActivity;
import sollenor.com.activity.login.RegistActivity;
import sollenor.com.activity.user.UserInfoActivity;
import sollenor.com.utils.SharePreferenceUtils;

/** The rules the account jobs rest on: passwords, phone numbers, SMS codes, tokens. */
public class AccountRulesTest extends AccountTestBase {

    /**
     * Returns the screen right after the tap on next; the reply comes later, so callers wait for
     * its toast before asserting.
     */
    private LoginWithPwdActivity passwordLogin(String phone, String password) {
        LoginWithPwdActivity pwd = open(LoginWithPwdActivity.class,
                new Intent(app(), LoginWithPwdActivity.class).putExtra("phone", phone));
        ((CheckBox) pwd.findViewById(R.id.cb)).setChecked(true);
        type(pwd, R.id.ed_pwd, password);
        click(pwd, R.id.tv_next);
        return pwd;
    }

    /**
     * Only the latest toast is compared, so a toast with the same text left over from an earlier
     * step already satisfies the wait.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWrongPasswordLogsNobodyIn() {
        LoginWithPwdActivity pwd = passwordLogin("13800000001", "pass12345");
        waitForToast("密码错误");
        assertFalse(pwd.isFinishing());
        assertFalse(loggedIn());
        assertNull(SharePreferenceUtils.getString(app(), "token"));
    }

    @Test
    public void anEmptyPhoneIsNotSent() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Two spaces must count as no phone: the test expects the same toast as for an empty
        // field, and no screen started.
        type(login, R.id.ed_phone, "  ");
        click(login, R.id.tv_next);
        waitForToast("请输入手机号");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnregisteredNumberCanNeitherLogInNorGetAResetCode() {
        LoginWithPwdActivity pwd = passwordLogin("13900000009", "pass1234");
        waitForToast("该手机号未注册");
        assertFalse(pwd.isFinishing());

        // type=false here, while the registration test below passes true.
        RegistActivity reset = open(RegistActivity.class, new Intent(app(), RegistActivity.class)
                .putExtra("phone", "13900000009").putExtra("type", false));
        // The login attempt above already left this same text as the latest toast; without the
        // reset the wait below would pass at once.
        ShadowToast.reset();
        click(reset, R.id.tv_sendcode);
        waitForToast("该手机号未注册");
        assertTrue(backend.store.table("sms_codes").isEmpty());
    }

    @Test
    public void aWrongSmsCodeRegistersNobody() {
        RegistActivity reg = open(RegistActivity.class, new Intent(app(), RegistActivity.class)
                .putExtra("phone", "13900000002").putExtra("type", true));
        click(reg, R.id.tv_sendcode);
        waitFor(() -> !backend.store.table("sms_codes").isEmpty());
        String code = backend.store.table("sms_codes").get(0).getString("code");
        // Picks a code sure to differ from the stored one: if it is 000000, 111111 is typed,
        // otherwise 000000.
        type(reg, R.id.ed_yzm, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.ed_pwd, "secret99");
        type(reg, R.id.ed_pwd_confirm, "secret99");
        ((CheckBox) reg.findViewById(R.id.cb)).setChecked(true);
        click(reg, R.id.tv_next);
        waitForToast("验证码错误");
        assertFalse(reg.isFinishing());
        assertTrue(backend.store.where("users", u -> "13900000002".equals(u.getString("phone"))).isEmpty());
    }

    @Test
    public void aBadTokenIsAnswered401AndTheAppLogsOut() {
        logIn(1);
        // Replaces the token that logIn stored with one the backend cannot match, while the login
        // flag stays set.
        SharePreferenceUtils.putString(app(), "token", "not-a-token");
        open(UserInfoActivity.class);
        // The profile screen's request is answered 401, which must clear the login flag and start
        // LoginActivity from the application.
        waitFor(() -> !loggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}

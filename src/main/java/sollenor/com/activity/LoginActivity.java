/*
 * Runs the first login step: the user enters a phone number and must tick the agreement box, and
 * the number is sent to the server to learn which screen comes next. The response's is_new and
 * has_pw flags route the user to registration with password setup, to password login, or to code
 * login through the same registration screen with type false. A stored phone number is prefilled
 * only while the saved "login" flag is true. The close button clears the stored login state before
 * leaving.
 */
package sollenor.com.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.activity.login.LoginWithPwdActivity;
import sollenor.com.activity.login.RegistActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.MainApplication;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.domain.Rest;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

public class LoginActivity extends BaseCordinActivity {
    @BindView(R.id.tv_nego)
    TextView tv_nego;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    public void allowData() {
        // There is no data to load, so the content view is shown at once.
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStateAndColor(fl_main, this, null);//顶部沉浸事实标题栏
        // Prefill needs both the saved login flag and a non-empty stored phone number.
        if (SharePreferenceUtils.getBoolean(MainApplication.getInstance().getApplicationContext(), "login", false)) {
            String phone = SharePreferenceUtils.getString(mContext, "phone");
            if (!TextUtils.isEmpty(phone)) {
                ed_phone.setText(phone);
            }
        }


    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_nego, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, WebViewAcitivty.class).putExtra("type", 2));
            }
        });
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: agreement box, empty number, number format. The first
                // failure shows a snackbar and returns before any request is made.
                if (!cb.isChecked()) {
                    UIHelper.showSnackMsg("请阅读好播用户协议", view);
                    return;
                }
                // The number is trimmed, so surrounding spaces are removed before it is checked
                // and before it is sent.
                String phone = ed_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showSnackMsg("请输入手机号", view);
                    return;
                }
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showSnackMsg("非法手机号", view);
                    return;
                }
                Api api = new Api(mContext);
                api.verifyMobile(phone, new RxDefindResultCallBack<Rest>(mContext) {
                    @Override
                    public void success(String msg, Rest user_name) {
                        // These are three separate ifs. A new user goes to registration with type
                        // true, and a user with a password goes to password login. Only a user
                        // with neither flag set goes to registration with type false.
                        if (user_name.is_new()) {//没注册去注册
                            startActivity(new Intent(mContext, RegistActivity.class).putExtra("phone", phone).putExtra("type", true));//true 设置密码
                        }
                        if (user_name.isHas_pw()) {//设置了密码去密码登录
                            startActivity(new Intent(mContext, LoginWithPwdActivity.class).putExtra("phone", phone));
                        }
                        if (!user_name.is_new() && !user_name.isHas_pw()) {//设置验证码登录
                            startActivity(new Intent(mContext, RegistActivity.class).putExtra("phone", phone).putExtra("type", false));//true 设置密码
                        }
                    }

                    @Override
                    public void faile(String e) {

                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // A network failure hides the loading indicator and shows a generic retry
                        // message; a failure reported through faile leaves the screen unchanged.
                        UIHelper.hideLoading();
                        UIHelper.showMsg("网络异常，请稍后重试");
                    }
                });
            }
        });
        UIHelper.preventRepeatedClick(close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the saved login flag, user object, token and phone before closing, so the
                // next visit to this screen starts without a prefilled number.
                SharePreferenceUtils.putBoolean(mContext, "login", false);
                SharePreferenceUtils.putObject(mContext, "user", null);
                SharePreferenceUtils.putString(mContext, "token", null);
                SharePreferenceUtils.putString(mContext, "phone", null);
                finish();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_login;
    }
}

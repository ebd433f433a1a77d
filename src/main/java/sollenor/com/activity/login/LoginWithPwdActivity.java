/*
 * Password login screen: it fills the phone field from the launching intent, checks the agreement
 * box, phone and password, then signs in through Api.loginNoCode. On success it stores the login
 * flag, user info, token and phone in shared preferences and opens HomeActivity. It then closes
 * itself and any LoginActivity that ActivityCollector still tracks. Two links open RegistActivity,
 * and the boolean type extra picks registration (true) or password reset (false); another link
 * opens the agreement page.
 */
package sollenor.com.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.activity.HomeActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.WebViewAcitivty;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.domain.Rest;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;

/**
 * 密码登录
 */

public class LoginWithPwdActivity extends BaseCordinActivity {
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_nego)
    TextView tv_nego;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Phone number from the caller's "phone" extra and may be null; this value, not the edited
     * text, is what gets forwarded to RegistActivity.
     */
    private String phone;
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_regist;
    }

    @Override
    public void allowData() {
        // initView copies this value into ed_phone, so the number appears only if this has run
        // first; without the extra, setText(null) leaves the field empty.
        phone = getIntent().getStringExtra("phone");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStateAndColor(fl_main, this, null);
        ed_phone.setText(phone);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_nego, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,WebViewAcitivty.class).putExtra("type",2));
            }
        });
        UIHelper.preventRepeatedClick(tv_regist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type true selects the registration flow in RegistActivity; the reset link below
                // passes false.
                startActivity(new Intent(mContext,RegistActivity.class).putExtra("phone", phone).putExtra("type", true));
            }
        });
        UIHelper.preventRepeatedClick(tv_reset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(mContext,RegistActivity.class).putExtra("phone", phone).putExtra("type", false));
            }
        });
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: agreement box, empty
                // phone, empty password, then phone format, so each tap shows one message. E.g. an
                // unchecked box with both fields empty reports only the agreement prompt.
                if (!cb.isChecked()){
                    UIHelper.showMsg("请阅读并同意《好播协议》");
                    return;
                }
                // This local shadows the phone field; trimming keeps stray spaces from passing the
                // emptiness check or failing the format check.
                String phone = ed_phone.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    UIHelper.showMsg("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    UIHelper.showMsg("请输入密码");
                    return;
                }

                if (!UIHelper.isMobileNO(phone)){
                    UIHelper.showMsg("非法手机号");
                    return;
                }
                new Api(mContext).loginNoCode(phone, pwd, new RxDefindResultCallBack<Rest>() {
                    @Override
                    public void success(String msg, Rest response) {

                        // Stores the user object and token from the response, plus the phone typed
                        // on this screen, and sets first to false.
                        SharePreferenceUtils.putBoolean(mContext,"login",true);
                        SharePreferenceUtils.putObject(mContext,"user",response.getUserInfo());
                        SharePreferenceUtils.putString(mContext,"token",response.getToken());
                        SharePreferenceUtils.putString(mContext,"phone",phone);
                        SharePreferenceUtils.putBoolean(mContext,"first",false);
                        startActivity(new Intent(mContext, HomeActivity.class));
                        // Finishing the tracked LoginActivity as well as this screen means Back
                        // from HomeActivity does not land on either login page.
                        LoginActivity activity = ActivityCollector.getActivity(LoginActivity.class);
                        if (activity!=null){
                            activity.finish();
                        }
                        finish();
                    }

                    @Override
                    public void faile(String msg) {

                    }

                    // Only transport errors show a message; onCancel does nothing.
                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("网络异常，请稍后重试");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });


            }
        });
    }

}

/*
 * Registration and password-reset screen; the boolean type extra picks the mode, which sets the
 * button label and sends the submit to either Api.regist or Api.resetPassword. Sending a code
 * calls Api.getCode with the same mode flag. On a success status it starts a 60-second countdown
 * that disables the send button and shows the seconds left. Submit checks the phone, the code and
 * two matching passwords before sending, and finishes the screen on success. Two checkboxes switch
 * password masking, and onDestroy cancels any running countdown.
 */
package sollenor.com.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.activity.WebViewAcitivty;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

/**
 * 注册，忘记密码
 */

public class RegistActivity extends BaseCordinActivity {
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    @BindView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @BindView(R.id.tv_nego)
    TextView tv_nego;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_yzm)
    EditText ed_yzm;
    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.ed_pwd_confirm)
    EditText ed_pwd_confirm;
    @BindView(R.id.cb_1)
    CheckBox cb_1;
    @BindView(R.id.cb_2)
    CheckBox cb_2;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * True for registration; false for password reset, which is also the default when the extra is
     * absent.
     */
    private boolean regist;
    /**
     * Prefill value for ed_phone only; every request reads the edited text instead.
     */
    private String phone;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_login_pwd;
    }

    @Override
    public void allowData() {
        regist = getIntent().getBooleanExtra("type", false);
        phone = getIntent().getStringExtra("phone");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStateAndColor(fl_main, this, null);
        if (regist) {
            tv_next.setText("注册");
        } else {
            tv_next.setText("登录");

        }
        ed_phone.setText(phone);

    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_sendcode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same phone checks as submit, empty first and then format; these are the only two
                // checks that can block sending a code.
                String phone = ed_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showMsg("请输入手机号");
                    return;
                }
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showMsg("非法手机号");
                    return;
                }

                // The current mode flag is sent along with the trimmed phone number.
                new Api(mContext).getCode(phone, regist, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        // A reply counts as success when its status equals SUCCESS2 or SUCCESS;
                        // any other status shows the server's message and starts no countdown.
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS2 || restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            // Kept in the timer field so onDestroy can cancel it: 60000 ms total,
                            // ticking every 1000 ms.
                            timer = new myCountTimer(60000, 1000, tv_sendcode);
                            timer.start();
                            UIHelper.showMsg("验证码以发送到您手机上,请注意查收");
                        } else {
                            UIHelper.showMsg(restFul.getMsg());
                        }
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("网络异常,请稍后重试");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });

        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: agreement box, empty phone, phone format, empty code, empty password,
                // empty confirmation, then equality, stopping at the first failure. Both passwords
                // are trimmed before comparing, so "abc " and "abc" match.
                if (!cb.isChecked()){
                    UIHelper.showMsg("请阅读好播用户协议");
                    return;
                }
                String phone = ed_phone.getText().toString().trim();
                String yzm = ed_yzm.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();
                String pwd_confirm = ed_pwd_confirm.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showMsg("请输入手机号");
                    return;
                }
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showMsg("非法手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    UIHelper.showMsg("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    UIHelper.showMsg("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd_confirm)) {
                    UIHelper.showMsg("请输入二次密码");
                    return;
                }
                if (!pwd.equals(pwd_confirm)) {
                    UIHelper.showMsg("抱歉,两次密码不一致");
                    return;
                }

                // Both branches send the same phone, password and code and handle the reply the
                // same way; only the endpoint differs.
                if (regist) {//注册
                    new Api(mContext).regist(phone, pwd, yzm, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS2 || restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                // On success the screen simply closes; no login flag, token or
                                // user data is saved here.
                                finish();
                            } else {
                                UIHelper.showMsg(restFul.getMsg());
                            }
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.showMsg("网络异常,请稍后重试");
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                        }
                    });
                } else {//忘记密码 重置
                    new Api(mContext).resetPassword(phone, pwd, yzm, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS2 || restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                finish();
                            } else {
                                UIHelper.showMsg(restFul.getMsg());
                            }
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.showMsg("网络异常,请稍后重试");
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                        }
                    });
                }

            }
        });

        // Checked masks the password and unchecked shows it in plain text; the listener reacts
        // only to changes, so the starting state is whatever the field was set up with.
        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ed_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    ed_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
            }
        });
        // Same toggle for the confirmation field, separate so each field can be shown on its own.
        cb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ed_pwd_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    ed_pwd_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
            }
        });

        UIHelper.preventRepeatedClick(tv_nego, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,WebViewAcitivty.class).putExtra("type",2));
            }
        });

    }

    /**
     * Countdown for the send-code button; being static, it holds no reference to the activity,
     * only to the button it updates.
     */
    private static class myCountTimer extends CountDownTimer {
        private TextView btn;

        /**
         * Leaves btn unset; this class only uses the three-argument constructor, which supplies
         * the button.
         */
        public myCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        @Override
        public void onTick(long l) {
            // Disables the button on each tick and shows whole seconds by integer division, e.g. l
            // = 59500 gives 59秒后可重发.
            btn.setEnabled(false);
            btn.setText(l / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the full 60 seconds have run out.
            btn.setEnabled(true);
            btn.setText("发送验证码");
        }

    }

    /**
     * Null until the first successful code send.
     */
    private myCountTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}

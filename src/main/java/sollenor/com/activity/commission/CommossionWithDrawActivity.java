/*
 * Commission withdrawal form: it shows the amount passed in the intent and checks the account,
 * real name and phone before calling Api.cashApply. A successful response posts a "commission"
 * MessageEven on EventBus and closes the screen. Picking a channel sets payType, and setPayUI
 * redraws the hint and indicator to match.
 */
package sollenor.com.activity.commission;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 佣金提现
 */
public class CommossionWithDrawActivity extends BaseCordinActivity {


    @BindView(R.id.ed_zfb)
    EditText ed_zfb;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.v_alipay)
    View v_alipay;
    @BindView(R.id.v_wx)
    View v_wx;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_confirm)
    ShadowTextView tv_confirm;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_commissionwithdraw;
    }

    /**
     * Starts as the ALIPAY constant, and initView calls setPayUI so the first drawing matches it.
     */
    private int payType = Constan.PAYTYPE.ALIPAY;
    /**
     * Read from the launching intent's "number" extra and shown in tv_count as given.
     */
    private String number;

    @Override
    public void allowData() {
        number = getIntent().getStringExtra("number");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("佣金提现");
        tv_count.setText(number);
        setPayUI();
    }

    @Override
    public void initClick() {
        // The submit handler is attached through UIHelper.preventRepeatedClick rather than a plain
        // click listener.
        UIHelper.preventRepeatedClick(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String zfb = ed_zfb.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                // Checks run in order, and the first failure shows a snackbar and returns without
                // a request; for example, a filled account and name with phone "123" passes the
                // empty check but fails isMobileNO.
                if (TextUtils.isEmpty(zfb)) {
                    UIHelper.showSnackMsg("请填写支付宝账号", view);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    UIHelper.showSnackMsg("请填写真实姓名", view);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showSnackMsg("请填写手机号", view);
                    return;
                }
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showSnackMsg("非法手机号", view);
                    return;
                }

                Api api = new Api(mContext);
                // cashApply takes the account, phone and name in that order, which differs from
                // the order of the fields on screen.
                api.cashApply(zfb, phone, name, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        // The server message is shown whatever the status; only a success posts
                        // the event and closes, so a failure leaves the entered values in place.
                        UIHelper.showMsg(restFul.getMsg());
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            // Posts a null payload under the "commission" tag.
                            EventBus.getDefault().post(new MessageEven("commission", null));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // A transport failure shows a fixed message and keeps the form open.
                        UIHelper.showMsg("提现申请失败，请稍后重试");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });

            }
        });
        UIHelper.preventRepeatedClick(ll_alipay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = Constan.PAYTYPE.ALIPAY;
                setPayUI();
            }
        });
        UIHelper.preventRepeatedClick(ll_wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = Constan.PAYTYPE.WX;
                setPayUI();
            }
        });
    }

    /**
     * Only the two known constants change the UI; any other payType leaves it as it was. ed_zfb
     * serves both channels, and only its hint changes. INVISIBLE keeps the unselected indicator's
     * space so the layout does not shift.
     */
    public void setPayUI() {
        switch (payType) {
            case Constan.PAYTYPE.ALIPAY:
                ed_zfb.setHint("请填写支付宝账号");
                v_alipay.setVisibility(View.VISIBLE);
                v_wx.setVisibility(View.INVISIBLE);
                break;
            case Constan.PAYTYPE.WX:
                ed_zfb.setHint("请填写微信账号");
                v_wx.setVisibility(View.VISIBLE);
                v_alipay.setVisibility(View.INVISIBLE);
                break;
        }
    }
}

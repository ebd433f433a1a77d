/*
 * Collects withdrawal details (account, real name, phone and amount) and submits them with
 * Api.takeOutExtractBalance. allowData reads the type and number extras from the intent before
 * initView shows number in tv_count, so that order is required. The confirm click checks the
 * fields in turn and stops at the first problem with a snackbar. mCallback shows the server's
 * message; on success it posts a "commission" MessageEven and closes the screen. payType only
 * changes which indicator and hint are shown, and the WeChat row is hidden in initView.
 */
package sollenor.com.second.takeout.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.Throwable;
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

public class TakeOutWithDrawActivity extends BaseCordinActivity {


    @BindView(R.id.ed_zfb)
    EditText ed_zfb;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.et_money)
    EditText et_money;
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

    /**
     * Starts as ALIPAY so that the first setPayUI call marks the Alipay option.
     */
    private int payType = Constan.PAYTYPE.ALIPAY;
    private String number;
    /**
     * Replaced in allowData by the type extra, which is null when the intent carries none.
     */
    private String mType = "1";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_withdraw;
    }

    @Override
    public void allowData() {
        mType = getIntent().getStringExtra("type");
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference, so setText in initView always gets a string.
        number = "" + getIntent().getSerializableExtra("number");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("佣金提现");
        tv_count.setText(number);
        setPayUI();
        // Hidden after setPayUI has run. With ll_wx gone it cannot be tapped, so payType stays
        // ALIPAY on this screen.
        ll_wx.setVisibility(View.GONE);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are trimmed, so an entry of only spaces counts as empty.
                String zfbId = ed_zfb.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                String moneyWithdraw = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(zfbId)) {
                    UIHelper.showSnackMsg("请填写支付宝账号", v);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    UIHelper.showSnackMsg("请填写真实姓名", v);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showSnackMsg("请填写手机号", v);
                    return;
                }
                // The format check runs only after the empty check, so an empty phone gets the
                // fill-in message rather than the invalid-number one.
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showSnackMsg("非法手机号", v);
                    return;
                }
                if (TextUtils.isEmpty(moneyWithdraw)) {
                    UIHelper.showSnackMsg("请填写提现金额", v);
                    return;
                }

                // Sends the type taken from the intent and the fixed method string alipay,
                // together with the amount as typed and the three account fields.
                new Api(mContext).takeOutExtractBalance(mType,
                        "alipay", moneyWithdraw, name, zfbId, phone, mCallback);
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
     * Switches the account hint and which of v_alipay and v_wx is visible. INVISIBLE keeps the
     * hidden indicator's space, so the layout does not shift. Any other payType value leaves the
     * views unchanged.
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
            default:
                break;
        }
    }


    RxStringCallback mCallback = new RxStringCallback() {
        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Shows a fixed network message. The form keeps its contents, so confirm can be
            // pressed again.
            UIHelper.showMsg("提现失败，请检查网络后重试");
        }

        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            UIHelper.showMsg(restFul.getMsg());
            // Any other status only shows the server message and leaves the screen open for
            // corrections.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                // Posted before finish so that subscribers to EventBus learn of the successful
                // withdrawal.
                EventBus.getDefault().post(new MessageEven("commission", null));
                finish();
            }
        }
    };
}

/*
 * Withdrawal form that shows the withdrawable amount passed in by the caller. It collects an
 * amount, an Alipay account, a name and a phone number. On confirm, the inputs are checked in a
 * fixed order and the first failure shows a snackbar and stops the submit. A valid form is sent
 * through Api.extractBalance. When the server answers with success, a "pay" event is posted so
 * listening screens can refresh, and this screen closes.
 */
package sollenor.com.activity.Integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class IntegralTXActivity extends BaseCordinActivity {
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ed_zfb)
    EditText ed_zfb;
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    //可提现金额
    private String ex;
    /**
     * Passed unchanged to extractBalance. MindIntegralActivity sets it to 0 through the "obj"
     * extra.
     */
    private int merch;

    @Override
    public void allowData() {
        ex = getIntent().getStringExtra("number");
        merch = getIntent().getIntExtra("obj", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的账户");

        tv_count.setText(ex);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = ed_number.getText().toString().trim();
                String zfb = ed_zfb.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                String tel = ed_phone.getText().toString().trim();

                // The emptiness checks run in field order: amount, account, name, phone. Only the
                // first missing field is reported.
                if (TextUtils.isEmpty(number)) {
                    UIHelper.showSnackMsg("请输入金额", fl_main);
                    return;
                }
                if (TextUtils.isEmpty(zfb)) {
                    UIHelper.showSnackMsg("请输入支付宝账号", fl_main);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    UIHelper.showSnackMsg("请输入姓名", fl_main);
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    UIHelper.showSnackMsg("请输入手机号", fl_main);
                    return;
                }
                if (!UIHelper.isMobileNO(tel)) {
                    UIHelper.showSnackMsg("非法手机号", fl_main);
                    return;
                }
                // The amount is parsed as a whole number. "0" fails here, while "5" continues to
                // the limit check.
                if (Integer.valueOf(number)<=0){
                    UIHelper.showSnackMsg("金额必须大于0", fl_main);
                    return;
                }
                // An integer amount is compared with the withdrawable amount parsed as a double.
                // With ex "100.5", an amount of "100" passes and "101" is rejected.
                if (Integer.valueOf(number) > Double.valueOf(ex)) {
                    UIHelper.showSnackMsg("提现金额不可超过可提现金额", fl_main);
                    return;
                }

                Api api = new Api(mContext);
                api.extractBalance(number, name, tel, zfb, merch, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul Re = JsonUtil.toObject(response, RestFul.class);
                        // The server message is shown whatever the status, so failures also reach
                        // the user as a toast.
                        UIHelper.showMsg(Re.getMsg());
                        if (Re.getStatus() == Constan.PHPRequest.SUCCESS) {
                            // The "pay" tag makes MindIntegralActivity reload user info and its
                            // displayed balances before this screen finishes.
                            EventBus.getDefault().post(new MessageEven("pay",null));
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        // Only transport errors reach this branch. A server reply with a failure
                        // status is handled in onNext.
                        UIHelper.showSnackMsg("提现请求失败，请检查网络后重试", fl_main);
                    }
                });

            }
        });

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_integral_tx;
    }
}

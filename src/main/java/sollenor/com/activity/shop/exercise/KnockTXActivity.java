/*
 * A withdrawal form that checks the entered amount, account, name and phone before sending them to
 * Api.extractBalance. The available amount and the challenge amount arrive as intent extras in
 * allowData and are shown in initView. The available amount caps what the confirm handler accepts.
 * On a success status the screen posts a MessageEven with "pay" and closes.
 */
package sollenor.com.activity.shop.exercise;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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

/**
 * 提现申请界面
 */
public class KnockTXActivity extends BaseCordinActivity {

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
    @BindView(R.id.tx_tx)
    TextView tx_tx;

    private String ex;//可提现额度
    private Double cent;//挑战金提现额度的字段
    /**
     * Taken from the "obj" extra, default 0, and forwarded unchanged as an argument of
     * extractBalance.
     */
    private int merch;

    @Override
    public void allowData() {
        ex = getIntent().getStringExtra("number");
        // Defaults to 0 when the extra is missing, which hides the challenge-amount text in
        // initView.
        cent = getIntent().getDoubleExtra("money", 0);
        merch = getIntent().getIntExtra("obj", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提现");
        if (cent > 0) {
            tv_count.setText(",可提现挑战金" + cent);
        } else {
            tv_count.setText("");
        }
        // ex is shown exactly as passed in the intent, with no number formatting.
        tx_tx.setText("可提现金额"+ex);
    }
    @Override
    public void initClick() {
        //提现点击事件
        UIHelper.preventRepeatedClick(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are trimmed first, so input of only spaces counts as empty.
                String number = ed_number.getText().toString().trim();
                String zfb = ed_zfb.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                // Checks run in order and stop at the first failure, each showing one snackbar on
                // fl_main, so only one problem is reported per tap.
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
                if (TextUtils.isEmpty(phone)) {
                    UIHelper.showSnackMsg("请输入手机号", fl_main);
                    return;
                }

                // The format check only runs once the phone is known to be non-empty.
                if (!UIHelper.isMobileNO(phone)) {
                    UIHelper.showSnackMsg("非法手机号", fl_main);
                    return;
                }
                // The amount may have decimals, as the field allows.
                double amount;
                try {
                    amount = Double.valueOf(number);
                } catch (NumberFormatException e) {
                    UIHelper.showSnackMsg("请输入正确的金额", fl_main);
                    return;
                }
                // Rejects zero and negative values such as "0" or "-5", which parse without error.
                if (amount <= 0) {
                    UIHelper.showSnackMsg("金额必须大于0", fl_main);
                    return;
                }

                // For example, with ex "49.5", 49.5 passes and 50 is rejected.
                if (amount > Double.valueOf(ex)) {
                    UIHelper.showSnackMsg("提现金额不可超过可提现金额", fl_main);
                    return;
                }

                Api api = new Api(mContext);
                // The trimmed text is sent, not the parsed amount, so "12.50" goes as "12.50";
                // "clock" is a fixed argument.
                api.extractBalance(number, name, phone, zfb, "clock", merch, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        // The server message is shown whatever the status.
                        UIHelper.showMsg(restFul.getMsg());
                        // Only SUCCESS counts here, not SUCCESS2. The event lets other listeners
                        // react to the withdrawal before this screen finishes.
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            EventBus.getDefault().post(new MessageEven("pay", null));
                            finish();
                        }

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // A failed request keeps the form open with its input, so the user can tap
                        // confirm again.
                        UIHelper.showMsg("提现失败，请稍后重试");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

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

/*
 * One screen serves two forms, chosen by the int extra type. With 0 it sends a user ID and a coin
 * amount through Api.present. With any other value it relabels the same inputs as card number and
 * masked card password and sends them through Api.gb_recharge. Both requests share one callback,
 * which on success posts a 'gb' event on the default EventBus and closes the screen. initView
 * reads type, so it depends on allowData having stored it first.
 */
package sollenor.com.activity.Integral;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

//瓜瓜币转增与充值
public class GBActionActivity extends BaseCordinActivity {

    @BindView(R.id.ed_id)
    EditText edId;
    @BindView(R.id.ed_count)
    EditText edCount;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;

    private int type;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Both actions share this callback, so a success from either one posts the same 'gb' event.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                EventBus.getDefault().post(new MessageEven("gb", null));
                finish();
            } else {
                UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Falls back to a fixed retry message when the error carries no text.
            UIHelper.showSnackMsg(TextUtils.isEmpty(e.getMessage()) ? "请求失败，请稍后重试" : e.getMessage(), fl_main);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_gb_action;
    }

    @Override
    public void allowData() {
        // A missing extra yields 0, the transfer mode.
        type = getIntent().getIntExtra("type", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(fl_main);
        if (type == 0) {
            setTitle("瓜瓜币转增");

        } else {
            setTitle("瓜瓜币充值");
            tv_1.setText("卡号");
            tv_2.setText("卡密");
            tvNext.setText("立即充值");
            edId.setHint("请输入充值卡卡号");
            edCount.setHint("请输入人充值卡密码");
            // Masks the second field as a text password. Mode 0 keeps the layout's own input type.
            edCount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected before any request is made.
                String id = edId.getText().toString().trim();
                String count = edCount.getText().toString().trim();
                if (type == 0) {
                    if (TextUtils.isEmpty(id)) {
                        UIHelper.showSnackMsg("请输入人用户的ID号码", fl_main);
                    } else if (TextUtils.isEmpty(count)) {
                        UIHelper.showSnackMsg("请输入转增瓜瓜币数量", fl_main);
                    } else {
                        new Api(mContext).present(id, count, callback);
                    }
                } else {
                    if (TextUtils.isEmpty(id)) {
                        UIHelper.showSnackMsg("请输入充值卡卡号", fl_main);
                    } else if (TextUtils.isEmpty(count)) {
                        UIHelper.showSnackMsg("请输入人充值卡密码", fl_main);
                    } else {
                        new Api(mContext).gb_recharge(id, count, callback);
                    }
                }
            }
        });
    }
}

/*
 * Lets the user type a reason and send it as a refund rejection for the order whose id came with
 * the launching intent. Nothing is loaded first, so the content shows at once. The submit button
 * checks the reason, calls the rejection endpoint and, on a success reply, posts an "order" event
 * on the EventBus and closes the screen. The id read at setup is the only state the click handler
 * shares with the lifecycle hooks.
 */
package sollenor.com.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.utils.UIHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundActivit extends BaseCordinActivity {

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    private String id;

    @Override
    public void allowData() {
        // If the intent carries no "id" extra this is null, and it is still passed unchanged to
        // refundReject.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("拒绝原因");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "", so the
                // user gets a prompt and no request is sent.
                String reason = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    UIHelper.showMsg("请输入拒绝的原因");
                    return;
                }
                new Api(mContext).refundReject(id, reason, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // FormatHttp sends the raw reply to either Fail or Success. Only Success
                        // posts the event and finishes, so on Fail the screen stays open with the
                        // typed reason kept for another try.
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showMsg(msg);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                UIHelper.showMsg(msg);
                                // The event is posted before finish so subscribers to the "order"
                                // tag can react. Its payload is null.
                                EventBus.getDefault().post(new MessageEven("order", null));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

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
        return R.layout.aty_order_refund;
    }
}

/*
 * Screen that offers a paid upgrade. Loading its data requests the upgrade info, then fills the
 * buy button with the price and shows a background image. Tapping the button opens a PayDialog.
 * The dialog's callback maps the chosen payment method to an upgrade-payment request. On "SUCCESS"
 * it posts an "order" event and closes the screen. The dialog is registered with PayListenerUtils
 * in onCreate and removed from it in onDestroy.
 */
package sollenor.com.second.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.UIHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通大渠道采购
 */

public class ShopBuyBigQudaoActivity extends BaseCordinActivity {

    /**
     * Set by the generated ShopBuyBigQudaoActivity_ViewBinding; it shows the upgrade image once
     * the info request succeeds.
     */
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    /**
     * Also set by the generated binding; its text becomes the price label, and a tap on it opens
     * the payment dialog.
     */
    @BindView(R.id.tv_buy)
    public TextView tv_buy;

    /**
     * Assigned in onCreate after super.onCreate. The same instance is added to and removed from
     * PayListenerUtils, and its wx, ali and yue callbacks receive the payment responses.
     */
    private PayDialog mPayDialog;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_buy_bigqudao;
    }

    @Override
    public void allowData() {
        // Content is shown at once; only a failed request switches to the error state, through
        // callback.onError.
        statusLayoutManager.showContent();
        //初始化数据
        Api api = new Api(mContext);
        api.getUpdatePifa(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The second argument handles the dialog's choices and results; the third ignores its
        // result.
        mPayDialog = new PayDialog(mContext,
                new ClickCallBack() {
                    @Override
                    public void doCallback(String datas) {
                        // For a comma-joined value, only the part before the first comma is kept
                        // as the key, e.g. "alipay,99.00" is switched on as "alipay".
                        if (datas.contains(",")) {
                            String data1[] = datas.split(",");
                            datas = data1[0];
                            String price = data1[1];
                        }
                        // Each payment key sends the same upgrade-payment request with its own
                        // channel code ("wxapp", "aliapp", "yue") and hands the response to the
                        // dialog's matching callback.
                        switch (datas) {
                            case "wxpay":
                                //微信支付
                                Api api = new Api(mContext);
                                api.getUpdatePifaPay("wxapp", mPayDialog.wxCallback);

                                break;
                            case "alipay":
                                Api api2 = new Api(mContext);
                                api2.getUpdatePifaPay("aliapp", mPayDialog.aliCallback);

                                break;
                            case "yue":
                                //余额支付
                                Api api3 = new Api(mContext);
                                api3.getUpdatePifaPay("yue", mPayDialog.yueCallback);

                                break;

                            // Posts an "order" MessageEven so subscribers can refresh, then closes
                            // this screen.
                            case "SUCCESS":
                                //刷新数据
                                EventBus.getDefault().post(new MessageEven("order", null));

                                finish();

                                break;

                            // Cancel and any unmatched key do nothing, so the screen stays open.
                            case "CANCEL":

                                break;
                        }
                    }
                },
                new RequestCallBack() {
                    @Override
                    public void doCallback(String result) {
                    }
                });
        // Registers the dialog for payment results; this is paired with the removal in onDestroy.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the same instance added in onCreate, so the listener does not outlive the
        // activity.
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // The response is parsed as a BaseBean whose data is a string-keyed map.
            BaseBean<Map<String, Object>> bean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(bean.getStatus())) {
                Map<String, Object> map = bean.getData();

                // Values are joined by string concatenation, so a missing key shows as "null";
                // e.g. update_price 99 gives "¥ 99 立即开通".
                tv_buy.setText("¥ "+map.get("update_price")+" 立即开通");

                // Appending "" turns the image value into a string; the white default drawable is
                // passed as the placeholder.
                GlideUtils.into(mContext, map.get("update_img") + "", iv_bg,R.drawable.ic_default_white);
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed request switches the status layout to its error view; cancellation is
            // ignored.
            statusLayoutManager.showError();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("开通大渠道采购");

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment starts only from this dialog; tapping again calls show on the same
                // instance.
                mPayDialog.show();
            }
        });
    }

    @Override
    public void initClick() {

    }


}

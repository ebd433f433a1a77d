/*
 * Shows one takeout order as a list of labelled rows and lets the user pay for it or cancel it.
 * allowData reads the order id from the intent and seeds the rows from the takeOutOrder.json
 * template. Pulling to refresh requests the order detail, and the shared callback fills each row
 * by its key before redrawing. The same callback handles the cancel response. A PayDialog built in
 * onCreate is registered with PayListenerUtils there and removed in onDestroy.
 */
package sollenor.com.second.takeout.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.second.takeout.adapter.TakeOutOrderDetailAdapter;
import sollenor.com.second.takeout.bean.TakeOutOrderDetailBean;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TakeOutNPCOrderDetailActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * Rows come from the JSON template; the detail response only rewrites fields of these rows and
     * never adds any.
     */
    private List<TakeOutShop2Bean> mTakeOutShop2Beans = new ArrayList<>();
    int mPage;
    private TakeOutOrderDetailAdapter mTakeOutOrderDetailAdapter;
    private String mOrderId;
    private PayDialog mPayDialog;

    @Override
    public void allowData() {
        // Null if the caller passed no orderID extra; the value is then sent unchanged in the
        // detail, cancel and pay requests.
        mOrderId = getIntent().getStringExtra("orderID");
        String mContentText = ResourceUtils.getOriginalFundData(mContext, "takeOutOrder.json");
        mTakeOutShop2Beans.addAll(JsonUtil.toList(mContentText, TakeOutShop2Bean.class));
        // The adapter is built here and attached in initView, so allowData must run before
        // initView or the list gets a null adapter.
        mTakeOutOrderDetailAdapter = new TakeOutOrderDetailAdapter(mContext, mTakeOutShop2Beans, mListener);
        statusLayoutManager.showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayDialog = new PayDialog(mContext, new ClickCallBack() {
            @Override
            public void doCallback(String msg) {
                Map<String, Object> map = new HashMap<>();
                switch (msg) {
                    case "wxpay":
                        // Only WeChat pay sends a request, passing the dialog's own wxCallback.
                        // The other two choices hide the loading indicator and show a notice that
                        // this order does not accept them.
                        new Api(mContext).takeOutPayOrder("wxapp", mOrderId, mPayDialog.wxCallback);
                        break;
                    case "alipay":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("此订单暂不支持使用支付宝");
                        break;
                    case "yue":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("此订单暂不支持使用余额");
                        break;
                }
            }
        }, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {

            }
        });
        // Paired with removeListener in onDestroy, so the registration lasts only as long as the
        // activity.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单详情");
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage = 1;
                // Each refresh refetches the whole detail, and the reply arrives in callback.
                new Api(mContext).getTakeOutNPCOrderDetail(mOrderId, callback);
            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage++;
            }
        });
        sw_rcy.loadMoreFinish(false, false);
        sw_rcy.setAdapter(mTakeOutOrderDetailAdapter);
    }

    @Override
    public void initClick() {

    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean entity = JsonUtil.toObject(response, BaseBean.class);
            // One callback serves two requests: the tag is compared, ignoring case, with the Api
            // field named after each request method to tell a detail reply from a cancel reply.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutNPCOrderDetail)) {
                JSONObject _obj = (JSONObject) entity.getData();
                TakeOutOrderDetailBean objects = _obj.toJavaObject(TakeOutOrderDetailBean.class);
                // The same data object is read both as a typed bean and as a raw map; the map
                // serves the rows whose key is a plain field name.
                Map<String, Object> orderData = (Map<String, Object>) entity.getData();
                for (TakeOutShop2Bean item : mTakeOutShop2Beans) {
                    // For example, a user_info row gets real_name and user_phone joined by two
                    // spaces, and a row with an empty key is left alone. Any other unlisted key
                    // takes the matching map entry as text, or null when the response lacks it.
                    // The two refund rows change their name only when refund_status is 0.
                    switch (item.getKey()) {
                        case "refund_status_detail":
                            if (objects.getRefund_status() == 0)
                                item.setName("您的订单还未付款，请抓紧时间付款");
                            break;
                        case "refund_status":
                            if (objects.getRefund_status() == 0)
                                item.setName("订单待付款");
                            break;
                        case "other":
                            item.setCommon(objects);
                            break;
                        case "user_info":
                            item.setValue(objects.getReal_name() + "  " + objects.getUser_phone());
                            break;
                        case "":
                            break;
                        default:
                            item.setValue(Objects.toString(orderData.get(item.getKey()), null));
                            break;
                    }
                }
                ptrRefresh.refreshComplete();
                mTakeOutOrderDetailAdapter.notifyDataSetChanged();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutCancelOrder)) {
                UIHelper.showMsg(entity.getMsg());
                // Posts a "common" event on the default EventBus before closing the screen.
                EventBus.getDefault().post(new MessageEven("common", null));
                finish();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Ends the refresh so the indicator does not keep spinning after a failed request,
            // then shows the error text.
            ptrRefresh.refreshComplete();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passed to the adapter in allowData; cancel sends its request at once, while pay only
            // opens the dialog.
            switch (view.getId()) {
                case R.id.cancel:
                    new Api(mContext).takeOutCancelOrder(mOrderId, callback);
                    break;
                case R.id.go_pay:
                    mPayDialog.show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order2;
    }


}

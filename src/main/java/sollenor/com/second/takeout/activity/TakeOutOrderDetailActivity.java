/*
 * Shows one take-out order as rows of a template list, then fills those rows from a server
 * response. allowData loads the rows from the takeOutOrder.json asset and builds the adapter, and
 * initView wires pull-to-refresh, which requests the detail for the id passed in the "orderID"
 * extra. The shared callback fills each row by its key and redraws, or, after a cancel, posts an
 * EventBus message and closes the screen. Buttons in the adapter reach mListener, which either
 * cancels the order or opens the payment dialog, whose WeChat choice sends a pay request.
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

public class TakeOutOrderDetailActivity extends BaseCordinActivity {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    int mPage;
    private TakeOutOrderDetailAdapter mTakeOutOrderDetailAdapter;
    /**
     * Rows of the detail screen. The list is filled once from the asset and then changed in place
     * by the callback, so the adapter always holds this same list instance.
     */
    private List<TakeOutShop2Bean> mTakeOutShop2Beans = new ArrayList<>();
    private String mOrderId;
    private PayDialog mPayDialog;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order2;
    }

    @Override
    public void allowData() {
        // The order id comes from the launching Intent and is used as it is in the detail, cancel
        // and pay requests. It is null if the extra is missing.
        mOrderId = getIntent().getStringExtra("orderID");
        String fund = ResourceUtils.getOriginalFundData(mContext, "takeOutOrder.json");
        mTakeOutShop2Beans.addAll(JsonUtil.toList(fund, TakeOutShop2Bean.class));
        // The adapter gets mListener, so its cancel and pay buttons call back into this activity.
        mTakeOutOrderDetailAdapter = new TakeOutOrderDetailAdapter(mContext,
                mTakeOutShop2Beans, mListener);
        statusLayoutManager.showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog reports the chosen method as a string. Only "wxpay" sends a request, and it
        // passes the dialog's own wxCallback so the dialog handles the reply. "yue" and "alipay"
        // hide the loading view and say the method is not supported for this order. Any other
        // string does nothing.
        mPayDialog = new PayDialog(mContext, new ClickCallBack() {
            @Override
            public void doCallback(String s) {
                Map<String, String> param = new HashMap<>();
                switch (s) {
                    case "yue":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("此订单暂不支持使用余额");
                        break;
                    case "alipay":
                        UIHelper.hideLoading();
                        UIHelper.showMsg("此订单暂不支持使用支付宝");
                        break;
                    case "wxpay":
                        new Api(mContext).takeOutPayOrder("wxapp", mOrderId, mPayDialog.wxCallback);
                        break;
                }
            }
        }, new RequestCallBack() {
            @Override
            public void doCallback(String value) {
            }
        });
        // Registered so payment results reach the dialog. It is removed again in onDestroy.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单详情");
        // 下拉刷新
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String value) {
                mPage = 1;
                new Api(mContext).getTakeOutOrderDetail(mOrderId, callback);
            }
        });
        // Load-more only raises mPage and sends no request.
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String value) {
                mPage++;
            }
        });
        // Marks load-more as finished with no further data.
        sw_rcy.loadMoreFinish(false, false);
        // Needs allowData to have run first, because the adapter is created there.
        sw_rcy.setAdapter(mTakeOutOrderDetailAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the dialog so that payment results no longer reach it once the activity is
        // gone.
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);
    }

    @Override
    public void initClick() {

    }

    /**
     * One callback serves both the detail and the cancel requests, and the tag tells the two
     * replies apart.
     */
    RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String s) {
            BaseBean baseBean = JsonUtil.toObject(s, BaseBean.class);
            // The tag is compared, ignoring case, with the Api's field of the same name.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutOrderDetail)) {
                TakeOutOrderDetailBean takeOutOrderDetailBean =
                        ((JSONObject) baseBean.getData()).toJavaObject(TakeOutOrderDetailBean.class);
                // The same data is also read as a map, so that rows with no special case can look
                // up their own key.
                Map<String, Object> map = (Map<String, Object>) baseBean.getData();
                for (TakeOutShop2Bean takeOutShop2Bean : mTakeOutShop2Beans) {
                    switch (takeOutShop2Bean.getKey()) {
                        case "other":
                            takeOutShop2Bean.setCommon(takeOutOrderDetailBean);
                            break;
                        case "refund_status":
                            // Only status 0 changes the title. Any other value keeps the name from
                            // the template.
                            if (takeOutOrderDetailBean.getRefund_status() == 0) {
                                takeOutShop2Bean.setName("订单待付款");
                            }
                            break;
                        case "refund_status_detail":
                            if (takeOutOrderDetailBean.getRefund_status() == 0) {
                                takeOutShop2Bean.setName("您的订单还未付款，请抓紧时间付款");
                            }
                            break;
                        case "user_info":
                            // Name and phone are joined by two spaces.
                            takeOutShop2Bean.setValue(takeOutOrderDetailBean.getReal_name() + "  " + takeOutOrderDetailBean.getUser_phone());
                            break;
                        // Rows with an empty key are static and are left unchanged.
                        case "":
                            break;
                        default:
                            // A row keyed k takes map.get(k) as text. For example, 12.5 becomes
                            // "12.5", and a missing key gives null rather than the string "null".
                            takeOutShop2Bean.setValue(Objects.toString(map.get(takeOutShop2Bean.getKey()), null));
                            break;
                    }
                }
                // Ends the refresh spinner before the rows are redrawn.
                ptrRefresh.refreshComplete();
                mTakeOutOrderDetailAdapter.notifyDataSetChanged();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutCancelOrder)) {
                UIHelper.showMsg(baseBean.getMsg());
                // The "common" message makes TakeOutOrderListActivity auto-refresh. This screen
                // then closes.
                EventBus.getDefault().post(new MessageEven("common", null));
                finish();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Stops the spinner on a failed request and shows the error text.
            ptrRefresh.refreshComplete();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    //取消订单
                    new Api(mContext).takeOutCancelOrder(mOrderId, callback);
                    break;
                case R.id.go_pay:
                    mPayDialog.show();
                    break;
            }
        }
    };
}

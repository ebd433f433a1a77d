/*
 * Lets the user pick a payment method from a list built from the bundled payChoose.json,
 * optionally narrowed to the keys in mShows, and sends the chosen key in the pay-for-open request.
 * One shared callback reads every reply: a balance payment goes straight to paid, while an Alipay
 * order string is paid through PayTask on a worker thread whose result comes back through
 * mHandler. WeChat results arrive through the PayListenerUtils registration made in onCreate and
 * removed in onDestroy, and a success there also ends in paid.
 */
package sollenor.com.second.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreProviderUploadActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.domain.PayResult;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.base.bean.PopPayBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.store.RefreshStoreInfoActivity;
import sollenor.com.store.WaitForCheckActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.PayResultListener;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the payment options as a list and handles three payment paths: a balance payment the
 * server finishes, an Alipay order paid through the Alipay SDK, and a WeChat result delivered
 * through PayListenerUtils.
 */
public class PopPayFragment extends BaseFragment implements PayResultListener {
    /**
     * Rows bound by the adapter; initRcy appends the JSON entries to it, so a second initView
     * would add them again.
     */
    private List<PopPayBean> mPopPayBeans = new ArrayList<>();
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter mBaseAdapter;

    private Context mContext;
    private List<String> mShows;
    private ClickCallBack callBack;


    /**
     * mContext must be an Activity, because the Alipay branch casts it for PayTask; callBack is
     * used only by the Alipay success dialog.
     */
    public PopPayFragment(Context mContext, List<String> mShows, ClickCallBack callBack) {
        this.mContext = mContext;
        this.mShows = mShows;
        this.callBack = callBack;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy means WeChat results reach onPaySuccess only
        // while this fragment exists.
        PayListenerUtils.getInstance(mContext).addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(mContext).removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_pop_pay_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initClick() {

    }

    @Override
    public void initView() {
        initRcy();
    }

    private void initRcy() {
        String data = ResourceUtils.getOriginalFundData(mContext, "payChoose.json");
        mPopPayBeans.addAll(JsonUtil.toList(data, PopPayBean.class));
        // Rows follow the order of mShows, and keys match case-insensitively. With JSON keys [A,
        // B, C] and mShows ["b", "a"], the list becomes [B, A]. A name with no match adds nothing,
        // and a repeated name adds its row twice. When mShows is null, every JSON entry is kept.
        if (mShows != null) {
            List<PopPayBean> popPayBeans = new ArrayList<>();
            for (String s : mShows) {
                for (PopPayBean popPayBean : mPopPayBeans) {
                    if (popPayBean.getKey().equalsIgnoreCase(s)) {
                        popPayBeans.add(popPayBean);
                    }
                }
            }
            mPopPayBeans.clear();
            mPopPayBeans.addAll(popPayBeans);
        }


        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the bean's name, content and value, and uses its img name to look up a
        // drawable for the icon.
        mBaseAdapter = new BaseRecyclerAdapter<PopPayBean>(mContext, mPopPayBeans, R.layout.new_pop_pay_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, PopPayBean popPayBean, int position, boolean isScrolling) {
                RoundedImageView rv_pay = holder.getView(R.id.rv_pay);

                holder.setText(R.id.pay_title, popPayBean.getName());
                holder.setText(R.id.tv_content, popPayBean.getContent());
                holder.setText(R.id.tv_ye, popPayBean.getValue());

                // Any failure to resolve the image is dropped here, so the row still gets its
                // click listener below.
                try {
                    rv_pay.setBackground(AppCompatResources.getDrawable(mContext, UIHelper.getDrawableId(mContext, popPayBean.getImg())));
                } catch (Exception e) {

                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends a new request for that key with an empty second argument;
                        // all replies go to the one callback.
                        new Api(mContext).payforopen(popPayBean.getKey(), "", callback);
                    }
                });
            }
        };

        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 1));
        sw_rcy.setAdapter(mBaseAdapter);
    }

    //支付回调
    RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            UIHelper.hideLoading();

            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // A failed status only shows the server message, and nothing else on screen changes.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                // A balance (yue) reply is a payment the server has finished: its message is
                // shown and the screen goes on as after a WeChat payment. Otherwise only the
                // pay-for-open response is handled. Others with a good status are ignored.
                if ("yue".equals(((Map<String, Object>) baseBean.getData()).get("pay_type"))) {
                    paid(baseBean.getMsg());
                } else if (("" + tag).equalsIgnoreCase(new Api(mContext).payforopen)) {
                    Map<String, Object> stringObjectMap = (Map<String, Object>) baseBean.getData();
                    // The reply's data map carries a "result" object whose "data" entry is passed
                    // to payV2 as the order string.
                    final JSONObject result = (JSONObject) stringObjectMap.get("result");

                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                    // posts its result map to mHandler for the UI work.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象

                            Map<String, String> result1 = new PayTask((Activity) mContext).payV2("" + result.get("data"), true);
                            // 调用支付接口，获取支付结果
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            } else {
                UIHelper.showMsg(baseBean.getMsg());
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    private static final int SDK_PAY_FLAG = 1;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIHelper.ShowDialog(mContext, "支付宝支付成功！", "", callBack);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        switch (resultStatus) {
                            case "8000": {
                                UIHelper.showMsg("正在处理中");
                                break;

                            }
                            case "4000": {
                                UIHelper.showMsg("订单支付失败");
                                break;

                            }
                            case "5000": {
                                UIHelper.showMsg("重复请求");
                                break;
                            }
                            case "6001": {
                                UIHelper.showMsg("已取消支付");
                                break;

                            }
                            case "6002": {
                                UIHelper.showMsg("网络连接出错");
                                break;

                            }
                            case "6004": {
                                UIHelper.showMsg("正在处理中");
                                break;

                            }
                            default: {
                                UIHelper.showMsg("支付失败");
                                break;

                            }
                        }


                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onPaySuccess() {
        paid("微信支付成功！");
    }

    /**
     * Once the dialog is confirmed, WaitForCheckActivity is opened and any open
     * RefreshStoreInfoActivity and StoreProviderUploadActivity are finished, so back navigation
     * skips those screens.
     */
    private void paid(String msg) {
        UIHelper.ShowDialog(mContext, msg, "", new ClickCallBack() {
            @Override
            public void doCallback(String data) {
                startActivity(new Intent(mContext, WaitForCheckActivity.class));
                RefreshStoreInfoActivity activity = ActivityCollector.getActivity(RefreshStoreInfoActivity.class);
                if (activity != null) {
                    activity.finish();
                }

                StoreProviderUploadActivity activity1 = ActivityCollector.getActivity(StoreProviderUploadActivity.class);
                if (activity1 != null) {
                    activity1.finish();
                }
            }
        });
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }
}

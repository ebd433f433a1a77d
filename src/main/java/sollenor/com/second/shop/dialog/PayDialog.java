/*
 * Bottom-sheet dialog that lists payment methods parsed from payChoose.json, fills the balance
 * entry's amount from the user-info API, and passes the tapped method's key to ClickCallBack once
 * permissions are granted. The caller then sends the order request with one of the three public
 * callbacks. wxCallback hands a PayReq to the WeChat API, aliCallback runs Alipay's PayTask on a
 * worker thread and returns the result through mHandler, and yueCallback completes a balance
 * payment directly. Each callback stores mOrderId from the server response, so the result dialogs,
 * including the PayResultListener methods, can report "SUCCESS,", "ERROR," or "CANCEL," followed
 * by that id to ClickCallBack.
 */
package sollenor.com.second.shop.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.domain.PayResult;
import sollenor.com.domain.RestFul;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.base.bean.PopPayBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayResultListener;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayDialog extends BottomSheetDialog implements PayResultListener {
    @BindView(R.id.sw_rcy)
    protected SwipeRecyclerView sw_rcy;
    @BindView(R.id.back)
    protected ImageView iv_back;
    protected Unbinder mUnbinder;
    private List<PopPayBean> mPopPayBeans = new ArrayList<>();
    private BaseRecyclerAdapter mBaseAdapter;
    private RequestCallBack mRequestCallBack;
    private String mOrderId;
    private Activity mActivity;
    private IWXAPI mAPI;
    private ClickCallBack mClickCallBack;
    private List<String> mShows;
    /**
     * Permissions that must be granted before a tapped payment method is reported.
     */
    private String[] perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Message.what tag that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public PayDialog(Context context, ClickCallBack clickCallBack, RequestCallBack requestCallBack) {
        super(context);
        // The context must be an Activity, because PayTask and the loading indicator are given
        // mActivity.
        mActivity = (Activity) context;
        mClickCallBack = clickCallBack;
        mRequestCallBack = requestCallBack;
        // WeChat API handle; wxCallback sends its PayReq through it.
        mAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_pop_pay_fragment, null);
        setContentView(rootView);
        // Gives the Material bottom-sheet container the custom drawable as its background,
        // replacing the default sheet background.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottom_dialog);
        // iv_back is already bound at this point, because the overridden setContentView ran
        // ButterKnife on the inflated view.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() leaves the dialog created, so showing it again does not rerun onCreate,
                // and initRcy's addAll is not repeated.
                hide();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding happens right after the view is attached, so every @BindView field is set before
        // the constructor uses it.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRcy must run first, because getInfo's response edits mPopPayBeans and calls
        // notifyDataSetChanged on mBaseAdapter.
        initRcy();
        getInfo();
    }

    /**
     * Requests user info and writes data.total_balance, plus a label, into each entry whose key
     * equals "yue", ignoring case. Errors and cancels are ignored, so that entry keeps the values
     * from payChoose.json.
     */
    public void getInfo() {
        new Api(getContext()).userinfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String info) {
                JSONObject jsonObject = (JSONObject) JsonUtil.toMap(info).get("data");
                String yue = (String) jsonObject.get("total_balance");
                for (PopPayBean popPayBean : mPopPayBeans) {
                    if (popPayBean.getKey().equalsIgnoreCase("yue")) {
                        popPayBean.setContent("可用余额：");
                        popPayBean.setValue(yue);
                    }
                }
                mBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    private void initRcy() {
        // Parses the bundled payChoose.json into the full list of payment entries.
        String wechatPayData = ResourceUtils.getOriginalFundData(getContext(), "payChoose.json");
        mPopPayBeans.addAll(JsonUtil.toList(wechatPayData, PopPayBean.class));
        // When mShows is set, the list is rebuilt in mShows order with only matching keys. For
        // example, ["ali","yue"] gives the ali entry, then the yue entry, whatever the JSON order.
        // A repeated key adds its entry twice, and unknown keys add nothing.
        if (mShows != null) {
            List<PopPayBean> tempPayBeans = new ArrayList<>();
            for (String key : mShows) {
                for (PopPayBean popPayBean : mPopPayBeans) {
                    if (popPayBean.getKey().equalsIgnoreCase(key))
                        tempPayBeans.add(popPayBean);
                }
            }
            // Refills the same list instance, which the adapter, getInfo and the click handler all
            // read.
            mPopPayBeans.clear();
            mPopPayBeans.addAll(tempPayBeans);
        }
        sw_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mBaseAdapter = new BaseRecyclerAdapter<PopPayBean>(getContext(), mPopPayBeans, R.layout.new_pop_pay_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, PopPayBean item, int position, boolean isScrolling) {
                RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.rv_pay);
                holder.setText(R.id.pay_title, item.getName());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_ye, item.getValue());
                // If the icon lookup fails, the exception is swallowed and the row keeps its
                // current background.
                try {
                    roundedImageView.setBackground(AppCompatResources.getDrawable(mContext, UIHelper.getDrawableId(mContext, item.getImg())));
                } catch (Exception e) {
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is reported only after permissions are granted. The loading
                        // indicator shown here stays until one of the three response callbacks
                        // calls hideLoading.
                        UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                UIHelper.showLoading(mActivity);
                                mClickCallBack.doCallback(mPopPayBeans.get(position).getKey());
                            }
                        });
                    }
                });
            }
        };
        sw_rcy.addItemDecoration(UIHelper.getDiver(getContext(), LinearLayoutManager.VERTICAL));
        sw_rcy.setAdapter(mBaseAdapter);
    }

    /**
     * On success, hides the dialog. A pay_type of "ZERO" (case-insensitive; a missing key becomes
     * the string "null" and does not match) calls mRequestCallBack with an empty string. Any other
     * pay_type builds a PayReq from result.data and stores result.orderId. The other status shows
     * the server message.
     */
    public RxStringCallback wxCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String info) {
            UIHelper.hideLoading();
            RestFul restful = JsonUtil.toObject(info, RestFul.class);
            if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map map = JsonUtil.toMap(restful.getData());
                hide();
                if ("ZERO".equalsIgnoreCase(map.get("pay_type") + "")) {
                    mRequestCallBack.doCallback("");
                } else {
                    JSONObject jsonObject = (JSONObject) map.get("result");
                    JSONObject payInfo = (JSONObject) jsonObject.get("data");
                    mOrderId = (String) jsonObject.get("orderId");
                    PayReq req = new PayReq();
                    req.appId = (String) payInfo.get("appid");
                    req.partnerId = (String) payInfo.get("mch_id");
                    req.prepayId = (String) payInfo.get("prepay_id");
                    req.nonceStr = (String) payInfo.get("nonce_str");
                    // The JSON timestamp is an integer, but PayReq.timeStamp is a String. For
                    // example, 123 becomes "123".
                    req.timeStamp = (int) payInfo.get("timestamp") + "";
                    req.packageValue = (String) payInfo.get("package");
                    req.sign = (String) payInfo.get("secondSign");
                    mAPI.sendReq(req);
                }
            } else {
                UIHelper.showMsg(restful.getMsg());
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // On error the loading indicator is hidden without showing any message.
            UIHelper.hideLoading();
        }
    };
    /**
     * On success, reads result.data as the Alipay order string and result.orderId before checking
     * pay_type. "ZERO" hides the dialog and passes the whole data string to mRequestCallBack. Any
     * other pay_type starts the Alipay payment.
     */
    public RxStringCallback aliCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String info) {
            UIHelper.hideLoading();
            RestFul restful = JsonUtil.toObject(info, RestFul.class);
            if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map map = JsonUtil.toMap(restful.getData());
                JSONObject jsonObject = (JSONObject) map.get("result");//包含data参数
                String orderInfo = (String) jsonObject.get("data");// 订单信息
                hide();
                mOrderId = (String) jsonObject.get("orderId");
                if ("ZERO".equalsIgnoreCase(map.get("pay_type") + "")) {
                    mRequestCallBack.doCallback(restful.getData());
                    return;
                }
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map travels back to mHandler tagged SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {// 新开线程调用方法
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);// 构造PayTask 对象
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);// 调用方法后的返回值
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                UIHelper.showMsg(restful.getMsg());
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg(e.getMessage());
        }
    };
    /**
     * Balance payment needs no external SDK. A success status hides the dialog and shows a
     * confirmation whose "SUCCESS,<orderId>" string goes to mClickCallBack. Any other status shows
     * the server message.
     */
    public RxStringCallback yueCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String info) {
            UIHelper.hideLoading();
            BaseBean restful = JsonUtil.toObject(info, BaseBean.class);
            if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                hide();
                // Here data is used directly as a map containing result, unlike the other
                // callbacks, which parse it from a string.
                JSONObject jsonObject = (JSONObject) ((Map) (restful.getData())).get("result");
                mOrderId = (String) jsonObject.get("orderId");
                UIHelper.ShowSingleDialog(PayDialog.this.getContext(), "余额支付成功！",
                        "SUCCESS," + mOrderId, mClickCallBack);
            } else
                UIHelper.showMsg(restful.getMsg());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg(e.getMessage());
        }
    };
    /**
     * Created during construction with the no-argument Handler constructor, so it runs on the
     * looper of the thread that built the dialog. It converts the Alipay result map and posts the
     * outcome handling back to that same looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息为完整的info
                    String resultStatus = payResult.getResultStatus();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 9000 shows a success dialog and 6001 a cancel dialog. 8000, 4000,
                            // 5000, 6002 and 6004 show only a toast. Any other code shows a
                            // failure dialog. Each dialog passes its status prefix plus mOrderId
                            // to mClickCallBack.
                            switch (resultStatus) {
                                case "9000":
                                    UIHelper.ShowSingleDialog(mActivity, "支付宝支付成功！", "SUCCESS," + mOrderId, mClickCallBack);
                                    break;
                                case "8000":
                                    UIHelper.showMsg("正在处理中");
                                    break;
                                case "4000":
                                    UIHelper.showMsg("已取消支付");
                                    break;
                                case "5000":
                                    UIHelper.showMsg("重复请求");
                                    break;
                                case "6001":
                                    UIHelper.ShowSingleDialog(mActivity, "已取消支付！", "CANCEL," + mOrderId, mClickCallBack);
                                    break;
                                case "6002":
                                    UIHelper.showMsg("网络连接出错");
                                    break;
                                case "6004":
                                    UIHelper.showMsg("正在处理中");
                                    break;
                                default:
                                    UIHelper.ShowSingleDialog(mActivity, "支付失败！", "ERROR," + mOrderId, mClickCallBack);
                                    break;
                            }
                        }
                    });
                }
                // The SDK_PAY_FLAG case has no break, so it falls through to here, which only
                // breaks.
                default:
                    break;
            }
        }
    };

    /**
     * The three PayResultListener methods report the WeChat outcome using the mOrderId stored by
     * wxCallback, with SUCCESS, ERROR or CANCEL as the prefix.
     */
    @Override
    public void onPaySuccess() {
        UIHelper.ShowSingleDialog(getContext(), "微信支付成功！", "SUCCESS," + mOrderId, mClickCallBack);
    }

    @Override
    public void onPayError() {
        UIHelper.ShowSingleDialog(getContext(), "微信支付失败!！", "ERROR," + mOrderId, mClickCallBack);
    }

    @Override
    public void onPayCancel() {
        UIHelper.ShowSingleDialog(getContext(), "微信支付取消!！", "CANCEL," + mOrderId, mClickCallBack);
    }
}

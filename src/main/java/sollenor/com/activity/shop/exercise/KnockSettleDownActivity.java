/*
 * Runs the checkout screen for a clock-in (打卡) order. It loads the order detail and the default
 * address, shows the goods with a message box for the seller, and lets the user pay from balance,
 * Alipay or WeChat Pay through a popup. allowData fills the shared map from the order-detail
 * response, and initList, initBottomInfo and the adapter all read goods_info and pay_price from
 * that map. Each payment branch sends the same clockShopPay request, differing only in the channel
 * string. It then stores to_pool and the clock window and reaches showPaySuccessDialog directly,
 * through mHandler for Alipay, or through the onPaySuccess listener callback. The success dialog
 * posts an "order" event and closes this screen and any open KnockGoodDetailActivity.
 */
package sollenor.com.activity.shop.exercise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.GlideLoadBitmapCallback;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfo3;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.PayResult;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.SettleDown2;
import sollenor.com.domain.UserInfo;
import sollenor.com.second.user.activity.UserAddressListActivity;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.PayResultListener;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*结算界面*/
public class KnockSettleDownActivity extends BaseCordinActivity implements PayResultListener {

    @BindView(R.id.rl_gb)
    RelativeLayout rl_gb;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Renders mdatalist; built in initRcy around the same list instance that initList fills.
     */
    private BaseRecyclerAdapter<SettleDown2> adapter;
    /**
     * Holds the single SettleDown2 row added by initList: the goods of the order plus the buyer's
     * message (liuyan), which every payment branch reads from index 0.
     */
    private List<SettleDown2> mdatalist = new ArrayList<>();
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private String id;
    /**
     * Order-detail data from clockOrderDetail; goods_info and pay_price are read from here, so it
     * must be filled before initList, initBottomInfo or the adapter run.
     */
    private Map<String, Object> map;
    private IWXAPI api;
    private BasePopupWindows popupWindows;
    /**
     * Raw total_balance string from the userinfo call; the balance option parses it with
     * Double.valueOf before comparing it with pay_price.
     */
    private String balance;
    /**
     * Stays null until the default-address response or an addressselect event arrives; while null,
     * initAddress shows the prompt and the submit button refuses to open the payment popup.
     */
    private AddressBean addressBean;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_tag)
    TagTextView tv_tag;
    @BindView(R.id.tv_gb)
    TextView tv_gb;
    @BindView(R.id.btnSwitch)
    SwitchButton btnSwitch;
    private int totalCount;
    private String[] perArr;
    /**
     * Filled from a successful pay response and shown in the success dialog; to_pool is built with
     * + "", so a missing key becomes the text "null", while the two time fields stay null.
     */
    private String to_pool;
    private String clock_start_time;
    private String clock_end_time;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself for pay results here and removes itself in onDestroy;
        // without the removal the shared listener set would keep calling a destroyed screen.
        PayListenerUtils.getInstance(this).addListener(this);
        // Registration is what lets MessageEvent receive address selections; onDestroy unregisters
        // it so no event reaches a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the "addressselect" tag is handled, and its object must be an AddressBean, since the
     * cast throws otherwise; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven event) {
        switch (event.getTag()) {
            case "addressselect":
                addressBean = (AddressBean) event.getObj();
                initAddress();
                break;
        }
    }

    /**
     * Starts two independent requests whose answers can arrive in either order. A non-success
     * status or a network error on the order detail shows the empty state instead of the content.
     */
    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        id = getIntent().getStringExtra("id");
        //获取订单详情
        new Api(mContext).clockOrderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
        // The status of this response is not checked; whatever its data parses to replaces
        // addressBean, and initAddress then shows either the address or the prompt.
        new Api(mContext).addressDefault(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul setDefault = JsonUtil.toObject(response, RestFul.class);
                addressBean = JsonUtil.toObject(setDefault.getData(), AddressBean.class);
                initAddress();
            }

            @Override
            public void onError(Object tag, Throwable e) {
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    /**
     * The IWXAPI handle made here is the one the WeChat option later calls sendReq on. initRcy
     * runs before initList so that the adapter already wraps mdatalist when the row is added.
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提交订单");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initAddress();
        initRcy();
        initList();
        initBottomInfo();

        rl_gb.setVisibility(View.GONE);

    }

    /**
     * The count is the number of SettleDown2 rows, not goods; with the single row from initList it
     * reads "共1件商品" even when that row holds several goods. A missing pay_price shows as "¥null".
     */
    private void initBottomInfo() {
        tv_count.setText("共" + mdatalist.size() + "件商品");
        tv_price.setText("¥" + map.get("pay_price"));
    }

    /**
     * With an address, the first line is "name   mobile" (three spaces between). The tag view
     * receives province, city, district and street joined with no separators, plus the item_moren
     * tag layout.
     */
    private void initAddress() {
        if (addressBean == null) {
            tv_name_phone.setText("请选择收货地址");
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_name_phone.setText(addressBean.getRealname() + "   " + addressBean.getMobile());
            tv_tag.setContentAndTag(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress_info(), true, R.layout.item_moren);
            tv_tag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * goods_info is serialized back to a JSON string and parsed again to turn the generic parsed
     * value into a typed GoodsInfo3 list; only this one row is ever added to mdatalist.
     */
    private void initList() {
        SettleDown2 settleDown2 = new SettleDown2();
        settleDown2.setGoods(JsonUtil.toList(JsonUtil.toJsonString(map.get("goods_info")), GoodsInfo3.class));
        mdatalist.add(settleDown2);
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_settle;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initClick() {


        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first makes the message EditText lose focus, which fires its
                // listener and copies the typed text into liuyan before any payment branch reads
                // mdatalist.get(0).getLiuyan().
                View focused = getCurrentFocus();
                if (focused != null) focused.clearFocus();

                // Without an address the popup is never built, so no payment request can be sent
                // without an address id.
                if (addressBean == null) {
                    UIHelper.showMsg("请先选择收货地址");
                    return;
                }

                // A new popup is built on every tap; convert fetches user info first, so the
                // payment options only get click handlers once the balance has arrived.
                popupWindows = new BasePopupWindows(mContext, R.layout.pop_pay, rl_home, false, 0.7f) {
                    @Override
                    public void convert(View contentView) {
                        ImageView back = (ImageView) contentView.findViewById(R.id.back);
                        LinearLayout ll_ye = (LinearLayout) contentView.findViewById(R.id.ll_ye);
                        LinearLayout ll_zfb = (LinearLayout) contentView.findViewById(R.id.ll_zfb);
                        LinearLayout ll_wxzf = (LinearLayout) contentView.findViewById(R.id.ll_wxzf);
                        TextView tv_ye = (TextView) contentView.findViewById(R.id.tv_ye);

                        //获取用户的信息
                        UIHelper.showLoading(mContext);
                        // The three payment options and the back button are wired inside onNext.
                        // Until the response arrives they do nothing, and on error the popup is
                        // dismissed with a network-error message.
                        new Api(mContext).userinfo(new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.hideLoading();
                                // This local map hides the field of the same name, which is why
                                // the balance check below reaches the order data through
                                // KnockSettleDownActivity.this.map.
                                Map<String, Object> map = JsonUtil.toMap(response);
                                JSONObject o = (JSONObject) map.get("data");
                                // The balance is cast to String, so it must arrive as a JSON
                                // string. It is shown unformatted and kept for the balance
                                // comparison.
                                balance = (String) o.get("total_balance");
                                tv_ye.setText(balance);


                                UIHelper.preventRepeatedClick(ll_wxzf, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> map = new HashMap<>();
                                        for (SettleDown2 settleDown2 : mdatalist) {
                                            map.put(settleDown2.getKey(), settleDown2.getLiuyan());
                                        }

                                        UIHelper.showLoading(mContext);
                                        // The popup closes before the request, so after a failure
                                        // the user is back on the checkout page and must tap the
                                        // bottom button again to retry.
                                        popupWindows.dissmiss();
                                        // Arguments are the channel ("wxapp" here), the first
                                        // row's message, the address id as text and the order id;
                                        // the other two branches send the same values with
                                        // "aliapp" or "yue".
                                        new Api(mContext).clockShopPay("wxapp", mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                UIHelper.hideLoading();
                                                RestFul setDefault = JsonUtil.toObject(response, RestFul.class);
                                                if (setDefault.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> data = JsonUtil.toMap(setDefault.getData());

                                                    // These three values are saved before branching so
                                                    // the success dialog can show them whichever way the
                                                    // payment completes.
                                                    to_pool = data.get("to_pool") + "";
                                                    clock_end_time = (String) data.get("clock_end_time");
                                                    clock_start_time = (String) data.get("clock_start_time");

                                                    // pay_type is compared case-insensitively after +
                                                    // "", so a missing key becomes "null" and falls to
                                                    // the external payment path. "ZERO" skips payment
                                                    // and shows success at once.
                                                    if ("ZERO".equalsIgnoreCase(data.get("pay_type") + "")) {
                                                        showPaySuccessDialog();
                                                    } else {
                                                        // result.data carries the prepay fields that are
                                                        // copied onto PayReq. timestamp arrives as an
                                                        // Integer and is turned into a string, and the
                                                        // signature comes from "secondSign". Nothing is
                                                        // handled after sendReq here; the outcome comes back
                                                        // only through the PayResultListener methods.
                                                        JSONObject jsonObject = (JSONObject) data.get("result");
                                                        JSONObject optJSONObject = (JSONObject) jsonObject.get("data");

                                                        PayReq request = new PayReq();
                                                        request.appId = (String) optJSONObject.get("appid");
                                                        request.partnerId = (String) optJSONObject.get("mch_id");
                                                        request.prepayId = (String) optJSONObject.get("prepay_id");
                                                        request.nonceStr = (String) optJSONObject.get("nonce_str");
                                                        request.timeStamp = ((Integer) optJSONObject.get("timestamp")).intValue() + "";
                                                        request.packageValue = (String) optJSONObject.get("package");
                                                        request.sign = (String) optJSONObject.get("secondSign");
                                                        api.sendReq(request);
                                                    }

                                                } else {
                                                    // A non-success status shows the server's message
                                                    // and leaves the order unpaid on this screen.
                                                    UIHelper.showMsg(setDefault.getMsg());
                                                }

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                UIHelper.hideLoading();
                                                UIHelper.showMsg("网络连接出错");
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {
                                            }
                                        });
                                    }
                                });

                                UIHelper.preventRepeatedClick(ll_zfb, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.showLoading(mContext);
                                        popupWindows.dissmiss();

                                        // Same request as the WeChat branch but with the "aliapp"
                                        // channel. On the external path, result.data is the order
                                        // string handed to the Alipay SDK.
                                        new Api(mContext).clockShopPay("aliapp", mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                UIHelper.hideLoading();
                                                RestFul setDefault = JsonUtil.toObject(response, RestFul.class);
                                                if (setDefault.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> data = JsonUtil.toMap(setDefault.getData());

                                                    to_pool = data.get("to_pool") + "";
                                                    clock_start_time = (String) data.get("clock_start_time");
                                                    clock_end_time = (String) data.get("clock_end_time");


                                                    if ("ZERO".equalsIgnoreCase(data.get("pay_type") + "")) {
                                                        showPaySuccessDialog();
                                                    } else {
                                                        JSONObject jsonObject = (JSONObject) data.get("result");
                                                        String orderId = (String) jsonObject.get("orderId");
                                                        final String pay = (String) jsonObject.get("data");
                                                        // payV2 blocks until the Alipay flow ends, so it
                                                        // runs on a new thread. Its result map is posted to
                                                        // mHandler, which shows the outcome on the main
                                                        // thread.
                                                        Runnable payRunnable = new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                PayTask alipay = new PayTask(mContext);
                                                                Map<String, String> result = alipay.payV2(pay, true);
                                                                Message msg = new Message();
                                                                msg.what = SDK_PAY_FLAG;
                                                                msg.obj = result;
                                                                mHandler.sendMessage(msg);
                                                            }
                                                        };

                                                        // 在子线程中发起支付
                                                        Thread payThread = new Thread(payRunnable);
                                                        payThread.start();

                                                    }
                                                } else {
                                                    UIHelper.showMsg(setDefault.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                UIHelper.hideLoading();
                                                UIHelper.showMsg("网络连接出错");
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }
                                        });

                                    }
                                });

                                // The check runs on the device before any request. For example,
                                // balance "50.00" and pay_price 68 gives 68 > 50, so the
                                // insufficient-balance message is shown and nothing is sent; an
                                // equal amount passes.
                                UIHelper.preventRepeatedClick(ll_ye, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //判断余额
                                        Double yue = Double.valueOf(balance);
                                        Double pay_price = Double.valueOf(KnockSettleDownActivity.this.map.get("pay_price") + "");

                                        if (pay_price > yue) {
                                            UIHelper.showMsg("余额不足以支付订单");
                                            return;
                                        }

                                        UIHelper.showLoading(mContext);
                                        popupWindows.dissmiss();

                                        // Same request with the "yue" channel. Here success is
                                        // judged by data.status rather than pay_type.
                                        new Api(mContext).clockShopPay("yue", mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                UIHelper.hideLoading();
                                                RestFul setDefault = JsonUtil.toObject(response, RestFul.class);
                                                if (setDefault.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> data = JsonUtil.toMap(setDefault.getData());
                                                    String status = (String) data.get("status");

                                                    to_pool = data.get("to_pool") + "";
                                                    clock_end_time = (String) data.get("clock_end_time");
                                                    clock_start_time = (String) data.get("clock_start_time");


                                                    // Only a status of exactly "SUCCESS" opens the
                                                    // success dialog; any other value leaves the screen
                                                    // silent once loading is hidden.
                                                    if ("SUCCESS".equals(status)) {
                                                        JSONObject jsonObject = (JSONObject) data.get("result");
                                                        String orderId = (String) jsonObject.get("orderId");
                                                        showPaySuccessDialog();
                                                    }


                                                } else {
                                                    UIHelper.showMsg(setDefault.getMsg());
                                                }

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                UIHelper.hideLoading();
                                                UIHelper.showMsg("网络连接出错");
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }
                                        });

                                    }
                                });


                                // Only dismisses the popup; the dismiss listener below then
                                // restores the background.
                                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindows.dissmiss();
                                    }
                                });

                            }

                            @Override
                            public void onError(Object tag, Throwable e) {
                                UIHelper.hideLoading();
                                UIHelper.showMsg("网络连接出错");
                                popupWindows.dissmiss();
                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });


                    }
                };
                // Runs however the popup closes (back button, payment choice or error), resetting
                // the background alpha to 1.
                popupWindows.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindows.backgroundAlpha(1);
                    }
                });

            }
        });

        // The address list opens with Model=true; this screen picks up a new address only through
        // the addressselect event handled in MessageEvent.
        UIHelper.preventRepeatedClick(ll_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserAddressListActivity.class).putExtra("Model", true));
            }
        });

    }

    /**
     * Tags the message posted from the Alipay thread so handleMessage can tell it apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor during field initialization, so it binds to the
     * looper of the thread constructing the activity. That is what lets the pay thread reach the
     * UI through it.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the map returned by payV2. Only "9000" opens the
                    // success dialog; "8000" and "6004" both show the processing message, and the
                    // other listed codes each show their own message. Any unlisted code shows the
                    // generic payment-failed message.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        // 9000	订单支付成功	支付成功
                        case "9000":
                            UIHelper.showMsg("支付成功");
                            showPaySuccessDialog();
                            break;
                        case "8000":
                            UIHelper.showMsg("正在处理中");
                            break;
                        case "4000":
                            UIHelper.showMsg("订单支付失败");
                            break;
                        case "5000":
                            UIHelper.showMsg("重复请求");
                            break;
                        case "6001":
                            UIHelper.showMsg("已取消支付");
                            break;
                        case "6002":
                            UIHelper.showMsg("网络连接出错");
                            break;
                        case "6004":
                            UIHelper.showMsg("正在处理中");
                            break;
                        default:
                            UIHelper.showMsg("支付失败");
                            // 判断resultStatus 为非9000则代表可能支付失败
                            break;
                    }
                }

            }
        }
    };

    /**
     * Each bind rebuilds the FlexboxLayout from scratch and adds one child per good. For example,
     * three goods give "共3件商品", while the bottom bar counts rows instead. The shop and content
     * sections of the item layout are always hidden.
     */
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<SettleDown2>(mContext, mdatalist, R.layout.item_settle) {
            @Override
            public void convert(BaseRecyclerHolder c_holder, SettleDown2 item, int position, boolean isScrolling) {
                List<GoodsInfo3> goods = item.getGoods();
                FlexboxLayout flex = c_holder.getView(R.id.flex);
                flex.removeAllViews();
                int index = 0;
                for (GoodsInfo3 goods3 : goods) {
                    index++;
                    flex.addView(settleChild(goods3));
                }

                c_holder.getView(R.id.ll_shop).setVisibility(View.GONE);
                c_holder.getView(R.id.ll_content).setVisibility(View.GONE);
                c_holder.setText(R.id.tv_count, "共" + index + "件商品");

                // pay_price is cast to String here, unlike initBottomInfo, which concatenates the
                // raw value.
                c_holder.setText(R.id.totalPrice, "¥" + (String) map.get("pay_price"));

                EditText ed_liuyan = c_holder.getView(R.id.ed_liuyan);
                // The field is cleared and refilled from item.getLiuyan(), so a recycled row never
                // shows another row's message. The focus listener is then bound to the current
                // item.
                ed_liuyan.setOnFocusChangeListener(null);
                ed_liuyan.setText("");
                if (TextUtils.isEmpty(item.getLiuyan())) {
                    ed_liuyan.setHint("点击给商家留言");
                } else {
                    ed_liuyan.setText(item.getLiuyan());
                }
                ed_liuyan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The message is saved, trimmed, only when the field loses focus, which is
                        // why the submit handler clears focus before reading it.
                        if (!hasFocus) {
                            item.setLiuyan(ed_liuyan.getText().toString().trim());
                        }
                    }
                });
            }
        };

        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 9));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Inflates one goods line with no parent, so it takes no layout params from the flexbox. The
     * quantity is always shown as "X1", and a null spec title shows as empty text.
     */
    private View settleChild(GoodsInfo3 goods3) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_settle_child, null);
        ImageView img = (ImageView) inflate.findViewById(R.id.img);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_attr = (TextView) inflate.findViewById(R.id.tv_attr);
        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        TextView tv_child_count = (TextView) inflate.findViewById(R.id.tv_child_count);
        // Any exception from the image load is swallowed, so one bad thumbnail does not stop the
        // rest of the line from being filled.
        try {
            GlideUtils.into(mContext, goods3.getThumb(), img, R.drawable.df_good);
        } catch (Exception e) {

        }

        tv_title.setText(goods3.getGoods_title());
        if (goods3.getSpec_item_title() == null) {
            tv_attr.setText("");
        } else {
            tv_attr.setText(goods3.getSpec_item_title());
        }
        tv_price.setText(goods3.getActive_price());
        tv_child_count.setText("X" + 1);
        return inflate;
    }

    /**
     * Called through PayListenerUtils; opens the same success dialog as the balance and Alipay
     * paths.
     */
    @Override
    public void onPaySuccess() {
        showPaySuccessDialog();
    }

    /**
     * Error and cancel results leave the checkout screen as it is, with no message.
     */
    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }

    /**
     * The message text embeds to_pool and the clock window saved by the pay response. If the
     * dialog opens before those are set, they show as "null".
     */
    public void showPaySuccessDialog() {
        KnockPaySuccessDialog dialog = new KnockPaySuccessDialog(mContext);
        dialog.setMessage("恭喜你获得" + to_pool + "挑战金，分享好友也可得挑战金，明天打卡成功可瓜分挑战金")
                .setMessage2("明天打卡时间为 " + clock_start_time + "-" + clock_end_time)
                .setTitle("付款成功")
                .setSingle(true).setPositive("")
                .setNegtive("")
                .setOnClickBottomListener(new KnockPaySuccessDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Both buttons run the same steps: post the "order" event, close
                        // KnockGoodDetailActivity if ActivityCollector still holds one, then
                        // finish this screen.
                        dialog.dismiss();
                        EventBus.getDefault().post(new MessageEven("order", null));
                        KnockGoodDetailActivity activity = ActivityCollector.getActivity(KnockGoodDetailActivity.class);
                        if (activity != null) activity.finish();
                        KnockSettleDownActivity.this.finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        EventBus.getDefault().post(new MessageEven("order", null));
                        KnockGoodDetailActivity activity = ActivityCollector.getActivity(KnockGoodDetailActivity.class);
                        if (activity != null) activity.finish();
                        KnockSettleDownActivity.this.finish();
                    }

                    @Override
                    public void onNegtive2Click() {
                        dialog.dismiss();
                        // The third button offers a single bottom-sheet item that generates a
                        // share poster before the screen closes.
                        new BottomSheet.BottomListSheetBuilder(mContext)
                                .addItem("生成海报分享给好友")
                                .setIsCenter(true)
                                .setOnSheetItemClickListener((sheet, itemView, position1, tag) -> {
                                    sheet.dismiss();
                                    UIHelper.showLoading(mContext, "海报生成中");
                                    // The user id stays empty unless the "login" preference is
                                    // true, in which case it comes from the stored UserInfo
                                    // object.
                                    String userId = "";
                                    if (SharePreferenceUtils.getBoolean(mContext, "login", false)) {
                                        UserInfo userInfo = (UserInfo) SharePreferenceUtils.getObject(mContext, "user");
                                        userId = userInfo.getId() + "";
                                    }
                                    new Api(mContext).userShareClock(userId, new RxStringCallback() {
                                        @Override
                                        public void onNext(Object tag, String response) {
                                            UIHelper.hideLoading();
                                            // FormatHttp splits the response. Fail finishes only
                                            // this screen, without posting the order event or
                                            // closing the detail screen, while Success shows the
                                            // poster whose image URL is the "clock" value.
                                            UIHelper.FormatHttp(response, new HttpState() {
                                                @Override
                                                public void Fail(String msg) {
                                                    KnockSettleDownActivity.this.finish();
                                                }

                                                @Override
                                                public void Success(String data, Map<String, Object> map) {
                                                    //显示分享图片的弹窗
                                                    KnockShareDialog dialog = new KnockShareDialog(mContext);
                                                    dialog.setSingle(true)
                                                            .setPositive("保存到本地相册")
                                                            .setNegtive("").setImage(map.get("clock") + "")
                                                            .setOnClickBottomListener(new KnockShareDialog.OnClickBottomListener() {
                                                                @Override
                                                                public void onPositiveClick() {
                                                                    dialog.dismiss();
                                                                    // The poster is loaded again as a bitmap and saved
                                                                    // to the gallery in the callback. The event, the
                                                                    // closing of the detail screen and finish run right
                                                                    // after the load starts, without waiting for the
                                                                    // save.
                                                                    GlideUtils.wrapImg(mContext, map.get("clock") + "", dialog.getImageView(), new GlideLoadBitmapCallback() {
                                                                        @Override
                                                                        public void getBitmapCallback(Bitmap bitmap) {
                                                                            PhotoUtil.saveImageToGallery(mContext, bitmap, "clock");
                                                                        }
                                                                    });
                                                                    EventBus.getDefault().post(new MessageEven("order", null));
                                                                    KnockGoodDetailActivity activity = ActivityCollector.getActivity(KnockGoodDetailActivity.class);
                                                                    if (activity != null) activity.finish();
                                                                    KnockSettleDownActivity.this.finish();
                                                                }

                                                                @Override
                                                                public void onNegtiveClick() {
                                                                    dialog.dismiss();
                                                                    EventBus.getDefault().post(new MessageEven("order", null));
                                                                    KnockGoodDetailActivity activity = ActivityCollector.getActivity(KnockGoodDetailActivity.class);
                                                                    if (activity != null) activity.finish();
                                                                    KnockSettleDownActivity.this.finish();
                                                                }
                                                            }).show();
                                                }
                                            });


                                        }

                                        @Override
                                        public void onError(Object tag, Throwable e) {
                                            // On error only the loading indicator is hidden; the
                                            // success dialog is already gone, so the user stays on
                                            // the checkout screen.
                                            UIHelper.hideLoading();
                                        }

                                        @Override
                                        public void onCancel(Object tag, Throwable e) {

                                        }
                                    });
                                })
                                .build()
                                .show();

                    }
                }).show();

    }


}

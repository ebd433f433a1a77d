/*
 * Runs a checkout screen for one order, whose id comes from the "id" intent extra. The screen
 * loads that order's details and the user's default delivery address, and lets the user pay by
 * WeChat, Alipay or account balance. allowData stores the order detail in map. initList,
 * initBottomInfo and the list adapter read goods_info and pay_price from map, and addressBean is
 * replaced whenever an "addressselect" event arrives. Tapping tv_next opens a payment popup that
 * first fetches the balance and then wires the three options. Each option calls mealPay with the
 * first list entry's message, the address id and the order id. Successful payments reach
 * showPaySuccessDialog directly for balance, through mHandler for Alipay, and through onPaySuccess
 * for WeChat.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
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
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.OtherOrderActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.GoodsInfo3;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.PayResult;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.SettleDown2;
import sollenor.com.second.user.activity.UserAddressListActivity;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.PayResultListener;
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

/**
 * Implements PayResultListener so that WeChat payment outcomes, delivered through
 * PayListenerUtils, reach onPaySuccess, onPayError and onPayCancel.
 */
public class ExerciseSettleDownActivity extends BaseCordinActivity implements PayResultListener {


    @BindView(R.id.rl_gb)
    RelativeLayout rl_gb;


    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    //地址
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    //地址信息
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_tag)
    TagTextView tv_tag;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_gb)
    TextView tv_gb;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btnSwitch)
    SwitchButton btnSwitch;

    /**
     * Binds mdatalist to item_settle rows; it is created in initRcy and shares the same list
     * instance that initList fills.
     */
    private BaseRecyclerAdapter<SettleDown2> adapter;
    /**
     * Holds exactly one SettleDown2 after initList runs, and the payment handlers always read its
     * message through mdatalist.get(0).
     */
    private List<SettleDown2> mdatalist = new ArrayList<SettleDown2>();
    private String[] perArr;

    private BasePopupWindows popupWindows;
    /**
     * Order detail parsed from the mealOrderDetail response; goods_info and pay_price are read
     * from it, so it must be set before initList, initBottomInfo or any adapter binding runs.
     */
    private Map<String, Object> map;
    /**
     * Null means no address is known yet; the submit button refuses to open the payment popup
     * while it is null, and its id is sent to mealPay otherwise.
     */
    private AddressBean addressBean;
    /**
     * WeChat API handle created in initView and used only to send the PayReq built from a
     * successful wxapp mealPay response.
     */
    private IWXAPI api;

    /**
     * Tags messages posted from the Alipay background thread so mHandler can tell them from any
     * other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Raw total_balance string from userinfo, stored so the balance option can parse it and
     * compare it against pay_price.
     */
    private String balance;
    /**
     * to_pool and the two clock times are overwritten from whichever mealPay response last
     * succeeded.
     */
    private String to_pool;
    private String clock_end_time;
    private String clock_start_time;
    /**
     * Order id taken from the launching intent; it is used both to load the order detail and in
     * every mealPay call.
     */
    private String id;
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the PayListenerUtils singleton so WeChat results can call back into this
        // activity; onDestroy removes it again.
        PayListenerUtils.getInstance(this).addListener(this);
        // Registration is needed for MessageEvent to receive address selections made in
        // UserAddressListActivity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations release this activity from the shared singletons, so neither keeps
        // a reference to, or calls into, a destroyed screen.
        PayListenerUtils.getInstance(this).removeListener(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it updates views. Only the "addressselect" tag is handled,
     * and any other tag falls through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven messageEven) {
        switch (messageEven.getTag()) {

            case "addressselect":
                // The event object is taken as the new selected address, replacing the default one
                // loaded in allowData.
                addressBean = (AddressBean) messageEven.getObj();
                initAddress();
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_settle;
    }

    @Override
    public void allowData() {
        // The loading state stays until the order detail callback chooses content or empty.
        statusLayoutManager.showLoading();
        id = getIntent().getStringExtra("id");

        // Requests the order detail. Only a SUCCESS status fills map and shows content; any other
        // status or a network error shows the empty-data state.
        new Api(mContext).mealOrderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() ==Constan.PHPRequest.SUCCESS){
                    map = JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                }else {
                    statusLayoutManager.showEmptyData();
                }
            }
            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showEmptyData();
            }
        });


        // Loads the default address in parallel with the order detail. Errors are ignored, which
        // leaves the "select an address" prompt in place.
        new Api(mContext).addressDefault(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Whatever the data field parses to becomes addressBean, and initAddress shows the
                // prompt instead of details when that is null.
                addressBean = JsonUtil.toObject(restFul.getData(), AddressBean.class);
                initAddress();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });


    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提交订单");
        // The handle is created before any payment popup can open, so the WeChat branch can send
        // requests through it.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // At this point addressBean is usually still null, so the prompt shows until the
        // default-address request or an address event fills it in.
        initAddress();

        // The adapter is created before initList fills mdatalist; because both share one list
        // object, the added entry is what the adapter binds.
        initRcy();
        initList();

        initBottomInfo();

        rl_gb.setVisibility(View.GONE);


    }


    /**
     * The count is mdatalist.size(), the number of SettleDown2 entries rather than goods. With the
     * single entry from initList it reads "共1件商品", whatever the goods count. The price is
     * pay_price from map, prefixed with ¥.
     */
    private void initBottomInfo() {
        tv_count.setText("共" + mdatalist.size() + "件商品");
        tv_price.setText("¥" + map.get("pay_price"));
    }


    /**
     * Switches between the prompt and the name, phone and full-address view depending on whether
     * addressBean is null. It is called from initView, from the default-address callback and from
     * address events.
     */
    private void initAddress() {
        if (addressBean == null) {
            tv_name_phone.setText("请选择收货地址");
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_name_phone.setText(addressBean.getRealname() + "   " + addressBean.getMobile());
            // Province, city, district and address detail are joined without separators and shown
            // with the item_moren tag layout.
            tv_tag.setContentAndTag(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress_info(), true, R.layout.item_moren);
            tv_tag.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Wraps every good of the order in one SettleDown2, so one call leaves exactly one entry in
     * mdatalist; a second call would add a duplicate.
     */
    private void initList() {
        SettleDown2 settleDown2 = new SettleDown2();
        // goods_info is serialized back to a JSON string and then parsed again, which turns the
        // generic map value into a typed GoodsInfo3 list.
        List<GoodsInfo3> goods = JsonUtil.toList(JsonUtil.toJsonString(map.get("goods_info")), GoodsInfo3.class);
        settleDown2.setGoods(goods);
        mdatalist.add(settleDown2);
    }

    @Override
    public void initClick() {

        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the message field's focus-change listener, which saves the
                // typed text into the list item. Without this, a message still being edited would
                // be missing when mealPay reads getLiuyan.
                View focused = getCurrentFocus();
                if (focused != null) focused.clearFocus();

                if (addressBean == null) {
                    UIHelper.showMsg("请先选择收货地址");
                    return;
                }

                // A fresh popup is built on each tap from pop_pay and anchored to rl_home; the
                // 0.7f dim is undone by the dismiss listener set below.
                popupWindows = new BasePopupWindows(mContext, R.layout.pop_pay, rl_home, false, 0.7f) {
                    @Override
                    public void convert(View view) {
                        ImageView back = view.findViewById(R.id.back);
                        LinearLayout ll_ye = view.findViewById(R.id.ll_ye);
                        LinearLayout ll_zfb = view.findViewById(R.id.ll_zfb);
                        LinearLayout ll_wxzf = view.findViewById(R.id.ll_wxzf);
                        TextView tv_ye = view.findViewById(R.id.tv_ye);
                        // The payment options are wired only inside the userinfo success callback,
                        // so until the balance arrives, taps on them do nothing.
                        UIHelper.showLoading(mContext);
                        new Api(mContext).userinfo(new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.hideLoading();
                                Map<String, Object> map = JsonUtil.toMap(response);
                                JSONObject data = (JSONObject) map.get("data");
                                // Reads total_balance from the nested data object of the raw
                                // response; the value is cast straight to String and shown as is.
                                balance = (String) data.get("total_balance");
                                tv_ye.setText(balance);

                                UIHelper.preventRepeatedClick(ll_wxzf, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Map<String, Object> data = new HashMap<>();
                                        for (SettleDown2 m : mdatalist) {
                                            data.put(m.getKey(), m.getLiuyan());
                                        }
                                        UIHelper.showLoading(mContext);
                                        // The popup is closed before the request, so a later
                                        // failure only shows a message and the user must tap
                                        // submit again.
                                        popupWindows.dissmiss();
                                        // The first argument selects the payment channel ("wxapp"
                                        // here; "aliapp" and "yue" below). The message, address id
                                        // and order id follow.
                                        new Api(mContext).mealPay("wxapp",mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                UIHelper.hideLoading();
                                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> data = JsonUtil.toMap(restFul.getData());
                                                    // WeChat parameters sit two levels deep, under
                                                    // data.result.data, while to_pool and the clock
                                                    // times sit directly under data.
                                                    JSONObject result = (JSONObject) data.get("result");
                                                    JSONObject o1 = (JSONObject) result.get("data");
                                                    to_pool = (String) data.get("to_pool");
                                                    clock_end_time = ((String) data.get("clock_end_time"));
                                                    clock_start_time = ((String) data.get("clock_start_time"));

                                                    PayReq req = new PayReq();
                                                    req.appId = (String) o1.get("appid");
                                                    req.partnerId = (String) o1.get("mch_id");
                                                    req.prepayId = (String) o1.get("prepay_id");
                                                    req.nonceStr = (String) o1.get("nonce_str");
                                                    // The timestamp arrives as a JSON number, so it is
                                                    // cast to int and then turned into the String that
                                                    // PayReq expects.
                                                    req.timeStamp = (int) o1.get("timestamp") + "";
                                                    req.packageValue = (String) o1.get("package");
                                                    req.sign = (String) o1.get("secondSign");
                                                    // The outcome comes back asynchronously through
                                                    // PayListenerUtils to onPaySuccess, not through this
                                                    // callback.
                                                    api.sendReq(req);
                                                } else {
                                                    UIHelper.showMsg(restFul.getMsg());

                                                }
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                // Network errors hide the loading indicator, which
                                                // the success branch also does, so the spinner never
                                                // stays on screen.
                                                UIHelper.hideLoading();
                                                UIHelper.showMsg("网络连接出错");
                                            }
                                        });
                                    }
                                });

                                UIHelper.preventRepeatedClick(ll_zfb, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.showLoading(mContext);
                                        popupWindows.dissmiss();

                                        // The Alipay branch sends the same arguments as WeChat and
                                        // differs only in channel and response shape.
                                        new Api(mContext).mealPay("aliapp",mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                UIHelper.hideLoading();

                                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> data = JsonUtil.toMap(restFul.getData());

                                                    JSONObject result = (JSONObject) data.get("result");
                                                    String orderId = (String) result.get("orderId");
                                                    // result.data is taken here as the order string
                                                    // handed unchanged to PayTask.payV2.
                                                    final String pay = (String) result.get("data");
                                                    to_pool = (String) data.get("to_pool");
                                                    clock_start_time = (String) data.get("clock_start_time");
                                                    clock_end_time = (String) data.get("clock_end_time");

                                                    // payV2 blocks until the payment UI finishes, so it
                                                    // runs on a new thread. Its result map is posted to
                                                    // mHandler so that handling happens on the main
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

                                                    Thread payThread = new Thread(payRunnable);
                                                    payThread.start();
                                                } else {
                                                    UIHelper.showMsg(restFul.getMsg());

                                                }
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                UIHelper.hideLoading();
                                                UIHelper.showMsg("网络连接出错");
                                            }
                                        });


                                    }
                                });

                                UIHelper.preventRepeatedClick(ll_ye, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Compares pay_price with the fetched balance as doubles.
                                        // For example, a pay_price of 30.5 against a balance of
                                        // "20.00" gives 30.5 > 20.0, which shows the
                                        // insufficient-balance message and sends no request. Equal
                                        // amounts are allowed through.
                                        Double ye = Double.valueOf(balance);
                                        if (Double.valueOf("" + ExerciseSettleDownActivity.this.map.get("pay_price")) > ye) {
                                            UIHelper.showMsg("余额不足以支付订单");
                                        } else {
                                            UIHelper.showLoading(mContext);
                                            popupWindows.dissmiss();

                                            new Api(mContext).mealPay("yue",mdatalist.get(0).getLiuyan(), addressBean.getId() + "", id, new RxStringCallback() {
                                                @Override
                                                public void onNext(Object tag, String response) {

                                                    UIHelper.hideLoading();
                                                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                                    if (restFul.getStatus()==Constan.PHPRequest.SUCCESS) {
                                                        Map<String, Object> data = JsonUtil.toMap(restFul.getData());
                                                        String status = (String) data.get("status");
                                                        // String concatenation accepts a number or text for
                                                        // to_pool; a missing key becomes the text "null".
                                                        to_pool = data.get("to_pool") + "";
                                                        clock_end_time = ((String) data.get("clock_end_time"));
                                                        clock_start_time = ((String) data.get("clock_start_time"));
                                                        // The dialog appears only when the inner status is
                                                        // exactly "SUCCESS"; any other inner status ends
                                                        // silently after the loading indicator hides.
                                                        if ("SUCCESS".equals(status)) {
                                                            JSONObject result = (JSONObject) data.get("result");
                                                            String orderId = (String) result.get("orderId");
                                                            showPaySuccessDialog();
                                                        }
                                                    } else {
                                                        UIHelper.showMsg(restFul.getMsg());

                                                    }
                                                }

                                                @Override
                                                public void onCancel(Object tag, Throwable e) {

                                                }

                                                @Override
                                                public void onError(Object tag, Throwable e) {
                                                    UIHelper.hideLoading();
                                                    UIHelper.showMsg("网络连接出错");
                                                }
                                            });


                                        }
                                    }
                                });


                                // Closing through the back icon still triggers the dismiss
                                // listener, so the background alpha is restored.
                                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindows.dissmiss();
                                    }
                                });


                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }

                            @Override
                            public void onError(Object tag, Throwable e) {
                                // If the balance cannot be loaded, the popup closes at once,
                                // because its options would never be wired.
                                UIHelper.hideLoading();
                                UIHelper.showMsg("网络连接出错");
                                popupWindows.dissmiss();
                            }
                        });

                    }
                };
                // Restores full background alpha however the popup closes: back icon, choosing a
                // method, a balance-load error or an outside touch.
                popupWindows.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindows.backgroundAlpha(1.0f);
                    }
                });

            }
        });


        // Opens the address list with Model set to true; the chosen address comes back through the
        // "addressselect" event, not as an activity result.
        UIHelper.preventRepeatedClick(ll_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserAddressListActivity.class).putExtra("Model", true));
            }
        });

    }


    /**
     * Each bound entry shows all its goods in a FlexboxLayout, the order's pay_price and an
     * editable message to the seller.
     */
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<SettleDown2>(mContext, mdatalist, R.layout.item_settle) {
            @Override
            public void convert(BaseRecyclerHolder holder, SettleDown2 item, int position, boolean isScrolling) {
                List<GoodsInfo3> info = item.getGoods();
                FlexboxLayout flex = holder.getView(R.id.flex);
                // Recycled holders still carry child views from their previous binding, so these
                // are removed before adding the current goods.
                flex.removeAllViews();


                // index ends equal to the number of goods added. For example, three GoodsInfo3
                // give "共3件商品" in the row, unlike the bottom bar's entry count.
                int index = 0;
                for (GoodsInfo3 m : info) {
                    index++;
                    flex.addView(settleChild(m));
                }

                holder.getView(R.id.ll_shop).setVisibility(View.GONE);
                holder.getView(R.id.ll_content).setVisibility(View.GONE);
                holder.setText(R.id.tv_count, "共" + index + "件商品");
                holder.setText(R.id.totalPrice, "¥" + (String) map.get("pay_price"));
                EditText ed_liuyan = holder.getView(R.id.ed_liuyan);

                // The old listener is detached before the field is reset and refilled from the
                // item, so a reused view shows only this item's message.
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
                        if (!hasFocus) {//失去焦点
                            // The message is stored trimmed and only when the field loses focus;
                            // the submit handler clears focus so that this runs before payment.
                            item.setLiuyan(ed_liuyan.getText().toString().trim());

                        }
                    }
                });
            }
        };

        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 9));
        sw_rcy.setAdapter(adapter);
    }

    //子布局
    private View settleChild(GoodsInfo3 m) {
        // Builds one goods row from item_settle_child with a null parent; the caller adds it to
        // the flex container.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_settle_child, null);
        ImageView img = inflate.findViewById(R.id.img);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_attr = inflate.findViewById(R.id.tv_attr);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        TextView tv_child_count = inflate.findViewById(R.id.tv_child_count);

        try {
            // Any exception from image loading is swallowed, so a bad thumbnail never stops the
            // row from being built; df_good is the placeholder given to GlideUtils.
            GlideUtils.into(mContext, m.getThumb(), img, R.drawable.df_good);
        } catch (Exception e) {

        }
        tv_title.setText(m.getGoods_title());
        // A null spec title becomes an empty string, so a recycled-looking row never shows stale
        // text.
        if (m.getSpec_item_title() == null) {
            tv_attr.setText("");

        } else {
            tv_attr.setText(m.getSpec_item_title());
        }

        tv_price.setText(m.getActive_price());

        // Every row shows a fixed quantity of one rather than a value from GoodsInfo3.
        tv_child_count.setText("X1");

        return inflate;
    }

    /**
     * Receives the Alipay result map on the main thread and turns its status code into a toast,
     * plus the success dialog when payment succeeded.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The object is the Map<String, String> returned by payV2 in the payment
                    // thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        // Only "9000" leads to the success dialog. "8000" and "6004" both show the
                        // processing message, and any code not listed shows the generic failure
                        // message.
                        case "9000":
                            UIHelper.showMsg("支付成功");
                            showPaySuccessDialog();

                            break;
                        case "4000":
                            UIHelper.showMsg("订单支付失败");
                            break;
                        case "8000":
                            // 正在处理中
                            UIHelper.showMsg("正在处理中");
                            break;
                        case "5000":
                            // 重复请求
                            UIHelper.showMsg("重复请求");
                            break;
                        case "6001":
                            UIHelper.showMsg("已取消支付");
                            // 用户中途取消
                            break;
                        case "6002":
                            UIHelper.showMsg("网络连接出错");
                            // 网络连接出错
                            break;
                        case "6004":
                            UIHelper.showMsg("正在处理中");
                            break;
                        default:
                            UIHelper.showMsg("支付失败");
                            break;
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };


    /**
     * Called through PayListenerUtils when a WeChat payment succeeds; it converges on the same
     * dialog as the other two methods.
     */
    @Override
    public void onPaySuccess() {
        showPaySuccessDialog();
    }

    /**
     * Failure and cancel take no action here; the popup is already closed, so the user can start
     * over from the submit button.
     */
    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }

    /**
     * Its positive button posts an "order" event and opens OtherOrderActivity with the "all"
     * filter. It then finishes ExerciseDetailActivity if ActivityCollector still holds one, and
     * finishes this screen.
     */
    public void showPaySuccessDialog() {

        new MaterialDialog.Builder(mContext)
                .title("支付")
                .content("支付成功")
                .positiveText("好的")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // The "order" event goes out before the order list opens, so any
                        // registered subscribers get the refresh signal first.
                        EventBus.getDefault().post(new MessageEven("order", null));
                        startActivity(new Intent(mContext, OtherOrderActivity.class).putExtra("order", "all"));



                        // ActivityCollector returns null when no detail screen is open, so the
                        // null check lets this flow also work when checkout was started elsewhere.
                        ExerciseDetailActivity ProductDetailActivity = ActivityCollector.getActivity(ExerciseDetailActivity.class);
                        if (ProductDetailActivity != null) {
                            ProductDetailActivity.finish();
                        }

                        finish();


                    }
                })
                .build()
                .show();

    }

}

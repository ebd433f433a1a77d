/*
 * Shows the detail of one anchor application option and drives its payment. The option arrives as
 * the serializable "obj" extra, and allowData loads its detail map by id. initView fills the card
 * image, HTML text and button from that map and reads the price. The button either asks for name,
 * phone and address first (ids other than "1" and "2") or goes straight on: a zero price submits
 * the application without payment, and otherwise a popup offers WeChat or Alipay. Alipay results
 * come back through mHandler and WeChat results through the PayResultListener registered in
 * onCreate. Each success path posts an "updatauserinfo" event and finishes both this screen and a
 * tracked AnchorApplyActivity.
 */
package sollenor.com.activity.Anchor;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.PayResult;
import sollenor.com.domain.RestFul;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.HtmlFromUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.PayResultListener;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AnchorDetailActivity extends BaseCordinActivity implements PayResultListener {

    /**
     * Option passed in by AnchorApplyActivity; only its id is used here.
     */
    private Common common;
    /**
     * String form of the option id. "1" and "2" skip the contact popup, and the id is sent with
     * every applypay request.
     */
    private String id;
    /**
     * Detail map stored by the Success callback. initView and every applypay call read from it, so
     * it must be set before they run.
     */
    private Map<String, Object> map;
    @BindView(R.id.img_card)
    ImageView img_card;
    @BindView(R.id.tv_html)
    TextView tv_html;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for WeChat pay results, which arrive in onPaySuccess, onPayCancel or
        // onPayError. The listener is removed again in onDestroy so it is not called after this
        // screen is gone.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void allowData() {
        // Throws if the "obj" extra is missing, because common is dereferenced right away.
        common = (Common) getIntent().getSerializableExtra("obj");
        id = common.getId() + "";
        statusLayoutManager.showLoading();
        // Same pattern as the apply list: loading, then content on success, empty on a server
        // failure, error on a transport error.
        new Api(mContext).AnchorDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String data, Map<String, Object> map) {
                        AnchorDetailActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
    }

    /**
     * Amount read from need_pay_pirce. A value of 0 selects the free path for ids "1" and "2".
     */
    private Double needpayPrice;
    private IWXAPI api;

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("主播申请");
        // Map values pass through + "", so a missing key becomes the text "null" rather than
        // throwing.
        GlideUtils.into(mContext, map.get("card_pic") + "", img_card, R.drawable.df_zb);
        HtmlFromUtils.setTextFromHtml(mContext, tv_html, map.get("content") + "");
        tv_next.setText(map.get("button_text") + "");
        // Parsing goes through string concatenation, so "0" and "0.00" both become 0.0. A missing
        // key yields the text "null", and Double.valueOf then throws NumberFormatException.
        needpayPrice = Double.valueOf(map.get("need_pay_pirce") + "");
        // WeChat API handle used later by sendReq in the WeChat pay path.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branch by option id. Other ids first collect contact details in a popup. Ids "1"
                // and "2" open the pay popup directly, or submit without payment when the price is
                // 0.
                if (!id.equals("2") && !id.equals("1")) {
                    showInfoDialog();
                } else {
                    // Unboxes needpayPrice, so initView must have set it first.
                    if (needpayPrice == 0) {
                        // The id is fixed for this screen, and ids "1" and "2" never show the
                        // contact popup. On this branch info is therefore never filled and goes
                        // out as an empty string.
                        if (info == null)
                            info = "";
                        // Free application: the request carries the "aliapp" channel, but no pay
                        // SDK is started. A success status is treated as a completed application.
                        new Api(mContext).applypay(map.get("applyPayKey") + "", "aliapp", info, id, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.showMsg(restFul.getMsg());
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    Map<String, Object> maps = JsonUtil.toMap(restFul.getData());
                                    JSONObject result = (JSONObject) maps.get("result");
                                    // Asks listeners to refresh user info, then closes the apply
                                    // list (if ActivityCollector still holds one) and this screen,
                                    // so the user returns past both.
                                    EventBus.getDefault().post(new MessageEven("updatauserinfo", null));
                                    AnchorApplyActivity anchorApplyActivity = ActivityCollector.getActivity(AnchorApplyActivity.class);
                                    if (anchorApplyActivity != null) {
                                        anchorApplyActivity.finish();
                                    }
                                    finish();
                                } else {
                                    UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
                                }
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                UIHelper.showMsg("网络连接出错");
                            }
                        });
                    } else {
                        initPay();
                    }
                }
            }
        });
    }

    private AddressBean addressBean;
    private BasePopupWindows popupWindows;
    /**
     * Contact details joined as "name,phone,address" by the contact popup. The field stays null
     * unless that popup was confirmed, and each applypay call then sends "" in its place.
     */
    private String info;

    /**
     * Builds the contact popup anchored to tv_next; convert wires its close and confirm buttons.
     */
    private void showInfoDialog() {

        popupWindows = new BasePopupWindows(mContext, R.layout.pop_anthor_info, tv_next, false, 0.7f) {
            @Override
            public void convert(View view) {
                ImageView img_close = (ImageView) view.findViewById(R.id.img_close);

                EditText ed_pop_name = (EditText) view.findViewById(R.id.ed_pop_name);
                EditText ed_pop_phone = (EditText) view.findViewById(R.id.ed_pop_phone);
                EditText ed_pop_address = (EditText) view.findViewById(R.id.ed_pop_address);

                TextView tv_pop_next = (TextView) view.findViewById(R.id.tv_pop_next);


                UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindows.dissmiss();
                    }
                });

                // Fields are trimmed and checked in the order name, phone, address. The first
                // empty one stops with its own toast; for example, a blank phone with a filled
                // name never reaches the address check. Only when all three are present is info
                // set and the pay popup opened.
                UIHelper.preventRepeatedClick(tv_pop_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = ed_pop_name.getText().toString().trim();
                        String phone = ed_pop_phone.getText().toString().trim();
                        String address = ed_pop_address.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            UIHelper.showMsg("请输入姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(phone)) {
                            UIHelper.showMsg("请输入电话");
                            return;
                        }
                        if (TextUtils.isEmpty(address)) {
                            UIHelper.showMsg("请输入收货地址");
                            return;
                        }
                        AnchorDetailActivity.this.info = name + "," + phone + "," + address;
                        initPay();
                    }
                });

            }
        };
    }

    /**
     * Pay popup, kept in a field so the request callbacks can dismiss it and the dismiss listener
     * can restore the background.
     */
    private BasePopupWindows popupWindowsPay;

    /**
     * Builds the pay popup with WeChat and Alipay rows and attaches a dismiss listener to the
     * PopupWindow it exposes.
     */
    private void initPay() {
        (popupWindowsPay = new BasePopupWindows(mContext, R.layout.pop_pay, tv_next, false, 0.7f) {
            @Override
            public void convert(View view) {
                ImageView back = (ImageView) view.findViewById(R.id.back);
                LinearLayout ll_ye = (LinearLayout) view.findViewById(R.id.ll_ye);
                LinearLayout ll_zfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
                LinearLayout ll_wxzf = (LinearLayout) view.findViewById(R.id.ll_wxzf);
                // The balance row is hidden, so only WeChat and Alipay are offered.
                ll_ye.setVisibility(View.GONE);

                UIHelper.preventRepeatedClick(ll_wxzf, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WeChat path requests storage and camera permissions first; applypay
                        // runs only from onGranted.
                        perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        AndPermission.with(mContext)
                                .runtime()
                                .permission(perArr)
                                .rationale(new Rationale<List<String>>() {
                                    @Override
                                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");

                                        new MaterialDialog.Builder(mContext).title("权限提醒").cancelable(false).content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                Objects.requireNonNull(dialog, "dialog");
                                                Objects.requireNonNull(which, "which");
                                                executor.execute();
                                            }
                                        }).show();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        //该回调为用户拒绝权限回调

                                        UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                    }
                                })
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        if (info == null)
                                            info = "";
                                        // Requests a WeChat order for this option using the
                                        // "wxapp" channel.
                                        new Api(mContext).applypay(map.get("applyPayKey") + "", "wxapp", info, id, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                // The popup closes as soon as any response arrives,
                                                // before the status is checked.
                                                popupWindowsPay.dissmiss();
                                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                                UIHelper.showMsg(restFul.getMsg());
                                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                    Map<String, Object> maps = JsonUtil.toMap(restFul.getData());
                                                    JSONObject result = (JSONObject) maps.get("result");
                                                    // Expects result.data to hold the WeChat order
                                                    // fields; a missing result or data entry throws
                                                    // here.
                                                    JSONObject data = (JSONObject) result.get("data");
                                                    PayReq req = new PayReq();
                                                    req.appId = (String) data.get("appid");
                                                    req.partnerId = (String) data.get("mch_id");
                                                    req.prepayId = (String) data.get("prepay_id");
                                                    req.nonceStr = (String) data.get("nonce_str");
                                                    // timestamp arrives as a number and is cast to int
                                                    // before becoming the string PayReq expects. A value
                                                    // that is not an Integer throws ClassCastException.
                                                    req.timeStamp = (int) data.get("timestamp") + "";
                                                    req.packageValue = (String) data.get("package");
                                                    // The signature is taken from the secondSign key.
                                                    req.sign = (String) data.get("secondSign");
                                                    // sendReq only starts WeChat's flow; nothing here
                                                    // waits for the outcome, which this class handles in
                                                    // onPaySuccess.
                                                    api.sendReq(req);//调用支付接口
                                                } else {
                                                    UIHelper.showMsg(restFul.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                            }

                                            @Override
                                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                                popupWindowsPay.dissmiss();
                                                UIHelper.showMsg("网络连接出错");
                                            }
                                        });
                                    }
                                })
                                .start();

                    }
                });
                UIHelper.preventRepeatedClick(ll_zfb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Alipay path skips the permission request and asks the server for an
                        // order with the "aliapp" channel.
                        if (info == null)
                            info = "";
                        new Api(mContext).applypay(map.get("applyPayKey") + "", "aliapp", info, id, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                popupWindowsPay.dissmiss();
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.showMsg(restFul.getMsg());
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    Map<String, Object> maps = JsonUtil.toMap(restFul.getData());
                                    // Declared final so the background runnable can read it; its
                                    // data entry is passed to payV2 as the order string.
                                    final JSONObject result = (JSONObject) maps.get("result");

                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(mContext);
                                            // payV2 blocks until the Alipay flow finishes and
                                            // returns its result map; the true argument asks the
                                            // SDK to show its loading indicator.
                                            Map<String, String> result1 = alipay.payV2(result.get("data") + "", true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result1;
                                            // Posting to mHandler moves the result dialog and
                                            // toasts back onto the main thread.
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
                                }
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                popupWindowsPay.dissmiss();
                                UIHelper.showMsg("网络连接出错");
                            }
                        });
                    }
                });

                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowsPay.dissmiss();
                    }
                });

            }
        }).getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the window background alpha to 1 whichever button or response closed the
                // popup.
                popupWindowsPay.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Message code that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to the
     * main Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            UIHelper.showMsg("支付成功");
                            // Finishing happens only after the user confirms the dialog, matching
                            // onPaySuccess.
                            new MaterialDialog.Builder(mContext).title("阿里支付").content("支付成功").positiveText("好的").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new MessageEven("updatauserinfo", null));
                                    AnchorApplyActivity anchorApplyActivity = ActivityCollector.getActivity(AnchorApplyActivity.class);
                                    if (anchorApplyActivity != null) {
                                        anchorApplyActivity.finish();
                                    }
                                    finish();
                                }
                            }).build().show();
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
     * Permission list, filled by the WeChat click just before the request starts.
     */
    private String[] perArr;

    @Override
    public int setResLayout() {
        return R.layout.aty_anchor_detail;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * WeChat success runs the same completion steps as the Alipay "9000" case, behind a
     * confirmation dialog.
     */
    @Override
    public void onPaySuccess() {
        new MaterialDialog.Builder(mContext).title("微信支付").content("支付成功").positiveText("好的").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                EventBus.getDefault().post(new MessageEven("updatauserinfo", null));
                AnchorApplyActivity anchorApplyActivity = ActivityCollector.getActivity(AnchorApplyActivity.class);
                if (anchorApplyActivity != null) {
                    anchorApplyActivity.finish();
                }
                finish();
            }
        }).build().show();
    }

    /**
     * A WeChat cancel or error leaves the screen unchanged and shows no message.
     */
    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }
}

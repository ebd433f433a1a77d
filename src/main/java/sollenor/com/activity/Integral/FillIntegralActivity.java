/*
 * Tops up the account balance with WeChat or Alipay. tv_number shows the 'number' extra, and
 * tapping tv_pay opens a popup offering the two methods. Each method asks Api.rechargeBalance for
 * an order built from the amount typed in ed_number. The WeChat branch first requests permissions,
 * then turns the reply into a PayReq for the WeChat SDK, and success comes back through
 * onPaySuccess. The Alipay branch runs PayTask on a worker thread and posts the result map to
 * mHandler. Either success posts a 'pay' event on the default EventBus once the user confirms a
 * dialog, then closes the screen.
 */
package sollenor.com.activity.Integral;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.PayResult;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.PayResultListener;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PayResultListener so it can register itself with PayListenerUtils and receive WeChat
 * payment outcomes.
 */
public class FillIntegralActivity extends BaseCordinActivity implements PayResultListener {

    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Rebuilt on every tap of tv_pay, so the back button and the dismiss listener always refer to
     * the latest popup.
     */
    private BasePopupWindows popupWindowsPay;
    /**
     * Only feeds the tv_number label and is null if the extra is missing. The amount actually
     * charged is read from ed_number at tap time.
     */
    private String number;
    /**
     * Reassigned on each WeChat tap and handed to the permission request.
     */
    private String[] perArr;
    /**
     * Created in initView and used only by the WeChat branch to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Marks Alipay results posted to mHandler. Messages with any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String addmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with removeListener in onDestroy, so the destroyed activity
        // is taken out of the listener set.
        super.onCreate(savedInstanceState);
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onPaySuccess() {
        UIHelper.showMsg("支付成功");
        new MaterialDialog.Builder(mContext)
                .title("微信支付")
                .content("支付成功")
                .positiveText("好的")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new MessageEven("pay", null));
                        finish();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }

    @Override
    public int setResLayout() {
        return R.layout.aty_fill_integral;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            UIHelper.showMsg("支付成功");
                            new MaterialDialog.Builder(mContext)
                                    .title("阿里支付")
                                    .content("支付成功")
                                    .positiveText("好的")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            EventBus.getDefault().post(new MessageEven("pay", null));
                                            finish();
                                        }
                                    })
                                    .build()
                                    .show();
                            break;
                        // Except for 9000, every status only shows a toast and leaves the screen
                        // open. 8000 and 6004 share the same processing message.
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
                        // Any status not listed above lands here with a generic failure toast.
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

    @Override
    public void allowData() {
        // The number is read once per creation, before initView copies it into tv_number.
        number = getIntent().getStringExtra("number");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("余额充值");
        // The PayReq later sent through this handle carries its own appId, taken from the server
        // reply.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        tv_number.setText(number);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPay();
            }
        });
    }


    /**
     * Each call builds a new popup anchored to tv_pay with 0.7F and wires its three actions inside
     * convert. Its dismiss listener later resets backgroundAlpha to 1f.
     */
    private void initPay() {
        popupWindowsPay = new BasePopupWindows(mContext, R.layout.pop_pay, tv_pay, false, 0.7F) {
            @Override
            public void convert(View view) {
                ImageView backView = view.findViewById(R.id.back);
                LinearLayout ll_ye = view.findViewById(R.id.ll_ye);
                LinearLayout ll_zfb = view.findViewById(R.id.ll_zfb);
                LinearLayout ll_wxzf = view.findViewById(R.id.ll_wxzf);
                // Only Alipay and WeChat stay visible in the popup.
                ll_ye.setVisibility(View.GONE);
                UIHelper.preventRepeatedClick(ll_wxzf, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WeChat order is requested only from onGranted, so nothing reaches
                        // the server until all three permissions are granted.
                        perArr = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
                        AndPermission.with(FillIntegralActivity.this.mContext)
                                .runtime()
                                .permission(perArr)
                                .rationale(new Rationale<List<String>>() {
                                    @Override
                                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");

                                        new MaterialDialog.Builder(FillIntegralActivity.this.mContext)
                                                .title("权限提醒")
                                                .cancelable(false)
                                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                .negativeText("放弃")
                                                .positiveText("允许")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        Objects.requireNonNull(dialog, "dialog");
                                                        Objects.requireNonNull(which, "which");
                                                        executor.execute();
                                                    }
                                                })
                                                .show();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // A denial only shows a toast. No order is requested.
                                        UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                    }
                                })
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // The raw ed_number text is sent as typed, together with
                                        // the channel 'wxapp'.
                                        new Api(FillIntegralActivity.this.mContext).rechargeBalance(ed_number.getText().toString(), "wxapp", new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                                // On a non-success status, the server message goes
                                                // to a snackbar and WeChat is never called.
                                                if (restFul.getStatus() != Constan.PHPRequest.SUCCESS) {
                                                    UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
                                                    return;
                                                }
                                                // Each field is cast directly, so the reply must
                                                // match this shape. data holds a 'result' object,
                                                // whose 'data' object carries appid, mch_id,
                                                // prepay_id, nonce_str, an integer timestamp,
                                                // package and secondSign.
                                                Map<String, Object> mapType = JsonUtil.toMap(restFul.getData());
                                                JSONObject result = (JSONObject) mapType.get("result");
                                                JSONObject data = (JSONObject) result.get("data");
                                                PayReq request = new PayReq();
                                                request.appId = (String) data.get("appid");
                                                request.partnerId = (String) data.get("mch_id");
                                                request.prepayId = (String) data.get("prepay_id");
                                                request.nonceStr = (String) data.get("nonce_str");
                                                // The integer becomes its decimal string, for
                                                // example 12345 becomes "12345", because PayReq
                                                // takes the timestamp as text.
                                                request.timeStamp = "" + ((Integer) data.get("timestamp")).intValue();
                                                request.packageValue = (String) data.get("package");
                                                // The signature comes from secondSign, not from a
                                                // key called sign.
                                                request.sign = (String) data.get("secondSign");
                                                // The outcome is not awaited here. Success is
                                                // handled later in onPaySuccess.
                                                api.sendReq(request);

                                            }

                                            @Override
                                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                                // Every transport error shows the same network
                                                // message, whatever e contains.
                                                UIHelper.showMsg("网络连接出错");
                                            }

                                            @Override
                                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                            }

                                        });
                                    }
                                })
                                .start();
                    }
                });
                UIHelper.preventRepeatedClick(ll_zfb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alipay skips the permission step and asks for an order with the channel
                        // 'aliapp', using the same amount field.
                        new Api(FillIntegralActivity.this.mContext).rechargeBalance(ed_number.getText().toString(), "aliapp", new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    Map<String, Object> mapType = JsonUtil.toMap(restFul.getData());
                                    JSONObject result = (JSONObject) mapType.get("result");
                                    // For Alipay, result.data is a ready-made order string that is
                                    // passed unchanged to payV2.
                                    String pay = (String) result.get("data");
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // payV2 blocks until the Alipay flow ends, which is
                                            // why it runs on its own thread. Passing true asks the
                                            // SDK to show its loading indicator.
                                            PayTask alipay = new PayTask(FillIntegralActivity.this.mContext);
                                            Map<String, String> result = alipay.payV2(pay, true);
                                            // Posting the map to mHandler with SDK_PAY_FLAG moves
                                            // result handling back onto the main thread.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    // A server-side failure shows the message in a snackbar, and
                                    // no PayTask is started.
                                    UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
                                }
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                UIHelper.showMsg("网络连接出错");
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }

                        });
                    }
                });
                UIHelper.preventRepeatedClick(backView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowsPay.dissmiss();
                    }
                });
            }
        };
        // Resets backgroundAlpha to 1f whenever the underlying PopupWindow closes, whichever
        // action closed it.
        popupWindowsPay.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindowsPay.backgroundAlpha(1f);
            }
        });

    }

}

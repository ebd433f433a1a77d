/*
 * Ships a store order. It loads the order's recipient details and the list of express companies,
 * lets the user pick a company from a bottom sheet and, unless that company's code is "self",
 * enter a tracking number, then submits the shipment. On success it posts an "order" event and
 * closes. The order detail request (allowData) and the company list request (initView) run
 * independently. Their results land in map and expressList, which the display and the picker read
 * later. A scan button asks for storage and camera permissions before opening a scanner screen for
 * a result.
 */
package sollenor.com.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.activity.MindScanActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.user.bean.ExpressBean;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.LineControllerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderSendActivity extends BaseCordinActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.line_gs)
    LineControllerView lineGs;
    @BindView(R.id.ll_order_num)
    LinearLayout ll_order_num;
    @BindView(R.id.ed_dh)
    EditText edDh;
    @BindView(R.id.tv_scan)
    ShadowTextView tvScan;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    @BindView(R.id.tv_scan_tip)
    TextView tv_scan_tip;

    /**
     * id comes from the intent. gsId is set only by the company picker and stays null until a
     * pick, which blocks submission.
     */
    private String id, gsId;
    /**
     * This holds the order detail from a successful reply and is null before that. initAddress
     * reads real_name, user_phone and user_address from it.
     */
    private Map<String, Object> map;
    private String[] perArr;
    /**
     * This is filled by appending the company list reply. Sheet items are added in this list's
     * order, so a sheet position indexes straight into it.
     */
    private List<ExpressBean> expressList = new ArrayList<>();

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        // Loading shows until the reply arrives. Fail and onError both switch to the empty state,
        // and onCancel leaves the loading view as it is.
        statusLayoutManager.showLoading();
        new Api(mContext).storeorderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // The map is stored before initAddress is called, because initAddress
                        // returns early while map is null.
                        OrderSendActivity.this.map = map;
                        statusLayoutManager.showContent();
                        initAddress();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showEmptyData();
                UIHelper.showMsg(e.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("发货");
        // The reply is appended to the list created with the field. A tap on the picker before
        // this arrives finds no companies.
        new Api(mContext).expressList(new RxMindListCallBack<List<ExpressBean>>() {
            @Override
            public void onNext(Object tag, int code, String msg, List<ExpressBean> response) {
                expressList.addAll(response);
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                UIHelper.showMsg(e.getMessage());
            }
        });
        // If the detail reply has not stored the map yet, this call returns without touching the
        // views. The Success branch calls initAddress again once the map is stored.
        initAddress();
    }

    @Override
    public void initClick() {

        UIHelper.preventRepeatedClick(tvScan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission array is rebuilt on each tap and kept in perArr.
                perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                // The rationale dialog cannot be dismissed by tapping outside. Its positive button
                // resumes the request through executor.execute(), and its negative button has no
                // callback here. A grant opens the scanner with request code Constan.SCAN, and a
                // denial only shows a message.
                AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                        new MaterialDialog.Builder(mContext)
                                .title("权限提醒")
                                .cancelable(false)
                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                .negativeText("放弃")
                                .positiveText("允许")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {  // 允许的监听按钮
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        executor.execute();
                                    }
                                }).show();
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                    }
                }).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        startActivityForResult(new Intent(mContext, MindScanActivity.class), Constan.SCAN);
                    }
                }).start();

            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edDh.getText().toString().trim();
                // The company is checked first. With no pick, a prompt shows and no request is
                // made, whatever the tracking field holds.
                if (TextUtils.isEmpty(gsId)) {
                    UIHelper.showMsg("请选择快递公司");
                    return;
                }
                // A tracking number is required only while its row is visible, which means the
                // picked company's code is not "self". For "self" an empty string is sent as the
                // code.
                if (ll_order_num.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
                    UIHelper.showMsg("请填写快递单号");
                    return;
                }
                // On success the reply posts the "order" event and finishes. On failure, and on a
                // network error, only a message is shown and the screen stays open.
                new Api(mContext).deliver(id, gsId, code, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                UIHelper.showMsg(msg);
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                UIHelper.showMsg(msg);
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
                        UIHelper.showMsg(e.getMessage());
                    }
                });
            }
        });

        UIHelper.preventRepeatedClick(lineGs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is built fresh on each tap from the current expressList, so it
                // reflects whatever the list reply has added by then.
                BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(mContext).setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // tag is the item's text, which is the company name added below.
                                lineGs.setContent(tag);
                                // The comparison ignores case, so "SELF" or "Self" also hides the
                                // tracking row, the scan button and the scan tip.
                                if (expressList.get(position).getCode().equalsIgnoreCase("self")) {
                                    ll_order_num.setVisibility(View.GONE);
                                    tvScan.setVisibility(View.GONE);
                                    tv_scan_tip.setVisibility(View.GONE);
                                } else {
                                    ll_order_num.setVisibility(View.VISIBLE);
                                    tvScan.setVisibility(View.VISIBLE);
                                    tv_scan_tip.setVisibility(View.VISIBLE);
                                }
                                // Appending "" turns the id into its string form, whatever its
                                // type, for the deliver call.
                                gsId = expressList.get(position).getId() + "";
                            }
                        });
                // Items are added in list order, which keeps the sheet position equal to the
                // expressList index used above.
                for (ExpressBean bean : expressList) {
                    builder.addItem(bean.getName());
                }
                builder.build().show();
            }
        });
    }

    private void initAddress() {
        // order details arrive asynchronously
        if (map == null) {
            return;
        }
        // The name gets a label prefix through string concatenation. The phone and address are
        // cast to String, so a non-String value under those keys would throw ClassCastException.
        tvName.setText("收货人:" + map.get("real_name"));
        tvPhone.setText((String) map.get("user_phone"));
        tvAddress.setText((String) map.get("user_address"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is compared with Constan.SCAN, and the scanned
        // text is read from the "code" extra.
        if (data != null && resultCode == Constan.SCAN) {
            String qr = data.getStringExtra("code");
            if (!TextUtils.isEmpty(qr)) {

            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_send;
    }
}

/*
 * Shows the shipping status of one order: the carrier name and tracking number, a one-row list
 * with the ordered goods, and a list of tracking events. allowData reads the "id" or "merch"
 * extra, sends one request, and on success stores the response data in the shared map field.
 * initView, initUi, initList and the copy click all read the "order" object from map, and initList
 * also reads "express", so they rely on a Success callback having set map first. The two lists are
 * adapters over mdataList and expressList, which initList fills before the adapters are built.
 */
package sollenor.com.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckLogisticsActivity extends BaseCordinActivity {
    @BindView(R.id.sw_good)
    SwipeRecyclerView swGood;
    @BindView(R.id.tv_copy_phone)
    TextView tvCopyPhone;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    @BindView(R.id.tv_gs)
    TextView tv_gs;
    @BindView(R.id.sw_logistic)
    SwipeRecyclerView swLogistic;
    /**
     * Order line id from the "id" extra, sent only when there is no "merch" extra.
     */
    private String id;
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    /**
     * Backing list for the goods adapter, rebuilt by initList to hold the one item taken from the
     * order's cartInfo.
     */
    private List<GoodsInfo> mdataList = new ArrayList<>();
    /**
     * Tracking events from the response's "express" array, appended by initList and shown in array
     * order, with index 0 drawn highlighted.
     */
    private List<Common> expressList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> expressAdapter;
    /**
     * Data map passed to Success by UIHelper.FormatHttp, null until a request succeeds.
     */
    private Map<String, Object> map;
    private String merch;
    private ClipboardManager cm;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_logistic;
    }

    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        merch = getIntent().getStringExtra("merch");
        // The loading state stays until Success. Fail and onError show a dialog that cannot be
        // dismissed and that closes the screen. onCancel changes nothing.
        statusLayoutManager.showLoading();
        // Without a "merch" extra the order line's express request is used. Otherwise the merch
        // value is passed to merchExpress.
        if (merch == null) {
            new Api(mContext).express(id, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    UIHelper.FormatHttp(response, new HttpState() {
                        @Override
                        public void Fail(String response) {
                            showClosingDialog(response);
                        }

                        @Override
                        public void Success(String response, Map<String, Object> map) {
                            // Qualified with the outer class because the callback parameter named
                            // map shadows the field.
                            CheckLogisticsActivity.this.map = map;
                            statusLayoutManager.showContent();
                        }
                    });
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                }

                @Override
                public void onError(Object tag, Throwable e) {
                    // Uses a fixed text when the throwable has no message, so the dialog still has
                    // content.
                    showClosingDialog(e.getMessage() != null ? e.getMessage() : "网络错误");
                }
            });
        } else {
            // Same handling as the express branch; only the request and its argument differ.
            new Api(mContext).merchExpress(merch, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    UIHelper.FormatHttp(response, new HttpState() {
                        @Override
                        public void Fail(String response) {
                            showClosingDialog(response);
                        }

                        @Override
                        public void Success(String response, Map<String, Object> map) {
                            CheckLogisticsActivity.this.map = map;
                            statusLayoutManager.showContent();
                        }
                    });
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                }

                @Override
                public void onError(Object tag, Throwable e) {
                    showClosingDialog(e.getMessage() != null ? e.getMessage() : "网络错误");
                }
            });
        }

    }

    /**
     * A dialog that cannot be dismissed and whose button closes the screen.
     */
    private void showClosingDialog(String text) {
        new MaterialDialog.Builder(mContext)
                .content(text)
                .cancelable(false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).build().show();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvCopyPhone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the order's order_id; concatenating with "" turns a missing value into
                // the text "null".
                JSONObject order = (JSONObject) map.get("order");
                //获取剪贴板管理器：
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", order.get("order_id") + "");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                UIHelper.showMsg("单号复制成功");
            }
        });

    }

    private void initUi() {
        JSONObject order = (JSONObject) map.get("order");
        // Concatenating with "" turns each value into text even when it is stored as a number, and
        // a missing key shows as "null".
        tv_gs.setText(order.get("delivery_name") + "");
        tv_dh.setText(order.get("delivery_id") + "");
    }

    private void initGood() {
        swGood.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row uses item_service with its attribute text hidden; the price gets a ¥ prefix and
        // the count an X prefix, so a cart_num of 2 shows as X2.
        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_service) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo item, int position, boolean isScrolling) {

                GoodsInfo.ProductInfoBean info = item.getProductInfo();
                holder.setViewsVisable(R.id.tv_attr, false);
                // Any exception while loading the image, such as a null attrInfo, is caught so the
                // row still gets its name, price and count.
                try {
                    holder.setImageByUrl(R.id.img, info.attrInfo.image, R.drawable.df_good);
                } catch (Exception e) {

                }

                holder.setText(R.id.tv_name, info.store_name);

                holder.setText(R.id.tv_price, "¥" + item.getTruePrice());
                holder.setText(R.id.tv_count, "X" + item.getCart_num());
            }
        };
        swGood.addItemDecoration(UIHelper.getDiver(mContext));
        swGood.setAdapter(adapter);

    }

    private void initList() {
        JSONObject order = (JSONObject) map.get("order");
        mdataList.clear();
        // cartInfo is a single JSON object converted by fastjson into one GoodsInfo; if it is
        // absent, the cast yields null and the call throws.
        GoodsInfo info = ((JSONObject) order.get("cartInfo")).toJavaObject(GoodsInfo.class);
        mdataList.add(info);
        // express must be a JSON array; each element becomes a Common, and the tracking adapter
        // reads its getContext and getTime.
        List<Common> express = ((JSONArray) map.get("express")).toJavaList(Common.class);
        expressList.addAll(express);

    }

    @Override
    public void initView() {
        setStatus(rl_home);

        setTitle("物流信息");

        // initList has to run first because the adapters created next are built over mdataList and
        // expressList; initUi only needs map.
        initList();
        initGood();
        initLogistics();
        initUi();

    }

    private void initLogistics() {
        swLogistic.setNestedScrollingEnabled(false);
        swLogistic.setLayoutManager(new LinearLayoutManager(mContext));
        expressAdapter = new BaseRecyclerAdapter<Common>(mContext, expressList, R.layout.item_express) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                View oval = holder.getView(R.id.oval);
                View line = holder.getView(R.id.line);
                TextView tv_info = (TextView) holder.getView(R.id.tv_info);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                // The newest entry is highlighted
                if (position == 0) {
                    oval.setSelected(true);
                    line.setSelected(true);
                    tv_info.setSelected(true);
                    tv_time.setSelected(true);
                } else {
                    // Rows are recycled, so every row other than position 0 resets the selected
                    // state that a reused view may still carry from the first row.
                    oval.setSelected(false);
                    line.setSelected(false);
                    tv_info.setSelected(false);
                    tv_time.setSelected(false);
                }
                holder.setText(R.id.tv_info, item.getContext());
                holder.setText(R.id.tv_time, item.getTime());
            }
        };
        swLogistic.setAdapter(expressAdapter);

    }
}

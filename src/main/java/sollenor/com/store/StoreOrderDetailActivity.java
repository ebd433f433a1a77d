/*
 * Shows one order's detail screen and the actions allowed in its current status. allowData fetches
 * the order by the intent's id and keeps the response in map. initView then reads that map to fill
 * the goods list, the refund block, the status header with its buttons, the address, the times and
 * the totals. Agreeing to a refund posts a MessageEven tagged "order". Any such event re-fetches
 * the order and calls initView again, so every init step must cope with running more than once.
 * The EventBus registration made in onCreate is dropped in onDestroy.
 */
package sollenor.com.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.CheckLogisticsActivity;
import sollenor.com.activity.order.OrderEditAddressActivity;
import sollenor.com.activity.order.OrderEditPriceActivity;
import sollenor.com.activity.order.OrderRefundActivit;
import sollenor.com.activity.order.OrderSendActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreOrderDetailActivity extends BaseCordinActivity {


    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_ext)
    TextView tv_ext;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;


    @BindView(R.id.tv_ext2)
    TextView tv_ext2;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    @BindView(R.id.tv_count_good)
    TextView tv_count_good;
    @BindView(R.id.tv_je)
    TextView tv_je;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_mark)
    TextView tv_mark;

    @BindView(R.id.tv_price_total)
    TextView tv_price_total;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;

    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_copy_phone)
    TextView tv_copy_phone;

    /**
     * Holds the goods rows. initList refills this same object instead of replacing it, because
     * initRcy hands it to the adapter and later refreshes only call notifyDataSetChanged.
     */
    private List<GoodsInfo> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    private ClipboardManager cm;
    /**
     * Detail payload from the last successful storeorderDetail call. Every init method and both
     * copy buttons read it, so it must be set before initView runs or a copy button is tapped.
     */
    private Map<String, Object> map;
    /**
     * Order id from the "id" intent extra. It is reused for refetches and passed to every action
     * screen.
     */
    private String id;
    private String pay_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so this screen receives MessageEven posts
        // only while it exists. EventBus keeps a reference to each registered subscriber until it
        // is unregistered.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "order":
                new Api(mContext).storeorderDetail(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Success(String msg, Map<String, Object> map) {
                                // The stored map is replaced before initView, because initView
                                // takes all its values from it.
                                StoreOrderDetailActivity.this.map = map;
                                initView();
                            }

                            @Override
                            public void Fail(String msg) {
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                    }
                });
                break;
        }
    }


    @Override
    public void allowData() {
        // The id is read here because the refetch in MessageEvent and every action button depend
        // on it.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        // UIHelper.FormatHttp splits the response into results. A failed result shows the empty
        // state and a network error shows the error state. A cancel leaves the loading state in
        // place.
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
                        // Stored before showContent, so the map is ready for initView.
                        StoreOrderDetailActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    /**
     * Rebuilds the whole screen from map and can be called again after a refetch. The list is
     * refilled in place, and the recycler is created only on the first call; later calls just
     * notify the existing adapter.
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单详情");
        initList();
        if (adapter == null) {
            initRcy();
        } else {
            adapter.notifyDataSetChanged();
        }
        // initOrderState runs before initState, so initState's changes to the refund block's
        // visibility and to the buttons come last.
        initOrderState();
        initState();
        initAddress();
        initOrderTime();
        initOrderInfo();
    }

    /**
     * Builds the refund rows only when _status._type is "-1"; any other type hides the block.
     * _type is turned into a string first, so the check matches whether it arrives as a number or
     * as text.
     */
    private void initOrderState() {
        JSONObject statusMap = (JSONObject) map.get("_status");
        List<String> certList = new ArrayList<>();
        if (("" + statusMap.get("_type")).equals("-1")) {
            ll_refund.setVisibility(View.VISIBLE);
            // Old rows are removed first, so a refresh does not append a second set.
            ll_refund.removeAllViews();
            String refund_type = "" + map.get("refund_type");
            String refund_res = "" + map.get("refund_reason_wap");
            String refund_explain = "" + map.get("refund_reason_wap_explain");
            String refund_price = "" + map.get("refund_price");
            String refund_reason_time = "" + map.get("refund_reason_time");
            String refund_reason_wap_img = "" + map.get("refund_reason_wap_img");
            // The image field is parsed as a JSON list of URLs only when it is non-empty.
            // Otherwise certList stays an empty list and the proof row shows no images.
            if (!TextUtils.isEmpty(refund_reason_wap_img)) {
                certList = JsonUtil.toList(refund_reason_wap_img, String.class);
            }
            ll_refund.addView(addState("退货类型", refund_type));
            ll_refund.addView(addState("退货原因", refund_res));
            ll_refund.addView(addState("退货说明", refund_explain));
            // The amount gets a ¥ prefix, so refund_price 12.50 is shown as ¥12.50.
            ll_refund.addView(addState("退货金额", "¥" + refund_price));
            ll_refund.addView(addState("申请时间", refund_reason_time));
            ll_refund.addView(addState2("退货凭证", certList));
        } else {
            ll_refund.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one label/value row without a parent; the caller adds it to ll_refund.
     */
    private View addState(String k, String v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_state, null);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_left.setText(k);
        tv_right.setText(v);
        return view;
    }

    /**
     * Like addState, but the value is a three-column image grid with df_good passed as the default
     * drawable. For example, five URLs fill one full row and two cells of a second.
     */
    private View addState2(String k, List<String> img) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_state2, null);
        TextView tv_left = view.findViewById(R.id.tv_left);
        SwipeRecyclerView sw_img = view.findViewById(R.id.sw_img);
        tv_left.setText(k);
        sw_img.setLayoutManager(new GridLayoutManager(mContext, 3));
        sw_img.setAdapter(new BaseRecyclerAdapter<String>(mContext, img, R.layout.item_img) {
            @Override
            public void convert(BaseRecyclerHolder viewHolder, String bean, int position, boolean isScrolling) {
                viewHolder.setImageByUrl(R.id.img, bean, R.drawable.df_good);
            }
        });
        return view;
    }

    /**
     * Converts the cartInfo array into GoodsInfo objects and swaps them into mdataList in place.
     */
    private void initList() {
        mdataList.clear();
        JSONArray items = (JSONArray) map.get("cartInfo");
        List<GoodsInfo> list = items.toJavaList(GoodsInfo.class);
        mdataList.addAll(list);
    }

    /**
     * Fills the totals block. total_price and total_postage get a ¥ prefix, and total_num becomes
     * a count line, so 3 gives 共3件商品. The casts expect strings for the text fields and an Integer
     * for total_num.
     */
    private void initOrderInfo() {
        tv_mark.setText((String) map.get("mark"));
        tv_je.setText("¥" + (String) map.get("total_price"));
        tv_post.setText("¥" + (String) map.get("total_postage"));
        tv_send.setText((String) map.get("_delivery_type"));
        Integer total_num = (Integer) map.get("total_num");
        tv_count_good.setText("共" + total_num + "件商品");
    }

    private void initOrderTime() {
        // Kept in a field as the raw string and shown with a ¥ prefix as the paid total.
        pay_price = (String) map.get("pay_price");
        tv_price_total.setText("¥" + pay_price);
        tv_orderId.setText((String) map.get("order_id"));
        tv_create.setText((String) map.get("_add_time"));
        String paytime = (String) map.get("_pay_time");
        // TextUtils.isEmpty covers both a missing and an empty pay time, and both show empty text.
        if (TextUtils.isEmpty(paytime)) {
            tv_paytime.setText("");
        } else {
            tv_paytime.setText(paytime);
        }
    }

    private void initAddress() {
        // The recipient name follows a 收货人: label. The phone and address are cast to String and
        // shown as they arrive.
        tv_name.setText("收货人:" + map.get("real_name"));
        tv_phone.setText((String) map.get("user_phone"));
        tv_address.setText((String) map.get("user_address"));
    }

    /**
     * Sets the status title and message, then chooses the icon, the buttons and their targets from
     * _status._type, which is compared as a string. Each action screen receives the order id as
     * its "id" extra.
     */
    private void initState() {
        JSONObject statusMap = (JSONObject) map.get("_status");
        String statuesTitle = (String) statusMap.get("_title");
        String statusMsg = (String) statusMap.get("_msg");
        tv_state.setText(statuesTitle);
        // An empty message hides the remark line.
        if (TextUtils.isEmpty(statusMsg)) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setText(statusMsg);
        }
        // 订单状态(-1 : 申请退款 0 ： 待付款 1 ：待发货  2 ：待收货 3 ： 待评价 4 ： 已完成)
        switch ("" + statusMap.get("_type")) {
            // Refund cases: the main button is hidden and the two side buttons become reject and
            // agree. Reject opens OrderRefundActivit; agree calls refundAgg directly.
            case "-1":
            case "-3":
                ll_refund.setVisibility(View.VISIBLE);
                tv_next.setVisibility(View.GONE);
                tv_ext2.setVisibility(View.VISIBLE);
                tv_ext.setVisibility(View.VISIBLE);
                tv_ext.setText("拒绝退款");
                tv_ext2.setText("同意退款");
                UIHelper.preventRepeatedClick(tv_ext, v -> {
                    startActivity(new Intent(mContext, OrderRefundActivit.class).putExtra("id", id));
                });
                UIHelper.preventRepeatedClick(tv_ext2, v -> {
                    new Api(mContext).refundAgg(id, new RxStringCallback() {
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
                                    // On success the "order" event tells subscribers to reload,
                                    // and then this screen closes.
                                    EventBus.getDefault().post(new MessageEven("order", null));
                                    StoreOrderDetailActivity.this.finish();
                                }
                            });

                        }

                        @Override
                        public void onError(Object tag, Throwable e) {

                        }

                        @Override
                        public void onCancel(Object tag, Throwable e) {

                        }
                    });
                });
                break;
            // Awaiting payment: the buttons are close order, which first asks in a confirm dialog,
            // change price, and change address.
            case "0":
                tv_ext.setVisibility(View.VISIBLE);
                tv_ext2.setVisibility(View.VISIBLE);
                tv_ext.setText("关闭订单");
                tv_ext2.setText("修改价格");
                tv_next.setText("修改地址");
                img_state.setImageResource(R.drawable.order_wpay);
                UIHelper.preventRepeatedClick(tv_ext, v -> {
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .content("是否关闭该订单")
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The dialog is dismissed before the cancel request is sent.
                                    dialog.dismiss();
                                    new Api(mContext).cancelOrder(id, new RxStringCallback() {
                                        @Override
                                        public void onNext(Object tag, String response) {
                                            // This reply is parsed straight into RestFul rather
                                            // than through FormatHttp. Its message is always
                                            // shown, and the screen closes only when the status
                                            // equals Constan.PHPRequest.SUCCESS.
                                            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                            UIHelper.showMsg(restFul.getMsg());
                                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Object tag, Throwable e) {

                                        }

                                        @Override
                                        public void onCancel(Object tag, Throwable e) {

                                        }
                                    });
                                }
                            })
                            .build()
                            .show();
                });
                UIHelper.preventRepeatedClick(tv_ext2, v -> {
                    startActivity(new Intent(mContext, OrderEditPriceActivity.class).putExtra("id", id));
                });
                UIHelper.preventRepeatedClick(tv_next, v -> {
                    startActivity(new Intent(mContext, OrderEditAddressActivity.class).putExtra("id", id));
                });
                break;
            // Awaiting shipment: the ship button opens OrderSendActivity, and the address can
            // still be changed.
            case "1":
                img_state.setImageResource(R.drawable.oreder_wsend);
                tv_ext.setVisibility(View.VISIBLE);
                tv_ext.setText("发货");
                tv_next.setText("修改地址");
                UIHelper.preventRepeatedClick(tv_ext, v -> {
                    startActivity(new Intent(mContext, OrderSendActivity.class).putExtra("id", id));
                });
                UIHelper.preventRepeatedClick(tv_next, v -> {
                    startActivity(new Intent(mContext, OrderEditAddressActivity.class).putExtra("id", id));
                });
                break;
            // Awaiting receipt: the main button opens logistics tracking for this order.
            case "2":
                img_state.setImageResource(R.drawable.order_waitreceive);
                tv_next.setText("查看物流");
                UIHelper.preventRepeatedClick(tv_next, v -> {
                    startActivity(new Intent(mContext, CheckLogisticsActivity.class).putExtra("id", id));
                });
                break;
            // Awaiting review: the main button is hidden.
            case "3":
                img_state.setImageResource(R.drawable.order_w_com);
                tv_next.setVisibility(View.GONE);
                break;
            case "4":
                img_state.setImageResource(R.drawable.order_done);
                tv_next.setVisibility(View.GONE);
                tv_next.setText("查看物流");
                UIHelper.preventRepeatedClick(tv_next, v -> {
                    startActivity(new Intent(mContext, CheckLogisticsActivity.class).putExtra("id", id));
                });
                break;
            // Closed order, matching the "-99" filter used by the order list tabs.
            case "-99":
                img_state.setImageResource(R.drawable.del);
                tv_next.setVisibility(View.GONE);
                break;
            // Any other type uses the finished icon with no main button.
            default:
                img_state.setImageResource(R.drawable.order_done);
                tv_next.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the goods recycler only once. mdataList is passed by reference, so later initList
     * calls only need notifyDataSetChanged.
     */
    private void initRcy() {
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // a scrolling parent.
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_settle_child) {
            @Override
            public void convert(BaseRecyclerHolder viewHolder, GoodsInfo bean, int position, boolean isScrolling) {
                viewHolder.setImageByUrl(R.id.img, bean.getProductInfo().image, R.drawable.df_good);
                viewHolder.setText(R.id.tv_title, bean.getProductInfo().store_name);
                // Without attribute info, the row shows the product's own price and a blank
                // attribute. With it, the row shows the chosen attribute's suk label and price.
                // The quantity follows as X plus cart_num, so 2 prints X2.
                if (bean.getProductInfo().attrInfo == null) {
                    viewHolder.setText(R.id.tv_attr, "");
                    viewHolder.setText(R.id.tv_price, bean.getProductInfo().price);
                } else {
                    viewHolder.setText(R.id.tv_attr, bean.getProductInfo().attrInfo.suk);
                    viewHolder.setText(R.id.tv_price, bean.getProductInfo().attrInfo.price);
                }

                viewHolder.setText(R.id.tv_child_count, "X" + bean.cart_num);
            }
        };
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Both copy handlers read map when tapped, so they need the detail to have loaded.
     */
    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_copy, v -> {
            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the order_id value from map, which is the same value shown in tv_orderId.
            ClipData mClipData = ClipData.newPlainText("Label", (String) map.get("order_id"));
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            UIHelper.showMsg("单号复制成功");
        });
        UIHelper.preventRepeatedClick(tv_copy_phone, v -> {
            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the recipient as 收货人: followed by the name, three spaces, and then the phone
            // number.
            ClipData mClipData = ClipData.newPlainText("Label", "收货人:" + map.get("real_name") + "   " + map.get("user_phone"));
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            UIHelper.showMsg("收货人信息复制成功");
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_order_detail;
    }
}

/*
 * Shows one shop order, loaded by the "id" extra of the launching intent. A pull-to-refresh
 * request fetches the order detail, and the response handler stores the returned data in map and
 * type. It then refills the goods list and fills the status header, address, times and amounts
 * from that data. Row buttons and header buttons read map and type when they are bound or tapped,
 * so they follow the last successful response. Per-item buttons start refund, logistics, review
 * and receipt-confirm flows, while the header buttons cancel the order or open a PayDialog.
 * EventBus messages tagged "common" or "refund" trigger a reload, and the event subscription and
 * pay listener are added in onCreate and removed in onDestroy.
 */
package sollenor.com.activity.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.ApplyRefundActivity;
import sollenor.com.activity.order.CheckLogisticsActivity;
import sollenor.com.activity.order.RefundIngActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseCordinActivity {

    /**
     * Order total as text, set again by initOrderTime from each detail response; a missing value
     * becomes the string "null" through concatenation.
     */
    String total_price;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.tv_gua)
    TextView tv_gua;


    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;


    @BindView(R.id.tv_price_total)
    TextView tv_price_total;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv__store_name)
    TextView tv__store_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_orderId)
    TextView tv_orderId;

    @BindView(R.id.tv_je)
    TextView tv_je;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_count_good)
    TextView tv_count_good;

    @BindView(R.id.tv_paytime)
    TextView tv_paytime;
    @BindView(R.id.tv_create)
    TextView tv_create;

    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    /**
     * Cancel-order button; initState shows it, together with tv_next, only for the unpaid status.
     */
    @BindView(R.id.tv_ext)
    TextView tv_ext;
    /**
     * Pay button, shown only for the unpaid status; a tap opens mPayDialog.
     */
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    @BindView(R.id.tv_call)
    TextView tv_call;


    /**
     * Five progress-step labels paired with img1 to img5; each branch of the initState switch
     * selects a single pair.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv5)
    TextView tv5;



    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;

    /**
     * Backing list shared by reference with adapter, so initList refills it in place instead of
     * replacing it.
     */
    private List<GoodsInfo> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<GoodsInfo> adapter;


    /**
     * Order id from the intent; used for the detail request, for matching its response tag and for
     * cancelling.
     */
    private String id;
    /**
     * Data object of the last successful detail response, null until one arrives; the pay dialog,
     * the copy, call and refund actions all read from it.
     */
    private Map<String, Object> map;
    private BasePopupWindows popupWindows;
    private PayDialog mPayDialog;
    /**
     * Status code from "_status"."_type"; the adapter branches on it when binding rows.
     */
    private String type;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;

    @BindView(R.id.img_state)
    ImageView img_state;


    @BindView(R.id.ll_order_state)
    LinearLayout ll_order_state;

    @BindView(R.id.ll_state)
    LinearLayout ll_state;

    /**
     * Last status constant recognised by initState; the default branch leaves it unchanged.
     */
    private String orderType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // The first callback receives the chosen method name and pays the loaded order_id over the
        // matching channel; for example "wxpay" sends channel "wxapp" with the dialog's wxCallback
        // as handler, and unknown names do nothing.
        mPayDialog = new PayDialog(mContext, new ClickCallBack() {
            @Override
            public void doCallback(String url) {
                Map<String, String> maps = new HashMap<>();

                switch (url) {
                    case "alipay":
                        new Api(mContext).payOrder("aliapp", (String) map.get("order_id"), mPayDialog.aliCallback);
                        break;
                    case "wxpay":
                        new Api(mContext).payOrder("wxapp", (String) map.get("order_id"), mPayDialog.wxCallback);
                        break;
                    case "yue":
                        new Api(mContext).payOrder("yue", (String) map.get("order_id"), mPayDialog.yueCallback);
                        break;
                }
            }
        }, new RequestCallBack() {
            @Override
            public void doCallback(String url) {

            }
        });
        // Adds the dialog to PayListenerUtils; onDestroy removes the same instance, so both calls
        // must use mPayDialog.
        PayListenerUtils.getInstance(this).addListener(mPayDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate, in matching pairs.
        EventBus.getDefault().unregister(this);
        PayListenerUtils.getInstance(this).removeListener(mPayDialog);
    }

    /**
     * Runs on the main thread because it starts a refresh that touches views; "common" and
     * "refund" both reload the detail, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "common":
                ptrRefresh.autoRefresh();
                break;
            case "refund":
                ptrRefresh.autoRefresh();
                break;

        }
    }

    @Override
    public void allowData() {
        // id must be set before any refresh, because the refresh callback and the response tag
        // check both use it.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单详情");
        // The callback given here sends the detail request for id, with callback handling the
        // reply and ending the refresh.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String url) {
                new Api(mContext).orderDetail(id, callback);
            }
        });

    }


    /**
     * Rebuilds mdataList from the "cartInfo" JSON array and sets the store name from the first
     * goods item. A positive productInfo.role_id shows that item's store "name"; otherwise the
     * fixed self-operated label is shown. An empty array leaves the store name as it was.
     */
    private void initList() {

        // Cleared rather than replaced because the adapter holds this same list.
        mdataList.clear();
        List<GoodsInfo> list = ((JSONArray) map.get("cartInfo")).toJavaList(GoodsInfo.class);
        mdataList.addAll(list);
        if (mdataList.size() > 0) {
            // Only the first item's role_id decides the store name shown for the whole order.
            if (mdataList.get(0).productInfo.role_id > 0) {
                tv__store_name.setText(mdataList.get(0).store.get("name") + "");
            } else {
                tv__store_name.setText("平台自营");
            }
        }
    }

    /**
     * Fills amounts and counts by joining values to text, so a missing key shows as "¥null", for
     * example.
     */
    private void initOrderInfo() {
        tv_mark.setText((String) map.get("mark"));
        tv_je.setText("¥" + map.get("total_price"));
        tv_post.setText("¥" + map.get("total_postage"));
        tv_send.setText((String) map.get("_delivery_type"));
        tv_gua.setText("¥" + map.get("deduction_gb"));
        // For example, total_num 3 puts 3 between the fixed count prefix and suffix.
        tv_count_good.setText("共" + map.get("total_num") + "件商品");

    }

    /**
     * Fills the paid amount, order number and times; an empty or missing "_pay_time" is shown as
     * empty text.
     */
    private void initOrderTime() {
        total_price = map.get("total_price") + "";
        tv_price_total.setText("¥" + map.get("pay_price"));
        tv_orderId.setText((String) map.get("order_id"));
        tv_create.setText((String) map.get("_add_time"));
        String pay_time = (String) map.get("_pay_time");
        if (TextUtils.isEmpty(pay_time)) {
            tv_paytime.setText("");
        } else {
            tv_paytime.setText(pay_time);
        }
    }

    private void initAddress() {
        tv_name.setText("收货人:" + map.get("real_name"));
        tv_phone.setText((String) map.get("user_phone"));
        tv_address.setText("收货地址：" + map.get("user_address"));
    }

    /**
     * Draws the status header from the "_status" object. It sets the title with an optional
     * message, the pay type and the cancel and pay buttons, shows or hides the store-state rows,
     * and selects one of the five progress steps.
     */
    private void initState() {
        JSONObject object = (JSONObject) map.get("_status");
        String title = (String) object.get("_title");
        String remark = (String) object.get("_msg");
        tv_state.setText(title);
        if (TextUtils.isEmpty(remark)) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("" + remark);
        }

        // Reads the same "_status" object again as a Map; fastjson's JSONObject implements Map, so
        // both casts apply to it.
        Map<String, Object> state = (Map<String, Object>) map.get("_status");
        type = state.get("_type") + "";
        String payType = state.get("_payType") + "";
        tv_pay_type.setText(payType);
        // Buttons and rows are reset before the switch so that a refresh after a status change
        // drops the previous status's buttons and hidden rows.
        tv_next.setVisibility(View.GONE);
        tv_ext.setVisibility(View.GONE);

        // Unboxes "role_id" directly, so the response must carry it as an integer; positive values
        // show the order-state rows.
        if ((int) map.get("role_id") > 0) {
            ll_order_state.setVisibility(View.VISIBLE);
            ll_state.setVisibility(View.VISIBLE);


        } else {
            ll_order_state.setVisibility(View.GONE);
            ll_state.setVisibility(View.GONE);

        }


        tv_paytime.setVisibility(View.VISIBLE);
        rl_pay_type.setVisibility(View.VISIBLE);
        // Clears all five steps so that only the pair chosen below stays selected after repeated
        // loads.
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv5.setSelected(false);
        img1.setSelected(false);
        img2.setSelected(false);
        img3.setSelected(false);
        img4.setSelected(false);
        img5.setSelected(false);

        switch (type) {
            // Unpaid shows cancel and pay, hides the pay time and pay type, and selects step one.
            case Constan.ORDERSTATE.WAITEPAY: //0: 未支付
                orderType = Constan.ORDERSTATE.WAITEPAY;
                tv_ext.setVisibility(View.VISIBLE);
                tv_next.setVisibility(View.VISIBLE);
                tv_ext.setText("取消订单");
                tv_next.setText("立即支付");
                tv_paytime.setVisibility(View.GONE);
                rl_pay_type.setVisibility(View.GONE);

                img_state.setImageResource(R.drawable.order_wpay);

                tv1.setSelected(true);
                img1.setSelected(true);


                break;
            // Awaiting shipment selects step two.
            case Constan.ORDERSTATE.WAITSEND:
                orderType = Constan.ORDERSTATE.WAITSEND;

                img_state.setImageResource(R.drawable.oreder_wsend);

                tv2.setSelected(true);
                img2.setSelected(true);
                break;
            case Constan.ORDERSTATE.WAITRECEIVE: // 2: 待收货
                orderType = Constan.ORDERSTATE.WAITRECEIVE;

                img_state.setImageResource(R.drawable.order_waitreceive);
                tv3.setSelected(true);
                img3.setSelected(true);
                break;
            case Constan.ORDERSTATE.WAITCOMMOND: // 3: 待评价
                orderType = Constan.ORDERSTATE.WAITCOMMOND;

                img_state.setImageResource(R.drawable.order_w_com);

                tv4.setSelected(true);
                img4.setSelected(true);
                break;
            // Status "-3" hides the progress row and marks the fourth step, and it clears the state
            // image.
            case Constan.ORDERSTATE.REFUND:
                orderType = Constan.ORDERSTATE.REFUND;
                img_state.setImageDrawable(null);
                ll_state.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);

                tv4.setSelected(true);
                img4.setSelected(true);
                break;
            // Selects step four like the other late statuses, with its own image.
            case Constan.ORDERSTATE.FINISH: // -99: 删除
                orderType = Constan.ORDERSTATE.FINISH;

                img_state.setImageResource(R.drawable.del);
                tv4.setSelected(true);
                img4.setSelected(true);

                break;
            // Any other code, including the text "null" produced when "_type" is missing, selects
            // the fifth step with the done image.
            default:
                img_state.setImageResource(R.drawable.order_done);
                tv5.setSelected(true);

                img5.setSelected(true);
                break;
        }
    }

    /**
     * Handles every detail reply. When the status is good and the tag is the detail endpoint plus
     * id, it stores the data, sets type, rebuilds the list and creates or notifies the adapter. It
     * then fills the header sections and ends the refresh.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                // The tag check ties the reply to the current id, so any other request handled
                // here falls through.
                if (tag.toString().equalsIgnoreCase(new Api(mContext).orderDetail + id)) {
                    map = (Map<String, Object>) baseBean.getData();
                    Map<String, Object> m = (Map<String, Object>) map.get("_status");
                    // type is set here, before the adapter is created or notified, because row
                    // binding branches on it; initState later sets it again from the same field.
                    type = "" + m.get("_type");

                    initList();
                    // The adapter is built on the first reply; later replies only notify it, since
                    // it shares mdataList.
                    if (adapter == null) {
                        initRcy();
                    } else {
                        adapter.notifyDataSetChanged();
                    }


                    initState();
                    initAddress();
                    initOrderTime();
                    initOrderInfo();


                    ptrRefresh.refreshComplete();
                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).orderTake)) {
                    UIHelper.showMsg(baseBean.getMsg());
                }
            } else {
                // A failed status ends the refresh and shows the server message, while map and the
                // screen keep the previous data.
                ptrRefresh.refreshComplete();
                UIHelper.showMsg(baseBean.getMsg());
            }
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Network errors also end the refresh and keep the last shown data.
            ptrRefresh.refreshComplete();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, Throwable e) {
        }
    };

    /**
     * Sets up the goods list with nested scrolling turned off. Its adapter binds each GoodsInfo
     * and picks the row's buttons from the screen status type and from the item's own order and
     * refund status.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));


        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_settle_child_new) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, item.getProductInfo().store_name);

                // Without attrInfo, the product's own image and price are shown; with it, the
                // variant's image, suk text and price are shown.
                if (item.getProductInfo().attrInfo == null) {
                    holder.setText(R.id.tv_attr, "");
                    holder.setText(R.id.tv_price, "¥" + item.getProductInfo().price);
                    holder.setImageByUrl(R.id.img, item.getProductInfo().image, R.drawable.df_good);
                } else {
                    holder.setImageByUrl(R.id.img, item.getProductInfo().attrInfo.image, R.drawable.df_good);
                    holder.setText(R.id.tv_attr, item.getProductInfo().attrInfo.suk);
                    holder.setText(R.id.tv_price, "¥" + item.getProductInfo().attrInfo.price);
                }
                holder.setText(R.id.tv_child_count, "X" + item.cart_num);


                TextView tv_btn1 = holder.getView(R.id.tv_btn1);
                TextView tv_btn2 = holder.getView(R.id.tv_btn2);
                TextView tv_btn3 = holder.getView(R.id.tv_btn3); //确认收货


                // The item is stored as the tag so the shared listener knows which goods row was
                // tapped.
                tv_btn2.setOnClickListener(listener);
                tv_btn2.setTag(item);
                tv_btn3.setOnClickListener(listener);
                tv_btn3.setTag(item);

                // All three buttons start hidden because rows are recycled; each branch below
                // shows only what it needs.
                tv_btn1.setVisibility(View.GONE);
                tv_btn2.setVisibility(View.GONE);
                tv_btn3.setVisibility(View.GONE);

                // Reads the screen's current status, so rows follow each refresh.
                switch (type) {
                    // For WAITEPAY and DONE, every button stays hidden, as set just above.
                    case Constan.ORDERSTATE.WAITEPAY:
                        tv_btn1.setVisibility(View.GONE);
                        break;
                    case Constan.ORDERSTATE.DONE:
                        tv_btn1.setVisibility(View.GONE);
                        break;
                    // FINISH also leaves all three hidden.
                    case Constan.ORDERSTATE.FINISH:
                        tv_btn1.setVisibility(View.GONE);
                        tv_btn2.setVisibility(View.GONE);
                        tv_btn3.setVisibility(View.GONE);
                        break;
                    // Other screen statuses decide per item, checking in this order: awaiting
                    // receipt with refund status 0, then refund status 0, 1, 3, 2 and -1. For
                    // example, refund status 1 shows all three buttons, and button one opens the
                    // refund progress screen for the item's cart_info_id.
                    default:

                        if (Constan.ORDERSTATE.WAITRECEIVE.equals(item.getOrder_status() + "") && "0".equals(item.getRefund_status() + "")) {
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.GONE);
                            tv_btn3.setVisibility(View.GONE);
                            // The review state changes button one only when is_reply is an
                            // Integer: 0 offers the review screen, and other values show the
                            // reviewed label with a click that does nothing.
                            if (item.is_reply instanceof Integer) {
                                if ((int) item.is_reply == 0) {
                                    tv_btn1.setVisibility(View.VISIBLE);
                                    tv_btn1.setText("评价");
                                    // Listeners are set on every bind so a recycled view does not
                                    // keep another item's target.
                                    tv_btn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, GoodCommonActivity.class).putExtra("obj", item));
                                        }
                                    });
                                } else {
                                    tv_btn1.setVisibility(View.VISIBLE);
                                    tv_btn1.setText("已评价");
                                    tv_btn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            }

                        } else if ("0".equals(item.getRefund_status() + "")) {
                            // Refund status 0 with any other order status shows all three buttons,
                            // and button one starts a refund request with this item and the
                            // order's "id".
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.VISIBLE);
                            tv_btn3.setVisibility(View.VISIBLE);
                            tv_btn1.setText("申请退货");
                            tv_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, ApplyRefundActivity.class).putExtra("obj", item).putExtra("id", map.get("id") + ""));
                                }
                            });
                        } else if ("1".equals(item.getRefund_status() + "")) {
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn3.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.VISIBLE);
                            tv_btn1.setText("退款审核中");
                            tv_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, RefundIngActivity.class).putExtra("id", item.getCart_info_id() + ""));
                                }
                            });
                        } else if ("3".equals(item.getRefund_status() + "")) {
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn3.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.VISIBLE);
                            tv_btn1.setText("退款中");
                            tv_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, RefundIngActivity.class).putExtra("id", item.getCart_info_id() + ""));
                                }
                            });
                        } else if ("2".equals(item.getRefund_status() + "")) {
                            // Refund status 2 hides the receipt button but keeps the logistics
                            // button.
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.VISIBLE);
                            tv_btn3.setVisibility(View.GONE);
                            tv_btn1.setText("退货/款成功");
                            tv_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, RefundIngActivity.class).putExtra("id", item.getCart_info_id() + ""));
                                }
                            });
                        } else if ("-1".equals(item.getRefund_status() + "")) {
                            tv_btn2.setVisibility(View.VISIBLE);
                            tv_btn3.setVisibility(View.VISIBLE);
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn1.setText("拒绝退货/款");
                            tv_btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, RefundIngActivity.class).putExtra("id", item.getCart_info_id() + ""));
                                }
                            });
                        } else if (Constan.ORDERSTATE.WAITCOMMOND.equals(item.getOrder_status() + "") && "0".equals(item.getRefund_status() + "")) {
                            tv_btn1.setVisibility(View.VISIBLE);
                            tv_btn2.setVisibility(View.GONE);
                            tv_btn3.setVisibility(View.GONE);
                            tv_btn1.setText(item.getOrder_status_title());
                        }

                        // Checked after every branch above, so an unpaid item never shows the
                        // logistics or receipt buttons.
                        if (Constan.ORDERSTATE.WAITEPAY.equals(item.getOrder_status() + "")) {
                            tv_btn2.setVisibility(View.GONE);
                            tv_btn3.setVisibility(View.GONE);
                        }
                        break;
                }


            }
        };
        // The divider is added once, because initRcy only runs while adapter is null.
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);

    }


    /**
     * Shared listener for row buttons two and three, routed by view id; the GoodsInfo is read from
     * the view tag at click time.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_btn3:
                    // After confirmation, confirms receipt of this single goods item by
                    // cart_info_id. A positive productInfo.role_id uses the merchant endpoint, and
                    // others use the standard one. Success does nothing here, a failure shows its
                    // message and network errors are silent.
                    UIHelper.ShowDialog(mContext, "确认收货?", "", new ClickCallBack() {
                        @Override
                        public void doCallback(String url) {
                            if (((GoodsInfo) v.getTag()).getProductInfo().role_id > 0) {
                                new Api(mContext).merchTake(((GoodsInfo) v.getTag()).getCart_info_id() + "", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        UIHelper.FormatHttp(response, new HttpState() {
                                            @Override
                                            public void Success(String message, Map<String, Object> data) {

                                            }

                                            @Override
                                            public void Fail(String message) {
                                                UIHelper.showMsg(message);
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
                            } else {
                                new Api(mContext).orderTake(((GoodsInfo) v.getTag()).getCart_info_id() + "", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        UIHelper.FormatHttp(response, new HttpState() {
                                            @Override
                                            public void Success(String message, Map<String, Object> data) {

                                            }

                                            @Override
                                            public void Fail(String message) {
                                                UIHelper.showMsg(message);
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
                            }
                        }
                    });
                    break;
                case R.id.tv_btn2:
                    // Opens the logistics screen for this goods item's cart_info_id.
                    startActivity(new Intent(mContext, CheckLogisticsActivity.class).putExtra("id", ((GoodsInfo) v.getTag()).getCart_info_id() + ""));

                    break;


            }
        }
    };
    /**
     * Clipboard manager, fetched again on each copy tap.
     */
    private ClipboardManager cm;

    @Override
    public void initClick() {
        // Each header action is wrapped by UIHelper.preventRepeatedClick. The copy, call and pay
        // actions all read map, so they depend on a finished detail load; copy puts order_id on
        // the clipboard as plain text.
        UIHelper.preventRepeatedClick(tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到剪贴板管理器
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", (String) map.get("order_id"));
                cm.setPrimaryClip(clipData);
                UIHelper.showMsg("单号复制成功");
            }
        });

        UIHelper.preventRepeatedClick(tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the hotline from the loaded data; a missing value becomes the text "null".
                UIHelper.callPhone(mContext, "" + map.get("consumer_hotline"));
            }
        });


        UIHelper.preventRepeatedClick(tv_ext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel request is sent only from this dialog's callback.
                UIHelper.ShowDialog(mContext, "取消订单", "", new ClickCallBack() {
                    @Override
                    public void doCallback(String url) {
                        // Cancels by the screen's id. A successful response closes the screen,
                        // and a failure shows its message.
                        new Api(mContext).orderDel(id, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Success(String message, Map<String, Object> data) {
                                        finish();
                                    }

                                    @Override
                                    public void Fail(String message) {
                                        UIHelper.showMsg(message);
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
                    }
                });

            }
        });

        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the dialog; the chosen method is handled by the callback set in
                // onCreate.
                mPayDialog.show();

            }
        });

    }

    @Override
    public boolean isFullScreen() {
        // Returns false to the base activity's full-screen check.
        return false;
    }

    @Override
    public int setResLayout() {
        // Layout resource supplied to the base activity for this screen.
        return R.layout.aty_order_detail;
    }


}

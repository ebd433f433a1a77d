/*
 * Shows the details of one order, fetched by the id from the launching intent, and lists its goods
 * in a recycler while filling the address, time, price and store rows from a map of the response.
 * allowData loads the detail into the shared map field and the user info into mapUser. initView,
 * refreshData and the init* helpers all read that map, so it must be set before they run. A
 * pull-down on the content area, or an EventBus message tagged "common" or "refund", fetches the
 * detail again and rebinds the rows. Buttons copy the order id, dial the hotline, cancel the order
 * after a confirmation, and open the logistics screen.
 */
package sollenor.com.activity.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.billy.android.swipe.SmartSwipeRefresh;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.CheckLogisticsActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherOrderDetailActivity extends BaseCordinActivity {
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.rl_gua)
    RelativeLayout rl_gua;
    @BindView(R.id.iv_store)
    ImageView iv_store;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.tv__store_name)
    TextView tv__store_name;
    /**
     * Created once in initRcy over mdataList; later loads refill mdataList and only notify the
     * adapter.
     */
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private List<GoodsInfo> mdataList = new ArrayList<>();
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    @BindView(R.id.ll_state) LinearLayout ll_state;
    @BindView(R.id.ll_content) LinearLayout ll_content;

    @BindView(R.id.tv_state)TextView tv_state;
    @BindView(R.id.tv_name)TextView tv_name;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.tv_orderId) TextView tv_orderId;
    @BindView(R.id.tv_copy) TextView tv_copy;
    @BindView(R.id.tv_create) TextView tv_create;
    @BindView(R.id.tv_paytime) TextView tv_paytime;
    @BindView(R.id.tv_call) TextView tv_call;
    @BindView(R.id.tv_remark)TextView tv_remark;
    @BindView(R.id.tv_mark) TextView tv_mark;
    @BindView(R.id.tv_count_good) TextView tv_count_good;
    @BindView(R.id.ll_order_state) LinearLayout ll_order_state;
    @BindView(R.id.tv_price_total) TextView tv_price_total;
    @BindView(R.id.tv_je) TextView tv_je;
    @BindView(R.id.tv_post) TextView tv_post;
    @BindView(R.id.tv_send) TextView tv_send;
    @BindView(R.id.rl_pay_type) RelativeLayout rl_pay_type;
    @BindView(R.id.tv_pay_type) TextView tv_pay_type;

    @BindView(R.id.tv_ext) TextView tv_ext;
    @BindView(R.id.tv_gua)
    TextView tv_gua;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img1) ImageView img1;
    @BindView(R.id.tv2) TextView tv2;
    @BindView(R.id.img2) ImageView img2;
    @BindView(R.id.tv3) TextView tv3;
    @BindView(R.id.img3) ImageView img3;
    @BindView(R.id.tv4) TextView tv4;
    @BindView(R.id.img4) ImageView img4;
    @BindView(R.id.tv5) TextView tv5;
    @BindView(R.id.img5) ImageView img5;
    @BindView(R.id.img_state) ImageView img_state;

    /**
     * Data object of the latest successful order-detail response. It is null until a request
     * succeeds and keeps its earlier contents when a later response has another status.
     */
    private Map<String,Object>map;
    private Map<String,Object>mapUser;
    private String total_price;
    private ClipboardManager cm;
    /**
     * Order id from the intent extra "id", sent with the detail, cancel and logistics requests.
     */
    private String id;
    /**
     * Handle from the most recent pull-to-refresh; it is null until the first pull, and
     * refreshData uses it to end the gesture.
     */
    private SmartSwipeRefresh ssRefresh;
    private String balance;
    private BasePopupWindows popupWindows;
    private String type;
    private String orderType;
    private IWXAPI api;
    private String[] perArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for MessageEven posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initHead() {
        // Puts pull-to-refresh around ll_content in behind mode, with load-more disabled so only
        // onRefresh does anything.
        SmartSwipeRefresh.behindMode(ll_content,false).disableLoadMore(). setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
            @Override
            public void onRefresh(SmartSwipeRefresh refresh) {
                // Kept so refreshData's callbacks can end this gesture with success or failure.
                ssRefresh=refresh;
                refreshData();
            }

            @Override
            public void onLoadMore(SmartSwipeRefresh refresh) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view updates in refreshData run there; the tags
     * "common" and "refund" both reload the detail, and every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven message) {
        switch (message.getTag()) {
            case "common":
                refreshData();
                break;
                case "refund":
                refreshData();
                break;
            default:
                break;
        }
    }
    private void refreshData() {
        new Api(mContext).otherOrderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // map is replaced only on a success status; any other status leaves the earlier
                // map, and everything below rebinds from whichever map is current.
                RestFul restFul=JsonUtil.toObject(response,RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    map=JsonUtil.toMap(restFul.getData());
                }
                Map<String,Object>mstatus= (Map<String, Object>) map.get("_status");
                // String concatenation turns a missing "_type" into the text "null" rather than a
                // null reference.
                type=""+mstatus.get("_type");
                Map<String,Object>ma= (Map<String, Object>) map.get("meal_info");
                if (ma!=null){
                    tv__store_name.setText((String) ma.get("subtitle"));
                }
                iv_store.setVisibility(View.GONE);

                // initList must refill mdataList before the adapter is created or notified, so the
                // recycler sees the new goods.
                initList();
                if (adapter==null){
                    initRcy();
                }else{
                    adapter.notifyDataSetChanged();
                }
                ll_order_state.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                initAddress();
                initOrderTime();
                initOrderInfo();
                // ssRefresh is null until the first pull, so before then no finish call is made.
                if (ssRefresh!=null){
                    ssRefresh.finished(true);
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // Reports failure to the gesture and shows a toast; map and the views keep their
                // previous data.
                if (ssRefresh!=null){
                    ssRefresh.finished(false);
                }
                UIHelper.showMsg("刷新失败");
            }
        });
    }


    @Override
    public void allowData() {
        id= getIntent().getStringExtra("id");
        // The loading layout stays until the detail request answers. showContent runs on any
        // response, even one whose status is not success, and showError only on a transport error.
        statusLayoutManager.showLoading();
        new Api(mContext).otherOrderDetail(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul=JsonUtil.toObject(response,RestFul.class);
                if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    map=JsonUtil.toMap(restFul.getData());
                }
                statusLayoutManager.showContent();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }
        });
        new Api(mContext).getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul=JsonUtil.toObject(response,RestFul.class);
                // A LOGINOUT status ends the session through UIHelper.loginOut; only a success
                // status stores the user data.
                if (restFul.getStatus()==Constan.PHPRequest.LOGINOUT){
                    UIHelper.loginOut();
                }else if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                    mapUser=JsonUtil.toMap(restFul.getData());
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("其他订单详情");
        // initList and the other init* helpers dereference map, so initView needs a loaded map;
        // while map is still null the first map.get throws.
        initList();
        if (adapter==null){
            initRcy();
        }else{
            adapter.notifyDataSetChanged();
        }
        ll_order_state.setVisibility(View.GONE);
        ll_state.setVisibility(View.GONE);
        initHead();
        rl_gua.setVisibility(View.GONE);
        initAddress();
        initOrderTime();
        initOrderInfo();
        tv_next.setText("查看物流");
    }
    private void initList() {
        // Clears and refills the same list instance instead of assigning a new one, so the list
        // handed to the adapter in initRcy is the one that changes.
        mdataList.clear();
        // order_extend must be a fastjson JSONObject holding a goods_info JSONArray. A missing key
        // throws a NullPointerException here, and a value of another type throws a
        // ClassCastException.
        JSONObject jsonObject=  (JSONObject)(map.get("order_extend"));
        JSONArray array=(JSONArray) jsonObject.get("goods_info");
        List<GoodsInfo> goodsInfoList = array.toJavaList(GoodsInfo.class);
        mdataList.addAll(goodsInfoList);
    }
    private void initOrderInfo() {
        tv_mark.setText((String) map.get("mark"));
        // Price rows put the yen sign before whatever the map holds, so 12.5 shows as ¥12.5 and a
        // missing key as ¥null.
        tv_je.setText("¥"+map.get("total_price"));
        tv_post.setText("¥"+map.get("total_postage"));
        tv_send.setText((String) map.get("_delivery_type"));
       rl_gua.setVisibility(View.GONE);
           // tv_gua is still filled in even though its row was just hidden.
           tv_gua.setText("¥"+map.get("deduction_gb"));

        JSONObject jsonObject=  (JSONObject)map.get("order_extend");
        JSONArray array=(JSONArray) jsonObject.get("goods_info");
        // Counts goods_info entries, not item quantities: three lines with nums 2 each show 共3件商品.
        tv_count_good.setText("共"+array.size()+"件商品");
        Map<String, Object> ma = (Map<String, Object>) map.get("meal_info");
        // Without meal_info the whole store row is hidden; the store icon is hidden in either
        // case.
        if (ma==null){
            ll_store.setVisibility(View.GONE);
        }else{
            tv__store_name.setText((String) ma.get("subtitle"));
        }
        iv_store.setVisibility(View.GONE);
    }
    private void initOrderTime() {
        // total_price is stored as text, while the visible total in tv_price_total comes from
        // pay_price, a different field.
        total_price=""+map.get("total_price");
        tv_price_total.setText("¥"+map.get("pay_price"));
        tv_orderId.setText((String) map.get("order_id"));
        tv_create.setText((String) map.get("created_at"));
        String timePay=(String) map.get("updated_at");
        // A null or empty updated_at shows as a blank payment time.
        if (TextUtils.isEmpty(timePay)){
            tv_paytime.setText("");
        }else{
            tv_paytime.setText(timePay);
        }
    }

    private void initAddress() {
        tv_name.setText("收货人:"+map.get("real_name"));
        tv_phone.setText((String) map.get("user_phone"));
        tv_address.setText((String) map.get("user_address"));
    }

    private void initRcy() {
        // Nested scrolling is off, so the list does not dispatch nested scroll events to the
        // enclosing content.
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row uses item_settle_child_new with the title, a thumbnail with df_good as
        // placeholder, the spec text, the price after ￥, and the quantity as X followed by nums,
        // so nums 2 shows X2.
        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_settle_child_new) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo item, int i, boolean b) {
                holder.setText(R.id.tv_title,item.getGoods_title());
                holder.setImageByUrl(R.id.img,item.getThumb(), R.drawable.df_good);
                holder.setText(R.id.tv_attr,item.getSpec_item_title());
                holder.setText(R.id.tv_price,"￥"+item.getMarketprice());
                holder.setText(R.id.tv_child_count,"X"+item.nums);
                TextView tv_1=(TextView) holder.getView(R.id.tv_btn1);
                TextView tv_2=(TextView) holder.getView(R.id.tv_btn2);
                TextView tv_3=(TextView) holder.getView(R.id.tv_btn3);
                UIHelper.preventRepeatedClick(tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's cart_info_id as the string extra "id".
                        startActivity(new Intent(mContext, CheckLogisticsActivity.class).putExtra("id",""+item.getCart_info_id()));
                    }
                });
                // All three row buttons are hidden on every row of this screen.
                tv_1.setVisibility(View.GONE);
                tv_2.setVisibility(View.GONE);
                tv_3.setVisibility(View.GONE);
            }
        };
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }
    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched on each tap, and the copied text is the
                // order_id in the current map.
                cm= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData= ClipData.newPlainText("Label",(String) map.get("order_id"));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                UIHelper.showMsg("单号复制成功");
            }
        });
        UIHelper.preventRepeatedClick(tv_call, new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Dials consumer_hotline from the current order data, converted to text.
                UIHelper.callPhone(mContext,""+map.get("consumer_hotline"));

            }
        });
        UIHelper.preventRepeatedClick(tv_ext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button sends orderDel for this order; the negative button just
                // closes the dialog.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("取消订单")
                        .negativeText("返回")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The dialog closes before the request starts; transport errors
                                // and cancels from orderDel produce no message.
                                dialog.dismiss();
                                new Api(mContext).orderDel(id,new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        // The screen closes only when the response status is 200.
                                        RestFul restFul=JsonUtil.toObject(response,RestFul.class);
                                        if (restFul.getStatus()==Constan.PHPRequest.SUCCESS){
                                            finish();
                                        }else{
                                            UIHelper.showMsg("取消订单失败");
                                        }
                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            }
                        }).build().show();;

            }
        });
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens logistics for the whole order by passing its id as "merch", while the row
                // listener passes a cart id as "id".
                startActivity(new Intent(mContext,CheckLogisticsActivity.class).putExtra("merch",id));
            }
        });
    }
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        // The @BindView fields above refer to views in aty_order_detail.
        return R.layout.aty_order_detail;
    }

}

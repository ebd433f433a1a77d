/*
 * Lists a merchant's orders for one state, with pull-to-refresh and paged loading, and lets each
 * row lead to price editing, shipping, cancelling or the order detail. initView registers the
 * refresh header, whose callback reloads page 1, and builds the recycler view; initData fetches
 * the first page. Refresh, first load and load-more all call merchOrderList with the same state
 * and the shared callback. That callback hands results to UIHelper.adapter and closes the header.
 * Each row's buttons are chosen from the order's _status._type, and a successful cancel refreshes
 * the whole list.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.OrderEditPriceActivity;
import sollenor.com.activity.order.OrderSendActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.OrderInfo;
import sollenor.com.domain.RestFul;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.store.StoreOrderDetailActivity;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单
 */
public class StoreOrderFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter<OrderInfo> adapter;

    private List<OrderInfo> mdatalist = new ArrayList<>();
    /**
     * One-based page number: reset to 1 on pull-to-refresh, incremented before load-more, and
     * stepped back when a request fails.
     */
    private int page = 1;
    /**
     * Sent unchanged with every merchOrderList call.
     */
    private String state;

    public StoreOrderFragment() {

    }

    public StoreOrderFragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", this.state);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            state = getArguments().getString("state");
        }
    }

    @Override
    protected void initView() {
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                page = 1;
                new Api(mContext).merchOrderList(page, state, callback);
            }
        });
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).merchOrderList(page, state, callback);
    }

    private RxMindListCallBack<List<OrderInfo>> callback = new RxMindListCallBack<List<OrderInfo>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<OrderInfo> datalist) {
            // UIHelper.adapter receives the current page together with the shared list, status
            // code, new rows and the recycler view. The adapter is then notified and the refresh
            // header closed, whether or not rows arrived.
            UIHelper.adapter(page, mdatalist, code, datalist, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Stepping page back means a failed page 2 leaves page at 1, so the next scroll
            // requests 2 again. The header is also closed so that a failed refresh does not keep
            // spinning.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            sw_rcy.loadMoreFinish(mdatalist.isEmpty(), true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    protected void initClick() {

    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<OrderInfo>(mContext, mdatalist, R.layout.item_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderInfo item, int position, boolean isScrolling) {
                // Rows are recycled, so every view this method may change is reset first:
                // tv_guaguabi is hidden, tv_cancel is switched off and the product views from the
                // previous order are removed from the flexbox.
                final TextView tv_btn = holder.getView(R.id.tv_btn);
                final TextView tv_guaguabi = holder.getView(R.id.tv_guaguabi);
                tv_guaguabi.setVisibility(View.GONE);
                final TextView tv_cancel = holder.getView(R.id.tv_cancel);
                final TextView tv_state = holder.getView(R.id.tv_state);
                final FlexboxLayout flex = holder.getView(R.id.flex);
                holder.setViewsVisable(R.id.tv_cancel, false);
                flex.removeAllViews();
                Map<String, Object> _status = item.get_status();
                tv_state.setText((String) _status.get("_title"));
                for (GoodsInfo datum : item.getCartInfo()) {
                    flex.addView(childView(datum));
                }

                // The cast needs _type to be stored as a Double, otherwise it throws
                // ClassCastException. Type 0 shows 修改价格 (edit price) with a cancel button. Type 1
                // shows 发货 (ship) and leaves cancel hidden. Any other value shows 查看详情 (view
                // details).
                double type = ((double) _status.get("_type"));
                if (type == 0.0) {
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText("修改价格");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText("取消订单");
                } else if (type == 1) {//待发货
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText("发货");
                } else {
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText("查看详情");
                    tv_cancel.setVisibility(View.GONE);
                }

                // Reads the store from the first cart entry only, so cartInfo must hold at least
                // one item. A null store labels the row as a platform product.
                Map<String, Object> store = item.getCartInfo().get(0).getStore();
                if (store == null) {
                    holder.setText(R.id.tv_name, "平台商品");
                } else {
                    holder.setText(R.id.tv_name, (String) store.get("name"));
                }
                holder.setText(R.id.tv_time, item.getCreated_at());
                holder.setText(R.id.tv_count_good, "共" + item.getTotal_num() + "件商品,合计");
                holder.setText(R.id.tv_price_total, "¥" + item.getPay_price());
                // A postage above zero is shown in brackets, for example 邮费:8; zero or less shows
                // 包邮 (free shipping).
                if (Double.valueOf(item.getTotal_postage()) > 0) {
                    holder.setText(R.id.tv_postage_total, "  (邮费:" + item.getTotal_postage() + ")");
                } else {
                    holder.setText(R.id.tv_postage_total, "  (包邮)");
                }
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, StoreOrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                    }
                });
                holder.setViewClickLisenter(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling asks for confirmation first; only the positive button
                        // dismisses the dialog and sends cancelOrder for this order id.
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("是否关闭该订单").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                new Api(mContext).cancelOrder(item.getOrder_id(), new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        RestFul ret = JsonUtil.toObject(response, RestFul.class);
                                        // The server message is shown whatever the status. On
                                        // success, autoRefresh starts the pull-to-refresh header,
                                        // the same path a user's pull takes, so the list shows the
                                        // order's new state.
                                        UIHelper.showMsg(ret.getMsg());
                                        if (ret.getStatus()==Constan.PHPRequest.SUCCESS){
                                            ptrRefresh.autoRefresh();
                                        }
                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            }
                        }).build().show();
                    }
                });
                holder.setViewClickLisenter(R.id.tv_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // _type is read again at tap time and mapped the same way as the button
                        // text: 0 opens OrderEditPriceActivity, 1 opens OrderSendActivity and
                        // anything else opens the detail screen, each given the order id.
                        Map<String, Object> _status = item.get_status();
                        if ((double) _status.get("_type") == 0.0) {
                            startActivity(new Intent(mContext, OrderEditPriceActivity.class).putExtra("id", item.getOrder_id()));
                        } else if ((double) _status.get("_type") == 1.0) {
                            startActivity(new Intent(mContext, OrderSendActivity.class).putExtra("id", item.getOrder_id()));
                        } else {
                            startActivity(new Intent(mContext, StoreOrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                        }

                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).merchOrderList(page, state, callback);
            }
        });
        // Marks the footer as able to load more before the first response, so reaching the bottom
        // triggers onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }


    /**
     * Builds one product line for the row's flexbox. When productInfo.attrInfo is null, the line
     * shows the base price and an empty attribute; otherwise it shows the variant's suk text and
     * that variant's price. The count is prefixed with X, so a cart_num of 2 reads X2.
     */
    private View childView(GoodsInfo goodsInfo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_child, null);
        ImageView img = view.findViewById(R.id.img);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_attr = view.findViewById(R.id.tv_attr);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_child_count = view.findViewById(R.id.tv_child_count);
        GoodsInfo.ProductInfoBean productInfo = goodsInfo.getProductInfo();
        GlideUtils.into(mContext, productInfo.image, img, R.drawable.df_good);
        tv_name.setText(productInfo.store_name);
        tv_child_count.setText("X" + goodsInfo.getCart_num());
        if (productInfo.attrInfo == null) {
            tv_attr.setText("");
            tv_price.setText(productInfo.price);
        } else {
            tv_attr.setText(productInfo.attrInfo.suk);
            tv_price.setText(productInfo.attrInfo.price);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain both ptrRefresh and sw_rcy, since the generated binding requires
        // them.
        return R.layout.list;
    }
}

/*
 * Shows a paged, pull-to-refresh list of shop orders filtered by the state given to the
 * constructor and by a search keyword, and lets the user pay for or open an order. Pull-to-refresh
 * and setUpdateKey go back to page 1, load-more raises the page, and both call Api.orderList with
 * the shared callback, which merges rows into mdatalist and refreshes the adapter. Payment goes
 * through one PayDialog built in onCreate. A row's button stores its order in mTmpOrderInfo and
 * shows the dialog, and the dialog's choice starts payOrder for that order. The dialog is
 * registered with PayListenerUtils in onCreate and removed in onDestroy.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.order.MindOrderActivity;
import sollenor.com.activity.shop.OrderDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.OrderInfo;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.dialog.PayDialog;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.PayListenerUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter<OrderInfo> adapter;
    private List<OrderInfo> mdatalist = new ArrayList<>();
    private int page = 1;
    private String keyWords = "";
    /**
     * Refresh and load-more requests share this callback, so the page field at reply time decides
     * how the new rows are merged.
     */
    private RxMindListCallBack<List<OrderInfo>> callback = new RxMindListCallBack<List<OrderInfo>>() {

        @Override
        public void onNext(Object tag, int code, String msg, List<OrderInfo> userBeans) {
            // UIHelper.adapter gets the current page, the shared list, the server code, the new
            // rows and the recycler view. The adapter wraps mdatalist, so notifyDataSetChanged
            // shows whatever that call left in the list.
            UIHelper.adapter(page, mdatalist, code, userBeans, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Stops the refresh spinner on failure too, so a failed pull does not stay spinning.
            ptrRefresh.refreshComplete();
            // Rolls back a failed load-more. For example, if page 3 fails, page becomes 2 and the
            // next scroll asks for 3 again. Page 1 stays at 1.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    /**
     * This state filter is passed unchanged to orderList.
     */
    private String state;

    /**
     * The system recreates a fragment through this empty constructor, so state must then come from
     * the arguments.
     */
    public OrderFragment() {
    }

    /**
     * Keeps the filter in both the field and the arguments bundle under "state", so onCreate can
     * read it back after recreation.
     */
    public OrderFragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", this.state);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initView() {
        initRcy();
        // The refresh handler sets page back to 1 before it requests, so a pull always asks for
        // the first page with the current state and keyword, whatever page load-more had reached.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                page = 1;
                new Api(mContext).orderList(page, state, keyWords, callback);
            }
        });
    }

    /**
     * One pay dialog is reused for every row. mTmpOrderInfo holds the order the dialog's choice
     * applies to, and the row button sets it just before show, so payOrder uses the order tapped
     * last.
     */
    PayDialog mPayDialog;
    OrderInfo mTmpOrderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            state = getArguments().getString("state");
        }
        mPayDialog = new PayDialog(getActivity(), new ClickCallBack() {
            @Override
            public void doCallback(String pstyle) {
                // Dialog choices map to the channel names sent to the server: wxpay to wxapp,
                // alipay to aliapp, yue to yue. Each channel reports back through its own dialog
                // callback, and its end dialog's "SUCCESS,<order id>" reloads the list.
                switch (pstyle.split(",")[0]) {
                    // Only the text before the first comma picks the branch. A choice with no
                    // comma is used whole, and any other value falls through without a request.
                    case "wxpay":
                        // Each payment reads mTmpOrderInfo, so the dialog must be shown from a
                        // pending order's button, which sets that order first.
                        new Api(mContext).payOrder("wxapp", mTmpOrderInfo.getOrder_id(), mPayDialog.wxCallback);
                        break;
                    case "alipay":
                        new Api(mContext).payOrder("aliapp", mTmpOrderInfo.getOrder_id(), mPayDialog.aliCallback);
                        break;
                    case "yue":
                        new Api(mContext).payOrder("yue", mTmpOrderInfo.getOrder_id(), mPayDialog.yueCallback);
                        break;
                    case "SUCCESS":
                        ptrRefresh.autoRefresh();
                        break;
                }
            }
        }, new RequestCallBack() {
            // Refreshes the list and asks the host to reload its balance. The cast needs the host
            // activity to be a MindOrderActivity, or it throws ClassCastException.
            @Override
            public void doCallback(String tmp) {
                ptrRefresh.autoRefresh();
                ((MindOrderActivity)getActivity()).getMyBalence();
            }

        });
        // Registration lets payment results reach the dialog. onDestroy removes this same dialog,
        // so the registration lasts only as long as the fragment.
        PayListenerUtils.getInstance(mContext).addListener(mPayDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(mContext).removeListener(mPayDialog);
    }

    /**
     * Stores a new keyword and restarts at page 1. The refresh fires only once ptrRefresh is
     * bound; before that, the keyword waits for the next request.
     */
    public void setUpdateKey(String key) {
        keyWords = key;
        page = 1;
        if (ptrRefresh != null) {
            ptrRefresh.autoRefresh();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {

    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<OrderInfo>(mContext, mdatalist, R.layout.item_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderInfo item, int position, boolean isupdate) {
                TextView tv_btn = (TextView) holder.getView(R.id.tv_btn);
                TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);
                FlexboxLayout flexLayout = (FlexboxLayout) holder.getView(R.id.flex);
                TextView tv_gb = (TextView) holder.getView(R.id.tv_gb);
                tv_gb.setText("¥" + item.getDeduction_gb());
                // Rows are recycled, so the old goods views are cleared before one view per cart
                // item is added.
                flexLayout.removeAllViews();
                for (GoodsInfo child : item.getCartInfo()) {
                    flexLayout.addView(childView(child));
                }
                // Both buttons start hidden and only the state switch below shows them, so a
                // reused row cannot keep the previous order's buttons.
                tv_btn.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                String types = "";
                Map<String, Object> map = item.get_status();
                tv_state.setText((String) map.get("_title"));
                // An order without a store gets a fixed platform label instead of a store name.
                if (item.getStore() == null) {
                    holder.setText(R.id.tv_name, "平台自营");
                } else {
                    holder.setText(R.id.tv_name, (String) item.getStore().get("name"));
                }
                holder.setText(R.id.tv_time, item.getCreated_at());
                holder.setText(R.id.tv_count_good,"共"+ item.getTotal_num()+"件商品,合计");
                // Postage is parsed as a number. "8.00" shows the amount, while "0" or "0.00"
                // shows the free-postage label. A non-numeric string throws NumberFormatException.
                if(Double.valueOf(item.getTotal_postage()) > 0){
                    holder.setText(R.id.tv_postage_total,"  (邮费:"+item.getTotal_postage()+")");
                } else {
                    holder.setText(R.id.tv_postage_total,"  (包邮)");
                }
                holder.setText(R.id.tv_price_total, "¥" + item.getPay_price());
                // The _type entry must be a Double. For example, 2.0 becomes 2 and then the string
                // "2", which is matched against the string constants in Constan.ORDERSTATE. A
                // state with no matching case leaves both buttons hidden.
                int type = ((Double) (map.get("_type"))).intValue();
                types = "" + type;

                switch (types) {
                    case Constan.ORDERSTATE.REFUND:
                        tv_btn.setVisibility(View.GONE);
                        break;
                    case Constan.ORDERSTATE.WAITEPAY:
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_btn.setText("立即付款");
                        break;
                    case Constan.ORDERSTATE.WAITSEND:
                        tv_cancel.setVisibility(View.GONE);
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_btn.setText("查看详情");
                        break;
                    case Constan.ORDERSTATE.WAITRECEIVE:
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_btn.setText("查看详情");
                        break;
                    case Constan.ORDERSTATE.WAITCOMMOND:
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_btn.setText("去评价");
                        break;
                    case Constan.ORDERSTATE.DONE:
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_btn.setText("查看详情");
                        break;
                }
                // Tapping the row's main area opens the order detail screen for this order id.
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                    }
                });
                holder.setViewClickLisenter(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the confirmation dialog reports back, the list is refreshed so the
                        // row shows the order's current state.
                        UIHelper.ShowDialog(mContext, "取消订单", "", new ClickCallBack() {
                            @Override
                            public void doCallback(String tmp) {
                                ptrRefresh.autoRefresh();
                            }
                        });
                    }
                });
                // Copied into a final local because the anonymous listener can only capture
                // effectively final variables.
                final String finalTypes = types;
                holder.setViewClickLisenter(R.id.tv_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a pending payment, this opens the pay dialog for this row. Every
                        // other state opens the detail screen.
                        switch (finalTypes) {
                            case Constan.ORDERSTATE.WAITEPAY:
                                mTmpOrderInfo = item;
                                mPayDialog.show();
                                break;
                            case Constan.ORDERSTATE.WAITCOMMOND:
                                startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                                break;
                            default:
                                startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                        }
                    }
                });
            }
        };
        // Load-more raises page before it requests; the error callback undoes the raise.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).orderList(page, state, keyWords, callback);
            }
        });
        // Marks the list as not empty with more to load, so reaching the end fires onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one goods line for the flexbox. With no attrInfo it shows the product's own image and
     * price and an empty spec; otherwise it shows the chosen spec's image, suk and price. A tap
     * opens the goods detail with product_id sent as a string.
     */
    private View childView(final GoodsInfo info) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_child, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_attr = (TextView) view.findViewById(R.id.tv_attr);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_child_count = (TextView) view.findViewById(R.id.tv_child_count);
        GoodsInfo.ProductInfoBean tmpProduct = info.getProductInfo();
        tv_name.setText(tmpProduct.store_name);
        tv_child_count.setText("X" + info.getCart_num());
        if (tmpProduct.attrInfo == null) {
            GlideUtils.into(mContext, tmpProduct.image, img, R.drawable.df_good);
            tv_attr.setText("");
            tv_price.setText("¥" + tmpProduct.price);
        } else {
            GlideUtils.into(mContext, tmpProduct.attrInfo.image, img, R.drawable.df_good);
            tv_attr.setText("规格：" + tmpProduct.attrInfo.suk);
            tv_price.setText("¥" + tmpProduct.attrInfo.price);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("id", "" + info.product_id));
            }
        });
        return view;
    }

}

/*
 * Shows a paged list of merchant orders requested with status "-3". Each row shows the order's
 * goods, totals and postage and opens StoreOrderDetailActivity with that order's id. The page
 * counter is shared by the first load, pull-to-refresh and load-more. The shared callback hands
 * each response to UIHelper.adapter together with the current page and moves the page back after a
 * failed load-more.
 */
package sollenor.com.store;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.OrderInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefoundOrderActivity extends BaseCordinActivity {

    /**
     * 1-based page counter: refresh resets it to 1, load-more increments it before the request,
     * and an error steps it back.
     */
    private int page = 1;
    private BaseRecyclerAdapter<OrderInfo> adapter;
    private List<OrderInfo> mdataList = new ArrayList<>();

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Api(mContext)
                .merchOrderList(page, "-3", new RxMindListCallBack<List<OrderInfo>>() {
                    @Override
                    public void onNext(Object tag, int code, String msg, List<OrderInfo> list) {
                        // The first page is appended into the list the adapter holds.
                        mdataList.addAll(list);
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                    }
                });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("退货/款");
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The counter is reset before the request so that the shared callback sees page 1
                // for this response.
                page = 1;
                new Api(mContext)
                        .merchOrderList(page, "-3", callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<OrderInfo>(mContext, mdataList, R.layout.item_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderInfo item, int position, boolean isList) {
                TextView tv_btn = holder.getView(R.id.tv_btn);
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                TextView tv_state = holder.getView(R.id.tv_state);
                FlexboxLayout flexbox = holder.getView(R.id.flex);
                // Rows are recycled, so old goods views are removed first; otherwise a previous
                // order's goods would remain.
                flexbox.removeAllViews();
                for (GoodsInfo goodsInfo : item.getCartInfo()) {
                    flexbox.addView(childView(goodsInfo));
                }
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("查看详情");
                tv_cancel.setVisibility(View.GONE);
                // The status text is read from the "_title" key of the status map and cast to
                // String.
                tv_state.setText((String) item.get_status().get("_title"));

                // The store comes from the first cart item, so an order needs at least one goods
                // entry; a null store shows the platform label.
                Map<String, Object> shop = item.getCartInfo().get(0).getStore();
                if (shop == null) {
                    holder.setText(R.id.tv_name, "平台商品");
                } else {
                    holder.setText(R.id.tv_name, (String) shop.get("name"));
                }
                holder.setText(R.id.tv_time, item.getCreated_at());
                holder.setText(R.id.tv_count_good, "共" + item.getTotal_num() + "件商品,合计");
                holder.setText(R.id.tv_price_total, "¥" + item.getTotal_price());

                // The postage string is parsed as a number: "0.00" shows the free-postage label,
                // while "8" shows "(邮费:8)".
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
            }
        };
        // Uses the list's built-in load-more footer.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves ahead before the request; onError takes it back if the page
                // fails.
                page++;
                new Api(mContext)
                        .merchOrderList(page, "-3", callback);
            }
        });
        // Arguments are dataEmpty false and hasMore true, so load-more is available before the
        // first response.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one goods line for the order row. It is inflated without a parent because the caller
     * adds it to the flexbox.
     */
    private View childView(GoodsInfo goods) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_child, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_attr = (TextView) view.findViewById(R.id.tv_attr);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_child_count = (TextView) view.findViewById(R.id.tv_child_count);
        GoodsInfo.ProductInfoBean product = goods.getProductInfo();
        GlideUtils.into(mContext, product.image, img, R.drawable.df_good);
        tv_name.setText(product.store_name);
        tv_child_count.setText("X" + goods.getCart_num());
        // Without SKU attributes the product's own price is shown and the attribute text is
        // cleared; otherwise the SKU's attributes and price are used.
        if (product.attrInfo == null) {
            tv_attr.setText("");
            tv_price.setText(product.price);
        } else {
            tv_attr.setText(product.attrInfo.suk);
            tv_price.setText(product.attrInfo.price);
        }
        return view;
    }


    /**
     * Shared by refresh and load-more; which one is running is known only from the page value at
     * response time.
     */
    private RxMindListCallBack<List<OrderInfo>> callback = new RxMindListCallBack<List<OrderInfo>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<OrderInfo> list) {
            // mdataList and sw_rcy go to UIHelper.adapter with the current page and code, then the
            // adapter is notified and the header stopped.
            UIHelper.adapter(page, mdataList, code, list, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // For example, a failed page 3 drops the counter to 2, so the next load-more asks for
            // 3 again; page 1 never goes lower.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // The data-empty flag comes from the current list, and hasMore stays true so the user
            // can retry.
            sw_rcy.loadMoreFinish(mdataList.isEmpty(), true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_list;
    }

    /**
     * Filled by RefoundOrderActivity_ViewBinding.
     */
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

}

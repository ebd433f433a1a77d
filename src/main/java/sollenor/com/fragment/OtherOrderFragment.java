/*
 * Shows a paged, pull-to-refresh list of orders for one type id, read from a raw JSON string
 * instead of a typed callback. initData loads the first page, the header built in initHead reloads
 * page 1, and load-more raises the page. All three call Api.otherOrders with the shared callback.
 * That callback takes the rows out of data.list.data, merges them into mdatalist through
 * UIHelper.adapter and refreshes the adapter. Each row's button opens OtherOrderDetailActivity for
 * its order id.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.OtherOrderDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.OrderInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherOrderFragment extends BaseFragment {
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private BaseRecyclerAdapter<OrderInfo> adapter;
    private String[] perArr;
    private List<OrderInfo> mdatalist = new ArrayList<>();
    private int page = 1;
    /**
     * The type id is sent with every request.
     */
    private long typeid = -1;
    private String keyWords = "";
    /**
     * Shared by the first load, refresh and load-more, so the page value at reply time decides how
     * rows are merged.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String code) {
            // The response must hold a data map whose list map has a data array. A missing level
            // throws NullPointerException, and a level that is not a map throws
            // ClassCastException. The array is turned back into JSON and parsed as OrderInfo rows.
            List<OrderInfo> tmpList = JsonUtil.toList(JsonUtil.toJsonString(((Map) ((Map) JsonUtil.toMap(code).get("data")).get("list")).get("data")), OrderInfo.class);
            // 200 is passed as the code because the response's own code field is not read.
            UIHelper.adapter(page, mdatalist, 200, tmpList, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Rolls back a failed load-more. For example, if page 2 fails, page returns to 1 and
            // the next scroll asks for 2 again.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // Reports the list as empty only when no rows are held, and keeps more to load so
            // scrolling can retry.
            sw_rcy.loadMoreFinish(mdatalist.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), sw_rcy);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    private BasePopupWindows popupWindows;
    private long state;

    public OtherOrderFragment() {
    }

    /**
     * Keeps the type id in both the field and the arguments under "typeid", so onCreate can
     * restore it after recreation.
     */
    public OtherOrderFragment(long typeid) {
        this.typeid = typeid;
        Bundle args = new Bundle();
        args.putLong("typeid", this.typeid);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            typeid = getArguments().getLong("typeid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list;
    }

    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    /**
     * Restarts at page 1 and refreshes once ptrRefresh is bound; before that, nothing is
     * requested.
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
        // First load, using the typeid restored in onCreate when the fragment was recreated.
        new Api(mContext).otherOrders(page, typeid, callback);
    }

    @Override
    protected void initClick() {

    }

    private void initHead() {
        // The header serves as both the header view and a UI handler, so it draws the pull
        // progress. Horizontal drags do not start a pull.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Setting page back to 1 makes a pull reload the first page whatever page
                // load-more had reached.
                page = 1;
                new Api(mContext).otherOrders(page, typeid, callback);
            }
        });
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
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView iv_shop = (ImageView) holder.getView(R.id.iv_shop);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_price_total = (TextView) holder.getView(R.id.tv_price_total);

                RelativeLayout rl_guaguabi = (RelativeLayout) holder.getView(R.id.rl_guaguabi);
                // The shop icon and rl_guaguabi are hidden on every row of this list.
                iv_shop.setVisibility(View.GONE);
                rl_guaguabi.setVisibility(View.GONE);
                tv_time.setText(item.getAdd_time_format());
                tv_name.setText(item.getType_value() + "");
                tv_state.setText(item.getBuy_status_text());
                tv_gb.setText("¥" + item.getDeduction_gb());
                // Recycled rows keep their old goods views, so these are cleared first.
                flexLayout.removeAllViews();
                // order_extend is turned into JSON and back to become an OrderExtend. The goods
                // count below is the size of its goods_info list.
                OrderInfo.OrderExtend orders = JsonUtil.toObject(JsonUtil.toJsonString(item.getOrder_extend()), OrderInfo.OrderExtend.class);
                for (GoodsInfo child : orders.goods_info) {
                    flexLayout.addView(childView(child));
                }
                TextView tv_count_good = (TextView) holder.getView(R.id.tv_count_good);
                tv_count_good.setText("共" + orders.goods_info.size() + "件商品,合计");

                tv_price_total.setText("￥" + item.getPay_price());
                TextView tv_postage_total = (TextView) holder.getView(R.id.tv_postage_total);
                // Postage always shows the fixed free-postage label. The details button is always
                // shown and cancel is always hidden.
                tv_postage_total.setText("(包邮)");
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("查看详情");
                tv_cancel.setVisibility(View.GONE);
                holder.setViewClickLisenter(R.id.tv_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, OtherOrderDetailActivity.class).putExtra("id", item.getOrder_id()));
                    }
                });

            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).otherOrders(page, typeid, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 4));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one goods line from the extended goods fields. The price is shown exactly as the
     * server sends it, and this line has no click action.
     */
    private View childView(final GoodsInfo info) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_child, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_attr = (TextView) view.findViewById(R.id.tv_attr);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_child_count = (TextView) view.findViewById(R.id.tv_child_count);
        GlideUtils.into(mContext, info.getThumb(), img, R.drawable.df_good);
        tv_name.setText(info.getGoods_title());
        tv_child_count.setText("X" + info.getNums());
        tv_attr.setText(info.getSpec_item_title());
        tv_price.setText(info.getMarketprice());
        return view;
    }

}

/*
 * Shows a paged list of orders placed through the user's promotions, with the running total in
 * tv_count. Pull-to-refresh sets page to 1 and load-more increments it, and both send
 * Api.spreadorderlist to the same shared callback. On page 1 that callback clears the list, then
 * appends each parsed PopularizeBean and sets whether load-more stays enabled. Each row can expand
 * to show its goods, and the expanded flag is stored on the item itself.
 */
package sollenor.com.activity.commission;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.user.bean.PopularizeBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommossionTGOrderList extends BaseCordinActivity {


    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_commsions;
    }


    /**
     * Adapter over mdataList; rows are re-bound through convert whenever the callback calls
     * notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<PopularizeBean> adapter;
    /**
     * One-based page index shared by refresh, load-more and the callback, which reads it to decide
     * whether to clear old rows, so it must be set before each request is sent.
     */
    private int page = 1;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    /**
     * Total order count from the last successful response, used only to fill tv_count.
     */
    private int count;

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("推广人订单");
        tv_name.setText("累计推广订单");

        // Resetting page to 1 before the request makes onNext clear the old rows rather than
        // append to them.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String flage) {
                page = 1;
                Api api = new Api(mContext);
                api.spreadorderlist(page, callback);
            }
        });
        initRcy();
    }


    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<PopularizeBean> mdataList = new ArrayList<>();

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<PopularizeBean>(mContext, mdataList, R.layout.item_user_commsion_with_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, PopularizeBean item, int position, boolean isScrolling) {


                RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
                GlideUtils.into(mContext, item.getUser().getAvatar(), img, R.drawable.df);
                holder.setText(R.id.tv_name, item.getUser().getNickname());
                holder.setText(R.id.tv_sn, item.getPay_time_format());
                holder.setText(R.id.tv_time, item.getOrder_id());
                holder.setText(R.id.tv_state2, item.getType_text());
                holder.setText(R.id.tv_state3, "订单金额: ¥" + item.getPay_price());

                FlexboxLayout flex = (FlexboxLayout) holder.getView(R.id.flex);
                LinearLayout ll_lookgoods = (LinearLayout) holder.getView(R.id.ll_lookgoods);
                ImageView iv_lookgoods = (ImageView) holder.getView(R.id.iv_lookgoods);

                // A missing flag counts as collapsed; storing false also keeps the negation in the
                // click handler from unboxing null.
                if (item.getState_look() == null) {
                    item.setState_look(false);
                }
                if (item.getState_look()) {
                    flex.setVisibility(View.VISIBLE);
                    iv_lookgoods.setImageResource(R.drawable.up);
                } else {
                    flex.setVisibility(View.GONE);
                    iv_lookgoods.setImageResource(R.drawable.down);
                }
                // The listener is set again on every bind, so it always toggles the item now shown
                // in this holder; because the flag lives on the item, the same expanded state
                // comes back after the row is recycled.
                ll_lookgoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setState_look(!item.getState_look());
                        if (item.getState_look()) {
                            flex.setVisibility(View.VISIBLE);
                            iv_lookgoods.setImageResource(R.drawable.up);
                        } else {
                            flex.setVisibility(View.GONE);
                            iv_lookgoods.setImageResource(R.drawable.down);
                        }
                    }
                });
                //商品
                flex.removeAllViews();
                if (item.getGoods() != null && item.getGoods().size() > 0) {
                    for (PopularizeBean.Good good : item.getGoods()) {
                        flex.addView(flexChild(good));
                    }
                    // The expand toggle is shown only when there are goods to reveal.
                    ll_lookgoods.setVisibility(View.VISIBLE);
                } else {
                    ll_lookgoods.setVisibility(View.GONE);
                }
            }
        };
        sw_rcy.useDefaultLoadMore();
        // Load-more starts enabled with the same false/true pair that the callback uses after a
        // non-empty page.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request; onError steps it back if the page fails.
                page++;
                Api api = new Api(mContext);
                api.spreadorderlist(page, callback);
            }
        });

        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext, 10));
        sw_rcy.setAdapter(adapter);
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // Page 1 is cleared before the status check, so a refresh whose status is not success
            // leaves the list empty.
            if (page == 1) {
                mdataList.clear();
            }
            if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS) {

                Map data = (Map) baseBean.getData();
                // Expects total to arrive as an integer in the response map.
                count = (int) data.get("total");
                tv_count.setText(count + "");
                // The raw JSON array is written back to a string so JsonUtil.toList can map it to
                // PopularizeBean objects.
                String data2 = JsonUtil.toJsonString((JSONArray) data.get("data"));
                List<PopularizeBean> list = JsonUtil.toList(data2, PopularizeBean.class);
                if (list != null) {
                    mdataList.addAll(list);
                }
                // An empty or missing page ends paging; for example, if page 3 returns 0 rows,
                // loadMoreFinish(false, false) stops further load-more calls.
                if (list == null || list.size() == 0) {
                    sw_rcy.loadMoreFinish(false, false);
                } else {
                    sw_rcy.loadMoreFinish(false, true);
                }
            } else {
                sw_rcy.loadMoreFinish(false, false);
            }

            adapter.notifyDataSetChanged();
            // Called on both the refresh and load-more paths; for load-more it has no visible
            // effect.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Rolls back only above page 1: a failed page 3 returns page to 2 so the next
            // load-more asks for 3 again, and a failed refresh stays at 1.
            if (page > 1) {
                page--;
            }
            // Load-more is left enabled after an error so the user can retry.
            sw_rcy.loadMoreFinish(false, true);
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


    /**
     * Builds one goods tile for the flex container from the item's cart info, which must hold a
     * non-null product info. It is inflated without a parent, so addView supplies its layout
     * params.
     */
    private View flexChild(PopularizeBean.Good good) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.flex_goods, null);
        ImageView img_good = view.findViewById(R.id.img_good);
        TextView tv_good_name = view.findViewById(R.id.tv_good_name);
        TextView tv_good_price = view.findViewById(R.id.tv_good_price);
        TextView tv_status = view.findViewById(R.id.tv_status);

        ShopGoodsBean productInfo = good.getCart_info().getProductInfo();
        GlideUtils.into(mContext, productInfo.getThumb(), img_good, R.drawable.df_good);
        tv_good_name.setText(productInfo.getTitle());
        tv_good_price.setText("¥ " + good.getCart_info().getTruePrice());
        tv_status.setText("");
        return view;
    }

    /**
     * This screen attaches no click handlers here; the row toggles are wired in convert.
     */
    @Override
    public void initClick() {

    }
}

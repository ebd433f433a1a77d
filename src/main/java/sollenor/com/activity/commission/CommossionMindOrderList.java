/*
 * Shows the user's promotion orders as a paged list with pull-to-refresh and load-more. A
 * pull-down resets page to 1, and reaching the bottom increments it. Both then call
 * Api.spreadorder with the same callback. That callback clears the list for page 1, reads the
 * total count and the order list from the response, and appends the orders to mdataList. It then
 * tells the SwipeRecyclerView whether more pages may follow and redraws the adapter. Each row
 * shows the buyer and order details plus a collapsible grid of the order's goods. The expanded or
 * collapsed state is kept on the Common item itself.
 */
package sollenor.com.activity.commission;

import android.graphics.Color;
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
import sollenor.com.domain.Common;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.RestFul;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的带货订单
public class CommossionMindOrderList extends BaseCordinActivity {


    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;


    private BaseRecyclerAdapter<Common> adapter;
    /**
     * 1-based page last requested. Refresh sets it to 1, load-more increments it, and a failed
     * request steps it back.
     */
    private int page;
    /**
     * Backing list handed to the adapter by reference. It is changed in place so the adapter sees
     * every clear and addAll.
     */
    private List<Common> mdataList;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public CommossionMindOrderList() {
        page = 1;
        mdataList = new ArrayList<>();
    }


    @BindView(R.id.tv_count)
    TextView tv_count;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // Shows content at once, because rows arrive only through the refresh and load-more
        // requests, never from here.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的带货订单");
        tv_name.setText("累计带货订单");
        // The pull-down header resets the page to 1 before requesting. The callback therefore
        // clears the list instead of appending to it.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String str) {
                page = 1;
                new Api(mContext).spreadorder(page, callback);
            }
        });

        initRcy();
    }


    /**
     * Total order count from the last successful response, shown in tv_count.
     */
    private int count;


    @Override
    public int setResLayout() {
        return R.layout.aty_commsions;
    }

    @Override
    public void initClick() {
    }


    /**
     * Shared by refresh and load-more. The current page value decides whether the response
     * replaces or extends the list.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // The clear runs before the status check, so a non-success reply to page 1 still
            // leaves the list empty.
            if (page == 1) mdataList.clear();
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> resultMap = JsonUtil.toMap(restFul.getData());
                // The count must come back as an integer. A missing value fails on unboxing here.
                count = (int) resultMap.get("count");
                tv_count.setText(count + "");
                List<Common> tempData =
                        JsonUtil.toList(JsonUtil.toJsonString((JSONArray) resultMap.get("list")), Common.class);
                if (tempData != null) mdataList.addAll(tempData);
                // An empty or missing page means there is no more data, so the footer stops
                // asking. For example, page 4 returning [] gives loadMoreFinish(false, false).
                if (tempData == null || tempData.size() == 0) {
                    sw_rcy.loadMoreFinish(false, false);
                } else {
                    sw_rcy.loadMoreFinish(false, true);
                }
            } else {
                sw_rcy.loadMoreFinish(false, false);
            }
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the increment from onLoadMore, so the next attempt asks for the same page
            // again. For example, page 3 fails, page returns to 2, and the next scroll requests 3.
            // hasMore stays true so that retry can happen.
            if (page > 1) page--;
            sw_rcy.loadMoreFinish(false, true);
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };


    private void checkStatus(Common common) {

    }


    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_user_commsion_with_order) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                RoundedImageView img = holder.getView(R.id.img);
                GlideUtils.into(mContext, item.getAvatar(), img, R.drawable.df);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_sn, item.getOrder_sn());
                holder.setText(R.id.tv_time, item.getPay_time());
                holder.setText(R.id.tv_state2, "订单金额: ¥" + item.getPrice());
                holder.setText(R.id.tv_state3, "带货佣金: ¥" + item.getCommission());

                FlexboxLayout flex = holder.getView(R.id.flex);
                LinearLayout ll_lookgoods = holder.getView(R.id.ll_lookgoods);

                ImageView iv_lookgoods = holder.getView(R.id.iv_lookgoods);
                // The flag is a Boolean object. A null value is set to collapsed before it is
                // unboxed below.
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
                // 展开/收起商品列表
                ll_lookgoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is stored on the item, so the state survives view recycling.
                        // The row is updated directly without rebinding the list.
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

                // Holders are reused, so the previous row's goods tiles are removed before this
                // order's tiles are added.
                flex.removeAllViews();
                if (item.getGoods_info() != null && item.getGoods_info().size() > 0) {
                    for (GoodsInfo goods : item.getGoods_info()) {
                        View v = flexChild(goods);
                        flex.addView(v);
                    }
                }


            }


        };

        sw_rcy.useDefaultLoadMore();
        // Marks that more data may follow, so reaching the bottom fires onLoadMore.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is increased before the request. onError reverts it on failure.
                page++;
                new Api(mContext).spreadorder(page, callback);
            }
        });

        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext,10));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Builds one goods tile for the grid. It is inflated with no parent, so its layout params come
     * from flex.addView.
     */
    private View flexChild(GoodsInfo data) {
        View vv = LayoutInflater.from(mContext).inflate(R.layout.flex_goods, null);
        ImageView img_good = vv.findViewById(R.id.img_good);
        TextView tv_good_name = vv.findViewById(R.id.tv_good_name);
        TextView tv_good_price = vv.findViewById(R.id.tv_good_price);
        TextView tv_status = vv.findViewById(R.id.tv_status);
        GlideUtils.into(mContext, data.goods_img, img_good, R.drawable.df_good);
        tv_good_name.setText(data.goods_name);
        tv_good_price.setText("¥ " + data.getPay_price());
        tv_status.setText(data.getOrder_status_text());
        // The server color is hex digits without the '#'. For example, "ff0000" becomes "#ff0000".
        // A malformed value makes Color.parseColor throw.
        tv_status.setTextColor(Color.parseColor("#" + data.getOrder_status_color()));
        return vv;
    }


}

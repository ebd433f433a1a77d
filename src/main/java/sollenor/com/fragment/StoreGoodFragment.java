/*
 * Pages through the goods for an id in a two-column grid, and each card opens GoodDetailActivity.
 * initData fetches the first page. The load-more listener raises page and then fetches that page.
 * Every response goes through the one shared callback, which appends goods to mdatalist and tells
 * the list whether more may follow. On error the callback steps page back, so the failed page is
 * requested again next time. The id reaches the fragment through its arguments, which onCreate
 * reads back after recreation.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.Good;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreGoodFragment extends BaseFragment {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    private BaseRecyclerAdapter<Good> adapter;
    private List<Good> mdatalist = new ArrayList<>();
    /**
     * Page to request; starts at 1, is raised by the load-more listener before each call and
     * lowered by onError, never below 1.
     */
    private int page = 1;
    private String id;

    public StoreGoodFragment() {
    }

    public StoreGoodFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", this.id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_nopudown;
    }

    @Override
    protected void initView() {
        sw_rcy.setBackgroundColor(getResources().getColor(R.color.bg_aty));
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).anchorCenterGoods(id, page, callback);
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdatalist, R.layout.item_good_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Good item, int position, boolean isScrolling) {
                XUILinearLayout xui = (XUILinearLayout) holder.getView(R.id.xui);
                // Each card gets a 10dp corner radius, a 2dp shadow elevation and a shadow alpha
                // of 0.25.
                xui.setRadiusAndShadow(DensityUtils.dp2px(10), DensityUtils.dp2px(2), (float) 0.25);

                // The listener is set again on every bind, so a recycled row opens the item it
                // currently shows.
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", "" + item.getId()));
                    }
                });

                RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
                GlideUtils.into(mContext, item.getThumb(), img, R.drawable.df_good);
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_price, item.getMarketprice());
                holder.setText(R.id.tv_mark, "已售 " + item.getSale_num());
            }
        };

        // The default footer shows the load-more state; the listener raises page and then requests
        // it through the shared callback.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).anchorCenterGoods(id, page, callback);
            }
        });
        // Initial state is not empty with more available, so reaching the end of the list triggers
        // a load-more.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);

    }

    /**
     * Shared by the first load and by every load-more, so it simply appends whatever page it
     * receives.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);

            // Only SUCCESS counts here; any other status ends load-more with no more data.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {

                Map<String, Object> m = JsonUtil.toMap(restFul.getData());
                JSONArray array = (JSONArray) m.get("goods");
                // A non-empty goods array keeps load-more open, while an empty or absent one marks
                // the end; for example, page 3 returning [] leads to loadMoreFinish(false, false).
                if (array != null && array.size() > 0) {

                    List<Good> list1 = array.toJavaList(Good.class);
                    mdatalist.addAll(list1);
                    sw_rcy.loadMoreFinish(false, true);
                } else {
                    sw_rcy.loadMoreFinish(false, false);
                }
            } else {
                sw_rcy.loadMoreFinish(false, false);
            }
            // Called in every branch, after any change to mdatalist.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the load-more increment so the same page is requested again; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            // Reports empty only if nothing has loaded yet, and keeps hasMore true so scrolling to
            // the end retries.
            sw_rcy.loadMoreFinish(mdatalist.isEmpty(), true);
        }
    };

    @Override
    protected void initClick() {

    }
}

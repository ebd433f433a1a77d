/*
 * Shows a store's goods in a two-column grid with paged loading, under four tabs that set the sort
 * and filter. Every request goes through Api.merchGoods with the store id, page, keyword and the
 * three filter fields news, priceOrder and salesOrder. A tab select rewrites those fields, resets
 * page to 1 and requests again, while load-more keeps them and only advances page. tab2Index and
 * tab3Index hold the direction for tabs 1 and 2 and flip on each select; Unselect resets both when
 * tab 0 or 3 is left. setKeyword lets a host change the search term and reload from page 1.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.Throwable;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.OnTabCallBack;
import sollenor.com.domain.Good;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindTabView;

import java.util.ArrayList;
import java.util.List;

//店铺商品列表
public class StoreGoodsFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fg_store_good;
    }

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tabLayout)
    MindTabView tabLayout;
    /**
     * 1-based page shared by tab selects, setKeyword, load-more and the callback's rollback.
     */
    private int page = 1;
    private BaseRecyclerAdapter<Good> adapter;
    private String keyword = "";
    /**
     * Direction flags for tabs 1 and 2: true gives "desc" after the flip in select, false gives
     * "asc".
     */
    private boolean tab2Index = true;
    private boolean tab3Index = true;
    private List<Good> mdataList = new ArrayList<>();
    /**
     * news is "0" except on tab 3, where it is "1"; at most one of priceOrder and salesOrder is
     * nonempty, since each tab case clears the other.
     */
    private String id, tempKeyWord, news = "0", priceOrder = "", salesOrder = "";

    /**
     * Unlike the refresh-based list, this callback has no refresh header to stop and no empty view
     * to toggle.
     */
    private RxMindListCallBack<List<Good>> callback = new RxMindListCallBack<List<Good>>() {
        @Override
        public void onNext(Object tag, int code, String message, List<Good> data) {
            UIHelper.adapter(page, mdataList, code, data, sw_rcy);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Load-more raises page before requesting, so a failure steps it back: page 2 failing
            // returns page to 1, and the next load-more asks for 2 again.
            if (page > 1) {
                page--;
            }
            sw_rcy.loadMoreFinish(mdataList.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), sw_rcy);
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * Reloads from page 1 with the new keyword and keeps the current tab's filters; mContext and
     * id must already be set.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        page = 1;
        new Api(mContext).merchGoods(id, page, this.keyword, news, priceOrder, salesOrder, callback);
    }

    public StoreGoodsFragment() {

    }

    @Override
    protected void initView() {
        initRcy();
        // Tabs 0 and 3 use the plain text layout; tabs 1 and 2 use the sort layout, which holds
        // rb1 and rb2.
        tabLayout.addTab(tab_icon("综合"), 0);
        tabLayout.addTab(tab_icon2("价格"), 1);
        tabLayout.addTab(tab_icon3("销量"), 2);
        tabLayout.addTab(tab_icon("新品"), 3);
        tabLayout.setCallBack(new OnTabCallBack() {
            @Override
            public void select(int index, View v) {
                // The flag flips on every select, before the switch reads it. Example: after a
                // reset, tab2Index goes true to false and priceOrder becomes "asc", as the up arrow
                // shows. Selecting again flips it back to true and gives "desc".
                if (index == 1) {
                    ImageView rb1 = (ImageView) v.findViewById(R.id.rb1);
                    ImageView rb2 = (ImageView) v.findViewById(R.id.rb2);
                    // Icons change only when the tab view is selected, but the flag below flips
                    // either way.
                    if (v.isSelected()) {
                        if (tab2Index) {
                            rb1.setImageResource(R.drawable.p_ut);
                            rb2.setImageResource(R.drawable.p_df);
                        } else {
                            rb1.setImageResource(R.drawable.p_uf);
                            rb2.setImageResource(R.drawable.p_dt);
                        }
                    }
                    tab2Index = !tab2Index;

                }
                if (index == 2) {
                    ImageView rb1 = (ImageView) v.findViewById(R.id.rb1);
                    ImageView rb2 = (ImageView) v.findViewById(R.id.rb2);
                    if (v.isSelected()) {
                        if (tab3Index) {
                            rb1.setImageResource(R.drawable.p_ut);
                            rb2.setImageResource(R.drawable.p_df);
                        } else {
                            rb1.setImageResource(R.drawable.p_uf);
                            rb2.setImageResource(R.drawable.p_dt);
                        }
                    }
                    tab3Index = !tab3Index;
                }
                // Each case resets page to 1 and clears the filters the tab does not use before
                // requesting, so results from an earlier tab's sort do not carry over.
                switch (index) {
                    case 0:
                        news = "0";
                        priceOrder = "";
                        salesOrder = "";
                        page = 1;
                        new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
                        break;
                    case 1:
                        news = "0";
                        salesOrder = "";
                        page = 1;
                        // Reads the flag after its flip above. Example: from true, the first
                        // select makes it false and sends "asc"; the next select sends "desc".
                        priceOrder = tab2Index ? "desc" : "asc";
                        new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
                        break;
                    case 2:
                        news = "0";
                        priceOrder = "";
                        page = 1;
                        salesOrder = tab3Index ? "desc" : "asc";
                        new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
                        break;
                    case 3:
                        news = "1";
                        priceOrder = "";
                        salesOrder = "";
                        page = 1;
                        new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
                        break;
                }


            }

            @Override
            public void Unselect(int index, View v) {
                // The plain text tabs have no rb1 or rb2, so these lookups give null there and
                // only the sort tabs have their icons reset.
                ImageView rb1 = (ImageView) v.findViewById(R.id.rb1);
                ImageView rb2 = (ImageView) v.findViewById(R.id.rb2);

                if (rb1 != null && rb2 != null) {
                    rb1.setImageResource(R.drawable.p_uf);
                    rb2.setImageResource(R.drawable.p_df);
                }
                // Leaving tab 0 or 3 resets both directions; moving between tabs 1 and 2 keeps
                // each tab's current direction.
                if (index == 0 || index == 3) {
                    tab2Index = true;
                    tab3Index = true;
                }
            }
        });
        tabLayout.setTab(0);
    }

    /**
     * id is the store id passed to every merchGoods call.
     */
    public StoreGoodsFragment(String id) {
        // Copies id into the arguments as well as the field, so onCreate can read it back when the
        // system recreates the fragment.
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
    protected void initClick() {

    }

    @Override
    protected void initData() {
        // First request with the fields' starting values: page 1, keyword empty, news "0" and no
        // sort order.
        new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
    }

    private void initRcy() {
        // Two columns, so each good takes half the width.
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdataList, R.layout.item_good_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Good item, int position, boolean isScrolling) {
                XUILinearLayout xui = (XUILinearLayout) holder.getView(R.id.xui);
                // Applies a 10dp corner radius and 2dp shadow at alpha 0.25 on every bind,
                // recycled views included.
                xui.setRadiusAndShadow(DensityUtils.dp2px(10), DensityUtils.dp2px(2), 0.25f);

                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the good's id as a String extra.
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
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request and keeps the current keyword and filters;
                // onError steps it back on failure.
                page++;
                new Api(mContext).merchGoods(id, page, keyword, news, priceOrder, salesOrder, callback);
            }
        });
        // Starts the footer as not empty with more available, so load-more is ready before the
        // first response.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }


    /**
     * Width 0 with weight 1 makes all four tabs share the row equally.
     */
    private View tab_icon(String t) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_text, null);
        TextView title = (TextView) view.findViewById(R.id.tabtext);
        title.setText(t);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /**
     * Same layout as tab_icon3; both give a sort tab whose rb1 and rb2 the select handler updates.
     */
    private View tab_icon2(String t) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_paixu, null);
        TextView title = (TextView) view.findViewById(R.id.tabtext);
        title.setText(t);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /**
     * Identical to tab_icon2, used for tab 2.
     */
    private View tab_icon3(String t) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_paixu, null);
        TextView title = (TextView) view.findViewById(R.id.tabtext);
        title.setText(t);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }
}

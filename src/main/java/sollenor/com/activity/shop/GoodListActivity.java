/*
 * Shows a two-column grid of goods that is loaded page by page from one of three Api list calls,
 * chosen by the "type" extra. The list is filtered by intent extras, the search box and the sort
 * tabs. Tab changes, pull-to-refresh and search all set page back to 1 and call loadData, while
 * load-more increments page first. Each reply passes through pageCallback, which records the page
 * it asked for in replyPage and then hands off to the shared callback. That callback clears the
 * list on page 1, appends the parsed goods and ends the refresh and load-more indicators.
 */
package sollenor.com.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabCallBack;
import sollenor.com.domain.Good;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.MindTabView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodListActivity extends BaseCordinActivity {
    @BindView(R.id.tabLayout)
    MindTabView tabLayout;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ed_content)
    EditText ed_content;
    // Sort direction flags for the price and sales tabs
    private boolean tab2Index = true;
    private boolean tab3Index = true;

    /**
     * Backing list given to the adapter. It starts with nine id-less placeholders, and callback
     * clears and refills it.
     */
    private List<Good> mdataList = new ArrayList<>();
    /**
     * Page most recently requested: reset to 1 by refresh, a tab or a search, incremented by
     * load-more, and stepped back by onLoadFailed.
     */
    private int page = 1;
    /** The page requested by the call whose reply is being handled. */
    private int replyPage = 1;

    private BaseRecyclerAdapter<Good> adapter;
    private String cid, sid;
    /**
     * Replaced in allowData by the "keyword" extra, with null turned back into "".
     */
    private String keyword = "";
    private String name = "默认";
    /**
     * "1" only while the new-arrivals tab (index 3) is selected, otherwise "0".
     */
    private String news = "0";
    private String type;
    private String priceOrder = "";//升序asc   降序desc
    /**
     * Takes "asc", "desc" or "" like priceOrder; each tab case leaves at most one of the two
     * non-empty.
     */
    private String salesOrder = "";
    /**
     * Read from the int extra "type2"; 0 when the extra is absent.
     */
    private int shopId;
    private String brand_id = "";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_good_list;
    }

    @Override
    public void allowData() {
        keyword = getIntent().getStringExtra("keyword");
        name = getIntent().getStringExtra("name");
        cid = getIntent().getStringExtra("cid");
        sid = getIntent().getStringExtra("sid");
        brand_id = getIntent().getStringExtra("bid");
        type = getIntent().getStringExtra("type");
        shopId = getIntent().getIntExtra("type2", 0);
        // Placeholders have a null id, so convert draws skeleton cells for them and their clicks
        // do nothing until page 1 replaces them.
        for (int i = 0; i < 9; i++) {
            mdataList.add(new Good());
        }
        if(keyword == null){
            keyword = "";
        }
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        if(!TextUtils.isEmpty(keyword)) {
            ed_content.setText(keyword);
        }
        initHead();
        initRcy();
        initTab();
        // The hot and category endpoints in loadData take no news or sort arguments, so the tab
        // bar is hidden when a type is given.
        if (type != null) {
            tabLayout.setVisibility(View.GONE);
        }
        setTitle(name);
    }

    private void initTab() {
        tabLayout.addTab(tab_icon("商品列表"), 0);
        tabLayout.addTab(tab_icon2("价格"), 1);
        tabLayout.addTab(tab_icon2("销量"), 2);
        tabLayout.addTab(tab_icon("新品"), 3);
        tabLayout.setCallBack(new OnTabCallBack() {
            @Override
            public void select(int Index, View view) {
                // The flag flips before the switch reads it, so the first press orders ascending.
                // Starting from true, the arrows become p_ut/p_df, the flag becomes false and
                // priceOrder becomes "asc". The next press sets the flag back to true and sends
                // "desc".
                if (Index == 1) {
                    ImageView v1 = view.findViewById(R.id.rb1);
                    ImageView v2 = view.findViewById(R.id.rb2);
                    if (view.isSelected()) {
                        if (tab2Index) {
                            v1.setImageResource(R.drawable.p_ut);
                            v2.setImageResource(R.drawable.p_df);
                        } else {
                            v1.setImageResource(R.drawable.p_uf);
                            v2.setImageResource(R.drawable.p_dt);
                        }
                    }
                    tab2Index = !tab2Index;
                }
                // Same toggle for sales, driven by tab3Index.
                if (Index == 2) {
                    ImageView v1 = view.findViewById(R.id.rb1);
                    ImageView v2 = view.findViewById(R.id.rb2);
                    if (view.isSelected()) {
                        if (tab3Index) {
                            v1.setImageResource(R.drawable.p_ut);
                            v2.setImageResource(R.drawable.p_df);
                        } else {
                            v1.setImageResource(R.drawable.p_uf);
                            v2.setImageResource(R.drawable.p_dt);
                        }
                    }
                    tab3Index = !tab3Index;
                }
                // Each case restarts at page 1 and clears whichever sort field does not belong to
                // it, so at most one ordering is sent.
                switch (Index){
                    case 0:{
                        news = "0";
                        priceOrder = "";
                        salesOrder = "";
                        page = 1;
                        loadData();
                        break;
                    }
                    case 1:{
                        news = "0";
                        salesOrder = "";
                        page = 1;
                        priceOrder = tab2Index ? "desc" : "asc";
                        loadData();
                        break;
                    }
                    case 2:{
                        news = "0";
                        priceOrder = "";
                        page = 1;
                        salesOrder = tab3Index ? "desc" : "asc";
                        loadData();
                        break;
                    }
                    case 3:{
                        news = "1";
                        priceOrder = "";
                        salesOrder = "";
                        page = 1;
                        loadData();
                        break;
                    }
                }

            }

            @Override
            public void Unselect(int Index, View view) {
                ImageView v1 = view.findViewById(R.id.rb1);
                ImageView v2 = view.findViewById(R.id.rb2);
                // The null check allows for tab layouts that have no arrow views.
                if (v1 != null && v2 != null) {
                    v1.setImageResource(R.drawable.p_uf);
                    v2.setImageResource(R.drawable.p_df);
                }
                // The flags reset only when tab 0 or 3 loses selection. Moving straight between
                // price and sales keeps each tab's last direction.
                if (Index == 0 || Index == 3) {
                    tab2Index = true;
                    tab3Index = true;
                }
            }
        });
        tabLayout.setTab(0);
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a load. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box sends an empty keyword.
                    keyword = ed_content.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                return false;
            }
        });
    }
    private View tab_icon(String text) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab_text, null);
        TextView tabtext = v.findViewById(R.id.tabtext);
        tabtext.setText(text);
        // Zero width with weight 1 makes all four tabs share the bar equally. The params are set
        // here because the view is inflated without a parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        v.setLayoutParams(params);
        return v;
    }

    private View tab_icon2(String text) {
        // Same as tab_icon, but uses the layout that carries the rb1/rb2 sort arrows read in
        // select.
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab_paixu, null);
        TextView tabtext = v.findViewById(R.id.tabtext);
        tabtext.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        v.setLayoutParams(params);
        return v;
    }

    private void initHead() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        // The header is registered as a UI handler as well so it can follow the pull progress, and
        // horizontal drags are not taken as pulls.
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadData();
            }
        });
        // Starts a refresh, which runs onRefreshBegin and loads page 1 as the first request.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdataList, R.layout.item_good_list) {
            @Override
            public void convert(BaseRecyclerHolder roundedView, Good item, int position, boolean isScrolling) {

                XUILinearLayout bgainPack = (XUILinearLayout) roundedView.getView(R.id.xui);
                bgainPack.setRadiusAndShadow(DensityUtils.dp2px(10f), DensityUtils.dp2px(2f), 0.25f);

                roundedView.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placeholder cells have no id to open.
                        if (item.getId() == null) {
                            return;
                        }
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                RoundedImageView roundedImageView = (RoundedImageView) roundedView.getView(R.id.img);
                // Holders are reused, so a cell that drew a skeleton has its overlay cleared
                // before real data is bound, and any exception from that clearing is ignored.
                if (item.getId() == null) {
                    BroccoliManager.initRecyclerView(roundedView.itemView,
                            roundedView.getView(R.id.tv_title),
                            roundedView.getView(R.id.tv_price),
                            roundedView.getView(R.id.tv_mark),
                            roundedView.getView(R.id.img));
                } else {
                    try {
                        BroccoliManager.byItemViewClear(roundedView.itemView);
                    } catch (Exception e) {

                    }
                    GlideUtils.into(mContext, item.getThumb(), roundedImageView, R.drawable.df_good);
                    roundedView.setText(R.id.tv_title, item.getTitle());
                    roundedView.setText(R.id.tv_price, item.getMarketprice());
                    roundedView.setText(R.id.tv_mark, "已售 " + item.getSale_num());
                }
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request. onLoadFailed steps it back if the request
                // fails.
                page++;
                loadData();
            }
        });
        // Marks the list as not empty with more to come before any reply arrives.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Every branch passes pageCallback(page), which captures the page current at call time. The
     * category branch sends only cid, page and keyword, so sid, brand, shop and sort order do not
     * apply there.
     */
    private void loadData() {
        if (type == null) {
            new Api(mContext).goodList(page, keyword, cid, news,priceOrder,salesOrder, sid,brand_id, shopId,pageCallback(page));
        } else {
            if (type.equalsIgnoreCase("hot")) {
                new Api(mContext).hotGoodsList(type, "", page, pageCallback(page));
            } else {
                new Api(mContext).cateGoodsList(cid, page, keyword, pageCallback(page));
            }
        }
    }

    /**
     * Cancel and error are forwarded unchanged. Example: page 3 is in flight when a refresh sets
     * page to 1, so the page-3 reply arrives with 3 > 1 and is ignored.
     */
    private RxStringCallback pageCallback(final int requested) {
        return new RxStringCallback() {
            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                callback.onCancel(tag, e);
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                callback.onError(tag, e);
            }

            @Override
            public void onNext(Object tag, String response) {
                // A load-more reply that arrives after a refresh reset the page is dropped, so
                // the next load-more asks for that page again.
                if (requested > page)
                    return;
                // Set just before delegating so callback.onNext sees this reply's page even though
                // page may have moved on since the request.
                replyPage = requested;
                callback.onNext(tag, response);
            }
        };
    }

    /**
     * Stepping page back means a retried load-more asks for the same page again, while page 1
     * never drops below 1. The footer returns to "more available" and the refresh spinner stops.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        sw_rcy.loadMoreFinish(false, true);
        ptrRefresh.refreshComplete();
    }

    /**
     * Shared by every request through pageCallback and called only via those wrappers, which set
     * replyPage first.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            onLoadFailed();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            onLoadFailed();
        }

        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Page 1 clears the list, including the placeholders, before the status is checked. A
            // non-200 first page therefore leaves the grid empty. replyPage is the page that this
            // reply's request asked for.
            if (replyPage == 1) {
                mdataList.clear();
            }
            if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS) {
                List<Good> new_list;
                // Handles two reply shapes: data as an object holding list.data, or data being the
                // goods array itself.
                if(baseBean.getData() instanceof JSONObject) {
                    Map map = (Map) baseBean.getData();
                    Map map2 = (Map) map.get("list");
                    new_list = JsonUtil.toList(JsonUtil.toJsonString(map2.get("data")), Good.class);
                }else{
                    new_list = JsonUtil.toList(JsonUtil.toJsonString(baseBean.getData()), Good.class);
                }
                mdataList.addAll(new_list);
                // An empty page turns load-more off, so scrolling stops requesting further pages.
                sw_rcy.loadMoreFinish(false, new_list.size() != 0);
            } else {
                // A non-success status also turns load-more off, and page keeps the value that was
                // requested.
                sw_rcy.loadMoreFinish(false, false);
            }
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }
    };
}

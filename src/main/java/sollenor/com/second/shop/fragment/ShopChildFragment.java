/*
 * Shows one shop category as a pull-to-refresh, two-column goods grid under a header list whose
 * sections are filled from server responses. Category "0" fetches a sort list, and each of its
 * entries triggers a further section request; any other category fetches a goods page and its
 * category titles. Every request reports to one shared callback, which routes on the request tag
 * by matching it against Api URL fields. Matched responses refill the fragment's lists and hand
 * them to mAdapter (header sections) or mShopAdapter (goods grid). The callback, the refresh
 * handler and the load-more listener all share mPage and the goods list.
 */
package sollenor.com.second.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.Ban;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.live.bean.ShopShowMainItemBean;
import sollenor.com.second.shop.adapter.shopMain.ShopChildGird2GoodsAdapter;
import sollenor.com.second.shop.adapter.shopMain.ShopChildNavAdapter;
import sollenor.com.second.shop.adapter.shopMain.ShopChildViewTypeAdapter;
import sollenor.com.second.shop.bean.ShopBrandBean;
import sollenor.com.second.shop.bean.ShopButtonBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.shop.bean.ShopLiveBean;
import sollenor.com.second.shop.bean.ShopNavBean;
import sollenor.com.second.shop.bean.ShopNewerBean;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.shop.bean.ShopSmallBean;
import sollenor.com.second.shop.bean.ShopSortBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.AppUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopChildFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * Inner list inflated into the grid's header view; it shows the sectioned mAdapter.
     */
    SwipeRecyclerView sw_head;

    /**
     * Set to 1 on refresh and on a nav tab click, and incremented before each load-more request.
     */
    private int mPage = 0;

    /**
     * Backs mShopAdapter: replaced by niceChoiceGoods, appended to by niceMore, and passed to
     * UIHelper.adapter for secondGoods.
     */
    List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    List<ShopButtonBean> mShopButtonBeans = new ArrayList<>();
    /**
     * Each list below holds one section type from midSortData and is cleared and refilled when
     * that type's response arrives: mShopNewerBeans for recommendNew, 2 for recommendLive, 3 for
     * recommendToday, 4 for gbBtList.
     */
    List<ShopLiveBean> mShopLiveBeans = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans2 = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans3 = new ArrayList<>();
    List<ShopNewerBean> mShopNewerBeans4 = new ArrayList<>();
    List<ShopNewsBean> mShopNewsBeans = new ArrayList<>();
    List<ShopBrandBean> mShopBrandBeans = new ArrayList<>();
    List<ShopSmallBean> mShopSmallBeans = new ArrayList<>();
    List<ShopNavBean> mShopNavBeans = new ArrayList<>();
    /**
     * Categories from the secondTitle response, whose last entry is rewritten as the "more" entry.
     */
    List<ShopButtonBean> mShopCateGoryBeans = new ArrayList<>();
    /**
     * bans1 holds the "banner" section and bans2 the "midImage" section.
     */
    List<Ban> bans1 = new ArrayList<>();
    List<Ban> bans2 = new ArrayList<>();
    private ShopChildViewTypeAdapter mAdapter;
    ShopChildGird2GoodsAdapter mShopAdapter;
    /**
     * "0" selects the sort-driven home layout, and any other value is sent as the category id. It
     * must be non-null before a refresh or load more, because equalsIgnoreCase is called on it.
     */
    private String mCateId;


    public ShopChildFragment() {
    }

    /**
     * Also writes the id into the arguments under "mCateId", which onCreate reads back after
     * recreation.
     */
    public ShopChildFragment(String cateId) {
        mCateId = cateId;
        Bundle args = new Bundle();
        args.putString("mCateId", mCateId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mCateId = getArguments().getString("mCateId");
        }
    }

    @Override
    protected void initClick() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initView() {
        // initAdapter must run before initRcy, because the header list built there is given
        // mAdapter.
        initHead();
        initAdapter();
        initRcy();
    }

    private void initHead() {
        // The classic header is both the header view and a UI handler, so it gets pull-state
        // updates to draw.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Keeps horizontal swipes inside the content from starting a pull.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {


                mPage = 1;
                if (mCateId.equalsIgnoreCase("0")) {
                    // The marketSort response then fans out into one midSortData request per
                    // section.
                    new Api(mContext).marketSort(callback);
                } else {
                    // The goods page and the title list are requested together, and each is
                    // answered separately through the callback.
                    new Api(mContext).secondGoods(mCateId, mPage, callback);
                    new Api(mContext).secondTitle(mCateId, "", callback);
                    sw_rcy.setBackgroundColor(0xfff4f4f4);
                }

                // Called straight after the requests are sent, so the header closes before any
                // data arrives.
                ptrRefresh.refreshComplete();
            }
        });
        // Starts the first load without a user pull.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setHasFixedSize(true);
        // With no item animator, the frequent notifyDataSetChanged calls redraw without change
        // animations.
        sw_rcy.setItemAnimator(null);
        LinearLayoutManager mLl = new LinearLayoutManager(mContext);
        mLl.setInitialPrefetchItemCount(5);
        // No clipping plus 50dp bottom padding lets the last row scroll clear of the bottom edge
        // while items still draw through the padding.
        sw_rcy.setClipToPadding(false);
        sw_rcy.setPadding(0,0,0,AppUtils.dpToPx(mContext,50));
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));

        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Category "0" pages through niceMore, and any other category pages through
                // secondGoods, both at the incremented page.
                mPage++;
                if (mCateId.equalsIgnoreCase("0")) {
                    new Api(mContext).niceMore(mPage, callback);

                } else {
                    new Api(mContext).secondGoods(mCateId, mPage, callback);

                }

            }
        });
        sw_rcy.useDefaultLoadMore();

        mShopAdapter = new ShopChildGird2GoodsAdapter(mContext, mShopGoodsBeans);
        sw_rcy.setAdapter(mShopAdapter);
        sw_rcy.addHeaderView(initHeadRcy());
        // Reports the list as not empty with more to load, so the load-more listener stays active.
        sw_rcy.loadMoreFinish(false, true);


    }

    // 微店主页样式adapter
    private void initAdapter() {
        mAdapter = new ShopChildViewTypeAdapter(mContext);
    }

    private View initHeadRcy() {
        // Inflated with no parent, so the header's root is not attached here and the grid adds it
        // as a header.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.new_shop_child_list_button, null);
        // The lookup is scoped to the inflated header, so it finds the header's own sw_rcy and not
        // the fragment's grid with the same id.
        sw_head = (SwipeRecyclerView) inflate.findViewById(R.id.sw_rcy);

        sw_head.setLayoutManager(new LinearLayoutManager(mContext));
        sw_head.setAdapter(mAdapter);
        return inflate;

    }


    @Override
    protected void initData() {

    }

    /**
     * Shared by every request in this fragment. The tag is the request URL, compared
     * case-insensitively with the Api fields to choose a branch.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Responses with any other status are dropped without touching the lists or the
            // load-more state.
            if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS || baseBean.getStatus() == Constan.PHPRequest.SUCCESS2) {

                String url = (String) tag;
                if (url.equalsIgnoreCase(new Api(mContext).marketSort)) {

                    String data = JsonUtil.toJsonString(baseBean.getData());
                    List<ShopSortBean> shopSortBeans = JsonUtil.toList(data, ShopSortBean.class);
                    List<ShopShowMainItemBean> list = new ArrayList<>();
                    for (ShopSortBean sortBean : shopSortBeans) {
                        ShopShowMainItemBean shopShowMainItemBean = new ShopShowMainItemBean();
                        shopShowMainItemBean.setTitle(sortBean.getTitle());

                        // Maps the section name to a view type number for mAdapter, e.g. "hotLive"
                        // becomes 8. Unmatched names leave the type null.
                        switch (sortBean.getType()) {
                            case "banner":
                                shopShowMainItemBean.setType(1);
                                break;
                            case "tag":
                                shopShowMainItemBean.setType(2);
                                break;
                            case "news":
                                shopShowMainItemBean.setType(3);
                                break;
                            case "recommendNew":
                                shopShowMainItemBean.setType(4);
                                break;
                            case "recommendToday":
                                shopShowMainItemBean.setType(5);
                                break;
                            case "recommendLive":
                                shopShowMainItemBean.setType(6);
                                break;
                            case "hotLive":
                                shopShowMainItemBean.setType(8);
                                break;
                            case "hotBrand":
                                shopShowMainItemBean.setType(9);
                                break;
                            case "niceChoiceList":
                                shopShowMainItemBean.setType(10);
                                break;
                            case "midImage":
                                shopShowMainItemBean.setType(11);
                                break;
                            case "gbBtList":
                                shopShowMainItemBean.setType(13);
                                break;
                            case "lowGb":
                                shopShowMainItemBean.setType(14);
                                break;

                        }
                        // Only mapped sections enter the show list, while the line below still
                        // requests data for every entry, mapped or not.
                        if (shopShowMainItemBean.getType() != null) {
                            list.add(shopShowMainItemBean);
                        }
                        // Each reply comes back through the midSortData branch, keyed by the
                        // "type" value inside its data.
                        new Api(mContext).midSortData(sortBean.getType(), callback);

                    }
                    sw_rcy.setBackgroundColor(0xfff7f7f7);
                    // Sets the section order at once, while each section's data arrives later
                    // through midSortData.
                    mAdapter.setShowList(list);

                } else if (url.equalsIgnoreCase(new Api(mContext).midSortData)) {
                    // The data is a map with a "type" name and a "data" array, and "type" must be
                    // present because switching on a null String throws NullPointerException.
                    Map<String, Object> baseMap = (Map<String, Object>) baseBean.getData();
                    JSONArray array = (JSONArray) baseMap.get("data");
                    switch ((String) baseMap.get("type")) {
                        case "banner":

                            bans1.clear();
                            bans1.addAll(array.toJavaList(Ban.class));
                            mAdapter.setBanner(bans1);

                            break;
                        case "tag":

                            mShopButtonBeans.clear();
                            mShopButtonBeans.addAll(array.toJavaList(ShopButtonBean.class));
                            mAdapter.setButton(mShopButtonBeans);

                            break;
                        case "news":


                            mShopNewsBeans.clear();
                            mShopNewsBeans.addAll(array.toJavaList(ShopNewsBean.class));
                            mAdapter.setNews(mShopNewsBeans);

                            break;
                        case "recommendNew":


                            mShopNewerBeans.clear();
                            mShopNewerBeans.addAll(array.toJavaList(ShopNewerBean.class));
                            mAdapter.setNewer(mShopNewerBeans);


                            break;
                        case "recommendToday":

                            mShopNewerBeans3.clear();
                            mShopNewerBeans3.addAll(array.toJavaList(ShopNewerBean.class));

                            mAdapter.setSnap(mShopNewerBeans3);

                            break;
                        case "recommendLive":


                            mShopNewerBeans2.clear();
                            mShopNewerBeans2.addAll(array.toJavaList(ShopNewerBean.class));

                            mAdapter.setBuy(mShopNewerBeans2);

                            break;
                        case "midImage":


                            bans2.clear();
                            bans2.addAll(array.toJavaList(Ban.class));
                            mAdapter.setBanner2(bans2);

                            break;

                        case "hotLive":


                            mShopLiveBeans.clear();
                            mShopLiveBeans.addAll(array.toJavaList(ShopLiveBean.class));

                            mAdapter.setLive(mShopLiveBeans);

                            break;

                        case "hotBrand":


                            mShopBrandBeans.clear();
                            mShopBrandBeans.addAll(array.toJavaList(ShopBrandBean.class));
                            mAdapter.setBrand(mShopBrandBeans);


                            break;
                        case "niceChoiceList":

                            mShopNavBeans.clear();
                            // Converted through a JSON round trip with JsonUtil rather than
                            // toJavaList.
                            mShopNavBeans.addAll(JsonUtil.toList(JsonUtil.toJsonString(array), ShopNavBean.class));
                            ShopChildNavAdapter navAdapter;
                            // The nav adapter is made once around mShopNavBeans. Later responses
                            // refill that same list, so the reused adapter sees the new entries.
                            if (mAdapter.getNavAdapter() == null) {
                                navAdapter = new ShopChildNavAdapter(mContext, mShopNavBeans, R.layout.item_double_title);
                                mAdapter.setNavAdapter(navAdapter);

                            } else {
                                navAdapter = mAdapter.getNavAdapter();
                            }
                            // The listener is replaced on each response. A click resets mPage to
                            // 1, loads goods for that entry's cate_ids, and marks the clicked
                            // position as selected before redrawing.
                            navAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView parent, View itemView, int poType) {

                                    mPage = 1;
                                    new Api(mContext).niceChoiceGoods(mShopNavBeans.get(poType).getCate_ids(), callback);
                                    navAdapter.poType = poType;
                                    navAdapter.notifyDataSetChanged();
                                }
                            });
                            // Loads the first tab by default, when there is at least one nav entry.
                            if (!mShopNavBeans.isEmpty()) {
                                new Api(mContext).niceChoiceGoods(mShopNavBeans.get(0).getCate_ids(), callback);
                            }


                            break;

                        case "lowGb":
                            mShopSmallBeans.clear();
                            mShopSmallBeans.addAll(array.toJavaList(ShopSmallBean.class));
                            mAdapter.setSmall(mShopSmallBeans);

                            break;

                        case "gbBtList":
                            mShopNewerBeans4.clear();
                            mShopNewerBeans4.addAll(array.toJavaList(ShopNewerBean.class));
                            mAdapter.setBuy2(mShopNewerBeans4);


                            break;
                    }
                    // One redraw covers whichever section was just updated.
                    mAdapter.notifyDataSetChanged();


                } else if (url.equalsIgnoreCase(new Api(mContext).niceChoiceGoods)) {

                    // The data here is a bare array. The grid is emptied and redrawn first, and
                    // the new goods are then added without a redraw.
                    JSONArray array = (JSONArray) baseBean.getData();
                    mShopGoodsBeans.clear();
                    mShopAdapter.notifyDataSetChanged();
                    mShopGoodsBeans.addAll(array.toJavaList(ShopGoodsBean.class));
                    // The first page of goods shows when this niceMore reply appends its items and
                    // redraws. For example, a tab click sets mPage to 1, niceChoiceGoods replaces
                    // the list, and niceMore(1) appends and refreshes the grid.
                    new Api(mContext).niceMore(mPage, callback);


                } else if (url.equalsIgnoreCase(new Api(mContext).niceMore)) {

                    Map<String, Object> baseMap = (Map<String, Object>) baseBean.getData();
                    // Goods sit under the "data" key of a map, and they are appended, not
                    // replaced, before load more is re-armed.
                    JSONArray array = (JSONArray) baseMap.get("data");
                    mShopGoodsBeans.addAll(array.toJavaList(ShopGoodsBean.class));
                    mShopAdapter.notifyDataSetChanged();
                    sw_rcy.loadMoreFinish(false, true);

                } else if (url.equalsIgnoreCase(new Api(mContext).secondGoods)) {

                    Map<String, Object> baseMap = (Map<String, Object>) baseBean.getData();
                    // Goods sit under the "goods" key. UIHelper.adapter receives the page, the
                    // shared list, the status and the new items together with the grid.
                    JSONArray array = (JSONArray) baseMap.get("goods");
                    List<ShopGoodsBean> shopGoodsBeans = array.toJavaList(ShopGoodsBean.class);
                    UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), shopGoodsBeans, sw_rcy);
                    mShopAdapter.notifyDataSetChanged();


                } else if (url.equalsIgnoreCase(new Api(mContext).secondTitle)) {
                    // A show list holding only type 12 replaces the home sections, so the header
                    // shows just the category block.
                    List<ShopShowMainItemBean> list2 = new ArrayList<>();
                    ShopShowMainItemBean bannerBean = new ShopShowMainItemBean();
                    bannerBean.setType(12);
                    list2.add(bannerBean);
                    mShopCateGoryBeans.clear();
                    mShopCateGoryBeans.addAll(JsonUtil.toList(JsonUtil.toJsonString(baseBean.getData()), ShopButtonBean.class));
                    // When there is at least one category, the last one is turned into the "more"
                    // entry by overwriting its pic and name.
                    if (!mShopCateGoryBeans.isEmpty()) {
                        ShopButtonBean shopButtonBean = mShopCateGoryBeans.get(mShopCateGoryBeans.size() - 1);
                        shopButtonBean.setPic("more");
                        shopButtonBean.setName("更多");
                    }
                    mAdapter.setShowList(list2);

                    mAdapter.setCateGory(mShopCateGoryBeans);
                    mAdapter.notifyDataSetChanged();


                }

            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

            // Any failed request marks load more as empty with nothing more to load, which stops
            // further load-more requests.
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


}

/*
 * Runs a product search screen with two stacked result lists: the main hits for the current term
 * and, in a footer below them, a second list from the sameShop query. A term comes from the
 * launching intent's "keyword" extra, a tapped chip from the hot-keyword or saved-history panel,
 * or the keyboard's search action. Each of these paths sets key, resets both page counters to 1
 * and fires both requests. Pull-to-refresh does the same for the current key, while each list's
 * load-more advances only its own counter. The two callbacks fill their lists based on those
 * counters and step a counter back when a later page fails.
 */
package sollenor.com.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.SoftKeyBoardListener;
import sollenor.com.domain.Good;
import sollenor.com.domain.RestFul;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindLinearLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodSearchListActivity extends BaseCordinActivity {

    /**
     * 1-based page numbers of the main search and the sameShop query; they advance independently
     * and the callbacks read them to tell a first page from a later one.
     */
    private int page = 1;
    private int recommendPage = 1;
    /**
     * Hot keywords appended by allowData and turned into chips by initPop.
     */
    private List<String> keyWordList = new ArrayList();
    /**
     * Row lists backing adapter and adapter2; the callbacks change them in place and then notify
     * the adapter, so they are never reassigned.
     */
    private List<Good> mdataList = new ArrayList();
    private List<Good> mdataList2 = new ArrayList();
    /**
     * Current term, reused by refresh and both load-more listeners so later pages stay on the same
     * query.
     */
    private String key = "";
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ll_search)
    MindLinearLayout llSearch;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.ll_sea)
    LinearLayout ll_sea;
    @BindView(R.id.flex_his)
    FlexboxLayout flex_his;
    @BindView(R.id.flex_keyword)
    FlexboxLayout flex_keyword;
    @BindView(R.id.ll_touch)
    LinearLayout ll_touch;

    @Override
    public int setResLayout() {
        return R.layout.aty_good_search;
    }

    @Override
    public void allowData() {
        // The loading view stays up until the keyword request ends; success and error both switch
        // to content, while a cancel leaves it showing.
        statusLayoutManager.showLoading();
        new Api(mContext).getKeyWord(new RxMindListCallBack<List<String>>() {
            @Override
            public void onNext(Object tag, int code, String meg, List<String> mGoodCategories) {
                // Chips are not rebuilt here, so new words appear the next time initPop runs, for
                // example when the search field gains focus.
                keyWordList.addAll(mGoodCategories);
                statusLayoutManager.showContent();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showContent();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        fl_main.clearFocus();
        setStatus(rl_home);
        setTitle("搜索商品");
        // When the extra is absent or empty, the chip panel is shown instead of results and no
        // request is made.
        key = getIntent().getStringExtra("keyword");
        setView(ll_touch);
        // initRcy must run before the search calls below, since the callbacks use adapter,
        // adapter2 and swFoot, which initRcy and getFoot create.
        initPop();
        initHead();
        initRcy();
        if (TextUtils.isEmpty(key)) {
            ll_sea.setVisibility(View.VISIBLE);
            swRcy.setVisibility(View.GONE);
        } else {
            edContent.setText(key);
            swRcy.setVisibility(View.VISIBLE);
            ll_sea.setVisibility(View.GONE);
            new Api(mContext).search(key, page, callback);
            new Api(mContext).sameShop(key, recommendPage, sameShopCallback);
        }

    }

    private void initPop() {
        // Both rows are cleared before refilling, so repeated calls on every focus gain never
        // duplicate chips.
        flex_keyword.removeAllViews();
        if (keyWordList.size() > 0) {
            for (String key : keyWordList) {
                flex_keyword.addView(flexChild(key));
            }
        }
        flex_his.removeAllViews();
        // History is the list the search action saves under "keyword", stored oldest first, so
        // chips run from oldest to newest.
        List<String> list = SharePreferenceUtils.getList(mContext, "keyword");
        if (list.size() > 0) {
            for (String key : list) {
                flex_his.addView(flexChild(key));
            }
        }
    }

    private View flexChild(String keyword) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.flex_search, null);
        TextView tv = frameLayout.findViewById(R.id.tv);
        tv.setText(keyword);
        // A chip tap runs the same flow as the keyboard search action but writes nothing to
        // history.
        UIHelper.preventRepeatedClick(tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = keyword;
                page = 1;
                recommendPage = 1;
                //根据关键词搜索
                edContent.clearFocus();
                edContent.setText(key);
                ll_sea.setVisibility(View.GONE);
                swRcy.setVisibility(View.VISIBLE);
                hideInput(edContent, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                new Api(mContext).search(key, page, callback);
                new Api(mContext).sameShop(key, recommendPage, sameShopCallback);
            }
        });
        return frameLayout;
    }

    @Override
    public void initClick() {
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Closing the keyboard always ends editing: the panel is hidden and the results list
            // is shown, even when no search was made.
            @Override
            public void keyBoardHide(int height) {
                edContent.clearFocus();
                ll_sea.setVisibility(View.GONE);
                swRcy.setVisibility(View.VISIBLE);
                hideInput(edContent, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            }
        });
        edContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus rebuilds both chip rows so the latest hot words and history
                // appear; losing it only hides the panel.
                if (hasFocus) {
                    initPop();
                } else {
                    ll_sea.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the search bar dismisses the panel and keyboard without starting a search.
        UIHelper.preventRepeatedClick(llSearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_sea.setVisibility(View.GONE);
                edContent.clearFocus();
                hideInput(edContent, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            }
        });
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // History update. An existing term is removed first so it is re-added at the
                    // end, not duplicated. When the list holds more than 10 entries, the oldest
                    // entry is dropped before the new term is added.
                    List<String> list = SharePreferenceUtils.getList(mContext, "keyword");
                    String keyword = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        if (list.contains(keyword))
                            list.remove(keyword);
                        // Example: with 11 saved terms the first is dropped and the new one added,
                        // so the saved list stays at 11.
                        if (list.size() > 10) {
                            list.remove(0);
                        }
                        list.add(keyword);
                        SharePreferenceUtils.putList(mContext, "keyword", list);
                    }
                    // An empty submit still overwrites key, then only reopens the chip panel
                    // without any request.
                    key = keyword;
                    if (TextUtils.isEmpty(key)) {
                        ll_sea.setVisibility(View.VISIBLE);
                    } else {
                        page = 1;
                        recommendPage = 1;
                        edContent.clearFocus();
                        hideInput(edContent, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        new Api(mContext).search(key, page, callback);
                        new Api(mContext).sameShop(key, recommendPage, sameShopCallback);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags do not start a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        // A refresh restarts both queries at page 1; sameShopCallback clears its rows on page 1,
        // and the main callback passes page on to UIHelper.adapter.
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                recommendPage = 1;
                new Api(mContext).search(key, page, callback);
                new Api(mContext).sameShop(key, recommendPage, sameShopCallback);
            }
        });
    }

    private BaseRecyclerAdapter<Good> adapter;

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows title, sold count with unit, two prices and a stock bar, and a tap opens
        // ShopGoodsDetailActivity with the id as a string extra.
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdataList, R.layout.item_search) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Good item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "已售" + item.getSale_num() + item.getUnit());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setText(R.id.tv_marketprice, "¥" + item.getProductprice());
                holder.setTextFlag(R.id.tv_marketprice, 1);
                ProgressBar pro = holder.getView(R.id.pro);
                pro.setMax(100);
                int i;
                try {
                    // Stock as a percentage of units sold. With stock 30 and sold 60, this is 50.
                    // A sold count of 0 throws ArithmeticException, which gives 50. The int
                    // product can overflow for stock above about 21 million.
                    i = (item.getStock() * 100) / item.getSale_num();
                } catch (Exception e) {
                    i = 50;
                }
                // The bar always shows the ratio, so recycled rows never keep old progress.
                pro.setProgress(i);
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
            }
        };
        // Reaching the end of the main list requests only the next main page; the footer list
        // pages on its own.
        swRcy.useDefaultLoadMore();
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).search(key, page, callback);
            }
        });
        swRcy.addFooterView(getFoot());
        swRcy.setAdapter(adapter);
    }

    /**
     * Set by getFoot and used by sameShopCallback; they stay null until initRcy has run.
     */
    private BaseRecyclerAdapter<Good> adapter2;
    private SwipeRecyclerView swFoot;

    private View getFoot() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_goods, null);
        // This local swRcy shadows the field; only swFoot keeps a reference to the inner list.
        SwipeRecyclerView swRcy = view.findViewById(R.id.sw_rcy_foot);
        swFoot = swRcy;
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Same row binding as the main list, except that a tap opens GoodDetailActivity.
        adapter2 = new BaseRecyclerAdapter<Good>(mContext, mdataList2, R.layout.item_search) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Good item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "已售" + item.getSale_num() + item.getUnit());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setText(R.id.tv_marketprice, "¥" + item.getProductprice());
                holder.setTextFlag(R.id.tv_marketprice, 1);
                ProgressBar pro = holder.getView(R.id.pro);
                pro.setMax(100);
                int i;
                // Same stock-to-sold percentage as the main rows, with 50 when the division
                // throws.
                try {
                    i = (item.getStock() * 100) / item.getSale_num();
                } catch (Exception e) {
                    i = 50;
                }
                pro.setProgress(i);
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
            }
        };
        swRcy.useDefaultLoadMore();
        // Load-more here advances only recommendPage; sameShopCallback appends that page to
        // mdataList2.
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                recommendPage++;
                new Api(mContext).sameShop(key, recommendPage, sameShopCallback);
            }
        });
        swRcy.setAdapter(adapter2);
        return view;
    }

    private RxMindListCallBack<List<Good>> callback = new RxMindListCallBack<List<Good>>() {
        @Override
        public void onNext(Object tag, int code, String meg, List<Good> mGoodCategories) {
            // UIHelper.adapter receives the page, response code and new goods to update mdataList
            // and swRcy; the adapter is notified after it returns.
            UIHelper.adapter(page, mdataList, code, mGoodCategories, swRcy);
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed later page rolls page back so the next load-more asks for it again: page 3
            // fails, page becomes 2, and the next scroll requests 3. A failed first page only
            // stops the refresh.
            if (page > 1) {
                page--;
                swRcy.loadMoreError(0, e.getMessage());
            }
            ptrRefresh.refreshComplete();
        }
    };
    private RxStringCallback sameShopCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // Page 1 replaces the footer rows, so a new term or a refresh never mixes them with
            // older results.
            if (recommendPage == 1) {
                mdataList2.clear();
            }
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // Goods sit at data.goods.data. A response without "goods" adds nothing.
            Map goodsMap = (Map) JsonUtil.toMap(restFul.getData()).get("goods");
            if (goodsMap != null) {
                List<Good> goods = JsonUtil.toList(JsonUtil.toJsonString(goodsMap.get("data")),
                        Good.class);
                mdataList2.addAll(goods);
                // The arguments are dataEmpty and hasMore, so an empty page reports no more data
                // and ends footer paging.
                swFoot.loadMoreFinish(mdataList2.isEmpty(), !goods.isEmpty());
            }
            // Notified even when "goods" is missing, so a page-1 clear still empties the view.
            adapter2.notifyDataSetChanged();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Same rollback as the main callback, but the footer shows no error state.
            if (recommendPage > 1) {
                recommendPage--;
            }
        }
    };

}

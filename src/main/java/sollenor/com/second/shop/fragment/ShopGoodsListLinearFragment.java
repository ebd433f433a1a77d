/*
 * Lists goods for a search key in two stages. First come search results page by page; once a
 * search page returns fewer than 20 items, results from sameShop are appended to the same list.
 * mPage and mPage2 count the pages of each stage, and isMore records which stage load-more
 * continues. refresh, pull-to-refresh and load-more all send their requests with one callback,
 * which tells responses apart by their URL tag and updates mdataList, the adapter and the
 * load-more state. initView makes no request, so the first data comes from refresh, a pull or
 * load-more.
 */
package sollenor.com.second.shop.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.adapter.shopMain.ShopChildLinearGoodsAdapter;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopGoodsListLinearFragment extends BaseFragment {

    private BaseRecyclerAdapter<ShopGoodsBean> adapter;
    /**
     * False while paging search results; set to true once search runs out, after which load-more
     * pages sameShop instead.
     */
    private boolean isMore = false;
    private List<ShopGoodsBean> mdataList = new ArrayList<>();
    private int mPage = 1;
    /**
     * Page of sameShop results; the first sameShop request uses 1, and each later load-more raises
     * it.
     */
    private int mPage2 = 1;
    private String mKey;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    public ShopGoodsListLinearFragment() {
    }

    /**
     * The key is also stored in the arguments so onCreate can read it back after the system
     * recreates the fragment through the no-argument constructor.
     */
    public ShopGoodsListLinearFragment(Context context,String key) {
        mKey = key;
        mContext = context;
        Bundle args = new Bundle();
        args.putString("mKey", mKey);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mKey = getArguments().getString("mKey");
        }
    }

    /**
     * Resets both stages and empties the list before asking for search page 1 with the new key.
     * The try covers calls made before initView, when adapter is still null.
     */
    public void refresh(String key){
        mPage = 1;
        mPage2 = 1;
        isMore = false;
        mKey = key;
        try {
            mdataList.clear();
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }

        new Api(mContext).search(mKey,mPage,callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        initHead();
        initRcy();
    }
    @Override
    public void initClick() {

    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts again from search page 1; the page-1 response clears the list
                // before adding new items.
                mPage = 1;
                mPage2 = 1;
                isMore = false;
                new Api(mContext).search(mKey,mPage,callback);
            }
        });
    }

    private void initRcy(){
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopChildLinearGoodsAdapter(mContext,mdataList);
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isMore) {
                    mPage2++;
                    new Api(mContext).sameShop(mKey,mPage2,callback);
                } else {
                    mPage++;
                    new Api(mContext).search(mKey,mPage,callback);
                }
            }
        });
        // Load-more starts out active even though the list is still empty.
        sw_rcy.loadMoreFinish(false,true);
        sw_rcy.setAdapter(adapter);
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Responses that fail UIHelper.CheckStatus are dropped, leaving the list and page
            // counters unchanged.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                String url = (String) tag;
                // tag holds the request URL, which is compared with each endpoint's field on Api.
                if (url.equalsIgnoreCase(new Api(mContext).search)) {
                    JSONArray array = (JSONArray) baseBean.getData();
                    List<ShopGoodsBean> list = array.toJavaList(ShopGoodsBean.class);
                    ptrRefresh.refreshComplete();
                    // Page 1 replaces the list, while later pages append to it.
                    if (mPage == 1){
                        mdataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    mdataList.addAll(list);
                    // A short page ends the search stage. sameShop page mPage2 is requested at
                    // once, and the method returns before notifying the adapter, so the new search
                    // items appear when the sameShop response notifies it. For example, if search
                    // page 2 returns 7 items, sameShop page 1 is requested, and the next load-more
                    // asks for sameShop page 2.
                    if (list.size() < 20) {
                        new Api(mContext).sameShop(mKey,mPage2,callback);
                        isMore = true;
                        return;
                    }
                    sw_rcy.loadMoreFinish(false,true);
                    adapter.notifyDataSetChanged();
                }else if (url.equalsIgnoreCase(new Api(mContext).sameShop)){
                    Map<String,Object> map = (Map<String, Object>) baseBean.getData();
                    Map<String,Object> data = (Map<String, Object>) map.get("goods");
                    JSONArray array = (JSONArray) data.get("data");
                    List<ShopGoodsBean> list = array.toJavaList(ShopGoodsBean.class);
                    // Only the first item of the first sameShop page is tagged, which marks where
                    // these results begin in mdataList.
                    if (mPage2 == 1 && list.size() > 0) {
                        list.get(0).setTag(true);
                    }
                    mdataList.addAll(list);
                    // An empty page ends load-more, and the list counts as empty only when neither
                    // stage has added anything.
                    sw_rcy.loadMoreFinish(mdataList.size()==0,list.size()==0?false:true);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            String url = (String) tag;
            if (new Api(mContext).search.equalsIgnoreCase(url)) {
                if (mPage > 1) {
                    mPage--;
                }
            } else if (new Api(mContext).sameShop.equalsIgnoreCase(url)) {
                if (mPage2 > 1) {
                    mPage2--;
                }
            }
            sw_rcy.loadMoreFinish(mdataList.size()==0,true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}

/*
 * Shows a two-column grid of goods for one category, with pull-to-refresh and scroll paging. The
 * category id and a type string come from the constructor and are kept in the arguments so that
 * onCreate can restore them. Refresh, load-more and setKeyword all lead to the same request
 * choice, where the type picks the live-goods or the wholesale endpoint. Every response comes back
 * through one shared callback, which tells the two endpoints apart by the request tag and feeds
 * the parsed page into the list that mGoodsAdapter shows.
 */
package sollenor.com.second.shop.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.adapter.shopMain.ShopChildGird2GoodsAdapter;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopLivingRoomFragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    private ShopChildGird2GoodsAdapter mGoodsAdapter;
    /**
     * Holds the page of the latest request: refresh sets it to 1, and each load-more adds one
     * before the call.
     */
    private int mPage = 1;
    private String mCateID;
    /**
     * Sent with every request; it stays empty until setKeyword supplies a search term.
     */
    private String mKeyword = "";
    /**
     * Selects the endpoint: "guabi" or null uses liveGoods and "pifa" uses piHuoList, while any
     * other value makes refresh and load-more send nothing.
     */
    private String mType;

    public ShopLivingRoomFragment() {
    }

    public ShopLivingRoomFragment(String cate_id, String type) {
        mCateID = cate_id;
        mType = type;
        Bundle args = new Bundle();
        args.putString("mCateID", mCateID);
        args.putString("mType", mType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mCateID = getArguments().getString("mCateID");
            mType = getArguments().getString("mType");
        }
    }

    @Override
    public void initView() {
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String result) {
                // A refresh restarts at page 1, so the page handed to UIHelper.adapter in the
                // callback is 1 for this response.
                mPage = 1;
                if (mType != null) {
                    if (mType.equalsIgnoreCase("guabi"))
                        new Api(mContext).liveGoods(mCateID, mKeyword, mPage, callback);
                    else if (mType.equalsIgnoreCase("pifa"))
                        new Api(mContext).piHuoList(mKeyword, mCateID, mPage, callback);
                } else new Api(mContext).liveGoods(mCateID, mKeyword, mPage, callback);
                // The header closes as soon as the request is sent, not when the response arrives.
                ptrRefresh.refreshComplete();
            }
        });

        initRcy();
    }

    /**
     * 搜索
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // The keyword is stored before refreshing, so if autoRefresh throws and the exception is
        // swallowed below, the next refresh or load-more still uses it.
        mKeyword = keyword;
        try {
            ptrRefresh.autoRefresh();
        } catch (Exception e) {
        }
    }

    private void initRcy() {
        // Two items per row; mShopGoodsBeans is the adapter's list, so the callback updates the
        // grid by changing that list and notifying.
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        sw_rcy.setItemAnimator(null);
        mGoodsAdapter = new ShopChildGird2GoodsAdapter(mContext, mShopGoodsBeans);
        sw_rcy.setAdapter(mGoodsAdapter);
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up before the request, so the callback sees the new number; the
                // endpoint is chosen the same way as on refresh.
                mPage += 1;
                if (mType != null) {
                    if (mType.equalsIgnoreCase("guabi"))
                        new Api(mContext).liveGoods(mCateID, mKeyword, mPage, callback);
                    else if (mType.equalsIgnoreCase("pifa"))
                        new Api(mContext).piHuoList(mKeyword, mCateID, mPage, callback);
                } else new Api(mContext).liveGoods(mCateID, mKeyword, mPage, callback);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initClick() {
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // The tag is the endpoint name the request was sent with, compared against the same
            // Api fields that were used to send it.
            if (((String) tag).
                    equalsIgnoreCase(new Api(mContext).liveGoods)) {
                if (UIHelper.CheckStatus(baseBean.getStatus())) {
                    // Live-goods responses nest the items one level deeper, under data.goods.data,
                    // while wholesale responses keep them at data.data.
                    Map goodsMap = (Map) ((Map) baseBean.getData()).get("goods");
                    // UIHelper.adapter receives the current page, the shared list, the status, the
                    // new items and the recycler; the adapter is then redrawn from that list.
                    UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), ((JSONArray) goodsMap.get("data")).toJavaList(ShopGoodsBean.class), sw_rcy);
                    mGoodsAdapter.notifyDataSetChanged();
                }
            } else if (((String) tag).equalsIgnoreCase(new Api(mContext).piHuoList)) {
                if (UIHelper.CheckStatus(baseBean.getStatus())) {
                    Map goodsMap = (Map) baseBean.getData();
                    UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), ((JSONArray) goodsMap.get("data")).toJavaList(ShopGoodsBean.class), sw_rcy);
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Any failure finishes the footer as empty with no more pages, so load-more stops for
            // this list.
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

}

/*
 * Lists shops that match a search key in a vertical list, with pull-to-refresh and scroll paging.
 * A refresh, whether pulled or started through refresh(key), resets to page 1 and sets
 * mRefreshing, while load-more advances mPage unless a refresh is in flight. Both send the same
 * search request and share one callback, which clears the list on page 1, appends each page and
 * tells the footer whether more can follow. On failure the callback rolls back a load-more's page
 * and clears the refresh flag.
 */
package sollenor.com.second.shop.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.adapter.shopList.ShopShopListAdapter;
import sollenor.com.second.shop.bean.ShopShopBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopShopListLinearFragment extends BaseFragment {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    private List<ShopShopBean> mdataList = new ArrayList<>();
    private ShopShopListAdapter adapter;
    private String mKey;
    private int mPage = 1;
    /**
     * True from the start of a refresh until its response or error arrives; load-more checks it.
     */
    private boolean mRefreshing;

    public ShopShopListLinearFragment() {
    }

    /**
     * The context is kept in mContext for the requests; only the key is saved in the arguments.
     */
    public ShopShopListLinearFragment(Context context, String key) {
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

    public void refresh(String key) {
        mPage=1;
        mRefreshing = true;
        mKey = key;
        // Page 1 and the flag are set before sending, so the callback clears the old list when
        // this response arrives.
        new Api(mContext).search(mKey, mPage, 2, callback);
    }

    @Override
    public void initView() {
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are not taken as pulls.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mRefreshing = true;
                new Api(mContext).search(mKey, mPage, 2, callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopShopListAdapter(mContext, mdataList);
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage is shared with refresh; the response handler clears the list only when it
                // still reads 1, so no next page is requested while a refresh is pending.
                if (mRefreshing) {
                    sw_rcy.loadMoreFinish(mdataList.size() == 0, true);
                    return;
                }
                mPage += 1;
                new Api(mContext).search(mKey, mPage, 2, callback);
            }
        });
        // Starts the footer as not empty with more to load, before any data is fetched.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(adapter);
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
            // Any response, successful or not, ends the refresh state and closes the header before
            // the status is checked.
            mRefreshing = false;
            ptrRefresh.refreshComplete();
            if (UIHelper.CheckStatus(baseBean.getStatus()) && ((String) tag).equalsIgnoreCase(new Api(mContext).search)) {
                // The items sit under data.data; they are turned back into JSON text and parsed as
                // a ShopShopBean list.
                List<ShopShopBean> dataList = JsonUtil.toList(JsonUtil.toJsonString(((Map) baseBean.getData()).get("data")), ShopShopBean.class);
                if (mPage == 1) mdataList.clear();
                mdataList.addAll(dataList);
                // 列表为空时标记为空；满一页（20条）时才认为还有更多
                sw_rcy.loadMoreFinish(mdataList.size() == 0, dataList.size() < 20 ? false : true);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed load-more steps the page back, e.g. a failed page 3 returns mPage to 2 so
            // the next scroll asks for page 3 again; a failed refresh leaves page 1.
            if (!mRefreshing && mPage > 1) mPage -= 1;
            mRefreshing = false;
            ptrRefresh.refreshComplete();
            // hasMore stays true after an error, so scrolling down again retries.
            sw_rcy.loadMoreFinish(mdataList.size() == 0, true);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}

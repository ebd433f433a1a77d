/*
 * Shows a paged list of commission detail entries. Pull-to-refresh sets mPage to 1 and requests
 * the first page, and load-more increments mPage and requests the next. One shared callback
 * handles both. It reads the entry array from data.data, replaces the list on page 1 or appends
 * otherwise, and refreshes the adapter. On error it steps mPage back, so the same page is asked
 * for again on the next load-more.
 */
package sollenor.com.second.takeout.activity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutShopAccountDetailAdapter;
import sollenor.com.second.takeout.bean.TakeOutShopAccountDetailBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 佣金明细
 */
public class TakeOutNPCMoneyDetailActivity extends BaseCordinActivity {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Boxed so it can be null before the first refresh. The callback treats null like page 1.
     */
    private Integer mPage;
    private List<TakeOutShopAccountDetailBean> mTakeOutShopAccountDetailBeans = new ArrayList<>();
    private TakeOutShopAccountDetailAdapter mTakeOutShopAccountDetailAdapter;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order2;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("佣金明细");
        // The refresh handler always restarts at page 1, so a pull after several loaded pages
        // rebuilds the list from the top.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String path) {
                mPage = 1;
                new Api(mContext)
                        .takeOutTradeDetail(mPage,callback);

            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String path) {
                // mPage is advanced before the request. If the request fails, onError rolls it
                // back.
                mPage++;
                new Api(mContext)
                        .takeOutTradeDetail(mPage,callback);
            }
        });
        // The adapter is given the same list instance that the callback clears and fills, so
        // notifyDataSetChanged is enough to show new data.
        mTakeOutShopAccountDetailAdapter = new TakeOutShopAccountDetailAdapter(mContext, mTakeOutShopAccountDetailBeans);
        sw_rcy.setAdapter(mTakeOutShopAccountDetailAdapter);

    }
    @Override
    public void initClick() {

    }
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // refreshComplete runs for every response, including load-more, so the pull header
            // stops whether or not the status is a success.
            ptrRefresh.refreshComplete();
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                Map data = (Map) baseBean.getData();

                // The entries sit under a nested "data" key inside the response's data map, as a
                // fastjson JSONArray.
                JSONArray dataArray = (JSONArray) data.get("data");
                List<TakeOutShopAccountDetailBean> list = dataArray.toJavaList(TakeOutShopAccountDetailBean.class);
                // Only a refresh (first page) replaces the list; further pages are appended
                if (mPage == null || mPage.intValue() == 1) {
                    mTakeOutShopAccountDetailBeans.clear();
                }
                mTakeOutShopAccountDetailBeans.addAll(list);
                mTakeOutShopAccountDetailAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // Example: if page 3 fails, mPage goes back to 2 and the next load-more asks for page
            // 3 again. Page 1 is never stepped down, so mPage never drops below 1 here.
            if (mPage != null && mPage.intValue() > 1) {
                mPage--;
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

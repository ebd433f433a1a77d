/*
 * Shows a paged list of announcements fetched with Api.getTakeOutNews. Pull-to-refresh on
 * ptrRefresh reloads page 1, and the recycler's load-more callback asks for the next page. Both
 * paths share the one callback, which reads the reply's data.data array as ShopNewsBean items and
 * passes them, with mPage, to UIHelper.adapter to update mShopNewsBeans for the adapter. mPage
 * moves forward before a load-more request and moves back on an error or a failed status, so the
 * next load-more asks for the same page again.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.shop.bean.ShopNewsBean;
import sollenor.com.second.takeout.adapter.TakeOutTipAdapter;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutTipListActivity extends BaseCordinActivity {


    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    TakeOutTipAdapter mTakeOutTipAdapter;
    /**
     * Given to the adapter in initView and filled by UIHelper.adapter in onNext.
     */
    List<ShopNewsBean> mShopNewsBeans = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1. For example, after two load-mores it is 3, and an
     * error on that request brings it back to 2.
     */
    int mPage = 1;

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
        setTitle("公告列表");
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                // Reset before the request so that onNext passes page 1 to UIHelper.adapter for
                // this reply.
                mPage = 1;
                new Api(mContext).getTakeOutNews(mPage, 1, callback);
            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                // Advanced before the request. onError and a failed status undo this, but never
                // below 1.
                mPage = mPage + 1;
                new Api(mContext).getTakeOutNews(mPage, 1, callback);

            }
        });
        mTakeOutTipAdapter = new TakeOutTipAdapter(mContext, mShopNewsBeans);
        sw_rcy.setAdapter(mTakeOutTipAdapter);
    }

    @Override
    public void initClick() {

    }


    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    break;
            }
        }
    };

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg("" + e);
            // Only a load-more is rolled back, so a failed refresh leaves the page at 1.
            if (mPage > 1) {
                mPage = mPage - 1;
            }
            // Ends the pull-to-refresh animation whether the request came from a refresh or a
            // load-more.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onNext(Object tag, String response) {
            BaseBean mBaseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(mBaseBean.getStatus())) {
                // Expects data to be an object whose data key holds the item array, and the casts
                // fail if the reply has any other shape.
                JSONObject root = (JSONObject) mBaseBean.getData();
                JSONArray jsonArrayData = (JSONArray) root.get("data");
                List<ShopNewsBean> mList = jsonArrayData.toJavaList(ShopNewsBean.class);
                // Uses mPage as it stands when the reply arrives, which is the page of the most
                // recent request.
                UIHelper.adapter(mPage, mShopNewsBeans, mBaseBean.getStatus(), mList, sw_rcy);
                mTakeOutTipAdapter.notifyDataSetChanged();
            } else if (mPage > 1) {
                mPage = mPage - 1;
            }

            // Runs after both the success and the failed-status branches, so the refresh indicator
            // always stops once a reply is handled.
            ptrRefresh.refreshComplete();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

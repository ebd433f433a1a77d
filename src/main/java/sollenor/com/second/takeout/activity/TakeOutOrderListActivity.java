/*
 * Lists the user's take-out orders page by page. Pull-to-refresh starts again at page 1, and
 * load-more asks for the next page, both with the fixed status "0" and the same callback. The
 * callback hands each page of rows to UIHelper.adapter together with the shared list and recycler.
 * The activity listens on EventBus between initView and onDestroy, and a "common" message triggers
 * a fresh pull-to-refresh.
 */
package sollenor.com.second.takeout.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutStoreOrderAdapter;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeOutOrderListActivity extends BaseCordinActivity {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * The shared list that both the adapter and UIHelper.adapter act on.
     */
    List<TakeOutOrderBean> mTakeOutOrderBeans = new ArrayList<>();
    TakeOutStoreOrderAdapter mTakeOutOrderAdapter;
    /**
     * The page that was last requested. It is raised before each load-more request and lowered
     * again if that request fails.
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

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };

    /**
     * Runs on the main thread because it drives the refresh view. TakeOutOrderDetailActivity posts
     * "common" after an order is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        String tag = even.getTag();
        switch (tag) {
            case "common":
                ptrRefresh.autoRefresh();
                break;
        }
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的订单");
        // Registered here and unregistered in onDestroy. Events are therefore only received while
        // the views exist.
        EventBus.getDefault().register(this);

        // 下拉刷新
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String value) {
                mPage = 1;
                new Api(mContext).getTakeOutOrderList("0", mPage, callback);
            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String value) {
                // The page is raised before the request, so the callback sees the page number it
                // asked for.
                mPage++;
                new Api(mContext).getTakeOutOrderList("0", mPage, callback);
            }
        });

        mTakeOutOrderAdapter = new TakeOutStoreOrderAdapter(mContext, mTakeOutOrderBeans);
        sw_rcy.setAdapter(mTakeOutOrderAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initClick() {

    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String s) {
            BaseBean baseBean = JsonUtil.toObject(s, BaseBean.class);
            // The response's "data" object holds another "data" array, which holds the order rows.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                JSONObject jsonObject = (JSONObject) baseBean.getData();
                JSONArray json1 = (JSONArray) jsonObject.get("data");
                List<TakeOutOrderBean> bean5 = json1.toJavaList(TakeOutOrderBean.class);
                // Passes the current page, the shared list, the status and the new rows, so the
                // helper can update the list and the recycler for that page.
                UIHelper.adapter(mPage, mTakeOutOrderBeans
                        , baseBean.getStatus(), (List) bean5, sw_rcy);
                mTakeOutOrderAdapter.notifyDataSetChanged();
            } else if (mPage > 1) {
                mPage--;
            }
            // The spinner is ended whatever the outcome.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg(e + "");
            // Rolls back the page in the same way as a rejected reply.
            if (mPage > 1) {
                mPage--;
            }
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

}

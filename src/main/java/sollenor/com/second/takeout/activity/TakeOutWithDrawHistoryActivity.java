/*
 * Shows the withdrawal total and a paged withdrawal history from Api.takeOutCashList.
 * Pull-to-refresh loads page 1, and load-more asks for the next page. Each request gets its own
 * pageCallback wrapper that remembers the page it asked for. The wrapper drops stale replies and
 * records the page in mReplyPage before handing the reply to the shared mCallback. mCallback fills
 * tv_money from data.withdraw_money and reads data.list.data as history items for
 * UIHelper.adapter.
 */
package sollenor.com.second.takeout.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutStoreWithdrawHistoryAdapter;
import sollenor.com.second.takeout.bean.TakeOutWithDrawHistoryBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeOutWithDrawHistoryActivity extends BaseCordinActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * Built in initView around mTakeOutWithDrawHistoryBeans and refreshed with
     * notifyDataSetChanged after each accepted reply.
     */
    TakeOutStoreWithdrawHistoryAdapter mTakeOutStoreWithdrawHistoryAdapter;

    List<TakeOutWithDrawHistoryBean> mTakeOutWithDrawHistoryBeans = new ArrayList<>();

    /**
     * Page of the newest request. pageCallback reads it to spot replies that a later refresh has
     * overtaken.
     */
    Integer mPage = 1;

    /**
     * The page requested by the call whose reply is being handled.
     */
    Integer mReplyPage = 1;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_withdraw_history;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("提现明细");
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage = 1;
                // The wrapper captures 1 as its page, so its reply is accepted even if later
                // load-mores have raised mPage.
                new Api(mContext).takeOutCashList(mPage, pageCallback(mPage));
            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage = mPage + 1;
                new Api(mContext).takeOutCashList(mPage, pageCallback(mPage));
            }
        });
        mTakeOutStoreWithdrawHistoryAdapter = new TakeOutStoreWithdrawHistoryAdapter(mContext, mTakeOutWithDrawHistoryBeans);
        sw_rcy.setAdapter(mTakeOutStoreWithdrawHistoryAdapter);
    }

    @Override
    public void initClick() {

    }

    RxStringCallback mCallback = new RxStringCallback() {
        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Ends the refresh animation first, for load-more failures as well.
            ptrRefresh.refreshComplete();
            UIHelper.showMsg("" + e);
        }

        @Override
        public void onNext(Object tag, String response) {
            // Stopped before parsing, so the indicator ends even if handling the reply throws.
            ptrRefresh.refreshComplete();
            BaseBean mBaseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(mBaseBean.getStatus())) {
                // Expects data to be a map holding withdraw_money and a nested list map whose data
                // key is the item array.
                Map<String, Object> map = (Map<String, Object>) mBaseBean.getData();
                tv_money.setText("" + map.get("withdraw_money"));
                Map<String, Object> mMapList = (Map<String, Object>) map.get("list");
                JSONArray jsonArrayData = (JSONArray) mMapList.get("data");
                List<TakeOutWithDrawHistoryBean> mList = jsonArrayData.toJavaList(TakeOutWithDrawHistoryBean.class);
                // mReplyPage is the page that this reply's request asked for.
                UIHelper.adapter(mReplyPage, mTakeOutWithDrawHistoryBeans, mBaseBean.getStatus(), mList, sw_rcy);
                mTakeOutStoreWithdrawHistoryAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Captures the requested page as a final parameter, so each wrapper keeps its own value while
     * mPage moves on. Cancel and error pass straight through without checking the page.
     */
    private RxStringCallback pageCallback(final int page) {
        return new RxStringCallback() {
            @Override
            public void onCancel(Object tag, Throwable e) {
                mCallback.onCancel(tag, e);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                mCallback.onError(tag, e);
            }

            @Override
            public void onNext(Object tag, String response) {
                // A load-more reply that arrives after a refresh reset the page is dropped, so
                // the next load-more asks for that page again.
                if (page > mPage)
                    return;
                // Set just before delegating, because mCallback reads this field rather than the
                // wrapper's page. For example, with mPage at 1, a load-more sends page 2 and a
                // refresh then sends page 1. The page-2 reply sees 2 > 1 and is dropped, and the
                // page-1 reply sets mReplyPage to 1.
                mReplyPage = page;
                mCallback.onNext(tag, response);
            }
        };
    }
}

/*
 * Screen with a pull-to-refresh list that requests the paged reply list and the post detail for
 * the id passed in its intent. UIHelper wires the refresh header and the list's load-more to the
 * two callbacks set up in initView, and both share mPage with the error path. The response
 * callback matches replies by tag but changes nothing on success, so only a failed list request
 * changes state.
 */
package sollenor.com.second.community.activity;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommunityTagActivity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    private String mId = "";
    private String mCommentNum = "";
    private int mPage = 1;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    public void initView() {
        setTitle("活动");
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String response) {
                // Pull-to-refresh always restarts at page 1.
                mPage = 1;
                new Api(mContext).communityReplayLists(mId, mPage, callback);
            }
        });

        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String response) {
                // Load-more steps the page before the request goes out; onError steps it back if
                // the list request fails.
                mPage++;
                new Api(mContext).communityReplayLists(mId, mPage, callback);
            }
        });

        setStatus(rl_home);
    }

    @Override
    public void initClick() {

    }

    @Override
    public void allowData() {
        // A missing extra yields null; an exception while reading keeps the empty defaults.
        try {
            mId = getIntent().getStringExtra("id");
            mCommentNum = getIntent().getStringExtra("number");
        } catch (Exception e) {

        }
        new Api(mContext).communityDetail(mId, callback);
        statusLayoutManager.showContent();
    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean bean = JsonUtil.toObject(response, BaseBean.class);
            // Success is decided by UIHelper.CheckStatus. Responses are matched by tag, and
            // cancellations are ignored.
            if (UIHelper.CheckStatus(bean.getStatus())) {
                if (((String) tag).equalsIgnoreCase(new Api(mContext).communityReplayLists)) {
                } else if (((String) tag).equalsIgnoreCase(new Api(mContext).communityDoReplay)) {

                } else if (((String) tag).equalsIgnoreCase(new Api(mContext).communityDetail)) {
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            if (((String) tag).equalsIgnoreCase(new Api(mContext).communityReplayLists)) {
                // The page never drops below 1: a failure on page 2 returns to 1, and a failure on
                // page 1 stays at 1. Errors for other tags are ignored.
                if (mPage > 1) {
                    mPage--;
                }
                ptrRefresh.refreshComplete();
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}

/*
 * Shows a paged list plus a header total, and both depend on the integer "type" extra. allowData
 * reads that extra into mType, and initView then picks a title, a label and a header request from
 * it; if initView ran first, mType would still be COMMISION. Pull-to-refresh and load-more both go
 * to requestCallBack, which sets mPage and requests that page from Api. mListCallback passes each
 * reply on to mCommissionBean and redraws, and on failure it rolls mPage back. mCallback only
 * fills tv_count from the header reply.
 */
package sollenor.com.second.user.activity.commission;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.user.adapter.commossion.CommossionListAdapter;
import sollenor.com.second.user.bean.CommissionBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommossionListActivity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_name)
    TextView tv_name;



    private BaseRecyclerAdapter<CommissionBean> adapter;
    /**
     * 1-based page number: reset to 1 on pull-to-refresh, raised by one on load-more, lowered
     * again after a failed load.
     */
    private int mPage = 1;

    private List<CommissionBean> mCommissionBean = new ArrayList<CommissionBean>();


    /**
     * Values of the "type" extra; the switches in initView and doCallback branch on them, and a
     * missing extra means COMMISION.
     */
    public final static int COMMISION = 0;
    public final static int WITHDRAW = 1;
    public final static int TUIGUANGPEOPLE = 2;
    public final static int TUIGUANGORDER = 3;
    public final static int MYORDER = 4;

    private int mType = COMMISION;

    /**
     * Receives every page request made by requestCallBack, whatever the type.
     */
    private RxMindListCallBack<List<CommissionBean>> mListCallback = new RxMindListCallBack<List<CommissionBean>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<CommissionBean> args) {
            // The page number, reply code and new items go to UIHelper.adapter along with
            // mCommissionBean and sw_rcy, so the list contents are settled before the adapter is
            // told to redraw.
            UIHelper.adapter(mPage, mCommissionBean, code, args, sw_rcy);
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // Only load-more raises mPage, so a failure on page 1 leaves it at 1; a failed page 3
            // request sets it back to 2.
            if (mPage > 1) {
                mPage--;
            }
            // Lets load-more fire again, so the same page is asked for once more.
            sw_rcy.loadMoreFinish(mCommissionBean.size() == 0, true);
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Shared by the header requests of the COMMISION, WITHDRAW and TUIGUANGORDER types.
     */
    private RxStringCallback mCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String args) {
            BaseBean baseBean = JsonUtil.toObject(args, BaseBean.class);
            // The reply's data is read as a string map, and its "count" entry becomes the header
            // total shown in tv_count.
            Map<String,String> dataMap = (Map<String, String>) baseBean.getData();
            tv_count.setText(dataMap.get("count"));
            if(((String)tag).equalsIgnoreCase(new Api(mContext).getCommissionDetail)){

            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_commsions;
    }

    @Override
    public void allowData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", COMMISION);
        statusLayoutManager.showContent();
        for (int i = 0; i < 10; i++) {
            mCommissionBean.add(null);
        }
    }

    @Override
    public void initView() {
        setStatus(rl_home);

        // Each type sets the title, the label next to tv_count and its header request;
        // TUIGUANGORDER reuses getCommissionDetail2, as WITHDRAW does.
        switch (mType) {
            case COMMISION:
                setTitle("佣金记录");
                tv_name.setText("佣金合计(元)");
                new Api(mContext).getCommissionDetail(mCallback);
                break;
            case WITHDRAW:
                setTitle("提现记录");
                tv_name.setText("提现合计(元)");
                new Api(mContext).getCommissionDetail2(mCallback);
                break;
            case TUIGUANGPEOPLE:

                break;
            case TUIGUANGORDER:
                setTitle("推广人订单");
                tv_name.setText("累计推广订单");
                new Api(mContext).getCommissionDetail2(mCallback);
                break;
            case MYORDER:

                break;

        }


        // Both the pull header and the load-more footer report to requestCallBack, which is what
        // starts every list request.
        UIHelper.initHead(mContext, ptrRefresh, requestCallBack);
        UIHelper.initRcy(mContext, sw_rcy, requestCallBack);
        adapter = new CommossionListAdapter(mContext,mCommissionBean);
        sw_rcy.setAdapter(adapter);
    }

    private RequestCallBack requestCallBack = new RequestCallBack() {
        @Override
        public void doCallback(String type) {
            // Any type other than "head" counts as load-more: with mPage at 2, a load-more sets it
            // to 3 before the request, while a refresh always restarts at 1.
            mPage = type.equalsIgnoreCase("head") ? 1 : ++mPage;
            // Only COMMISION and WITHDRAW issue list requests here, and each passes the updated
            // mPage.
            switch (mType) {
                case COMMISION:
                    new Api(mContext).getCommissionDetailList(mPage, mListCallback);
                    break;
                case WITHDRAW:
                    new Api(mContext).getCommissionTXDetailList(mPage, mListCallback);
                    break;
                case TUIGUANGPEOPLE:

                    break;
                case TUIGUANGORDER:

                    break;
                case MYORDER:

                    break;

            }

        }
    };

    @Override
    public void initClick() {

    }
}

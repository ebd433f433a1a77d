/*
 * Shows a paged list of courier orders for one category, with pull-to-refresh, load-more and an
 * empty-state image. A refresh asks for page 1 and a load-more for mPage plus one, both through
 * takeOutCourierOrderList and the same callback. That callback is also handed to the adapter, and
 * its onNext also handles the grab and finish order tags, each followed by an automatic refresh.
 * The category is kept in the arguments so it can be restored when the fragment is recreated.
 * Tapping a row opens the order detail screen unless the category is 1.
 */
package sollenor.com.second.takeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.activity.TakeOutNPCOrderDetailActivity;
import sollenor.com.second.takeout.adapter.TakeOutStoreOrderAdapter;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @function 代送列表
 */
public class TakeOutNPCOrderFragment extends BaseFragment {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.no_date)
    ImageView no_date;

    private List<TakeOutOrderBean> mTakeOutOrderBeans = new ArrayList<>();
    /**
     * Page sent with each list request: set to 1 on refresh and raised by one for each load-more.
     */
    private Integer mPage = 1;
    private TakeOutStoreOrderAdapter mTakeOutShopOrderAdapter;
    /**
     * Sent with every list request and compared with 1 when a row is tapped.
     */
    private Integer mCategory;

    public TakeOutNPCOrderFragment() {
    }

    /**
     * Stores the category under "mCategory", the key onCreate reads back.
     */
    public TakeOutNPCOrderFragment(Integer category) {

        mCategory = category;
        Bundle args = new Bundle();
        args.putSerializable("mCategory", mCategory);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mCategory = (Integer) getArguments().getSerializable("mCategory");
        }
    }

    @Override
    protected void initView() {
        initAdapter();

        // Load-more path: raises the page, then requests it with the current category.
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage += 1;
                new Api(mContext).takeOutCourierOrderList(mCategory, mPage, callback);
            }
        });

        sw_rcy.setAdapter(mTakeOutShopOrderAdapter);

        // Empty-state image for this list; it is passed to UIHelper.adapter with each page of
        // rows.
        no_date.setBackgroundResource(R.drawable.ic_takeout_nooder);

        // Refresh path: resets to page 1 before requesting.
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String msg) {
                mPage = 1;
                new Api(mContext).takeOutCourierOrderList(mCategory, mPage, callback);
            }
        });
    }

    private void initAdapter() {
        // Passes -1 and this fragment's callback to the adapter, so results reported through that
        // callback come back to onNext below.
        mTakeOutShopOrderAdapter = new TakeOutStoreOrderAdapter(mContext, mTakeOutOrderBeans, -1, callback);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initClick() {


    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Ended before the status check, so the refresh indicator stops even when the server
            // reports an error.
            ptrRefresh.refreshComplete();
            if (UIHelper.CheckStatus(baseBean.getStatus())) {

                if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutGrabOrder)) {
                    UIHelper.showMsg(baseBean.getMsg());
                    // autoRefresh starts a pull-to-refresh, whose callback from initView resets to
                    // page 1 and reloads the list after the order changed.
                    ptrRefresh.autoRefresh();
                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutFinishOrder)) {
                    UIHelper.showMsg(baseBean.getMsg());
                    ptrRefresh.autoRefresh();
                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutCourierOrderList)) {
                    Map map = (Map) baseBean.getData();
                    JSONArray jsonArray = (JSONArray) map.get("data");
                    List<TakeOutOrderBean> takeOutOrderBeans = jsonArray.toJavaList(TakeOutOrderBean.class);


                    // Hands over the page, the shared list, the status, the new rows, the list
                    // view and the empty-state image in one call.
                    UIHelper.adapter(mPage, mTakeOutOrderBeans, baseBean.getStatus(), takeOutOrderBeans, sw_rcy, no_date);


                    mTakeOutShopOrderAdapter.notifyDataSetChanged();

                    // The listener is set again on each list response; it reads mTakeOutOrderBeans
                    // when tapped, so it sees the rows shown at that moment.
                    mTakeOutShopOrderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView rcy, View view, int position) {

                            // Rows in category 1 do not open; other categories pass the order id
                            // to the detail screen under "orderID".
                            if (mCategory != 1) {
                                mContext.startActivity(new Intent(mContext, TakeOutNPCOrderDetailActivity.class).putExtra("orderID", mTakeOutOrderBeans.get(position).getOrder_id()));
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

            // A failure ends the refresh and load-more states. mPage keeps its raised value.
            ptrRefresh.refreshComplete();
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {


        }
    };
}

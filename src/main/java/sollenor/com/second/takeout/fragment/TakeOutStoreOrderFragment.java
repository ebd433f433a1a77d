/*
 * Lists a shop's takeout orders of one category, page by page, with pull-to-refresh and load-more.
 * Pulling down resets mPage to 1 and requests that page; reaching the end increments mPage and
 * requests the next one. One callback handles the list replies and the deliver and receive-order
 * replies, routed by comparing the tag with Api endpoint values. After either action succeeds, it
 * starts a refresh so the list reloads from page 1. Shop id and category are kept in the fragment
 * arguments so a recreated fragment asks for the same list.
 */
package sollenor.com.second.takeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import sollenor.com.second.takeout.activity.TakeOutStoreOrderDetailActivity;
import sollenor.com.second.takeout.adapter.TakeOutStoreOrderAdapter;
import sollenor.com.second.takeout.bean.TakeOutOrderBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeOutStoreOrderFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    private TakeOutStoreOrderAdapter mTakeOutShopOrderAdapter;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Page of the newest list request: after two load-mores it is 3, and a pull sets it back to 1.
     */
    Integer mPage = 1;
    private Integer mShopId;
    private Integer mCategory;
    private List<TakeOutOrderBean> mTakeOutOrderBeans = new ArrayList<>();

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // The refresh indicator is stopped on every reply, before the status check, so a
            // rejected status does not leave it running.
            ptrRefresh.refreshComplete();

            // A reply whose status UIHelper.CheckStatus rejects goes no further.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                if (tag.toString().equalsIgnoreCase(new Api(mContext).takeOutDeliver)) {
                    UIHelper.showMsg(baseBean.getMsg());
                    ptrRefresh.autoRefresh();
                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutStoreOrderList)) {
                    // The orders sit one level down, as an array under "data" inside the reply's
                    // data object.
                    Map objectMap = (Map) baseBean.getData();
                    JSONArray objectArray = (JSONArray) objectMap.get("data");

                    List<TakeOutOrderBean> tmp = objectArray.toJavaList(TakeOutOrderBean.class);
                    // mPage tells UIHelper.adapter which page tmp holds; it also gets the current
                    // list, the status and the recycler.
                    UIHelper.adapter(mPage, mTakeOutOrderBeans, baseBean.getStatus(), tmp, sw_rcy);

                    // The listener is set again on each list reply. It reads the clicked order
                    // from mTakeOutOrderBeans at click time and passes the order's shop id as
                    // "type2" and its order id as "orderID".
                    mTakeOutShopOrderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                            mContext.startActivity(new Intent(mContext, TakeOutStoreOrderDetailActivity.class)
                                    .putExtra("type2", mTakeOutOrderBeans.get(position).getShop_id())
                                    .putExtra("orderID", mTakeOutOrderBeans.get(position).getOrder_id()));
                        }
                    });

                    mTakeOutShopOrderAdapter.notifyDataSetChanged();
                } else if (tag.toString().equalsIgnoreCase(new Api(mContext).takeoutReceiveOrder)) {
                    // This reply's message is taken from its data field, not from msg, and turned
                    // into text by concatenation.
                    UIHelper.showMsg("" + baseBean.getData());

                    ptrRefresh.autoRefresh();
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // On failure, both the pull-to-refresh and the load-more states are ended.
            ptrRefresh.refreshComplete();
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    public TakeOutStoreOrderFragment() {
    }

    public TakeOutStoreOrderFragment(Integer shopId, Integer category) {
        this.mShopId = shopId;
        this.mCategory = category;
        Bundle args = new Bundle();
        args.putSerializable("mShopId", mShopId);
        args.putSerializable("mCategory", mCategory);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mShopId = (Integer) getArguments().getSerializable("mShopId");
            mCategory = (Integer) getArguments().getSerializable("mCategory");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    protected void initView() {
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String results) {
                mPage = 1;
                new Api(mContext).getTakeOutStoreOrderList(mShopId, mCategory, mPage, callback);
            }
        });

        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String results) {
                mPage++;
                new Api(mContext).getTakeOutStoreOrderList(mShopId, mCategory, mPage, callback);
            }
        });

        // The adapter gets the shared callback, so replies to requests it sends with it arrive in
        // onNext above.
        mTakeOutShopOrderAdapter = new TakeOutStoreOrderAdapter(mContext, mTakeOutOrderBeans, mShopId, callback);
        sw_rcy.setAdapter(mTakeOutShopOrderAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {

    }
}

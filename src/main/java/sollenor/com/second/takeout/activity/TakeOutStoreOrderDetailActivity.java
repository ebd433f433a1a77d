/*
 * Order detail screen built from rows loaded from the local JSON file takeOutStoreOrder.json, each
 * with a key, which are filled with live values when pull-to-refresh fetches the order from the
 * server. allowData reads the shop and order ids, loads the rows and creates the adapter; initView
 * then attaches that adapter, so allowData has to run first. The callback rewrites the rows in
 * place and notifies the adapter, and the list object itself is never replaced.
 */
package sollenor.com.second.takeout.activity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.adapter.TakeOutStoreOrderDetailAdapter;
import sollenor.com.second.takeout.bean.TakeOutOrderDetailBean;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TakeOutStoreOrderDetailActivity extends BaseCordinActivity {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private List<TakeOutShop2Bean> mTakeOutShop2Beans = new ArrayList<>();
    private TakeOutStoreOrderDetailAdapter mTakeOutStoreOrderDetailAdapter;
    private Integer mShopId;
    private String mOrderId;
    int mPage;

    @Override
    public void allowData() {
        mShopId = getIntent().getIntExtra("type2", 0);
        mOrderId = getIntent().getStringExtra("orderID");
        String data2 = ResourceUtils.getOriginalFundData(mContext, "takeOutStoreOrder.json");
        mTakeOutShop2Beans.addAll(JsonUtil.toList(data2, TakeOutShop2Bean.class));
        mTakeOutStoreOrderDetailAdapter = new TakeOutStoreOrderDetailAdapter(mContext, mTakeOutShop2Beans);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单详情");
        UIHelper.initHead(mContext, ptrRefresh, new RequestCallBack() {
            @Override
            public void doCallback(String areaId) {
                mPage = 1;
                // The areaId argument is not used; the request is keyed by shop id and order id,
                // and its answer goes to callback.
                new Api(mContext).getTakeOutStoreOrderDetail(mShopId, mOrderId, callback);
            }
        });
        UIHelper.initRcy(mContext, sw_rcy, new RequestCallBack() {
            @Override
            public void doCallback(String areaId) {
                mPage++;
            }
        });
        // Marks loading more as finished with no further pages.
        sw_rcy.loadMoreFinish(true, false);
        sw_rcy.setAdapter(mTakeOutStoreOrderDetailAdapter);
    }

    @Override
    public void initClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_order2;
    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // fastjson's JSONObject is also a Map<String, Object>, so the same data object gives
            // both the typed bean and the raw values looked up by row key below.
            TakeOutOrderDetailBean takeOutOrderDetailBean = ((JSONObject) baseBean.getData()).toJavaObject(TakeOutOrderDetailBean.class);
            Map<String, Object> result = (Map<String, Object>) baseBean.getData();
            for (TakeOutShop2Bean item : mTakeOutShop2Beans) {
                // Keys compare without regard to case. A row keyed user_info gets the name, two
                // spaces and the phone, so name N and phone P give "N  P". Rows with an empty key
                // keep their value from the file, the row keyed other gets the whole detail bean,
                // and any other key takes the matching field as a string, or null when the server
                // sent none.
                if (item.getKey().equalsIgnoreCase("user_info")) {
                    item.setValue(takeOutOrderDetailBean.getReal_name() + "  " + takeOutOrderDetailBean.getUser_phone());
                } else if (item.getKey().equalsIgnoreCase("")) {

                } else if (item.getKey().equalsIgnoreCase("other")) {
                    item.setCommon(takeOutOrderDetailBean);
                } else {
                    item.setValue(Objects.toString(result.get(item.getKey()), null));
                }
            }
            // The spinner stops on success and on error; onCancel leaves it as it is.
            ptrRefresh.refreshComplete();
            mTakeOutStoreOrderDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Shows the exception's string form; the rows keep their previous values.
            ptrRefresh.refreshComplete();
            UIHelper.showMsg("" + e);
        }
    };
}

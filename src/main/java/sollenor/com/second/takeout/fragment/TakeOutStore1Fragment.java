/*
 * Shows a shop's goods split by category. Categories fill the list in sw_rcy1, and the goods of
 * the selected category fill sw_rcy2. initData sends one category request and one goods request
 * for the shop. The shared callback tells the replies apart by comparing the tag with the Api
 * endpoint values, then refills the matching list and notifies its adapter. Each goods request
 * goes through goodsCallback with a fresh number from mGoodsRequest, so only the newest goods
 * reply reaches the list. Tapping a category marks that row selected and asks for the goods of its
 * id.
 */
package sollenor.com.second.takeout.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.base.bean.BaseBean3;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.takeout.adapter.TakeOutShopCateAdapter;
import sollenor.com.second.takeout.adapter.TakeOutShopGoods2Adapter;
import sollenor.com.second.takeout.bean.TakeOutCateBean;
import sollenor.com.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TakeOutStore1Fragment extends BaseFragment {

    private Integer mShopId = 0;
    private TakeOutShopCateAdapter mTakeOutShopCateAdapter;
    private TakeOutShopGoods2Adapter mTakeOutShopGoods2Adapter;
    @BindView(R.id.sw_rcy1)
    SwipeRecyclerView sw_rcy1;
    @BindView(R.id.sw_rcy2)
    SwipeRecyclerView sw_rcy2;
    private List<TakeOutCateBean> mTakeOutCateBeans = new ArrayList<>();
    private List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    private View.OnClickListener mListener;
    /**
     * Counts goods requests; only the reply carrying the latest number may still update the goods
     * list.
     */
    private int mGoodsRequest = 0;

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutShopCategory)) {
                // An added entry labelled "全部" goes in ahead of the server's categories, already
                // selected, so the first row starts out as the selection.
                TakeOutCateBean cateBean = new TakeOutCateBean();
                cateBean.setName("全部");
                cateBean.setSelect(true);
                mTakeOutCateBeans.add(cateBean);

                JSONArray jsonArray = (JSONArray) baseBean.getData();
                if (jsonArray != null) {
                    mTakeOutCateBeans.addAll(jsonArray.toJavaList(TakeOutCateBean.class));
                }

                mTakeOutShopCateAdapter.notifyDataSetChanged();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutShopGoods)) {
                JSONObject objectResult = (JSONObject) baseBean.getData();
                // An error status carries no data; the list is then emptied.
                BaseBean3 shopBean3 = objectResult == null ? new BaseBean3(new JSONArray()) : objectResult.toJavaObject(BaseBean3.class);

                // The goods list is replaced, not appended to, so each reply shows only the goods
                // it carries.
                mShopGoodsBeans.clear();
                mShopGoodsBeans.addAll(shopBean3.getData().toJavaList(ShopGoodsBean.class));
                mTakeOutShopGoods2Adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed request of either kind ends the load-more state of sw_rcy1.
            sw_rcy1.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    public TakeOutStore1Fragment(Integer shopId, View.OnClickListener listener) {
        this.mShopId = shopId;
        this.mListener = listener;
    }

    @Override
    protected void initView() {
        initAdapter();
        initRcy();
    }

    @Override
    protected void initData() {
        new Api(mContext).getTakeOutShopCategory(mShopId, callback);
        // The pre-increment gives this first goods request the number 1.
        new Api(mContext).getTakeOutShopGoods(mShopId, goodsCallback(++mGoodsRequest));
    }

    /**
     * Wraps the shared callback so a goods reply or error is dropped unless request still equals
     * mGoodsRequest. For example, tapping two categories quickly sends requests 2 and 3; if reply
     * 2 arrives after that, 2 != 3 and it is ignored. Cancels are passed on unchecked, though the
     * shared onCancel does nothing.
     */
    private RxStringCallback goodsCallback(final int request) {
        return new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                if (request == mGoodsRequest) {
                    callback.onNext(tag, response);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                if (request == mGoodsRequest) {
                    callback.onError(tag, e);
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                callback.onCancel(tag, e);
            }
        };
    }

    private void initRcy() {
        sw_rcy1.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy1.setAdapter(mTakeOutShopCateAdapter);

        sw_rcy2.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy2.setAdapter(mTakeOutShopGoods2Adapter);
    }

    /**
     * initView calls this before initRcy because setAdapter needs the adapters to exist; the lists
     * passed here are the ones the callback fills.
     */
    private void initAdapter() {
        mTakeOutShopCateAdapter = new TakeOutShopCateAdapter(mContext, mTakeOutCateBeans, mListener2);
        mTakeOutShopGoods2Adapter = new TakeOutShopGoods2Adapter(mContext, mShopGoodsBeans, mListener);
    }

    View.OnClickListener mListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The category adapter must tag each row view with its position as an Integer, or this
            // cast fails.
            int position = (int) v.getTag();

            // Only the tapped index is set true, so exactly one category stays selected.
            for (int i = 0; i < mTakeOutCateBeans.size(); i++) {
                mTakeOutCateBeans.get(i).setSelect(position == i);
            }
            new Api(mContext).getTakeOutShopGoods(mShopId, mTakeOutCateBeans.get(position).getId(), goodsCallback(++mGoodsRequest));

            mTakeOutShopCateAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.new_takeout_store_item2;
    }

    @Override
    protected void initClick() {

    }
}

/*
 * Shows the trade detail rows for one shop and category in a vertical list. initView builds the
 * adapter over a shared list and then attaches it, so initAdapter must run before initRcy.
 * initData sends the shop id and category to getTradeDetail, and callback replaces the list
 * contents with the rows it parses and refreshes the adapter. The two-argument constructor stores
 * both values in the arguments, and onCreate restores them when the fragment is recreated.
 */
package sollenor.com.second.takeout.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.adapter.TakeOutShopAccountDetailAdapter;
import sollenor.com.second.takeout.bean.TakeOutShopAccountDetailBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeOutAccountDetail1Fragment extends BaseFragment {
    /**
     * 交易详情
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * The adapter is built over this same list object, so responses change it in place with clear
     * and addAll instead of assigning a new list.
     */
    private List<TakeOutShopAccountDetailBean> mTakeOutShopAccountDetailBeans = new ArrayList<>();
    private TakeOutShopAccountDetailAdapter mTakeOutShopAccountDetailAdapter;
    /**
     * Sent unchanged to getTradeDetail; both stay null when the no-argument constructor is used
     * and no arguments are restored.
     */
    private Integer mShopId;
    private Integer mCategory;

    public TakeOutAccountDetail1Fragment() {
    }

    /**
     * Writes both values as Serializable under the keys "mShopId" and "mCategory", the same keys
     * onCreate reads back.
     */
    public TakeOutAccountDetail1Fragment(Integer shopId, Integer category) {
        mShopId = shopId;
        mCategory = category;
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
    protected void initView() {
        // The adapter has to exist first, because initRcy passes mTakeOutShopAccountDetailAdapter
        // to setAdapter.
        initAdapter();
        initRcy();
    }

    @Override
    protected void initData() {
        // The response is handled by callback below, which fills the list that initView attached.
        new Api(mContext).getTradeDetail(mShopId, mCategory, callback);
    }

    @Override
    protected void initClick() {


    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setAdapter(mTakeOutShopAccountDetailAdapter);
    }

    private void initAdapter() {
        mTakeOutShopAccountDetailAdapter = new TakeOutShopAccountDetailAdapter(mContext, mTakeOutShopAccountDetailBeans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_recycle;
    }

    /**
     * Receives the getTradeDetail response: success replaces all rows, error status shows a
     * message, and a network failure only ends the load-more state.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // An error status shows the server's message and keeps the current rows.
            if (!UIHelper.CheckStatus(baseBean.getStatus())) {
                UIHelper.showMsg(baseBean.getMsg());
                return;
            }
            // The payload is read as a map whose "data" entry is a JSON array of detail rows.
            Map map = (Map) baseBean.getData();
            JSONArray jsonArray = (JSONArray) map.get("data");
            List<TakeOutShopAccountDetailBean> takeOutShopAccountDetailBeans = jsonArray.toJavaList(TakeOutShopAccountDetailBean.class);

            // Clearing before adding means each response shows only its own rows; an empty array
            // leaves the list empty.
            mTakeOutShopAccountDetailBeans.clear();
            mTakeOutShopAccountDetailBeans.addAll(takeOutShopAccountDetailBeans);

            mTakeOutShopAccountDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

            // Only the list's load-more state is ended here; the rows already shown stay and no
            // message is shown.
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {


        }
    };

}

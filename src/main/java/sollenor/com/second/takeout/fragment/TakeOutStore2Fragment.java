/*
 * Shows a shop's details as rows whose keys and starting values come from the asset
 * takeoutShop.json, then overwrites them with the shop record fetched from the server. initData
 * parses the asset into the list the adapter displays, then requests the shop info. The callback
 * walks the rows, matches each row key to a field of the reply, and notifies the adapter. The shop
 * id is kept in the fragment arguments so a recreated fragment still knows which shop to ask for.
 */
package sollenor.com.second.takeout.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.takeout.adapter.TakeOutShopInfoAdapter;
import sollenor.com.second.takeout.bean.TakeOutShop2Bean;
import sollenor.com.second.takeout.bean.TakeOutShop3Bean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TakeOutStore2Fragment extends BaseFragment {

    private Integer mShopId = 0;
    private TakeOutShopInfoAdapter mTakeOutShopInfoAdapter;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private List<TakeOutShop2Bean> mTakeOutShop2Beans = new ArrayList<>();
    /**
     * Filled from the same asset but parsed separately, so its rows are different objects that the
     * reply leaves unchanged.
     */
    private List<TakeOutShop2Bean> mTakeOutShop2Beans_tmp = new ArrayList<>();

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);

            // An error status carries no data; the rows then keep the values from the asset file.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutShopInfo) && baseBean.getData() != null) {
                // The same data object is read two ways: as a map for lookups by row key, and as a
                // TakeOutShop3Bean for the nested user and the opening hours.
                Map<String, String> map = (Map<String, String>) baseBean.getData();
                JSONObject objectResult = (JSONObject) baseBean.getData();
                TakeOutShop3Bean shop3Bean = objectResult.toJavaObject(TakeOutShop3Bean.class);

                for (TakeOutShop2Bean info : mTakeOutShop2Beans) {
                    // A row changes only when the reply has a non-empty value under its key. For
                    // example, key "phone" with "phone":"123" in the reply sets the value to
                    // "123". For key "name", the row takes the user's nickname instead of the map
                    // entry, and the avatar as its icon.
                    if (!StringUtils.isEmpty(map.get(info.getKey()))) {
                        if (info.getKey().equalsIgnoreCase("name")) {
                            info.setValue(shop3Bean.getUser().getNickname());
                            info.setIcon(shop3Bean.getUser().getAvatar());
                        } else {
                            info.setValue(map.get(info.getKey()));
                        }
                    }

                    // The "time" row is rebuilt whether or not the reply has a "time" key, joining
                    // both times with a dash: "09:00" and "21:00" give "09:00-21:00".
                    if (info.getKey().equalsIgnoreCase("time")) {
                        info.setValue(shop3Bean.getOpen_time() + "-" + shop3Bean.getClose_time());
                    }
                }
                mTakeOutShopInfoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed request ends the load-more state of the list.
            sw_rcy.loadMoreFinish(true, false);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Used when the system recreates the fragment; onCreate then reads the shop id from the
     * arguments.
     */
    public TakeOutStore2Fragment() {
    }

    public TakeOutStore2Fragment(Integer shopId) {
        this.mShopId = shopId;
        Bundle args = new Bundle();
        args.putSerializable("mShopId", mShopId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mShopId = (Integer) getArguments().getSerializable("mShopId");
        }
    }

    @Override
    protected void initView() {
        initAdapter();
        initRcy();
    }

    @Override
    protected void initData() {
        // The rows must already be in the list when the reply arrives, because the callback only
        // updates existing rows and never adds any.
        String json = ResourceUtils.getOriginalFundData(mContext, "takeoutShop.json");
        mTakeOutShop2Beans.addAll(JsonUtil.toList(json, TakeOutShop2Bean.class));
        mTakeOutShop2Beans_tmp.addAll(JsonUtil.toList(json, TakeOutShop2Bean.class));

        new Api(mContext).getTakeOutShopInfo(mShopId, callback);
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setAdapter(mTakeOutShopInfoAdapter);
    }

    private void initAdapter() {
        mTakeOutShopInfoAdapter = new TakeOutShopInfoAdapter(mContext, mTakeOutShop2Beans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_recycle;
    }

    @Override
    protected void initClick() {

    }
}

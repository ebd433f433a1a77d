/*
 * Shows one paged list of goods for a category and keyword, with pull-to-refresh and load-more.
 * initView sets up the refresh header and the list. The header's handler resets to page 1 and asks
 * for the first page, and the list's load-more listener asks for the next page. Both requests go
 * through pageCallback, which passes a reply to the shared callback only if no refresh has started
 * since the request was sent. The callback merges each goods page into mShopGoodsBeans, and on a
 * reply to the add-goods request it posts a "refresh" MessageEven.
 */
package sollenor.com.second.user.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.user.adapter.UserAddLiveGoodsAdapter;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserAddLiveGoodsChildFragment extends BaseFragment {


    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;


    int mPage = 1;
    /**
     * Counts refreshes so stale replies can be told apart: a page-3 request sent at generation 1
     * is ignored if the user refreshes (generation 2) before its reply arrives.
     */
    int mGeneration;
    List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    UserAddLiveGoodsAdapter mAddLiveGoodsAdapter;
    String mCateId, mKeywords, mId;
    int mTag;

    public UserAddLiveGoodsChildFragment() {
    }

    /**
     * Keeps the values both in fields and in the arguments Bundle, so onCreate can restore them on
     * a system-recreated instance.
     */
    public UserAddLiveGoodsChildFragment(String cateId, String keywords, String id, int tag) {
        mCateId = cateId;
        mKeywords = keywords;
        mId = id;
        mTag = tag;
        Bundle args = new Bundle();
        args.putString("mCateId", mCateId);
        args.putString("mKeywords", mKeywords);
        args.putString("mId", mId);
        args.putInt("mTag", mTag);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mCateId = getArguments().getString("mCateId");
            mKeywords = getArguments().getString("mKeywords");
            mId = getArguments().getString("mId");
            mTag = getArguments().getInt("mTag");
        }
    }

    /**
     * Before the view is bound, only the keywords are stored; the autoRefresh in initHead then
     * uses them for the first load.
     */
    public void changeKeywords(String keywords) {
        mKeywords = keywords;
        if (ptrRefresh != null) {
            ptrRefresh.autoRefresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    @Override
    public void initView() {
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Incremented before pageCallback runs so the new callback captures the new
                // generation and older in-flight replies are dropped.
                mGeneration++;
                mPage = 1;
                new Api(mContext).showGoods(mId + "", mKeywords, mPage, mCateId, pageCallback());
                sw_rcy.setBackgroundColor(0xfff4f4f4);
                // Closes the header as soon as the request is sent, without waiting for the reply.
                ptrRefresh.refreshComplete();

            }
        });
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setHasFixedSize(true);
        sw_rcy.setItemAnimator(null);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if that page
                // fails, so the next load-more asks for the same page again.
                mPage++;
                new Api(mContext).showGoods(mId + "", mKeywords, mPage, mCateId, pageCallback());
            }
        });
        sw_rcy.useDefaultLoadMore();
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        // Placeholder items shown before the first page arrives
        for (int i = 0; i < 5; i++) {
            mShopGoodsBeans.add(null);
        }
        mAddLiveGoodsAdapter = new UserAddLiveGoodsAdapter(mContext, mShopGoodsBeans, callback, mTag);
        mAddLiveGoodsAdapter.setId(mId);
        sw_rcy.setAdapter(mAddLiveGoodsAdapter);
        sw_rcy.loadMoreFinish(false, true);
    }

    /**
     * Wraps callback in a filter that captures mGeneration at creation time and forwards cancel,
     * error and next only while it still equals the current mGeneration.
     */
    private RxStringCallback pageCallback() {
        final int generation = mGeneration;
        return new RxStringCallback() {
            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable throwable) {
                if (generation == mGeneration) callback.onCancel(o, throwable);
            }

            @Override
            public void onError(Object o, com.tamic.novate.Throwable throwable) {
                if (generation == mGeneration) callback.onError(o, throwable);
            }

            @Override
            public void onNext(Object tag, String object) {
                if (generation == mGeneration) callback.onNext(tag, object);
            }
        };
    }

    @Override
    public void initClick() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Shared by both list requests and handed to the adapter, so it must tell replies apart by
     * their tag.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onCancel(Object o, com.tamic.novate.Throwable throwable) {

        }

        @Override
        public void onError(Object o, com.tamic.novate.Throwable throwable) {
            // The tag showGoods + mId marks this fragment's list requests; only those, and only
            // past page 1, roll back mPage and show a load-more error, while the message toast is
            // shown for every error.
            if ((new Api(activity).showGoods + mId).equalsIgnoreCase(String.valueOf(o)) && mPage > 1) {
                mPage--;
                sw_rcy.loadMoreError(0, throwable.getMessage());
            }
            UIHelper.showMsg(throwable.getMessage());
        }

        @Override
        public void onNext(Object tag, String object) {
            BaseBean bean = JsonUtil.toObject(object, BaseBean.class);
            // Either of the two success codes counts as success; any other status only shows the
            // server message.
            if (bean.getStatus() == Constan.PHPRequest.SUCCESS || bean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String tagStr = (String) tag;
                if (tagStr.equalsIgnoreCase(new Api(activity).showGoods + mId)) {
                    // Expects data to be a map whose "goods" entry is a JSON array of goods.
                    JSONArray jsonArray = (JSONArray) ((Map) bean.getData()).get("goods");
                    List<ShopGoodsBean> shopGoodsBeans = jsonArray.toJavaList(ShopGoodsBean.class);
                    // UIHelper.adapter gets mPage so it can decide how the new page joins
                    // mShopGoodsBeans.
                    UIHelper.adapter(mPage, mShopGoodsBeans, bean.getStatus(), shopGoodsBeans, sw_rcy);
                    mAddLiveGoodsAdapter.notifyDataSetChanged();
                    return;
                }

                // Replies to the add-goods request, sent with this same callback, show the server
                // message and broadcast "refresh" over EventBus.
                if (tagStr.equalsIgnoreCase(new Api(activity).addLiveGoods + mId)) {
                    UIHelper.showMsg(bean.getMsg());
                    //刷新当前
                    EventBus.getDefault().post(new MessageEven("refresh", null));
                    return;
                }
                return;
            }
            UIHelper.showMsg(bean.getMsg());
        }
    };
}

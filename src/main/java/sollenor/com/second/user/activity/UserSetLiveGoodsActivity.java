/*
 * Manages the goods of the user's live room: a pull-to-refresh list with load-more, plus a
 * slide-up panel that hosts a fragment for adding goods. The room id is unknown at start, so the
 * first refresh calls getAnchor; the shared callback then stores the id, installs the add-goods
 * fragment and loads page one. Requests made with that callback, including those the adapter makes
 * with it, reply through it and are told apart by tag. Action replies and an EventBus "refresh"
 * message both start a new refresh.
 */
package sollenor.com.second.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.user.adapter.UserSetLiveGoodsAdapter;
import sollenor.com.second.user.fragment.UserAddLiveGoodsMainFragment;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSetLiveGoodsActivity extends BaseCordinActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;


    /**
     * Live room id; null until the anchor reply arrives. The callback appends it to the tags it
     * matches.
     */
    private Integer mId;
    /**
     * Whether the add panel is open; set false in initView and flipped by setAddView.
     */
    private Boolean mPopViewShow;
    /**
     * 1-based page to request; reset to 1 at every refresh and raised by load-more.
     */
    private int mPage = 1;
    /**
     * The same list instance the adapter was given, so it has to be changed in place rather than
     * replaced.
     */
    private List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    private UserSetLiveGoodsAdapter adapter;
    private UserAddLiveGoodsMainFragment fragment;


    @Override
    public int setResLayout() {
        return R.layout.aty_edit_live_good;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品管理");
        initRcy();
        initHead();
        // The panel starts hidden; a tap on ll_pop_view goes through setAddView, which closes it
        // while it is open.
        ll_pop_view.setVisibility(View.GONE);
        ll_pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
        mPopViewShow = false;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Only the "refresh" tag is handled, by
     * starting the same pull refresh a user swipe would; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {

        String tag = even.getTag();
        switch (tag) {
            case "refresh":
                ptrRefresh.autoRefresh();
                break;
        }
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are left to the list instead of starting a pull.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                // the live room id is fetched first; its response then loads the goods
                if (mId == null) {
                    new Api(mContext).getAnchor(callback);
                } else {
                    new Api(mContext).getLiveGoods(mId + "", mPage, callback);
                }
            }
        });
        // Starts the first load at once; with mId still null, it goes through getAnchor.
        ptrRefresh.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Nothing is requested while mId is still null; the anchor response loads the first
                // page. Otherwise the page is advanced before the request.
                if (mId == null) {
                    return;
                }
                mPage++;
                new Api(mContext).getLiveGoods(mId + "", mPage, callback);
            }
        });

        // Reports data as present and more to come before any load, so the load-more footer is
        // active from the start.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.useDefaultLoadMore();
        // placeholder items shown until the first page arrives
        for (int i = 0; i < 5; i++) {
            mShopGoodsBeans.add(null);
        }
        // The adapter is given this activity's callback, so requests it makes with it come back
        // through the tag dispatch below.
        adapter = new UserSetLiveGoodsAdapter(mContext, mShopGoodsBeans, callback);
        sw_rcy.setAdapter(adapter);

    }

    @Override
    public void initClick() {


        // The Next button toggles the add panel, the same as a tap on ll_pop_view.
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAddView();
            }
        });
    }

    /**
     * Open means the fragment container and ll_pop_view are both visible; closed means the
     * container is INVISIBLE and ll_pop_view is GONE. The flag flips last, so afterward it matches
     * the state just applied.
     */
    private void setAddView() {

        if (mPopViewShow) {

            container.setAnimation(AnimationUtil.moveToViewBottom());
            ll_pop_view.setAnimation(AnimationUtil.moveToHidden());
            container.setVisibility(View.INVISIBLE);
            ll_pop_view.setVisibility(View.GONE);
        } else {
            container.setAnimation(AnimationUtil.moveToViewLocation());
            ll_pop_view.setAnimation(AnimationUtil.moveToShow());
            ll_pop_view.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
        mPopViewShow = !mPopViewShow;
    }

    /**
     * Handles every request that uses it on this screen. Each tag is an endpoint name from Api,
     * with the room id appended for room-specific calls, and is compared ignoring case.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {

            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // Only status 200 or 1 is handled; other statuses and errors only end the pull
            // animation, and cancels are dropped silently.
            if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS || baseBean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String mTag = (String) tag;

                // The goods array sits under data.goods. mPage is passed along, so the helper
                // knows whether this reply is the first page or a later one.
                if (mTag.equalsIgnoreCase(new Api(mContext).getLiveGoods + String.valueOf(mId))) {
                    List<ShopGoodsBean> shopGoodsBeans = ((JSONArray) ((Map) baseBean.getData()).get("goods")).toJavaList(ShopGoodsBean.class);
                    UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), shopGoodsBeans, sw_rcy);
                    adapter.notifyDataSetChanged();
                    // A goods response ends the pull animation.
                    ptrRefresh.refreshComplete();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).getAnchor)) {

                    // Anchor reply: data.live.id becomes the room id. The cast assumes the JSON
                    // parser produced an Integer for it.
                    JSONObject jsonObject = (JSONObject) ((Map) baseBean.getData()).get("live");
                    mId = (Integer) jsonObject.get("id");
                    adapter.setId(mId + "");
                    // commitAllowingStateLoss lets the fragment swap go ahead even when the reply
                    // arrives after the activity's state was saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserAddLiveGoodsMainFragment(mId + "", 1)).commitAllowingStateLoss();
                    // mPage is still 1 from onRefreshBegin, so this loads the first page, and that
                    // reply ends the pull animation.
                    new Api(mContext).getLiveGoods(mId + "", mPage, callback);
                } else if (mTag.equalsIgnoreCase(new Api(mContext).showGoods)) {
                } else if (mTag.equalsIgnoreCase(new Api(mContext).changTop + String.valueOf(mId))) {
                    // After a showGoods reply, which changes nothing, each action reply (top,
                    // exposure, delete, up, down, add) reloads from page 1, because autoRefresh
                    // runs onRefreshBegin again.
                    ptrRefresh.autoRefresh();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).exposure + String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).delLiveGoods + String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).upGoods + String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).downGoods + String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                } else if (mTag.equalsIgnoreCase(new Api(mContext).addLiveGoods + String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                }
            } else {
                // A non-success status stops the spinner and shows no message.
                ptrRefresh.refreshComplete();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable errorMsg) {
            // An error ends the pull animation without showing any message.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable errorMsg) {

        }
    };
}

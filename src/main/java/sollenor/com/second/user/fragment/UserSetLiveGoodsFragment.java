/*
 * Shows the goods attached to the user's live session in a paged list with pull-to-refresh, plus a
 * slide-in panel holding an add-goods fragment. On a refresh with no live id yet, it requests
 * anchor info; the shared callback stores the live id, puts an add-goods fragment into container2
 * and then asks for page one of the goods. Every response comes back through that one callback,
 * which also goes to the adapter, and is routed by comparing its tag with an endpoint name
 * followed by the live id. Success tags for top, exposure, delete, up, down and add responses each
 * start a new refresh. An EventBus "refresh" message does the same while the fragment is
 * registered between onCreate and onDestroy.
 */
package sollenor.com.second.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.user.adapter.UserSetLiveGoodsAdapter;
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

public class UserSetLiveGoodsFragment extends BaseFragment {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.container2)
    FrameLayout container;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_pop_view2)
    LinearLayout ll_pop_view;
    private UserAddLiveGoodsMainFragment fragment;
    /**
     * 1-based page index: reset to 1 on each refresh, raised by load-more, and lowered again when
     * a later page fails.
     */
    private int mPage=1;
    /**
     * Boxed flag that setAddView unboxes, so initView must set it before the panel can first be
     * toggled.
     */
    private Boolean mPopViewShow;
    private List<ShopGoodsBean> mShopGoodsBeans=new ArrayList<>();
    private UserSetLiveGoodsAdapter adapter;
    /**
     * Null until the anchor response arrives; while null, load-more stops at once and id-suffixed
     * tags end in "null".
     */
    private Integer mId;
    @Override
    public int getLayoutId() {
        return R.layout.new_user_live_goods_pop;
    }

    @Override
    public void initView() {
        initRcy();
        initHead();
        // The panel starts hidden, matching mPopViewShow=false below, and tapping it toggles it
        // closed.
        ll_pop_view.setVisibility(View.GONE);
        ll_pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
        mPopViewShow=false;
    }
    /**
     * Runs on the main thread; any tag other than "refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven messageEven){
        switch (messageEven.getTag()){
            case "refresh":
                ptrRefresh.autoRefresh();
                break;
        }
    }

    private void initHead() {
        PtrClassicDefaultHeader view=new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(view);
        ptrRefresh.addPtrUIHandler(view);
        // Stops a pull from starting while the finger moves sideways, as on swipeable rows.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage=1;
                // The live id is fetched from the anchor info first
                if (mId==null){
                    new Api(mContext).getAnchor(callback);
                }else {
                    new Api(mContext).getLiveGoods(mId+"",mPage,callback);
                }
            }
        });
        // Starts the first load at once through onRefreshBegin.
        ptrRefresh.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mId==null){
                    // Ends the load without a request, since the goods endpoint needs the live id.
                    sw_rcy.loadMoreFinish(false,true);
                    return;
                }
                mPage++;
                new Api(mContext).getLiveGoods(mId+"",mPage,callback);
            }
        });
        sw_rcy.loadMoreFinish(false,true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.useDefaultLoadMore();
        // Placeholder items shown until the first page arrives
        for (int i=0;i<5;i++){
            mShopGoodsBeans.add(null);
        }
        // The adapter holds the same list object, so filling mShopGoodsBeans shows up after
        // notifyDataSetChanged.
        adapter = new UserSetLiveGoodsAdapter(mContext, mShopGoodsBeans,callback);
        sw_rcy.setAdapter(adapter);
    }
    RxStringCallback callback=new RxStringCallback() {
        @Override
        public void onNext(Object tag, String s) {
            BaseBean baseBean = JsonUtil.toObject(s, BaseBean.class);
            // Both 200 and 1 count as success. Any other status only ends the refresh; on
            // success only the goods-list branch ends it.
            if (baseBean.getStatus()==Constan.PHPRequest.SUCCESS||baseBean.getStatus()==Constan.PHPRequest.SUCCESS2){
                String tag1=(String)tag;
                // The tag carries the id, so for live id 42 this matches the getLiveGoods value
                // followed by "42", ignoring case.
                if (tag1.equalsIgnoreCase(new Api(mContext).getLiveGoods+String.valueOf(mId))){
                    Map<String,Object> map=(Map<String,Object>)(baseBean.getData());
                    JSONArray shopGoodsBeans=(JSONArray)map.get("goods");
                    List<ShopGoodsBean>shopGoodsBeanList=shopGoodsBeans.toJavaList(ShopGoodsBean.class);
                    // Passes the page number, the shared list, the status, the new items and the
                    // list view to UIHelper.adapter, then redraws from the shared list.
                    UIHelper.adapter(mPage,mShopGoodsBeans,baseBean.getStatus(),shopGoodsBeanList,sw_rcy);
                    adapter.notifyDataSetChanged();
                    ptrRefresh.refreshComplete();
                }else if (tag1.equalsIgnoreCase(new Api(mContext).getAnchor)) {
                    Map<String,Object> map=(Map<String,Object>)(baseBean.getData());
                    JSONObject live = (JSONObject)map.get("live");
                    // mId is set first because the adapter, the add-goods fragment and the goods
                    // request below all take it.
                    mId=(Integer)live.get("id");
                    adapter.setId(mId+"");
                    // commitAllowingStateLoss lets the swap go through even when the response
                    // arrives after the activity saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container2,new UserAddLiveGoodsMainFragment(mId+"",1)).commitAllowingStateLoss();
                    // mPage is still 1 from onRefreshBegin; the refresh spinner ends only when
                    // this goods response is handled.
                    new Api(mContext).getLiveGoods(mId+"",mPage,callback);
                }else if (tag1.equalsIgnoreCase(new Api(mContext).showGoods)){

                }else if(tag1.equalsIgnoreCase(new Api(mContext).changTop+String.valueOf(mId))){
                    // Reloads the list from page one after the change.
                    ptrRefresh.autoRefresh();
                }else if(tag1.equalsIgnoreCase(new Api(mContext).exposure+String.valueOf(mId))){
                    ptrRefresh.autoRefresh();
                }else if (tag1.equalsIgnoreCase(new Api(mContext).delLiveGoods+String.valueOf(mId))){
                    ptrRefresh.autoRefresh();
                }else if (tag1.equalsIgnoreCase(new Api(mContext).upGoods+String.valueOf(mId))) {
                    ptrRefresh.autoRefresh();
                }else if (tag1.equalsIgnoreCase(new Api(mContext).downGoods+String.valueOf(mId))){
                    ptrRefresh.autoRefresh();
                }else if (tag1.equalsIgnoreCase(new Api(mContext).addLiveGoods+String.valueOf(mId))){
                    ptrRefresh.autoRefresh();
                }
            }else {
                ptrRefresh.refreshComplete();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Any failure ends the refresh spinner.
            ptrRefresh.refreshComplete();
            // Only a failed later goods page rolls back: if page 3 fails, mPage goes back to 2, so
            // the next load-more asks for 3 again.
            if (mPage>1&&String.valueOf(tag).equalsIgnoreCase(new Api(mContext).getLiveGoods+String.valueOf(mId))){
                mPage--;
                sw_rcy.loadMoreError(0,e.getMessage());
            }
            // Every error is also shown as a toast.
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    @Override
    protected void initData() {

    }

    @Override
    public void initClick() {
        // The next button toggles the panel the same way as tapping the panel does.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
    }

    private void setAddView() {
        if (mPopViewShow == true) {
            // Closing keeps the container's layout space (INVISIBLE) but removes the panel from
            // layout (GONE).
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
        // Flipped after the views change, so it always records what is now shown.
        mPopViewShow = !mPopViewShow;
    }
}

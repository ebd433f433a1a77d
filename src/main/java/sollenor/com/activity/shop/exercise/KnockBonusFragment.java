/*
 * Shows one paged list of earnings records for the state code it was built with, loaded through
 * Api.bonusDetail. The page field starts at 1: pull-to-refresh resets it to 1, and reaching the
 * list's end increments it. All requests share one callback, which replaces mdataList on page 1
 * and appends to it on later pages, then refreshes the adapter that mdataList backs. A page
 * shorter than 20 rows turns load-more off, and a failed load moves page back.
 */
package sollenor.com.activity.shop.exercise;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.ClockSlice;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收益明细
 */
public class KnockBonusFragment extends BaseFragment {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    private BaseRecyclerAdapter<ClockSlice> adapter;

    private List<ClockSlice> mdataList = new ArrayList<>();

    /**
     * The 1-based page that the most recent request asked for; the callback reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * The filter sent with every request; it is kept in the arguments too, so it survives
     * recreation.
     */
    private String state;

    /**
     * A fragment the system recreates is built through this constructor; onCreate then takes state
     * from the arguments.
     */
    public KnockBonusFragment() {
    }

    /**
     * The state is stored in both the field and the arguments bundle: the field serves this
     * instance, and the bundle serves a system-recreated one.
     */
    public KnockBonusFragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", this.state);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            state = getArguments().getString("state");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The first load asks for page 1 because page has not yet moved.
        new Api(mContext).bonusDetail(state, page, callback);
    }

    @Override
    protected void initClick() {
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Because the fragment sits inside a ViewPager, horizontal swipes between tabs must not
        // start a pull.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the callback clear the list and turn load-more back on.
                page = 1;
                new Api(mContext).bonusDetail(state, page, callback);
            }
        });
    }

    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(manager);

        adapter= new BaseRecyclerAdapter<ClockSlice>(mContext, mdataList, R.layout.item_gua) {
            @Override
            public void convert(BaseRecyclerHolder holder, ClockSlice item, int position, boolean isScrolling) {
                TextView tv_name=holder.getView(R.id.tv_name);
                TextView tv_time=holder.getView(R.id.tv_time);
                TextView tv_dou=holder.getView(R.id.tv_dou);
                // The change text is parsed as a number: a positive value such as "12.5" shows as
                // "+12.5" in one colour, and zero or a negative value such as "-3" shows unchanged
                // in the other.
                if(Double.parseDouble(item.getChange())>0){
                    holder.setTextandColor(R.id.tv_dou,"+"+item.getChange(),"#f08597");
                }else {
                    holder.setTextandColor(R.id.tv_dou,item.getChange(),"#a8c78b");
                }
                tv_name.setText(item.getTitle());
                tv_time.setText(item.getTime());
            }
        };
        sw_rcy.useDefaultLoadMore(); // 使用默认的加载更多的View。
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {  // 加载更多
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if the load
                // fails.
                page++;
                new Api(mContext).bonusDetail(state, page, callback);
            }
        });
        // The list starts with more data marked as available, so scrolling to its end can trigger
        // the first load-more.
        sw_rcy.loadMoreFinish(false, true);     // 第一个false代表没有错误，第二个true代表还有更多数据。

        sw_rcy.setAdapter(adapter);
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            // The header stops even when the status is not a success, so a rejected response
            // cannot leave it spinning.
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                Map<String, Object> map = JsonUtil.toLinkMap(restFul.getData());
                // Rows come from the "data" key inside the response's data object.
                List<ClockSlice> addList=JsonUtil.toList(JsonUtil.toJsonString(map.get("data")),ClockSlice.class);
                // A first-page response replaces the whole list, which covers refresh, and turns
                // load-more back on.
                if(page==1){
                    mdataList.clear();
                    sw_rcy.loadMoreFinish(false, true);
                }
                // Fewer than 20 rows marks the last page. For example, a page of 20 rows keeps
                // load-more on, and a page of 7 turns it off.
                if(addList.size()<20){
                    sw_rcy.loadMoreFinish(false, false);
                }
                ptrRefresh.refreshComplete();
                mdataList.addAll(addList);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed load-more goes back one page, so page 3 failing returns to 2 and the next
            // scroll asks for 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // The error state is shown only when there are no rows at all, and more data stays
            // marked as available so the user can retry.
            sw_rcy.loadMoreFinish(mdataList.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), sw_rcy);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

}

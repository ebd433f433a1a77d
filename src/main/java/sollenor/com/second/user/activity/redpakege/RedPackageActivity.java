/*
 * Sets up the red-packet screen: it sets the title, attaches a classic pull-to-refresh header to
 * ptrRefresh, and configures sw_rcy with a vertical list and the default load-more footer. Refresh
 * resets the page counter mPage to 1 and each load-more increments it.
 */
package sollenor.com.second.user.activity.redpakege;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.BaseCordinActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class RedPackageActivity extends BaseCordinActivity {


    BaseRecyclerAdapter mUserRedPackageAdapter;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * 1-based page index shared by the refresh and load-more handlers.
     */
    int mPage = 1;
    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("发红包");
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(ptrClassicDefaultHeader);
        // The header is registered both as the view and as a UI handler, so it receives pull and
        // refresh state changes to update its display.
        ptrRefresh.addPtrUIHandler(ptrClassicDefaultHeader);
        // Keeps horizontal drags, such as swiping list items, from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;

            }
        });
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));      // 布局管理器。
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() { // 加载更多的时候被调用。
                mPage++;
            }
        });
        // Tells the footer that the data is not empty and more pages remain, so load-more stays
        // enabled.
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.setAdapter(mUserRedPackageAdapter);
    }

    @Override
    public void  initClick() {
    }

    @Override
    public int setResLayout() {
        return R.layout.new_red_package_activity;
    }


}

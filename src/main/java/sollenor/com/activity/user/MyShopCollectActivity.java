/*
 * Lists the user's collected stores in a swipeable list. The list can be reloaded by
 * pull-to-refresh, paged with load-more, and a store can be removed through a swipe menu and a
 * confirm dialog. Every load after the first goes through the shared callback, which reads the
 * page field: refresh resets it to 1 and load-more raises it by one. The adapter is built over
 * mdataList, and setState picks between the list and the no-data panel from that list's size, so
 * it must run after the list has changed. A confirmed removal starts a refresh, which replays the
 * page-1 load.
 */
package sollenor.com.activity.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.store.StoreHomeInfoActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyShopCollectActivity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * Page number of the latest request; starts at 1, goes back to 1 on pull-to-refresh, is raised
     * by load-more and lowered again when a later page fails.
     */
    private int page = 1;
    private BaseRecyclerAdapter<Common> adapter;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Backing list for the adapter; the adapter is built over this same object, so rows added or
     * removed here show after notifyDataSetChanged.
     */
    private List<Common> mdataList = new ArrayList<>();
    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        // The first load asks for the current page through its own callback rather than the shared
        // one, with the loading state shown until a reply arrives.
        new Api(mContext).shopCollectList(page, new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int code, String msg, List<Common> list) {
                // Rows are appended, not replaced, so each reply adds to whatever the list already
                // holds.
                mdataList.addAll(list);
                if(mdataList.size() == 0){
                    statusLayoutManager.showContent();
                }else {
                    statusLayoutManager.showContent();
                }
                // Tells the load-more footer whether the collected list is empty and whether this
                // reply carried any rows; a reply with zero rows marks that nothing further
                // follows.
                sw_rcy.loadMoreFinish(mdataList.size() == 0, list.size() > 0);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A failed first load still leaves the loading state, so the screen does not stay
                // on the spinner.
                statusLayoutManager.showContent();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("收藏店铺");
        initHead();
        initRcy();
        // setState runs with whatever mdataList holds at this point; with an empty list it hides
        // the refresh frame and shows the no-data panel.
        setState();
    }
    /**
     * While the list is empty the refresh frame, and with it pull-to-refresh, is hidden and only
     * the no-data panel shows.
     */
    private void setState(){
        if(mdataList.size() == 0){
            ptrRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }else {
            ptrRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // The classic header is both the header view and a UI handler, so it receives pull
        // progress and can animate it.
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are left to the list, so swiping a row open for its menu does not start
        // a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                page = 1;
                // Refresh asks for page 1 through the shared callback, the same path load-more
                // takes.
                new Api(mContext).shopCollectList(page, callback);
            }
        });
    }
    /**
     * Used by pull-to-refresh, load-more and the refresh after a removal. It passes the page,
     * reply code, rows, mdataList and the list view to UIHelper.adapter, then redraws, closes the
     * refresh header and re-checks the empty panel.
     */
    private RxMindListCallBack<List<Common>> callback = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> list) {
            UIHelper.adapter(page,mdataList,code,list,sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
            setState();
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // When a later page fails, the raise made by load-more is undone so the next pull-up
            // asks for the same page: a failed page 3 sets page back to 2, and the next load-more
            // raises it to 3 again.
            if (page > 1) {
                page--;
                // Tells the footer the list is not empty and more may follow, so load-more stays
                // available for a retry.
                sw_rcy.loadMoreFinish(false, true);
            }
            // The header is closed whether or not the failed request came from a refresh.
            ptrRefresh.refreshComplete();
        }
    };
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the store's logo, falling back to df_good, and its name, with the price
        // and delete views hidden; tapping ll_main opens that store's home screen.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_mycollect) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                 holder.setImageByUrl(R.id.img,item.getLogo(),R.drawable.df_good);
                 holder.setText(R.id.tv_name,item.getName());
                 holder.setViewsVisable(R.id.tv_price,false);
                 holder.setViewsVisable(R.id.tv_del,false);
                 holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The store front gets the store's id as a String; a sid of 42 is sent as "42".
                         startActivity(new Intent(mContext, StoreHomeInfoActivity.class).
                                 putExtra("id",""+item.getSid()));
                     }
                 });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //上拉加载更多
                page++;
                new Api(mContext).shopCollectList(page, callback);
            }
        });
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets one right-side item labelled "delete" on red, full row height and
                // 70dp wide.
                rightMenu.addMenuItem(new SwipeMenuItem(MyShopCollectActivity.this).setBackground(R.color.red_d4)
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtils.dp2px(70f)));
            }
        });
        sw_rcy.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The dialog asks whether to remove this collected store; only its positive button
                // sends the removal.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("您确定删除该收藏店铺吗?")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // The store is taken from mdataList at the swiped row's position,
                                // and its sid is sent as a string.
                                new Api(mContext).storecollectDel(mdataList.get(position).getSid()+"", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        RestFul bean = JsonUtil.toObject(response, RestFul.class);
                                        UIHelper.showMsg(bean.getMsg());
                                        if(bean.getStatus() == Constan.PHPRequest.SUCCESS){
                                            // On success the list is reloaded by an automatic
                                            // refresh, which resets page to 1 through
                                            // onRefreshBegin.
                                            ptrRefresh.autoRefresh();
                                        }
                                        // setState runs at once, before that refresh replies, so
                                        // it sees the list as it was; the refresh callback checks
                                        // again when it finishes.
                                        setState();
                                    }

                                    @Override
                                    public void onCancel(Object tag, Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object tag, Throwable e) {

                                    }
                                });
                            }
                        }).show();
            }
        });
        // Swipe menus are switched on and the adapter attached only after load-more, divider and
        // menu setup are done.
        sw_rcy.setSwipeItemMenuEnabled(true);
        sw_rcy.setAdapter(adapter);
    }

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_list_collect;
    }
}

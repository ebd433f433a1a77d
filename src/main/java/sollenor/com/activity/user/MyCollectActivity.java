/*
 * Shows the user's collected goods in a paged list with pull-to-refresh, a swipe-to-delete menu
 * and an empty-state view. Pull-to-refresh resets page to 1, and load-more increments it. Both
 * call Api.collectList with the same callback, which updates mdataList, redraws the adapter, ends
 * the refresh and re-checks the empty state. allowData fills ten blank ShopGoodsBean items, whose
 * null titles make convert draw skeleton placeholders instead of real content. A "Good" EventBus
 * event deletes the collection with the given id. The activity registers with the bus in onCreate
 * and unregisters in onDestroy.
 */
package sollenor.com.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Page number of the last request: 1 after a refresh, raised by each load-more, and lowered
     * again when a later page fails.
     */
    private int page = 1;
    private BaseRecyclerAdapter<ShopGoodsBean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place, so the list only redraws after
     * notifyDataSetChanged.
     */
    private List<ShopGoodsBean> mdataList = new ArrayList<>();

    /**
     * Shared by refresh and load-more. The current page is passed along so both kinds of result go
     * through the same UIHelper.adapter call.
     */
    private RxMindListCallBack<List<ShopGoodsBean>> callback = new RxMindListCallBack<List<ShopGoodsBean>>() {
        @Override
        public void onNext(Object tag, int state, String msg, List<ShopGoodsBean> data) {

            // Passes the page, the response status, the new items, mdataList and sw_rcy to
            // UIHelper.adapter, then redraws, stops the refresh animation and updates the empty
            // view.
            UIHelper.adapter(page, mdataList, state, data, sw_rcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
            setState();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        // Steps page back after a failed later page, so the next load-more asks for the same page
        // again: if page 3 fails, page returns to 2 and the retry requests 3. A failed first page
        // only ends the refresh animation.
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            if (page > 1) {
                page--;
                sw_rcy.loadMoreFinish(false, true);
            }
            ptrRefresh.refreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must pair with the unregister in onDestroy; otherwise the bus keeps delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and acts only on the "Good" tag. Its object must be a String id, or
     * the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven event) {

        switch (event.getTag()) {

            case "Good":
                String id = (String) event.getObj();
                UIHelper.showMsg("商品已失效");
                // Shows the "expired goods" message first, then deletes the collection. The list
                // refreshes only when the reply status equals SUCCESS, and cancel or error replies
                // are ignored.
                new Api(mContext).collectDel(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String s) {

                        RestFul rest = JsonUtil.toObject(s, RestFul.class);
                        UIHelper.showMsg(rest.getMsg());
                        if (rest.getStatus() == Constan.PHPRequest.SUCCESS) {
                            ptrRefresh.autoRefresh();//删除成功刷新界面
                        }
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_list_collect;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initClick() {

    }

    @Override
    public void allowData() {

        // Ten empty beans act as loading placeholders until the first real response replaces the
        // list contents.
        for (int i = 0; i < 10; i++) {
            mdataList.add(new ShopGoodsBean());
        }
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的收藏");
        initHead();
        initRcy();
        setState();//显示缺省页

    }

    /**
     * An empty mdataList hides the refresh layout and shows rl_no_data; any items swap the two
     * back.
     */
    private void setState(){
        if (mdataList.size() == 0){
            ptrRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }else {
            ptrRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * The classic header serves as both header view and UI handler so that it animates during a
     * pull.
     */
    private void initHead() {
        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(ptrHeader);
        ptrRefresh.addPtrUIHandler(ptrHeader);
        // Keeps horizontal drags, such as opening a swipe menu, from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                new Api(mContext).collectList(page, callback);
            }
        });
        // Starts the first load right away through onRefreshBegin, which requests page 1.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<ShopGoodsBean>(mContext, mdataList, R.layout.item_mycollect) {
            @Override
            public void convert(BaseRecyclerHolder holder, ShopGoodsBean item, int position, boolean isScrolling) {

                // A null title marks a placeholder row: its views are handed to BroccoliManager
                // and nothing is bound.
                if (item.getTitle() == null) {

                    BroccoliManager.initRecyclerView(holder.itemView, holder.getView(R.id.tv_name), holder.getView(R.id.tv_price), holder.getView(R.id.tv_del), holder.getView(R.id.img));
                    return;

                } else {

                    try {

                        // Clears any placeholder left on a recycled row before real data is bound;
                        // an exception from this is ignored.
                        BroccoliManager.byItemViewClear(holder.itemView);
                    } catch (Exception e) {

                    }
                }
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_price, item.getMarketprice());
                // The in-row delete view stays hidden because deletion goes through the swipe
                // menu.
                holder.setViewsVisable(R.id.tv_del, false);

                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the whole bean as the "obj" extra, so ShopGoodsBean must fit one
                        // of Intent's putExtra overloads.
                        startActivity(new Intent(mContext, ShopGoodsDetailActivity.class).putExtra("obj", item));
                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again if this page
                // fails.
                page++;
                new Api(mContext).collectList(page, callback);
            }
        });
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));

        //右侧的删除
        sw_rcy.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each row gets one right-side item: red, labelled "删除", full row height and 70dp
                // wide.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectActivity.this).setBackground(R.color.red_d4).setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtils.dp2px(70.0F));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        sw_rcy.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {

                // Asks for confirmation first, and only the positive button sends the delete
                // request.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("您确定删除该收藏商品吗?")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                // Looks up the item at the swiped position when the dialog is
                                // confirmed, and builds the id string by concatenating it with "".
                                new Api(mContext).collectDel("" + mdataList.get(position).getId(), new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String s) {

                                        RestFul rest = JsonUtil.toObject(s, RestFul.class);
                                        UIHelper.showMsg(rest.getMsg());
                                        if (rest.getStatus() == Constan.PHPRequest.SUCCESS) {
                                            ptrRefresh.autoRefresh();//删除成功刷新界面
                                        }
                                        // Runs whatever the status; a successful delete also
                                        // starts a refresh, which updates the state again once
                                        // data arrives.
                                        setState();
                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            }
                        }).show();
            }
        });
        // The swipe menu is enabled before the adapter is attached.
        sw_rcy.setSwipeItemMenuEnabled(true);
        sw_rcy.setAdapter(adapter);
    }
}

/*
 * Shows one paged list of store goods for the type given at construction, with pull-to-refresh and
 * automatic load-more. Pull-to-refresh, load-more and initData all call goodsList with the shared
 * page field and the one shared callback. That callback hands each response to UIHelper.adapter
 * along with mdataList, redraws, and swaps the list for ll_no_data when nothing is left. Each row
 * offers a confirmed goodRemove, a confirmed goodUpdate and a jump to RefreshRepublishActivity.
 * Both confirmed actions call autoRefresh on success, which reloads from page 1.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.store.RefreshRepublishActivity;
import sollenor.com.store.RepublishActivity;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreGoodInfo1Fragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    /**
     * Page number of the last request sent; pull-to-refresh resets it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * The list the adapter was built on; it must stay the same object so that notifyDataSetChanged
     * shows whatever the callback puts into it.
     */
    private List<Common> mdataList = new ArrayList<Common>();
    private String type;
    /**
     * One callback answers first loads, refreshes and load-more alike, and it passes the current
     * page field, not the page a request was sent with, to UIHelper.adapter.
     */
    private RxMindListCallBack<List<Common>> callback = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> entity) {
            // Runs before the size check below, so that check sees the list after this response is
            // applied.
            UIHelper.adapter(page, mdataList, code, entity, swRcy);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
            //显示暂无内容
            if (mdataList.size() == 0) {
                ptrRefresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ptrRefresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, a failed request for page 3 leaves page at 2, and the next
            // scroll to the end asks for 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // Reports the data as empty only when nothing is loaded, and keeps hasMore true so the
            // footer still allows another try.
            swRcy.loadMoreFinish(mdataList.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), swRcy);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

    /**
     * Puts type in the arguments Bundle as well as the field, since the field alone is lost when
     * the fragment is recreated.
     */
    public StoreGoodInfo1Fragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", this.type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * The framework needs this public no-arg constructor to re-create the fragment. On that path
     * onCreate takes type from the arguments.
     */
    public StoreGoodInfo1Fragment() {
    }

    /**
     * initRcy creates the adapter that the callback calls notifyDataSetChanged on, so it must have
     * run before any goodsList response arrives.
     */
    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    @Override
    protected void initData() {
        // Requests the current page, which is 1 unless a refresh or load-more has already moved
        // it.
        new Api(mContext).goodsList(type, page, callback);
    }

    private BaseRecyclerAdapter<Common> adapter;

    /**
     * Uses a vertical LinearLayoutManager and binds each Common to item_store_info_1, with three
     * actions per row.
     */
    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_store_info_1) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "销量:" + item.getSale_num());
                holder.setText(R.id.tv_stock, "库存" + item.getStock());
                // A listing time equal to the zero datetime text hides the time row, and any other
                // value is shown. Rows are reused, so both branches set visibility explicitly.
                if (item.getStateon_at().equalsIgnoreCase("0000-00-00 00:00:00")) {
                    holder.getView(R.id.tv_time).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_time, "上架时间" + item.getStateon_at());
                }
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                // The request starts only after the positive button is pressed, and the dialog is
                // dismissed before it is sent.
                holder.setViewClickLisenter(R.id.tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("确定把该商品加入直播库").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                new Api(mContext).goodRemove(item.getId() + "", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String s) {
                                        // FormatHttp reports the raw response through Success or
                                        // Fail. On Success, autoRefresh starts the pull-to-refresh
                                        // handler, which resets page to 1 and reloads the list.
                                        UIHelper.FormatHttp(s, new HttpState() {
                                            @Override
                                            public void Success(String msg, Map<String, Object> dataMap) {
                                                UIHelper.showSnackMsg(msg, swRcy);
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void Fail(String msg) {
                                                UIHelper.showSnackMsg(msg, swRcy);

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            }
                        }).build().show();

                    }
                });
                holder.setViewClickLisenter(R.id.tv_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item id as a String extra named id.
                        startActivity(new Intent(mContext, RefreshRepublishActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                // Same confirm-then-request flow as the tv_2 action, but it calls goodUpdate with
                // the id and 0; success also reloads from page 1.
                holder.setViewClickLisenter(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("确定把该下架商品").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                new Api(mContext).goodUpdate(item.getId() + "", 0, new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String s) {
                                        UIHelper.FormatHttp(s, new HttpState() {
                                            @Override
                                            public void Success(String msg, Map<String, Object> dataMap) {
                                                UIHelper.showSnackMsg(msg, swRcy);
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void Fail(String msg) {
                                                UIHelper.showSnackMsg(msg, swRcy);

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                    }
                                });
                            }
                        }).build().show();
                    }
                });
            }
        };
        swRcy.setAdapter(adapter);

        // Load-more fires automatically at the end of the list. The listener raises page before
        // the request, and the callback's onError lowers it again on failure.
        swRcy.useDefaultLoadMore();
        swRcy.setAutoLoadMore(true);
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new Api(mContext).goodsList(type, page, callback);

            }
        });
        // Marks the list as not empty with more to load, so the footer can trigger the first
        // load-more.
        swRcy.loadMoreFinish(false, true);
    }

    /**
     * The classic header is both the header view and a UI handler so it follows pull progress, and
     * horizontal drags go to the list instead of starting a refresh.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, and the callback then hands page 1 to
                // UIHelper.adapter with the response.
                page = 1;
                new Api(mContext).goodsList(type, page, callback);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_store_good;
    }

    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    @Override
    protected void initClick() {
        // Opens RepublishActivity through UIHelper.preventRepeatedClick rather than through a
        // plain listener.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RepublishActivity.class));

            }
        });

    }

    /**
     * Shown in place of ptrRefresh whenever the callback finds mdataList empty.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
}

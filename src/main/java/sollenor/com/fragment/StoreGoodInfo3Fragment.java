/*
 * Shows a paged, pull-to-refresh list of goods for one type, fetched through Api.goodsList, and
 * lets each row be re-edited, deleted or put on sale. The page field and mdataList are shared by
 * three request paths: the first load in initData, pull-to-refresh, which resets page to 1, and
 * load-more, which raises it. All three report to the one callback, which updates the adapter and
 * switches between the list and the empty view. Delete and put-on-sale confirmations call the
 * server and then start an automatic refresh, so the list is reloaded from page 1 rather than
 * edited in place. The callback uses adapter, swRcy and ptrRefresh, so initRcy and initHead must
 * have run before any response arrives.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.xuexiang.xui.widget.textview.label.LabelTextView;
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

public class StoreGoodInfo3Fragment extends BaseFragment {
    /**
     * Type sent with every goodsList request; the argument constructor sets it, and onCreate reads
     * it back from the arguments only when the fragment is recreated.
     */
    private String type;
    /**
     * 1-based page of the most recent request, shared by refresh, load-more, the first load and
     * the callback's rollback.
     */
    private int page = 1;
    /**
     * Backing list for the adapter; the same instance goes to UIHelper.adapter, so whatever that
     * call leaves in it is what the rows show.
     */
    private List<Common> mdataList = new ArrayList<>();
    /**
     * One callback serves every goodsList request, whichever path started it, so it cannot tell a
     * refresh from a load-more except through page.
     */
    private RxMindListCallBack<List<Common>> callback = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String message, List<Common> data) {
            // UIHelper.adapter gets the current page along with the response code and data; the
            // empty check below reads mdataList after this call has handled them.
            UIHelper.adapter(page, mdataList, code, data, swRcy);
            adapter.notifyDataSetChanged();
            // Called on every response, not only refresh-started ones, so the header is stopped
            // whatever path made the request.
            ptrRefresh.refreshComplete();
            // With no rows the whole refresh layout is hidden and ll_no_data shown; any nonempty
            // result reverses both.
            if (mdataList.size() == 0) {
                ptrRefresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ptrRefresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Load-more raises page before requesting, so a failed page is rolled back. Example:
            // page 3 fails, page returns to 2, and the next load-more asks for 3 again. A failure
            // on page 1 leaves it at 1.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // Reports the list as empty only when nothing is loaded, and keeps hasMore true so the
            // user can trigger load-more again after the error.
            swRcy.loadMoreFinish(mdataList.size() == 0, true);
            UIHelper.showSnackMsg(e.getMessage(), swRcy);
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.list_store_good;
    }

    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    @Override
    protected void initClick() {
        // tv_next starts RepublishActivity with no extras, unlike a row's tv_1, which passes the
        // item id to RefreshRepublishActivity.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RepublishActivity.class));
            }
        });
    }

    /**
     * This is the constructor the framework can use to create the fragment. onCreate then takes
     * type from the arguments.
     */
    public StoreGoodInfo3Fragment() {
    }

    /**
     * Copies type into the arguments as well as the field, so the value can be read back when the
     * system recreates the fragment through the no-argument constructor.
     */
    public StoreGoodInfo3Fragment(String type) {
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
     * Sets the classic header as both the header view and a UI handler, so it draws the pull
     * state; a pull then reloads the list from page 1.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Keeps horizontal drags from starting a pull, so sideways swipes inside the list do not
        // trigger a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, which the callback then passes to
                // UIHelper.adapter with the new data.
                page = 1;
                new Api(mContext).goodsList(type, page, callback);
            }
        });
    }

    /**
     * Created in initRcy over mdataList; the callback calls notifyDataSetChanged on it after each
     * response.
     */
    private BaseRecyclerAdapter<Common> adapter;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Sets up the linear list, the row binding with its three actions, and load-more paging that
     * shares page and callback with the refresh path.
     */
    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_store_info_3) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                // Counts and price are appended to fixed text prefixes by string concatenation.
                holder.setText(R.id.tv_sell, "销量:" + item.getSale_num());
                holder.setText(R.id.tv_stock, "库存" + item.getStock());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());

                TextView tv_0 = (TextView) holder.getView(R.id.tv_0);
                LabelTextView tv_label = (LabelTextView) holder.getView(R.id.tv_label);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);

                tv_label.setText(item.getState_name());
                // Rows are recycled, so the time text is cleared first; otherwise a row could keep
                // the time of the item it showed before.
                tv_time.setText("");
                // Only items with state 0 show tv_0 and the time line; any other state hides both.
                if (item.getState() == 0) {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_0.setVisibility(View.VISIBLE);
                    // When the on-sale time equals this literal, the time line is hidden; any
                    // other value is shown after its prefix.
                    if (item.getStateon_at().equalsIgnoreCase("0000-00-00 00:00:00")) {
                        tv_time.setVisibility(View.GONE);
                    } else {
                        tv_time.setText("上架时间" + item.getStateon_at());
                    }
                } else {
                    tv_time.setVisibility(View.GONE);
                    tv_0.setVisibility(View.GONE);
                }
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes out as a String extra, made by concatenating it with an
                        // empty string.
                        startActivity(new Intent(mContext, RefreshRepublishActivity.class).putExtra("id", "" + item.getId()));
                    }
                });

                holder.setViewClickLisenter(R.id.tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request runs only from the positive button; the negative button just
                        // closes the dialog.
                        new MaterialDialog.Builder(mContext)
                                .title("温馨提示").content("确定删除该商品")
                                .negativeText("取消").positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // The raw reply string is handed to UIHelper.FormatHttp,
                                        // which calls Fail or Success with a message.
                                        new Api(mContext).goodDelete("" + item.getId(), new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String s) {
                                                UIHelper.FormatHttp(s, new HttpState() {
                                                    @Override
                                                    public void Fail(String msg) {
                                                        UIHelper.showSnackMsg(msg, swRcy);
                                                    }

                                                    @Override
                                                    public void Success(String msg, Map<String, Object> map) {
                                                        UIHelper.showSnackMsg(msg, swRcy);
                                                        // autoRefresh runs the header's onRefreshBegin, so
                                                        // the list reloads from page 1 and the deleted row
                                                        // drops out.
                                                        ptrRefresh.autoRefresh();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {
                                            }
                                        });
                                    }
                                })
                                .build()
                                .show();
                    }
                });

                holder.setViewClickLisenter(R.id.tv_0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(mContext)
                                .title("温馨提示").content("确定把上架该商品")
                                .negativeText("取消").positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // Sends the item id with the value 1; on Success the list
                                        // is reloaded the same way as after a delete.
                                        new Api(mContext).goodUpdate("" + item.getId(), 1, new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String s) {
                                                UIHelper.FormatHttp(s, new HttpState() {
                                                    @Override
                                                    public void Fail(String msg) {
                                                        UIHelper.showSnackMsg(msg, swRcy);
                                                    }

                                                    @Override
                                                    public void Success(String msg, Map<String, Object> map) {
                                                        UIHelper.showSnackMsg(msg, swRcy);
                                                        ptrRefresh.autoRefresh();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {
                                            }
                                        });
                                    }
                                })
                                .build()
                                .show();
                    }
                });
            }
        };
        swRcy.setAdapter(adapter);
        // Turns on the library's load-more footer; with auto load-more on, reaching the end of the
        // list calls onLoadMore.
        swRcy.useDefaultLoadMore();
        swRcy.setAutoLoadMore(true);
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request; the callback's onError steps it back if the
                // request fails.
                page++;
                new Api(mContext).goodsList(type, page, callback);
            }
        });
        // Starts the footer in the state not empty and more available, so load-more is ready
        // before the first response arrives.
        swRcy.loadMoreFinish(false, true);
    }

    @Override
    protected void initData() {
        // The first request uses page as it stands, 1 for a new instance.
        new Api(mContext).goodsList(type, page, callback);
    }
}

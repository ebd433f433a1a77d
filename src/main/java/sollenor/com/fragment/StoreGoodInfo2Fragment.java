/*
 * Shows one paged list of store goods for the type given at construction, with pull-to-refresh and
 * automatic load-more. The refresh handler, the load-more listener and initData all call goodsList
 * with the shared page field and the shared callback. That callback feeds mdataList through
 * UIHelper.adapter and shows ll_no_data when the list is empty. The single row action removes the
 * item after confirmation and reloads from page 1 on success.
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
import sollenor.com.store.RepublishActivity;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreGoodInfo2Fragment extends BaseFragment {
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    /**
     * Page of the last request; refresh sets it to 1, load-more raises it, and a failed later page
     * lowers it.
     */
    private int page = 1;
    /**
     * The adapter's backing list; it must remain this same object so that notifyDataSetChanged
     * reflects the callback's changes.
     */
    private List<Common> mdataList = new ArrayList<Common>();
    private String type;
    /**
     * Created in initRcy. The callback calls notifyDataSetChanged on it, so initRcy must run
     * before any response arrives.
     */
    private BaseRecyclerAdapter<Common> adapter;

    public StoreGoodInfo2Fragment(String type) {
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
     * The framework needs this no-arg constructor for re-creation. onCreate then takes type from
     * the arguments.
     */
    public StoreGoodInfo2Fragment() {
    }

    @Override
    protected void initView() {
        initHead();
        initRcy();
    }

    @Override
    protected void initData() {
        // Requests the current page, which is 1 unless a refresh or load-more has already changed
        // it.
        new Api(mContext).goodsList(type, page, callback);
    }

    private RxMindListCallBack<List<Common>> callback = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> entity) {
            // Applied before the size check, so the empty view reflects this response.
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
            // A failed first page or refresh only releases the header: page stays at 1, and no
            // footer error or message is shown.
            ptrRefresh.refreshComplete();
            if (page > 1) {
                // Rolls back the load-more increment and shows the failure in the load-more footer
                // with code 0. For example, a failed page 4 leaves page at 3, so the next
                // load-more asks for 4 again.
                page--;
                swRcy.loadMoreError(0, "加载失败");
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds each Common to item_store_info_2, with one removal action per row.
        adapter = new BaseRecyclerAdapter<Common>(mContext, mdataList, R.layout.item_store_info_2) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "销量:" + item.getSale_num());
                holder.setText(R.id.tv_stock, "库存" + item.getStock());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent unless the positive button is pressed, and the dialog
                        // closes before the request starts.
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("确定把该商品移除直播库").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                new Api(mContext).goodRemove(item.getId() + "", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String s) {
                                        // FormatHttp reports through Success or Fail. Success
                                        // shows the message, then autoRefresh reloads from page 1.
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
                                        // A request that fails outright gets a fixed snack message
                                        // instead of a server message.
                                        UIHelper.showSnackMsg("移除失败", swRcy);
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
        // Load-more fires automatically at the end of the list; page is raised before each request
        // and rolled back in onError.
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
     * The classic header both draws and follows pull progress, and horizontal drags go to the list
     * instead of starting a refresh.
     */
    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1.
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
        // Opens RepublishActivity through UIHelper.preventRepeatedClick.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RepublishActivity.class));

            }
        });


    }

    /**
     * Shown in place of ptrRefresh when the callback finds mdataList empty.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
}

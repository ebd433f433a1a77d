/*
 * Shows a supplier's goods with their state label in a pull-to-refresh, load-more list, and lets
 * the user open the republish screen for a good or delete it after a confirmation dialog. List
 * requests come from initData, from pull-to-refresh (also started by initHead itself), from
 * load-more, and from setUpdateKey. All of them call Api.supplierGoodsList with the shared
 * callback, which merges the returned page into infos. page, keywords and infos are the shared
 * state: refreshes set page to 1, load-more advances it, and the callback replaces infos only when
 * the server reports current_page 1. A successful delete triggers a refresh so the removed good
 * disappears.
 */
package sollenor.com.fragment.supplier;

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
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfoSupplier;
import sollenor.com.domain.RestFul;
import sollenor.com.store.RefreshSupplierRepublishActivity;
import sollenor.com.store.SupplierRepublishActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplierGoodInfoFragment2 extends BaseFragment {
    /**
     * Search text sent with every list request. It starts empty and is replaced only by
     * setUpdateKey.
     */
    String  keywords ="";
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    /**
     * Created in initRcy over infos, so appends and clears show up after notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<GoodsInfoSupplier> adapter;
    private String type;
    /**
     * 1-based number of the page most recently requested. It is read by initData and load-more,
     * and rolled back on error.
     */
    private int page = 1;
    /**
     * The same list instance backs the adapter, so it is cleared and appended to but never
     * reassigned.
     */
    private List<GoodsInfoSupplier> infos = new ArrayList<>();
    /**
     * Every list request shares this callback, so the merge decision comes from the server's
     * current_page rather than from which trigger ran.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // The response's data holds a "list" object, whose current_page and data entries drive
            // the merge below.
            RestFul restfulInfos = JsonUtil.toObject(response, RestFul.class);
            UIHelper.showMsg(restfulInfos.getMsg());
            Map<String, Object> map = JsonUtil.toMap(restfulInfos.getData());
            Map<String, Object> dataMap = (Map<String, Object>) map.get("list");
            // Concatenation makes a string of whatever type the parser gave current_page, for the
            // comparison below.
            String curPage = dataMap.get("current_page") + "";
            List<GoodsInfoSupplier> infoList = JsonUtil.toList(JsonUtil.toJsonString(dataMap.get("data")), GoodsInfoSupplier.class);
            // Page 1 replaces the rows and later pages append. For example, 8 items on page 1 then
            // 8 on page 2 gives 16 rows.
            if (curPage.equalsIgnoreCase("1")) {
                infos.clear();
            }
            infos.addAll(infoList);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
            // The first argument is true only when nothing is loaded. The second becomes false
            // when this page was empty, which stops further load-more.
            swRcy.loadMoreFinish(infos.size() == 0, infoList.size() != 0);
            // An empty list hides the refresh layout entirely and shows the empty-state view
            // instead.
            if (infos.size() == 0) {
                ptrRefresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ptrRefresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

        }

        // Errors stop the refresh indicator, end load-more and step page back. Cancellations leave
        // infos, page and the refresh indicator as they are.
        @Override
        public void onError(Object tag, Throwable e) {
            // The guard keeps page from dropping below 1 when the first page fails.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // hasMore is passed as true so load-more can be retried after the failure.
            swRcy.loadMoreFinish(infos.size() == 0, true);
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * type goes unchanged into every list request.
     */
    public SupplierGoodInfoFragment2(String type) {
        // Saving type in the arguments lets a recreated instance, built with the no-argument
        // constructor, get it back in onCreate.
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
            // This runs only when the fragment is restored. A fresh instance already has type from
            // its constructor.
            type = getArguments().getString("type");
        }
    }

    /**
     * Used when the system recreates the fragment. type is null here until onCreate restores it.
     */
    public SupplierGoodInfoFragment2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_store_good;
    }

    @Override
    protected void initView() {
        // Both helpers touch the bound views, and initHead also starts a refresh, so binding has
        // to be done first.
        initHead();
        initRcy();
    }

    @Override
    protected void initClick() {
        // Opens SupplierRepublishActivity with no extras.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SupplierRepublishActivity.class));
            }
        });
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Keeps horizontal drags on the list from starting a pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page means the reply is treated as page 1, so infos is cleared before
                // adding the result.
                page = 1;
                new Api(mContext).supplierGoodsList(type, page, keywords, callback);
            }
        });
        // Starts a refresh as soon as the header is set up. This runs onRefreshBegin and requests
        // page 1 with the current keywords.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows use the item_store_info_3 layout and are filled from the matching item in infos.
        adapter = new BaseRecyclerAdapter<GoodsInfoSupplier>(mContext, infos, R.layout.item_store_info_3) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfoSupplier item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "销量:" + item.getSale_num());
                holder.setText(R.id.tv_stock, "库存" + item.getStock());
                holder.setText(R.id.tv_price, "¥" + item.getPurchaseprice());
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                TextView tv0 = holder.getView(R.id.tv_0);
                LabelTextView label = holder.getView(R.id.tv_label);
                TextView tvTime = holder.getView(R.id.tv_time);
                // The label shows the state text supplied by the server for this good.
                label.setText(item.getState_text());
                tvTime.setVisibility(View.GONE);
                // tv_0 exists in the shared row layout but this list hides it.
                tv0.setVisibility(View.GONE);
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the republish-refresh screen for this good, passing its id as a
                        // string extra.
                        startActivity(new Intent(mContext, RefreshSupplierRepublishActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                holder.setViewClickLisenter(R.id.tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent only when the positive button is pressed. The
                        // negative button just closes the dialog.
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("确定删除该商品").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                materialDialog.dismiss();
                                // Deletes by the good's id as a string. The reply is checked by
                                // FormatHttp below.
                                new Api(mContext).supplierGoodDelete(item.getId() + "", new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        UIHelper.FormatHttp(response, new HttpState() {
                                            @Override
                                            public void Success(String msg, Map<String, Object> data) {
                                                UIHelper.showSnackMsg(msg, swRcy);
                                                // After a successful delete, autoRefresh reloads
                                                // from page 1 so the removed good leaves the list.
                                                ptrRefresh.autoRefresh();
                                            }

                                            @Override
                                            public void Fail(String msg) {
                                                UIHelper.showSnackMsg(msg, swRcy);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Object tag, Throwable e) {
                                        // A network failure only shows the message. The rows stay
                                        // as they were.
                                        UIHelper.showSnackMsg(e.getMessage(), swRcy);
                                    }

                                    @Override
                                    public void onCancel(Object tag, Throwable e) {

                                    }
                                });
                            }


                        }).build().show();
                    }
                });
            }

        };

        // Reaching the end of the list advances page and requests the next page with the same
        // callback.
        swRcy.useDefaultLoadMore();
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request and is rolled back if the request fails.
                page++;
                new Api(mContext).supplierGoodsList(type, page, keywords, callback);
            }
        });
        // The adapter is set after the load-more setup so the footer and listener exist before
        // rows are shown.
        swRcy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Uses the current page value, which is 1 on a new instance.
        new Api(mContext).supplierGoodsList(type, page, keywords, callback);
    }

    /**
     * Stores new search text and reloads from page 1. Before the views are bound, only the fields
     * change, and the next request uses the new keywords.
     */
    public void setUpdateKey(String key) {
        keywords = key;
        page =1;
        if (ptrRefresh!=null)
            ptrRefresh.autoRefresh();
    }

}

/*
 * Shows a supplier's goods as a pull-to-refresh, load-more list, and lets the user open a good's
 * details, open the republish screen for it, or send an update for it after a confirmation dialog.
 * Every list request goes through Api.supplierGoodsList with the shared callback: from initData,
 * pull-to-refresh, load-more, or a new keyword via setUpdateKey. The fields page, keywords and
 * infos are shared by all of these. Refreshes set page to 1, load-more advances it, and the
 * callback replaces infos only when the server reports current_page 1. setUpdateKey checks
 * ptrRefresh for null, so it can be called before the views are bound.
 */
package sollenor.com.fragment.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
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

public class SupplierGoodInfoFragment extends BaseFragment {
    /**
     * Search text sent with every list request. It starts empty and only setUpdateKey replaces it.
     */
    String keywords = "";
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;

    /**
     * Built in initRcy over infos, so changes to infos appear after notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<GoodsInfoSupplier> adapter;
    private String type;
    /**
     * 1-based number of the page most recently requested. It is read when building the next
     * request and rolled back by onError.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended to,
     * never reassigned.
     */
    private List<GoodsInfoSupplier> infos = new ArrayList<>();
    /**
     * Shared by every list request, so it cannot tell which trigger started a request and relies
     * on the server's current_page instead.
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
            // Concatenation turns whatever type the parser produced for current_page into a string
            // for the comparison below.
            String curPage = dataMap.get("current_page") + "";
            List<GoodsInfoSupplier> infoList = JsonUtil.toList(JsonUtil.toJsonString(dataMap.get("data")), GoodsInfoSupplier.class);
            // A first page replaces the list and later pages append. For example, page 1 with 10
            // items gives 10 rows, page 2 with 10 gives 20, and an empty page 3 leaves 20.
            if (curPage.equalsIgnoreCase("1")) {
                infos.clear();
            }
            infos.addAll(infoList);
            // The first argument is true only when nothing is loaded at all. The second turns
            // false once a page comes back empty, so in the example above page 3 ends load-more.
            swRcy.loadMoreFinish(infos.size() == 0, infoList.size() != 0);
            adapter.notifyDataSetChanged();
            ptrRefresh.refreshComplete();
            // With no rows, the whole refresh layout is hidden and the empty-state view is shown
            // in its place.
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
            // The guard keeps page at 1 when a first-page request fails, so the next refresh still
            // asks for page 1.
            if (page > 1) {
                page--;
            }
            ptrRefresh.refreshComplete();
            // hasMore is passed as true so the user can trigger load-more again after a failure.
            swRcy.loadMoreFinish(infos.size() == 0, true);
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * type is passed unchanged into every list request.
     */
    public SupplierGoodInfoFragment(String type) {
        // type is copied into the arguments bundle so that a recreated instance, built through the
        // no-argument constructor, can restore it in onCreate.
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
            // This runs only on restoration. On first creation the field is already set by the
            // constructor.
            type = getArguments().getString("type");
        }
    }

    /**
     * Used when the system recreates the fragment. type stays null until onCreate reads it from
     * the arguments.
     */
    public SupplierGoodInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_store_good;
    }

    @Override
    protected void initView() {
        // Both helpers use the bound views, so they rely on binding having happened before
        // initView.
        initHead();
        initRcy();
    }

    @Override
    protected void initClick() {
        // Opens SupplierRepublishActivity with no extras, unlike the row actions, which pass the
        // good's id.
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
        // Horizontal drags do not start a pull-to-refresh, so sideways gestures on list rows stay
        // with the list.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page makes the request ask for page 1, so the callback clears infos
                // before adding the result.
                page = 1;
                new Api(mContext).supplierGoodsList(type, page, keywords, callback);
            }
        });
    }

    private void initRcy() {
        swRcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row is bound from the matching GoodsInfoSupplier in infos, using the
        // item_supplier_info_1 layout.
        adapter = new BaseRecyclerAdapter<GoodsInfoSupplier>(mContext, infos, R.layout.item_supplier_info_1) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfoSupplier item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "销量:" + item.getSale_num());
                holder.setText(R.id.tv_stock, "库存" + item.getStock());
                // The time view exists in the row layout but this list never shows it.
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                holder.setText(R.id.tv_price, "¥" + item.getPurchaseprice());
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setViewClickLisenter(R.id.ll_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is passed as a string extra built from the item's id.
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                holder.setViewClickLisenter(R.id.tv_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the republish-refresh screen for this good, again keyed by its id
                        // as a string.
                        startActivity(new Intent(mContext, RefreshSupplierRepublishActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                holder.setViewClickLisenter(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only from the positive button. The negative button
                        // just closes the dialog.
                        new MaterialDialog.Builder(mContext).title("温馨提示").content("确定把该下架商品").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                materialDialog.dismiss();
                                // Sends the good's id with the value 0 to supplierGoodUpdate.
                                new Api(mContext).supplierGoodUpdate(item.getId() + "", 0, new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        // FormatHttp splits the reply into Success and Fail. Only
                                        // Success reloads the list.
                                        UIHelper.FormatHttp(response, new HttpState() {
                                            @Override
                                            public void Success(String msg, Map<String, Object> data) {
                                                UIHelper.showSnackMsg(msg, swRcy);
                                                // autoRefresh runs onRefreshBegin, which reloads
                                                // from page 1 so the list reflects the update.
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
                                        // A network error only shows a message. The list and page
                                        // are left unchanged.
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

        // Load-more is triggered by scrolling to the end of the list and uses the shared callback
        // like a refresh.
        swRcy.useDefaultLoadMore();
        swRcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request and is rolled back if the request fails.
                page++;
                new Api(mContext).supplierGoodsList(type, page, keywords, callback);
            }
        });
        // The adapter is attached after the load-more setup so the footer and listener are in
        // place before rows appear.
        swRcy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // page is reset before the first request so that a repeated initData also starts from page
        // 1.
        page = 1;
        new Api(mContext).supplierGoodsList(type, page, keywords, callback);
    }

    /**
     * Stores the new search text and reloads from page 1. If the views are not bound yet, only the
     * fields change, and the next initData uses the new keywords.
     */
    public void setUpdateKey(String key) {
        keywords = key;
        page =1;
        if (ptrRefresh!=null)
        ptrRefresh.autoRefresh();
    }


}

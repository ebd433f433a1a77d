/*
 * Shows a searchable, paged list of material posts fetched with Api.sucai, with pull-to-refresh
 * and load-more. allowData makes the first request and drives the status layout. Every later
 * request (search, refresh, load-more) goes through the shared callback, which merges each page
 * into mdataList and finishes the refresh header and load-more footer. page and keyWord are shared
 * state across all these paths; load-more raises page before the request and callback lowers it
 * again on error. Each row shows the poster, an expandable text, an image grid, buttons to copy
 * the text or save a snapshot of the row, and a horizontal list of goods that opens
 * GoodDetailActivity.
 */
package sollenor.com.activity.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MaterialBean;
import sollenor.com.domain.RestFul;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.ShowMoreTextView;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.Divider;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMaterialActivity extends BaseCordinActivity {

    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Search text sent with every sucai request. It stays empty until a search is submitted, and
     * refresh and load-more reuse the last submitted value.
     */
    private String keyWord = "";
    /**
     * 1-based page number sent to sucai. Search and refresh reset it to 1, load-more raises it
     * before requesting, and a failed request above page 1 lowers it again.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in initRcy and to UIHelper.adapter in both
     * response handlers, so the rows follow it after notifyDataSetChanged.
     */
    private List<MaterialBean> mdataList = new ArrayList<>();
    private BaseRecyclerAdapter<MaterialBean> adapter;
    /**
     * cm and mClipData are assigned only when the user confirms the copy dialog.
     */
    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * Rebuilt on every save click before the runtime permission request.
     */
    private String[] perArr;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_material;
    }

    /**
     * Initial load. Any "data" entries are passed to UIHelper.adapter, and the content view is
     * shown whenever the status is 200.
     */
    @Override
    public void allowData() {
        // Only this first load switches the status layout. Later loads use callback and leave the
        // status layout as it is.
        statusLayoutManager.showLoading();
        new Api(mContext).sucai(page, keyWord, new RxStringCallback() {
            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showEmptyData();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            }

            @Override
            public void onNext(Object tag, String response) {
                RestFul mRestFul = JsonUtil.toObject(response, RestFul.class);
                if (mRestFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Map<String, Object> mapData = JsonUtil.toMap(mRestFul.getData());
                    // If the response has no "sucai" object, the content view is still shown but
                    // no rows are merged.
                    JSONObject mao = (JSONObject) mapData.get("sucai");
                    // Shown first, so the list view and its adapter exist when the page is merged.
                    statusLayoutManager.showContent();
                    if (mao != null) {
                        // The "data" array under "sucai" is converted element by element into
                        // MaterialBean objects.
                        List<MaterialBean> list = ((JSONArray) mao.get("data")).toJavaList(MaterialBean.class);
                        // The current page number is passed along so UIHelper.adapter can decide
                        // how this page joins mdataList.
                        UIHelper.adapter(page, mdataList, mRestFul.getStatus(), list, sw_rcy);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("素材中心");
        initHead();
        initRcy();
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Other editor actions fall
                // through to the return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text becomes the keyword for this search and for later refresh
                    // and load-more requests.
                    keyWord = ed_content.getText().toString().trim();
                    ed_content.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    hideInput(ed_content, imm);
                    // A new search starts again from the first page.
                    page = 1;
                    // Uses the shared callback rather than allowData's handler, so no loading view
                    // appears and results are merged like a refresh.
                    new Api(mContext).sucai(page, keyWord, callback);
                }
                // Returning false does not consume the action, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    private void initHead() {
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(mPtrClassicHeader);
        // The header is registered both as the header view and as a UI handler so it can react to
        // pull progress.
        ptrRefresh.addPtrUIHandler(mPtrClassicHeader);
        // A mostly horizontal drag does not start a pull, which keeps swipes on each row's
        // horizontal goods list from triggering refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh requests the first page again with the current keyword.
                page = 1;
                new Api(mContext).sucai(page, keyWord, callback);
            }
        });
    }

    /**
     * Shared response handler for search, pull-to-refresh and load-more. Every path ends the
     * pull-to-refresh, and every onNext path refreshes the adapter.
     */
    private RxStringCallback callback = new RxStringCallback() {

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Undo load-more's increment so the same page is requested next time. For example, a
            // failure on page 3 leaves page at 2, and the next load-more asks for 3 again. Page 1
            // is never lowered.
            if (page > 1) {
                page--;
            }
            // Reports the list as non-empty with more to load, so the footer allows another
            // load-more attempt.
            sw_rcy.loadMoreFinish(false, true);
            // Called on errors as well, so the pull header collapses even when the request fails.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onNext(Object tag, String response) {
            RestFul mRestFul = JsonUtil.toObject(response, RestFul.class);
            if (mRestFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> mapData = JsonUtil.toMap(mRestFul.getData());
                JSONObject mao = (JSONObject) mapData.get("sucai");
                if (mao != null) {
                    List<MaterialBean> list = ((JSONArray) mao.get("data")).toJavaList(MaterialBean.class);
                    UIHelper.adapter(page, mdataList, mRestFul.getStatus(), list, sw_rcy);
                } else {
                    // A response without "sucai" ends load-more with no further pages.
                    sw_rcy.loadMoreFinish(false, false);
                }
            } else {
                // A non-success status is handled the same way as missing data.
                sw_rcy.loadMoreFinish(false, false);
            }
            // Called on every response, whether or not a pull started the request.
            ptrRefresh.refreshComplete();
            adapter.notifyDataSetChanged();
        }
    };

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds one MaterialBean to a recycled item_material row. Each bind resets the image grid
        // and the goods list for the new item.
        adapter = new BaseRecyclerAdapter<MaterialBean>(mContext, mdataList, R.layout.item_material) {
            @Override
            public void convert(BaseRecyclerHolder holder, MaterialBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getUsername());
                holder.setText(R.id.tv_time, item.getCreated_at());
                holder.setImageByUrl(R.id.img, item.getUserhead(), R.drawable.df);
                LinearLayout ll_main = (LinearLayout) holder.getView(R.id.ll_main);
                ShowMoreTextView sm_tv = (ShowMoreTextView) holder.getView(R.id.sm_tv);
                sm_tv.setText(item.getIntrotext());
                FlexboxLayout flexLayout = (FlexboxLayout) holder.getView(R.id.flex);
                SwipeRecyclerView goodsRecycler = (SwipeRecyclerView) holder.getView(R.id.sw_rcy);
                // The image grid is cleared before new images are added, because a recycled row
                // still holds the previous item's image views. Rows with a null or empty image
                // list hide the grid.
                if (item.getImages() != null && item.getImages().size() > 0) {
                    flexLayout.removeAllViews();
                    flexLayout.setVisibility(View.VISIBLE);
                    for (String s : item.getImages()) {
                        flexLayout.addView(flexChild(s));
                    }
                } else {
                    flexLayout.setVisibility(View.GONE);
                }
                // Each tap on textPlus calls setStatus on this row's ShowMoreTextView.
                holder.setViewClickLisenter(R.id.textPlus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sm_tv.setStatus();
                    }
                });

                // The copy runs only from the dialog's positive button. The dialog cannot be
                // dismissed by tapping outside or pressing back.
                holder.setViewClickLisenter(R.id.btn_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MaterialDialog.Builder(mContext)
                                .title("温馨提醒")
                                .cancelable(false)
                                .content("确定要复制文案吗")
                                .negativeText("取消")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // The post's introtext is copied as a plain-text clip with
                                        // the label "Label".
                                        mClipData = ClipData.newPlainText("Label", item.getIntrotext());
                                        cm.setPrimaryClip(mClipData);
                                        UIHelper.showMsg("文案复制成功");
                                    }
                                })
                                .build()
                                .show();
                    }
                });
                holder.setViewClickLisenter(R.id.btn_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read and write external storage are requested at runtime through
                        // AndPermission. The save runs only in onGranted.
                        perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        AndPermission.with(mContext)
                                .runtime()
                                .permission(perArr)
                                .rationale(new Rationale<List<String>>() {
                                    @Override
                                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                        // The positive button calls executor.execute() to continue
                                        // the request. The negative button has no callback
                                        // attached.
                                        new MaterialDialog.Builder(mContext)
                                                .title("权限提醒").cancelable(false)
                                                .content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                executor.execute();
                                            }
                                        }).show();
                                    }
                                }).onDenied(new Action<List<String>>() {    //拒绝
                            @Override
                            public void onAction(List<String> permissions) {
                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                            }
                        }).onGranted(new Action<List<String>>() {    //允许
                            @Override
                            public void onAction(List<String> permissions) {
                                // Renders the row's ll_main layout to a bitmap and saves it with
                                // the item's id as a string for the name argument.
                                PhotoUtil.saveImageToGallery(mContext, DrawableUtils.createBitmapFromView(ll_main), item.getId() + "");
                                UIHelper.showMsg("保存图片成功");
                            }
                        }).start();
                    }
                });
                // Rows with goods get a fresh horizontal adapter over the item's own goodsinfo
                // list on every bind. Rows without goods hide the nested list.
                if (item.getGoodsinfo() != null && item.getGoodsinfo().size() > 0) {
                    goodsRecycler.setVisibility(View.VISIBLE);
                    goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    BaseRecyclerAdapter gaAdapter = new BaseRecyclerAdapter<ShopGoodsBean>(mContext, item.getGoodsinfo(), R.layout.item_material_child) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, ShopGoodsBean bean, int position, boolean isScrolling) {
                            holder.setText(R.id.tv_1, bean.getTitle());
                            holder.setText(R.id.tv_2, "¥" + bean.getMarketprice());
                            holder.setText(R.id.tv_3, "¥" + bean.getProductprice());
                            holder.setImageByUrl(R.id.img, bean.getThumb(), R.drawable.df);
                            holder.setViewClickLisenter(R.id.ll_content, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The goods id is passed as a String extra under "id".
                                    startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", bean.getId() + ""));
                                }
                            });
                        }
                    };
                    // The nested recycler is reused with its row. Without this count check, each
                    // rebind would add another 30-pixel white divider.
                    if (goodsRecycler.getItemDecorationCount() == 0) {
                        goodsRecycler.addItemDecoration(Divider.builder().height(30).color(getResources().getColor(R.color.white)).build());
                    }
                    goodsRecycler.setAdapter(gaAdapter);
                } else {
                    goodsRecycler.setVisibility(View.GONE);
                }
            }
        };
        // Enables the library's default load-more footer, which the callback finishes through
        // loadMoreFinish.
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. callback's onError steps it back if the request
                // fails.
                page++;
                new Api(mContext).sucai(page, keyWord, callback);
            }
        });
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Inflates one image cell for the flex grid and starts a Glide load with df_good as the
     * placeholder. Inflating with a null parent leaves the root's layout_ attributes unapplied, so
     * the FlexboxLayout supplies default layout parameters when the cell is added.
     */
    private View flexChild(String url) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.flex_material, null);
        ImageView img = (ImageView) child.findViewById(R.id.img);
        GlideUtils.into(mContext, url, img, R.drawable.df_good);
        return child;
    }

}

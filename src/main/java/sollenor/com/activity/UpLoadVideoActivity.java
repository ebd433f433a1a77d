/*
 * Lets the user publish a video: pick and upload a cover image and a video file, choose a category
 * and one goods item, type a title, then send everything in one addVideo request. Each upload
 * starts as soon as the picker returns in onActivityResult, and only the URL the server sends back
 * is kept, in address or videoAddress. The submit button checks those URLs together with the
 * title, category and goods before it sends. Publish categories load in allowData, while initView
 * loads the top-level goods categories shown inside the goods popup. The popup shares keyWord,
 * page, cateId and goodList with one paging callback, so every goods query (search, tab,
 * subcategory or load-more) lands in the same list.
 */
package sollenor.com.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet.BottomListSheetBuilder;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Screen state lives in fields: the bound views, the uploaded cover and video URLs, the chosen
 * category and goods item, and the goods popup's paging state (keyWord, page, cateId,
 * categoryIndex).
 */
public class UpLoadVideoActivity extends BaseCordinActivity {
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_del_1)
    ImageView imgDel1;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_del_2)
    ImageView imgDel2;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * These lists sit inside the goods popup layout and stay null until ShowDialog's convert looks
     * them up; the goods callback checks sw_rcy for null before it touches it.
     */
    private SwipeRecyclerView sw_rcy, sw_category, sw_category_detail;
    private BasePopupWindows popupWindows;
    /**
     * Search text sent with every goods query; it starts empty and, being a field, keeps its value
     * when the popup is opened again.
     */
    private String keyWord = "";
    /**
     * 1-based page of the goods query; search, the all-goods tab and subcategory clicks set it
     * back to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Backing list of the goods adapter: a page-1 response replaces its contents, and later pages
     * are appended.
     */
    private List<Common> goodList = new ArrayList<>();
    private BaseRecyclerAdapter<Common> categoryAdapter, categoryDetailAdapter;
    private BaseRecyclerAdapter<Common> adapter;
    /**
     * Shared handler for every goods query. Example: page 1 returns 10 items, so goodList holds
     * those 10; load-more asks for page 2, which returns 0 items, so the footer is told there is
     * nothing more and the 10 items stay.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Success(String msg, Map<String, Object> map) {
                    // The server's data map must carry a goods array; each entry is mapped to a
                    // Common.
                    JSONArray ss = (JSONArray) map.get("goods");
                    List<Common> list = ss.toJavaList(Common.class);
                    // An empty page ends paging. Only when it is page 1 does the list also get
                    // emptied, so that a search or category with no hits shows nothing instead of
                    // the previous results.
                    if (list.size() == 0 && sw_rcy != null) {
                        if (page == 1) {
                            goodList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // In loadMoreFinish the first flag says the data is not empty and the
                        // second says there are no further pages, so the footer stops calling
                        // onLoadMore.
                        sw_rcy.loadMoreFinish(false, false);
                        return;
                    }
                    // Page 1 means a new query, so old results are dropped before the new ones are
                    // added; later pages append.
                    if (page == 1) {
                        goodList.clear();
                    }
                    goodList.addAll(list);
                    // If the adapter does not exist yet, the items still stay in goodList and
                    // appear once an adapter built on that list is attached.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        sw_rcy.loadMoreFinish(false, true);
                    }
                }

                @Override
                public void Fail(String msg) {

                }
            });
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    /**
     * Bottom sheet whose rows, set up in initDialogList, close it once a goods item is picked.
     */
    private BottomSheetDialog dialog;
    /**
     * Publish categories from allowData. The tvCategory sheet lists them in this order, so a sheet
     * position maps straight back to an index here.
     */
    private List<Common> mdataList;
    /**
     * Server URL of the uploaded cover. It is null or empty until an upload succeeds, and is reset
     * to empty by the cover delete button; submit is refused while it is empty.
     */
    private String address;
    /**
     * Server URL of the uploaded video, with the same empty-means-missing rule as address.
     */
    private String videoAddress;
    /**
     * Current cover selection from the picker; it is refilled on each result and cleared by the
     * cover delete button.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    /**
     * Passed to the video picker and cleared by the video delete button; onActivityResult does not
     * write the picked video back into it.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    private String[] perArr;
    /**
     * comm is the chosen publish category and good the chosen goods item; submit needs both to be
     * non-null.
     */
    private Common comm, good;
    /**
     * Last raw list returned by the picker.
     */
    private List<LocalMedia> copy;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_upload_video;
    }

    @Override
    public void allowData() {
        // The loading state stays up until the category request gets an answer: success shows the
        // content, a failed status shows the empty view and a network error shows the error view.
        statusLayoutManager.showLoading();
        Api api = new Api(mContext);
        api.getCategory("2", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // The data map must carry a categories array. It replaces mdataList as a
                        // whole, which the tvCategory sheet then reads.
                        JSONArray ss = (JSONArray) map.get("categories");
                        mdataList = ss.toJavaList(Common.class);
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }
                });
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("发布视频");
        Api api = new Api(mContext);
        // Loads the top-level goods categories ("0") into mainCategory for the popup's tab row.
        // The adapter reads the same list, so the popup shows whatever had arrived when it was
        // built.
        api.categoryGood("0", new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int code, String msg, List<Common> list) {
                // The extra first entry gets only a name. Because its id is never set,
                // initCategory treats it as the all-goods tab; being first, it is selected by
                // default since categoryIndex starts at 0.
                Common common = new Common();
                common.setName("全部");
                mainCategory.add(common);
                mainCategory.addAll(list);
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(imgCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover can come from the camera, so the camera permission is requested here
                // along with storage.
                perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                AndPermission.with(mContext)
                        .runtime()
                        .permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            // Shown when the permission library asks for a rationale. Pressing 允许
                            // calls executor.execute(), which runs the permission request again;
                            // 放弃 just closes the dialog.
                            @Override
                            public void showRationale(Context context, List<String> data,
                                                      RequestExecutor executor) {
                                // 此处设置的结果表示为重复拒绝授权,当设置为重复拒绝授权时 系统则不会再弹出授权窗口
                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                new MaterialDialog.Builder(mContext)
                                        .title("权限提醒")
                                        .cancelable(false)
                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                        .negativeText("放弃")
                                        .positiveText("允许")
                                        .onPositive((dialog2, which) -> executor.execute()).show();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // Only once every requested permission is granted does the photo
                                // source sheet open; the picked image comes back through
                                // onActivityResult, which uploads it.
                                new BottomListSheetBuilder(mContext)
                                        .addItem("拍照")
                                        .addItem("相册")
                                        .setIsCenter(true)
                                        .setOnSheetItemClickListener(new BottomListSheetBuilder.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                // Position 0 is the camera item and any other
                                                // position is the album item, matching the order the
                                                // items were added.
                                                if (position == 0) {
                                                    PhotoUtil.takePhoto(mContext, 500);
                                                } else {
                                                    PhotoUtil.selectMulitiPhoto(mContext, 1, 0, 3, false, 500, imgsList);
                                                }
                                                dialog.dismiss();
                                            }
                                        })
                                        .build()
                                        .show();
                            }
                        }).start();

            }
        });
        UIHelper.preventRepeatedClick(imgVideo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video is only picked from storage, so no camera permission is asked for here.
                perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                AndPermission.with(mContext)
                        .runtime()
                        .permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> data,
                                                      RequestExecutor executor) {
                                // 此处设置的结果表示为重复拒绝授权,当设置为重复拒绝授权时 系统则不会再弹出授权窗口
                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                new MaterialDialog.Builder(mContext)
                                        .title("权限提醒")
                                        .cancelable(false)
                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                        .negativeText("放弃")
                                        .positiveText("允许")
                                        .onPositive((dialog2, which) -> executor.execute()).show();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // The result returns to onActivityResult under
                                // Constan.REQUESTCODE.SELECTVIDEO, which uploads the first picked
                                // file.
                                PhotoUtil.selectVideo(mContext, videoList, Constan.REQUESTCODE.SELECTVIDEO);
                            }
                        }).start();

            }
        });
        UIHelper.preventRepeatedClick(imgDel1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting address to empty makes submit refuse again until a new cover is
                // uploaded; the placeholder image and the hidden delete icon match that empty
                // state.
                address = "";
                imgDel1.setVisibility(View.GONE);
                imgsList.clear();
                imgCover.setImageResource(R.drawable.addimg_1x);
            }
        });
        UIHelper.preventRepeatedClick(imgDel2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset for the video: empty videoAddress blocks submit until a new upload
                // succeeds.
                videoAddress = "";
                imgDel2.setVisibility(View.GONE);
                videoList.clear();
                imgVideo.setImageResource(R.drawable.addimg_1x);
            }
        });
        UIHelper.preventRepeatedClick(tvCategory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is rebuilt on every click from mdataList as it is now, so it needs
                // allowData to have loaded the categories first.
                BottomListSheetBuilder builder = new BottomListSheetBuilder(mContext)
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                tvCategory.setText(tag);
                                // The sheet's position matches the mdataList index because items
                                // are added in list order; the visible text comes from the clicked
                                // item's tag.
                                comm = mdataList.get(position);
                            }
                        });
                for (Common c : mdataList) {
                    builder.addItem(c.getName());
                }
                builder.build().show();
            }
        });
        UIHelper.preventRepeatedClick(tvGood, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each with its own
                // snackbar: title, title length, cover, video, category, goods.
                String title = edTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    UIHelper.showSnackMsg("请输入标题", fl_main);
                    return;
                }
                // The trimmed title must have at least 6 characters: a 5-character title is
                // rejected and a 6-character one passes.
                if (title.length() < 6) {
                    UIHelper.showSnackMsg("标题长度需要大于6个字", fl_main);
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    UIHelper.showSnackMsg("请选择封面", fl_main);
                    return;
                }
                if (TextUtils.isEmpty(videoAddress)) {
                    UIHelper.showSnackMsg("请选择视频", fl_main);
                    return;
                }
                if (comm == null) {
                    UIHelper.showSnackMsg("请选择类别", fl_main);
                    return;
                }
                if (good == null) {
                    UIHelper.showSnackMsg("请选择要添加的商品", fl_main);
                    return;
                }
                Api api = new Api(mContext);
                // Ids are joined with an empty string to pass them as strings; the cover and video
                // are sent as the server URLs from the earlier uploads, not as local files.
                api.addVideo(comm.getId() + "", address, good.getId() + "", title, videoAddress, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // The server message is shown whatever the status, and the screen closes
                        // only when the status equals Constan.PHPRequest.SUCCESS.
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        UIHelper.showMsg(restFul.getMsg());
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("发布失败,请重试");
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    /**
     * 商品弹窗
     */
    private void ShowDialog() {
        // Builds a new popup on each call. The views are looked up inside convert, so sw_rcy and
        // the category lists refer to the popup that was opened last.
        popupWindows = new BasePopupWindows(mContext, R.layout.pop_edit_good_new, rl_home, false, 0.7f) {
            @Override
            public void convert(View view) {
                EditText ed_content;
                ImageView back = view.findViewById(R.id.back);
                ed_content = view.findViewById(R.id.ed_content);
                sw_rcy = view.findViewById(R.id.sw_pop);
                sw_category = view.findViewById(R.id.sw_category);
                sw_category_detail = view.findViewById(R.id.sw_category_detail);
                // initCategory runs before initCategoryDetail, but the tab adapter binds later,
                // during layout. By then categoryDetailAdapter exists, which
                // categoryDetailCallbACK needs when a subcategory list arrives.
                initCategory();
                initCategoryDetail();
                UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindows.dissmiss();
                    }
                });
                // Runs on any editor action from the search box: it stores the trimmed keyword,
                // hides the keyboard and restarts paging at page 1 under the current cateId.
                ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        keyWord = ed_content.getText().toString().trim();
                        ed_content.clearFocus();
                        hideInput(ed_content, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        goodList.clear();
                        page = 1;
                        Api api = new Api(mContext);
                        api.addGoods(keyWord, page, cateId, callback);
                        // Returns false so the editor's default handling of the action still runs.
                        return false;
                    }
                });
                sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
                // Rows show commission text, image, a 1-based index, title, stock and price.
                // Tapping either the add button or the row picks that item and closes the popup.
                adapter = new BaseRecyclerAdapter<Common>(mContext, goodList, R.layout.item_live_videogood) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                        // Commission text appears only when is_commission_rule is 1. The rule JSON
                        // must then hold general and super objects, each with a string value.
                        if (item.getIs_commission_rule() == 1) {
                            holder.setViewsVisable(R.id.tv_commission, true);
                            Map<String, Object> map_comm = (Map<String, Object>) JsonUtil.toMap(item.getCommission_rule());
                            JSONObject obj = (JSONObject) map_comm.get("general");
                            JSONObject obj1 = (JSONObject) map_comm.get("super");
                            // Example: general "5" and super "8" give "佣金: 小主播¥5   VIP主播¥8". An
                            // empty general leaves only the VIP part after the label.
                            String general = (String) obj.get("value");
                            String vip = (String) obj1.get("value");
                            String text = "佣金: ";
                            if (!TextUtils.isEmpty(general)) {
                                text += "小主播" + "¥" + general;
                            }
                            if (!TextUtils.isEmpty(vip)) {
                                text += "   VIP主播" + "¥" + vip;
                            }
                            holder.setText(R.id.tv_commission, text);
                        } else {
                            holder.setViewsVisable(R.id.tv_commission, false);
                        }
                        holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                        // Position is 0-based, so the first row shows 1.
                        holder.setText(R.id.tv_index, (position + 1) + "");
                        holder.setText(R.id.tv_pop_name, item.getTitle());
                        holder.setText(R.id.tv_stock, "剩余" + item.getStock() + "件");
                        holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                        holder.setViewClickLisenter(R.id.tv_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvGood.setText(item.getTitle());
                                // Sets the goods item that submit checks; the label shows its
                                // title.
                                good = item;
                                popupWindows.dissmiss();
                            }
                        });
                        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvGood.setText(item.getTitle());
                                good = item;
                                popupWindows.dissmiss();
                            }
                        });
                    }
                };
                // The footer calls onLoadMore, which requests the next page with the same keyword
                // and category; callback then appends it or ends paging.
                sw_rcy.useDefaultLoadMore();
                sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        page++;
                        Api api = new Api(mContext);
                        api.addGoods(keyWord, page, cateId, callback);
                    }
                });
                // Tells the footer there may be more pages, so it stays enabled until an empty
                // page comes back.
                sw_rcy.loadMoreFinish(false, true);
                sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
                sw_rcy.setAdapter(adapter);
            }
        };
        // The popup is built with a 0.7 background alpha, so closing it sets the window alpha back
        // to 1.
        popupWindows.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindows.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets up the goods list with the same rows and paging as the popup, but picking an item
     * closes the dialog bottom sheet. It needs sw_rcy and dialog to be set before it is called.
     */
    private void initDialogList() {
        // With nested scrolling off, the list does not hand its scroll to a parent, which suits a
        // list placed inside a bottom sheet.
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        sw_rcy.setLayoutManager(manager);
        adapter = new BaseRecyclerAdapter<Common>(mContext, goodList, R.layout.item_live_videogood) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                if (item.getIs_commission_rule() == 1) {
                    holder.setViewsVisable(R.id.tv_commission, true);
                    Map<String, Object> map_comm = (Map<String, Object>) JsonUtil.toMap(item.getCommission_rule());
                    JSONObject obj = (JSONObject) map_comm.get("general");
                    JSONObject obj1 = (JSONObject) map_comm.get("super");
                    String general = (String) obj.get("value");
                    String vip = (String) obj1.get("value");
                    String text = "佣金: ";
                    if (!TextUtils.isEmpty(general)) {
                        text += "小主播" + "¥" + general;
                    }
                    if (!TextUtils.isEmpty(vip)) {
                        text += "   VIP主播" + "¥" + vip;
                    }
                    holder.setText(R.id.tv_commission, text);
                } else {
                    holder.setViewsVisable(R.id.tv_commission, false);
                }
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                holder.setText(R.id.tv_index, (position + 1) + "");
                holder.setText(R.id.tv_pop_name, item.getTitle());
                holder.setText(R.id.tv_stock, "剩余" + item.getStock() + "件");
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setViewClickLisenter(R.id.tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvGood.setText(item.getTitle());
                        good = item;
                        dialog.dismiss();
                    }
                });
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvGood.setText(item.getTitle());
                        good = item;
                        dialog.dismiss();
                    }
                });
            }
        };
        sw_rcy.useDefaultLoadMore();
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                Api api = new Api(mContext);
                api.addGoods(keyWord, page, cateId, callback);
            }
        });
        sw_rcy.loadMoreFinish(false, true);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Uploads a local cover image. Only after the server returns a URL does the cover count as
     * chosen. Every failure offers a retry that calls this method again with the same path.
     */
    private void unLoad(String path) {
        UIHelper.showLoading(mContext);
        Api api = new Api(mContext);
        api.imagesave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                // A network failure hides the spinner first, so the retry dialog is not covered by
                // it.
                showRetryDialog("提醒", "图片上传失败,请重试", () -> unLoad(path));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    // The body can be read only once; if reading it throws, the error is only
                    // printed and address keeps its previous value.
                    String result = responseBody.string();
                    UpLoadInfo jso = JsonUtil.toObject(result, UpLoadInfo.class);
                    // A failed status keeps the old address and asks to retry; a successful one
                    // stores the URL and shows it with the delete icon.
                    if (jso.getStatus() == Constan.PHPRequest.SUCCESS) {
                        UpLoadInfo.UpLoadInfoDetail detail = jso.getData();
                        address = detail.getUrl();
                        GlideUtils.into(mContext, address, imgCover, R.drawable.addimg_1x);
                        imgDel1.setVisibility(View.VISIBLE);
                    } else {
                        showRetryDialog("提醒", "图片上传失败,请重试", () -> unLoad(path));
                    }
                    Logger.e(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the picked video the same way unLoad uploads the cover. The difference is that a
     * failed status shows the server's own message in the retry dialog.
     */
    private void upVideo(String path) {
        UIHelper.showLoading(mContext);
        Api api = new Api(mContext);
        api.videosave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                showRetryDialog("上传失败", "视频上传失败,请重试", () -> upVideo(path));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    String result = responseBody.string();
                    UpLoadInfo jso = JsonUtil.toObject(result, UpLoadInfo.class);
                    if (jso.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = jso.getData().getUrl();
                        Log.e("video", url);
                        videoAddress = url;
                        // The returned video URL is also loaded through Glide into the video slot,
                        // with the placeholder as fallback.
                        GlideUtils.into(mContext, videoAddress, imgVideo, R.drawable.addimg_1x);
                        imgDel2.setVisibility(View.VISIBLE);
                    } else {
                        showRetryDialog("上传失败", jso.getMsg(), () -> upVideo(path));
                    }
                    Logger.e(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A dialog that cannot be dismissed: 放弃 closes it, 好的 runs retry.
     */
    private void showRetryDialog(String title, String content, Runnable retry) {
        // Not cancelable, so the user has to choose. Each retry starts a new upload, and if that
        // fails too, a new dialog opens.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .cancelable(false)
                .content(content)
                .negativeText("放弃")
                .positiveText("好的")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog_2, @NonNull DialogAction which) {
                        dialog_2.dismiss();
                        retry.run();
                    }
                }).show();
    }

    /**
     * 媒体图片地址(isCompressed() ? 取压缩 : 或原图地址)
     *
     * @param media 源数据
     * @return path
     */
    private String getMediaPath(LocalMedia media) {
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves every selection and uploaded URL as it was.
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }
        String path;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择
                copy = PictureSelector.obtainMultipleResult(data);
                imgsList.clear();
                imgsList.addAll(copy);
                path = getMediaPath(imgsList.get(0));
                unLoad(path);
                break;

            // Same handling as the album result, but the picked list is not kept in copy.
            case 909:
                imgsList.clear();
                imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                path = getMediaPath(imgsList.get(0));
                unLoad(path);
                break;
            case Constan.REQUESTCODE.SELECTVIDEO:
                // Only the first picked video is uploaded; compressed media use their compressed
                // path through getMediaPath.
                copy = PictureSelector.obtainMultipleResult(data);
                path = getMediaPath(copy.get(0));
                upVideo(path);
                break;
            default:
                break;
        }
    }


    /**
     * Top-level goods categories for the popup's tab row, filled by initView with the all-goods
     * entry first.
     */
    private List<Common> mainCategory = new ArrayList<>();

    /**
     * Horizontal tab row. Binding the selected tab starts that tab's request, so a tap triggers a
     * fetch through notifyDataSetChanged, and any later rebind of that tab fetches again.
     */
    private void initCategory() {
        sw_category.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        categoryAdapter = new BaseRecyclerAdapter<Common>(mContext, mainCategory, R.layout.item_category) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                ImageView imgIndex = (ImageView) holder.getView(R.id.img_arrow);
                View line = holder.getView(R.id.line);
                tv_name.setText(item.getName());
                // A tab without an id is the all-goods entry, which has no subcategories, so it
                // shows no arrow.
                if (item.getId() == null) {
                    imgIndex.setVisibility(View.GONE);
                } else {
                    imgIndex.setVisibility(View.VISIBLE);
                }

                if (position == categoryIndex) {
                    tv_name.setSelected(true);
                    imgIndex.setImageResource(R.drawable.p_dt);
                    line.setVisibility(View.VISIBLE);
                    // A real category shows its subcategory list and hides the goods, then fetches
                    // the subcategories; goods only load once a subcategory is tapped.
                    if (item.getId() != null) {
                        sw_category_detail.setVisibility(View.VISIBLE);
                        sw_rcy.setVisibility(View.GONE);
                        Api api = new Api(mContext);
                        api.categoryGood(item.getId() + "", categoryDetailCallbACK);
                    } else {
                        sw_category_detail.setVisibility(View.GONE);
                        sw_rcy.setVisibility(View.VISIBLE);
                        // The all-goods tab clears cateId and restarts at page 1, so the query
                        // covers every category with the current keyword.
                        page = 1;
                        cateId = "";
                        Api api = new Api(mContext);
                        api.addGoods(keyWord, page, cateId, callback);
                    }
                } else {
                    tv_name.setSelected(false);
                    imgIndex.setImageResource(R.drawable.p_df);
                    line.setVisibility(View.GONE);
                }
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped index and rebinds every tab, which updates the
                        // highlight and makes the new selection fetch.
                        categoryIndex = position;
                        categoryAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        sw_category.setAdapter(categoryAdapter);
    }

    /**
     * Index into mainCategory of the highlighted tab. It starts at 0 (all goods) and, being a
     * field, keeps its value when the popup is reopened.
     */
    private int categoryIndex = 0;
    /**
     * Category id sent with goods queries; empty means no category filter.
     */
    private String cateId = "";
    /**
     * Replaces the subcategory list with the response. It relies on categoryDetailAdapter having
     * been created by initCategoryDetail.
     */
    private RxMindListCallBack<List<Common>> categoryDetailCallbACK = new RxMindListCallBack<List<Common>>() {
        @Override
        public void onNext(Object tag, int code, String msg, List<Common> list) {
            categoryDetailList.clear();
            categoryDetailList.addAll(list);
            categoryDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    private List<Common> categoryDetailList = new ArrayList<>();

    /**
     * Vertical subcategory list. Tapping one sends a fresh goods query for it and swaps the view
     * back to the goods list.
     */
    private void initCategoryDetail() {
        sw_category_detail.setLayoutManager(new LinearLayoutManager(mContext));
        categoryDetailAdapter = new BaseRecyclerAdapter<Common>(mContext, categoryDetailList, R.layout.item_category_detail) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setViewClickLisenter(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        // The id is stored as a string so that load-more and search keep filtering
                        // by this subcategory until another tab or subcategory is chosen.
                        cateId = item.getId()+"";
                        Api api1 = new Api(mContext);
                        api1.addGoods(keyWord, page, cateId, callback);
                        sw_category_detail.setVisibility(View.GONE);
                        sw_rcy.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        sw_category_detail.addItemDecoration(UIHelper.getDiver(mContext));
        sw_category_detail.setAdapter(categoryDetailAdapter);
    }
}

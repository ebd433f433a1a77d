/*
 * Drives a store-information form: row definitions are loaded from a bundled JSON asset, and each
 * row is drawn by its type as a text field, a category pick, an intro text, a single image or a
 * three-level region picker. A footer grid below the rows collects promotional images. allowData
 * fills mdataList, builds the region option lists and fetches categories into TypeList, which the
 * category rows read. On the next button, every row of type other than 0 must hold a value, then
 * each image whose path lacks "http" is sent through upimg, which writes the returned URL back in
 * place. FillInfo submits once no local path remains and opens StoreProviderUploadActivity with
 * the rows, the store type and the image URLs.
 */
package sollenor.com.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.store.StoreProviderUploadActivity;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.DoubleViewRecylerAdapter;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.adapter.GridImageAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.domain.Common;
import sollenor.com.domain.ProvinceInfo;
import sollenor.com.domain.Region;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.StroreInfo;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * The row list, the picker option lists, TypeList and imgsList are fields shared by the adapter
 * callbacks, the activity-result handler and the upload callbacks, so each handler works on the
 * current state.
 */
public class EditStoreInfoActivity extends BaseCordinActivity {


    /**
     * ButterKnife binding targets: sw_rcy holds the form rows plus the image footer, and tv_next
     * runs validation and submit.
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Form rows. Type 0 is a title row with no value. Other types keep their answer in value:
     * plain text, a JSON Common, a JSON Region or an image URL. allowData reassigns this field to
     * the list parsed from the asset.
     */
    private List<StroreInfo> mdataList = new ArrayList<>();
    /**
     * Two-layout adapter built in initRcy. A row's adapter position is used as its mdataList
     * index, so notifyItemChanged(position) redraws the row whose value just changed.
     */
    private DoubleViewRecylerAdapter<StroreInfo> adapter;

    /**
     * Permissions asked for before either image picker opens: storage read, storage write and
     * camera. The array is rebuilt on every click.
     */
    private String[] perArr;

    /**
     * Footer grid adapter, given the imgsList reference through setList. Changes to imgsList
     * appear after notifyDataSetChanged.
     */
    private GridImageAdapter Gridadapter;

    /**
     * Latest multi-select result, copied into imgsList on CHOOSE_REQUEST.
     */
    private List<LocalMedia> copy;
    /**
     * Read from the launching intent and forwarded unchanged to StoreProviderUploadActivity.
     */
    private boolean open;

    /**
     * Store type from the launching intent's "type" extra. It is sent with the submit and
     * forwarded to the next screen.
     */
    private String storetype;
    /**
     * Local path of the last photo taken or picked for the single-image row, handed to unLoad.
     */
    private String path;

    @Override
    public int setResLayout() {
        return R.layout.aty_edit_store_info;
    }

    @Override
    public void allowData() {
        // Both extras are read before anything else, because FillInfo forwards them later.
        open = getIntent().getBooleanExtra("open", false);
        storetype = getIntent().getStringExtra("type");
        // The loading state stays until the category request reports back, either as content or as
        // an error.
        statusLayoutManager.showLoading();

        // The Handler binds to the calling thread's looper. Posting defers asset parsing and the
        // network call until after allowData returns, instead of running them inline.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Row definitions come from openStore.json. The parsed list replaces the reference
                // held in mdataList.
                String originalFundData = ResourceUtils.getOriginalFundData(mContext, "openStore.json");
                mdataList = JsonUtil.toList(originalFundData, StroreInfo.class);

                // The province tree from province.json goes to loadData, which builds the three
                // option lists the region picker needs.
                String ProvinceData = ResourceUtils.getOriginalFundData(mContext, "province.json");
                List<ProvinceInfo> objects = JsonUtil.toList(ProvinceData, ProvinceInfo.class);
                loadData(objects);

                Api api = new Api(mContext);
                // Fetches categories with arguments 0L and 1. Until this succeeds TypeList is
                // empty, so a category row's sheet has no items.
                api.category(0L, 1, new RxMindListCallBack<List<Common>>() {
                    @Override
                    public void onNext(Object tag, int status, String msg, List<Common> enties) {
                        if (status == Constan.PHPRequest.SUCCESS) {
                            // Results are appended, not replacing TypeList. Only a success status
                            // reveals the form; any other status shows the error state.
                            TypeList.addAll(enties);
                            statusLayoutManager.showContent();
                        } else {
                            statusLayoutManager.showError();
                        }

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // A request error also shows the error state, so the form is never
                        // revealed without categories.
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });


    }

    @Override
    public void initView() {
        setStatus(rl_home);

        setTitle("店铺编辑");
        // Builds the form list and attaches the image footer. This creates Gridadapter, which the
        // click handler and onActivityResult rely on.
        initRcy();
    }


    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows are checked in list order, skipping type 0. The first editable row with an
                // empty value shows its own msg and stops the submit.
                for (StroreInfo info : mdataList) {
                    if (info.getType() != 0) {
                        if (TextUtils.isEmpty(info.getValue())) {
                            UIHelper.showMsg(info.getMsg());
                            return;
                        }
                    }
                }

                // With no promotional images, the submit stops here.
                if (imgsList.size() == 0) {
                    UIHelper.showMsg("请选择店铺宣传图");
                } else {
                    boolean uploading = false;
                    for (int i = 0; i < imgsList.size(); i++) {
                        LocalMedia localMedia = imgsList.get(i);
                        if (localMedia.getPath().contains("http")) continue;
                        uploading = true;
                        upimg(getMediaPath(localMedia), i);
                    }
                    // If every path was already a URL, nothing uploads and the submit runs
                    // straight away.
                    if (!uploading) FillInfo();
                }

            }
        });
    }


    private void FillInfo() {

        // Sends the rows, the images and the store type. The server's msg is shown whatever the
        // status; only a success status moves on to the next screen.
        new Api(mContext).StoreInfoSubmit(mdataList, imgsList, storetype, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String json) {
                // RestFul carries status and msg. msg is shown before the status check, so a
                // rejection also shows the server's reason.
                RestFul restFul = JsonUtil.toObject(json, RestFul.class);
                UIHelper.showMsg(restFul.getMsg());
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Intent intent = new Intent(mContext, StoreProviderUploadActivity.class);
                    intent.putExtra("type", storetype);
                    // The row list goes along as one Serializable extra, so the next screen
                    // receives every answer the user gave here.
                    intent.putExtra("obj", (Serializable) mdataList);
                    intent.putExtra("open", open);

                    // Image paths are copied into an ArrayList because putStringArrayListExtra
                    // takes that type. When reached through upimg, every path is already a URL.
                    ArrayList<String> list = new ArrayList<>();
                    for (LocalMedia localMedia : imgsList) {
                        list.add(localMedia.getPath());
                    }

                    intent.putStringArrayListExtra("banner", list);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // A failed submit only shows a toast. The next tap on tv_next runs the loop again,
                // finds every path containing "http", and calls FillInfo directly.
                UIHelper.showMsg("提交失败,请重试");
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }


    /**
     * Three parallel levels for the picker: options2Items.get(p) holds the city names of province
     * p, and options3Items.get(p).get(c) holds the district names of city c in that province.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();//省
    private List<List<String>> options2Items = new ArrayList<>();  //市
    private List<List<List<String>>> options3Items = new ArrayList<>();  //区

    //用于加载数据
    private void loadData(List<ProvinceInfo> objects) {
        //添加省


        options1Items = objects;

        // Each province adds exactly one city list and one list of district lists, so indexes stay
        // aligned with options1Items.
        for (ProvinceInfo info : objects) {
            List<String> citys = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();

            for (ProvinceInfo.City city : info.getCity()) {
                citys.add(city.getName());

                List<String> areals = new ArrayList<>();
                // A city with a null or empty area list gets a single empty string. That keeps
                // index 0 valid on the third level and adds nothing visible to the joined text.
                if (city.getArea() == null || city.getArea().size() == 0) {
                    areals.add("");
                } else areals.addAll(city.getArea());


                areas.add(areals);

            }

            options2Items.add(citys);
            options3Items.add(areas);

        }

    }

    /**
     * Opens the three-level picker preset to getDefaultCity's indexes. isdefault selects dialog
     * mode; the only caller, the region row, passes false.
     */
    private void showPickerView(boolean isdefault, final StroreInfo info, final int poiton) {// 弹出城市选择器

        int[] defaultCity = getDefaultCity();


        // The three indexes look up names in the aligned lists built by loadData. Those lists must
        // be filled before a selection arrives, or the lookups fail.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2) +
                        options3Items.get(options1).get(options2).get(options3);

                // The chosen names are stored as a JSON Region in the row's value. Refreshing
                // poiton makes case 5 parse it and show province, city and district joined.
                Region region = new Region();
                region.setProvince(options1Items.get(options1).getPickerViewText());
                region.setCity(options2Items.get(options1).get(options2));
                region.setDistrict(options3Items.get(options1).get(options2).get(options3));
                info.setValue(JsonUtil.toJsonString(region));
                adapter.notifyItemChanged(poiton);

                return false;
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(isdefault)
                .setSelectOptions(defaultCity[0], defaultCity[1], defaultCity[2])
                .build();

        // All three option levels are handed to the picker together.
        pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
        pvNoLinkOptions.show();
    }

    //设置默认选中城市
    private int[] getDefaultCity() {
        // Searches for a fixed province, then a fixed city inside it, then a fixed district inside
        // that city, recording each index. Any level not found stays 0. Example: province found at
        // 9 but city missing gives {9, 0, 0}.
        int[] defaultCity = new int[3];

        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);
            // The indexes come from the province's own city and area lists. These line up with
            // options2Items and options3Items because loadData walks them in the same order.
            if ("江苏省".equals(provinceInfo.getName())) {
                defaultCity[0] = i;
                List<ProvinceInfo.City> city = provinceInfo.getCity();
                for (int j = 0; j < city.size(); j++) {
                    ProvinceInfo.City city1 = city.get(j);
                    if ("南京市".equals(city1.getName())) {
                        defaultCity[1] = j;
                        List<String> area = city1.getArea();
                        for (int k = 0; k < area.size(); k++) {
                            if ("雨花台区".equals(area.get(k))) {
                                defaultCity[2] = k;
                                // Early return once all three levels match; the breaks below end
                                // the search after the first matching province or city even if the
                                // deeper level is missing.
                                return defaultCity;
                            }
                        }
                        break;
                    }
                }
                break;
            }

        }

        return defaultCity;
    }


    private void initRcy() {
        // Nested scrolling is off because this list sits inside the activity's scrolling layout.
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // Layout index 0 is the title row and 1 the editable row, matching the values setItemType
        // returns.
        List<Integer> layouts = new ArrayList<>();
        layouts.add(R.layout.item_edit_info_title);
        layouts.add(R.layout.item_edit_info);
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList, layouts) {
            @Override
            public void convert(BaseRecyclerHolder holder, StroreInfo item, int position) {

                // Every row, title or editable, shows its name. The rest of the binding applies
                // only to editable rows.
                holder.setText(R.id.tv_name, item.getName());

                if (item.getType() != 0) {

                    final EditText ed_info = holder.getView(R.id.ed_info);
                    final TextView tv_select = holder.getView(R.id.tv_select);
                    final EditText ed_intro = holder.getView(R.id.ed_intro);
                    final RelativeLayout rl_img = holder.getView(R.id.rl_img);
                    ImageView iv_del = holder.getView(R.id.iv_del);
                    ImageView img = holder.getView(R.id.img);

                    // Holders are reused across positions, so every optional view is hidden and
                    // old focus listeners are dropped before this row's type turns the right ones
                    // back on. Without this, a reused holder could show stale widgets or save text
                    // into the item of its previous position.
                    ed_info.setVisibility(View.GONE);
                    tv_select.setVisibility(View.GONE);
                    ed_intro.setVisibility(View.GONE);
                    rl_img.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);

                    ed_info.setOnFocusChangeListener(null);
                    ed_intro.setOnFocusChangeListener(null);

                    // Row types: 1 single-line text, 2 category pick, 3 intro text, 4 single
                    // image, 5 region pick. Any other value shows only the name.
                    switch (item.getType()) {
                        case 1:
                            ed_info.setVisibility(View.VISIBLE);
                            ed_info.setText(item.getValue());
                            ed_info.setHint(item.getHint());


                            // Trimmed text is saved into the item only when the field loses focus.
                            // A value reaches mdataList once focus moves elsewhere.
                            ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        item.setValue(ed_info.getText().toString().trim());
                                    }
                                }
                            });


                            break;
                        case 2:
                            tv_select.setVisibility(View.VISIBLE);
                            // A stored value is a JSON Common whose name is shown; an empty value
                            // shows the hint instead.
                            if (TextUtils.isEmpty(item.getValue())) tv_select.setHint(item.getHint());
                            else {
                                Common common = JsonUtil.toObject(item.getValue(), Common.class);
                                tv_select.setText(common.getName());
                            }

                            UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The sheet is rebuilt on every click from the current
                                    // TypeList, so it also reflects categories that arrived after
                                    // the row was bound.
                                    BottomSheet.BottomListSheetBuilder bottomListSheetBuilder = new BottomSheet.BottomListSheetBuilder(mContext)
                                            .setIsCenter(true)
                                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(BottomSheet dialog, View itemView, int poiton, String szie) {

                                                    // The sheet index maps straight back to TypeList,
                                                    // because items were added from it in the same
                                                    // order.
                                                    Common common = TypeList.get(poiton);

                                                    item.setValue(JsonUtil.toJsonString(common));
                                                    // position is this row's adapter position, captured
                                                    // when the row was bound.
                                                    adapter.notifyItemChanged(position);
                                                    dialog.dismiss();
                                                }
                                            });

                                    for (Common common : TypeList) {
                                        bottomListSheetBuilder.addItem(common.getName());
                                    }

                                    bottomListSheetBuilder.build().show();
                                }
                            });


                            break;
                        case 3:
                            ed_intro.setVisibility(View.VISIBLE);

                            // Intro rows show either the saved text or the hint.
                            if (TextUtils.isEmpty(item.getValue())) ed_intro.setHint(item.getHint());
                            else ed_intro.setText(item.getValue());

                            // Like case 1, the intro text is saved into the item only when focus
                            // leaves the field.
                            ed_intro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {

                                    if (!hasFocus) {
                                        item.setValue(ed_intro.getText().toString().trim());

                                    }
                                }
                            });


                            break;
                        case 4:
                            // An empty value shows the add placeholder and starts the permission
                            // and picker flow. A non-empty value is an image shown with a delete
                            // button.
                            rl_img.setVisibility(View.VISIBLE);
                            img.setVisibility(View.VISIBLE);

                            if (TextUtils.isEmpty(item.getValue())) {
                                iv_del.setVisibility(View.GONE);
                                img.setImageResource(R.drawable.addimg_1x);
                                UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        perArr = new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,//读写权限
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写权限
                                                Manifest.permission.CAMERA
                                        };

                                        // If a rationale is needed, the dialog's positive button
                                        // resumes the request through executor.execute(); the
                                        // negative button has no callback. Denial shows a toast. A
                                        // grant offers camera or album.
                                        AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                                            @Override
                                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {

                                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                        .title("权限提醒")
                                                        .cancelable(false)
                                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                        .negativeText("放弃")
                                                        .positiveText("允许")
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                Objects.requireNonNull(dialog, "dialog");
                                                                Objects.requireNonNull(which, "which");

                                                                executor.execute();
                                                            }
                                                        }).show();
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                            }
                                        }).onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {

                                                new BottomSheet.BottomListSheetBuilder(mContext)
                                                        .addItem("拍照")
                                                        .addItem("相册")
                                                        .setIsCenter(true)
                                                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {

                                                                // Camera returns with TAKEPIC and album with
                                                                // SELECTPIC. onActivityResult handles both and
                                                                // uploads the single file through unLoad.
                                                                if (position == 0) {
                                                                    PhotoUtil.takePhotoZfx(mContext, 500, Constan.REQUESTCODE.TAKEPIC);
                                                                } else {
                                                                    PhotoUtil.selectMulitiPhotoZfx(mContext, 1, 1, 3, false, true
                                                                            , 500, null, Constan.REQUESTCODE.SELECTPIC);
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
                            } else {
                                iv_del.setVisibility(View.VISIBLE);

                                // Loads the stored image with df_zb passed to GlideUtils alongside
                                // it.
                                GlideUtils.into(mContext, item.getValue(), img, R.drawable.df_zb);
                                UIHelper.preventRepeatedClick(iv_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clearing the value puts the row back in its add-image
                                        // state when rebound. The refresh targets row 2, the same
                                        // row onActivityResult and unLoad write to.
                                        item.setValue("");
                                        adapter.notifyItemChanged(2);
                                    }
                                });
                            }

                            break;

                        case 5:
                            tv_select.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(item.getValue())) tv_select.setHint(item.getHint());
                            else {
                                Region region = JsonUtil.toObject(item.getValue(), Region.class);
                                tv_select.setText(region.getProvince() + region.getCity() + region.getDistrict());
                            }

                            UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showPickerView(false, item, position);
                                }
                            });

                            break;
                    }
                }
            }

            @Override
            public int setItemType(int position) {
                // Type 0 maps to the title layout and every other type to the editable layout.
                return mdataList.get(position).getType() == 0 ? 0 : 1;
            }

            @Override
            public int setSpanSize(int position) {
                return 0;
            }
        };
        ((DefaultItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        // SwipeRecyclerView needs header and footer views added before setAdapter, so the image
        // grid footer is attached first.
        sw_rcy.addFooterView(footView());
        sw_rcy.setAdapter(adapter);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    /**
     * Promotional images in display order. A path containing "http" marks an uploaded image. The
     * same list is used by Gridadapter, the upload callbacks and FillInfo.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();


    private View footView() {
        // Inflated with a null parent; SwipeRecyclerView adds it as the footer in initRcy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_foot, null);

        SwipeRecyclerView sw_rcy_foot = view.findViewById(R.id.sw_rcy_foot);

        sw_rcy_foot.setNestedScrollingEnabled(false);
        sw_rcy_foot.setHasFixedSize(true);
        // Three-column vertical grid of promotional images.
        sw_rcy_foot.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));


        Gridadapter = new GridImageAdapter(mContext, onAddPicClickListener);
        Gridadapter.setList(imgsList);
        // The grid adapter is given a maximum of 6.
        Gridadapter.setSelectMax(6);

        sw_rcy_foot.setAdapter(Gridadapter);
        return view;

    }

    /**
     * Same permission flow as the single-image row, but results go to the grid. A camera shot
     * returns with request code 909 and is appended to imgsList. An album pick returns with
     * PictureConfig.CHOOSE_REQUEST, with imgsList passed to the selector call.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            perArr = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,//读写权限
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写权限
                    Manifest.permission.CAMERA
            };

            AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, final RequestExecutor executor) {

                    UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                    MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                            .title("权限提醒")
                            .cancelable(false)
                            .content("为了让你能更好的体验本App,请允许获取基础的权限")
                            .negativeText("放弃")
                            .positiveText("允许")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Objects.requireNonNull(dialog, "dialog");
                                    Objects.requireNonNull(which, "which");

                                    executor.execute();
                                }
                            }).show();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {

                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {

                                    if (position == 0) {
                                        PhotoUtil.takePhoto(mContext, 500, 909, true);
                                    } else {
                                        PhotoUtil.selectMulitiPhotoZfx(mContext, 6, 0, 3, false, true
                                                , 500, imgsList, PictureConfig.CHOOSE_REQUEST);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }).start();


        }
    };


    /**
     * Categories filled by allowData's request. Category rows read it each time their sheet opens.
     */
    private List<Common> TypeList = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Results with request code 0 or a null data intent are ignored.
        if (requestCode != 0 && data != null) {
            switch (requestCode) {

                //独立拍照
                case Constan.REQUESTCODE.TAKEPIC:
                    // Camera result for the single-image row. unLoad uploads it and, on success,
                    // stores the URL in row 2.
                    path = getPath(data);
                    unLoad(path);
                    break;

                case Constan.REQUESTCODE.SELECTPIC:
                    // Album result for the single-image row. Row 2 is refreshed, then the file is
                    // uploaded; on success unLoad writes the returned URL into row 2's value.
                    path = getPath(data);
                    mdataList.get(2).setVue(path);
                    adapter.notifyItemChanged(2);
                    unLoad(path);
                    break;


                //店铺宣传图片多选
                case PictureConfig.CHOOSE_REQUEST:
                    // A multi-select returns the whole selection, so imgsList is cleared and
                    // refilled rather than appended. The list object itself is kept, because
                    // Gridadapter holds it.
                    List<LocalMedia> selectedPhotos = PictureSelector.obtainMultipleResult(data);
                    copy = selectedPhotos;
                    imgsList.clear();
                    imgsList.addAll(copy);
                    Gridadapter.notifyDataSetChanged();

                    break;


                //店铺宣传图片
                case 909:
                    // 图片选择结果回调
                    imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                    // The grid camera result was appended after the existing images. The grid then
                    // redraws every cell.
                    Gridadapter.notifyDataSetChanged();
                    break;
            }
        }


    }

    private String getPath(Intent data) {
        // Walks the whole result and keeps the last item's path, preferring the compressed file
        // when it exists. An empty result returns "".
        List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
        String path = "";
        for (LocalMedia media : obtainMultipleResult) {
            if (media.isCompressed()) {
                path = media.getCompressPath();

            } else {
                path = media.getPath();

            }
        }

        return path;
    }


    private String getMediaPath(LocalMedia media) {
        // Same compressed-or-original choice as getPath, applied to one item.
        return media.isCompressed() ? media.getCompressPath() : media.getPath();

    }

    /**
     * Uploads one promotional image and writes the returned URL back into imgsList at the same
     * index. FillInfo runs from this callback once no local path is left, or from the click when
     * every image is already uploaded.
     */
    private void upimg(String path, final int index) {

        UIHelper.showLoading(mContext);
        Api api = new Api(mContext);
        api.imagesave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                UIHelper.hideLoading();
                // On failure the retry dialog reuses the same path and index. The negative button
                // has no callback, so the image keeps its local path and the next tv_next tap
                // uploads it again.
                MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("提醒")
                        .cancelable(false)
                        .content("图片上传失败,请重试")
                        .negativeText("放弃")
                        .positiveText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                dialog.dismiss();
                                upimg(path, index);
                            }
                        }).show();

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                UIHelper.hideLoading();
                try {
                    // The body string is read once and kept for the log at the end.
                    String string = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();

                        // Overwriting the path in place marks this image as uploaded, both for the
                        // check below and for the loop on the next tap.
                        imgsList.get(index).setPath(url);
                        Log.e("save", index + "执行upload图片");

                        // submit only once every image has been uploaded
                        boolean allSave = true;

                        // Any path still without "http" means another upload is pending or failed,
                        // so only the callback that completes the set calls FillInfo. Example:
                        // with three images, if 0 and 2 already hold URLs when 1 finishes, that
                        // callback submits.
                        for (int i = 0; i < imgsList.size(); i++) {
                            if (!imgsList.get(i).getPath().contains("http")) {
                                allSave = false;
                                break;
                            }
                        }

                        if (allSave) {

                            for (LocalMedia media : imgsList) {
                                Log.e("save", media.getPath());
                            }

                            FillInfo();
                        }

                    } else {
                        // A non-success status offers the same retry as a network error.
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        upimg(path, index);
                                    }
                                }).show();

                    }
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void unLoad(String path) {

        // Uploads the single-image row's file with the same request and retry dialogs as upimg,
        // but the result goes to row 2 instead of imgsList.
        UIHelper.showLoading(mContext);
        Api api = new Api(mContext);
        api.imagesave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                UIHelper.hideLoading();
                MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("提醒")
                        .cancelable(false)
                        .content("图片上传失败,请重试")
                        .negativeText("放弃")
                        .positiveText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                dialog.dismiss();
                                unLoad(path);

                            }
                        }).show();

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                UIHelper.hideLoading();
                try {
                    String string = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();

                        // Row 2 is where this activity keeps the single image. The asset's row
                        // order must keep that row at index 2, and case 4 then shows the URL with
                        // a delete button.
                        mdataList.get(2).setValue(url);
                        adapter.notifyItemChanged(2);

                    } else {
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        unLoad(path);
                                    }
                                }).show();

                    }
                    // Logs the raw response for both success and failure status.
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }


}

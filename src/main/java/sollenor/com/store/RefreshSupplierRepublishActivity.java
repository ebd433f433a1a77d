/*
 * Lets a supplier edit an existing product and submit it again. allowData turns a bundled JSON
 * template into form rows (mdataList), fetches the product by the intent's id and copies the
 * returned fields into those rows. initList then builds the spec groups, the price/stock rows and
 * the carousel images from the same response map. initRcy renders the rows through one multi-type
 * adapter, with nested adapters for spec groups, spec values and per-combination prices. EventBus
 * events, picker results in onActivityResult and the description editor feed edits back into the
 * shared lists, and the publish button in initClick validates them, uploads the images and then
 * submits everything.
 */
package sollenor.com.store;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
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
import sollenor.com.activity.shop.GoodTypeActivity;
import sollenor.com.activity.store.HTMLEditerActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.CustomGridImageAdapter;
import sollenor.com.adapter.DoubleViewRecylerAdapter;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.DelectCallback;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.HTMLContent;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.ProductInfo2;
import sollenor.com.domain.StoreAttr;
import sollenor.com.domain.StoreAttrDetail;
import sollenor.com.domain.StroreInfo;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.LineControllerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商重新上架商品
 */
public class RefreshSupplierRepublishActivity extends BaseCordinActivity {

    /**
     * 商品详情数据
     */
    private Map<String, Object> map;

    /**
     * 多规格列表
     */
    private List<StoreAttr> guigeList = new ArrayList<>();

    /**
     * Carousel images: filled from the response's thumbs in initList, replaced by gallery picks,
     * appended to by camera shots, and handed to the upload and update calls on publish.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();

    /**
     * Publish button; its handler in initClick runs validation, then the image upload, then the
     * update request.
     */
    @BindView(R.id.tv_pub)
    TextView tv_pub;

    /**
     * Hidden in initView, so publishing is the only submit path on this screen.
     */
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Main form list; its rows come from mdataList and a description footer is added below them in
     * initRcy.
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    /**
     * Hidden in initView and not read anywhere else in this class.
     */
    @BindView(R.id.rb_g)
    RadioGroup rb_g;

    /**
     * 商品 id
     */
    private String id;

    /**
     * Adapter for the whole form over mdataList; rows that change it in place refresh themselves
     * through notifyItemChanged on this field.
     */
    private DoubleViewRecylerAdapter<StroreInfo> adapter;
    /**
     * Rebuilt every time the spec-switch row (type 7) is bound, so this field always points at the
     * adapter created by the latest bind of that row.
     */
    private BaseRecyclerAdapter<StoreAttr> guigeAdapter;
    /**
     * Reassigned on every bind of a spec-group row, so it holds the value adapter of whichever
     * group was bound most recently, not necessarily the group the user last touched.
     */
    private BaseRecyclerAdapter<StoreAttrDetail> childAdapter;
    /**
     * Created while binding the type 7 row; initInfoList calls notifyDataSetChanged on it, so that
     * row must have been bound before any spec value is added or deleted.
     */
    private BaseRecyclerAdapter<ProductInfo2> infoAdapter;
    /**
     * Created when the carousel row (type 4) is bound; onActivityResult notifies it after photo
     * results, so that row must have been bound before a picture can come back.
     */
    private CustomGridImageAdapter imgAdapter;
    /**
     * Passed to the video picker as its preselected list; nothing in this class adds to it.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * URL returned by the most recent video upload; the same value is also written into form row
     * 9.
     */
    private String videoAddress;
    /**
     * Runtime permissions for storage and camera, rebuilt just before each request by both image
     * pickers.
     */
    private String[] perArr;

    private int storeType = 0;

    /**
     * 添加图片监听
     */
    private CustomGridImageAdapter.onAddPicClickListener imgAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        // Asks for storage and camera permission; only once it is granted does it offer camera or
        // gallery, and the chosen picture comes back through onActivityResult under TAKEPIC or
        // SELECTPIC.
        @Override
        public void onAddPicClick() {
            perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            // The rationale callback runs when the request needs an explanation first; only the
            // dialog's positive button resumes it through executor.execute().
            AndPermission.with(mContext)
                    .runtime()
                    .permission(perArr)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            // The dialog cannot be dismissed by tapping outside; the negative
                            // button has no handler here, so choosing it leaves the request
                            // paused.
                            UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                            new MaterialDialog.Builder(mContext)
                                    .title("权限提醒")
                                    .cancelable(false)
                                    .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                    .negativeText("放弃")
                                    .positiveText("允许")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            executor.execute();
                                        }
                                    })
                                    .show();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Item 0 is the camera and item 1 the gallery; the tapped position
                            // decides which request code the result comes back with.
                            new BottomSheet.BottomListSheetBuilder(mContext)
                                    .addItem("拍照")
                                    .addItem("相册")
                                    .setIsCenter(true)
                                    .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                            if (position == 0) {
                                                // A camera shot is appended to imgsList in
                                                // onActivityResult, keeping the images already
                                                // chosen.
                                                PhotoUtil.takePhoto(mContext, 500, Constan.REQUESTCODE.TAKEPIC, true);
                                            } else {
                                                // Passes imgsList as the current selection with a
                                                // cap of 9, the same cap the grid sets, and the
                                                // returned list then replaces imgsList entirely.
                                                PhotoUtil.selectMulitiPhoto(mContext, 9, 0, 3, false, true, 500, imgsList, Constan.REQUESTCODE.SELECTPIC);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    })
                    .start();
        }
    };
    /**
     * Form rows parsed from the template; several places address rows by fixed index (5, 6, 9 and
     * 10), so the template's row order must stay aligned with them.
     */
    private List<StroreInfo> mdataList;

    /**
     * HTML 类
     */
    private HTMLContent content = new HTMLContent();

    /**
     * 编辑页面的多规格价格库存
     */
    private List<ProductInfo2> productInfoList = new ArrayList<>();
    /**
     * Spec value whose image is being picked; it is set when the camera or gallery is opened and
     * read when the upload result arrives in onActivityResult.
     */
    private StoreAttrDetail childDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; without it the bus would keep
        // a reference to this finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only delegates to the superclass and adds no touch handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the main thread, which the notifyItemChanged calls require; it relies on mdataList
     * already being loaded because it indexes rows 5 and 6 directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "Good":
                Common common = (Common) even.getObj();
                // A Common posted with tag Good fills row 5 with its id as value and its name as
                // the display text (vue), then redraws only that row.
                mdataList.get(5).setValue(common.getId() + "");
                mdataList.get(5).setVue(common.getName() + "");
                adapter.notifyItemChanged(5);
                break;
            case "store":
                Common sto = (Common) even.getObj();
                // Tag store fills row 6 in the same way, with the id stored as value and the name
                // stored as vue.
                mdataList.get(6).setValue(sto.getId() + "");
                mdataList.get(6).setVue(sto.getName() + "");
                adapter.notifyItemChanged(6);
                break;
            case "html":
                HTMLContent ho = (HTMLContent) even.getObj();
                // Copies the text into the existing content object instead of replacing it, so the
                // object the footer passes to the editor and the one sent on publish stay the same
                // instance.
                content.setContent(ho.getContent());
                break;
        }
    }


    @Override
    public void allowData() {
        // Product id from the launching intent; both the detail request and the final update
        // request use it.
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        // Template parsing and the network request start 500 ms after the loading state is shown,
        // on the thread that created this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String json = ResourceUtils.getOriginalFundData(mContext, "supplierrepublishstore.json");
                // A new row list is parsed on each run, so rows never carry values over from a
                // previous load.
                mdataList = JsonUtil.toList(json, StroreInfo.class);
                new Api(mContext).supplierGoodsInfo(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        // FormatHttp splits the raw response into Fail (an empty-data page is
                        // shown) or Success with the parsed field map.
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                statusLayoutManager.showEmptyData();
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> map1) {
                                // Kept in the field because initList later reads specs,
                                // spec_items, thumbs and hasoption from this same map.
                                map = map1;

                                // Rows of type 0 and rows without a key are left alone; every
                                // other row takes its value from the map entry named by its key.
                                for (StroreInfo item : mdataList) {
                                    // String concatenation turns a missing map entry into the text
                                    // null rather than an empty string, so such a row is not
                                    // treated as empty by the required-field check.
                                    if (item.getType() == 0 || TextUtils.isEmpty(item.getKey())) {
                                        continue;
                                    }
                                    // Selection rows keep the id in value and the shown name in
                                    // vue; for example category_id 12 with category_name Tea gives
                                    // value 12 and vue Tea.
                                    if ("category_id".equals(item.getKey())) {
                                        item.setValue("" + map.get("category_id"));
                                        item.setVue("" + map.get("category_name"));
                                    } else if ("brand_id".equalsIgnoreCase(item.getKey())) {
                                        item.setValue("" + map.get("brand_id"));
                                        item.setVue(map.get("brand_name") + "");
                                    } else if ("store_category_id".equals(item.getKey())) {
                                        item.setValue("" + map.get("store_category_id"));
                                        item.setVue("" + map.get("store_category_name"));
                                    } else if ("video[0][url]".equals(item.getKey())) {
                                        // Both fields take the video address, so the video row
                                        // shows a thumbnail loaded from it and publishes the same
                                        // address.
                                        item.setValue("" + map.get("video"));
                                        item.setVue("" + map.get("video"));
                                    } else {
                                        item.setValue("" + map.get(item.getKey()));
                                    }
                                }
                                // The description is kept outside the form rows; the footer's
                                // editor edits it and it is sent separately on publish.
                                content.setContent(map.get("description") + "");
                                statusLayoutManager.showContent();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        // Network errors and cancellation both show the error page instead of the
                        // form.
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                        statusLayoutManager.showError();
                    }
                });
            }
        }, 500);

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_republish;
    }

    @Override
    public void initView() {
        // initList runs before initRcy because the adapters bound in initRcy read guigeList,
        // productInfoList and imgsList, which initList fills. Both read data from the detail
        // response, so the map must already be stored.
        setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.red_bg));
        setTitle("编辑商品");
        rb_g.setVisibility(View.GONE);
        initList();
        tv_save.setVisibility(View.GONE);
        tv_pub.setBackgroundResource(R.drawable.shape_red_cor_15);
        initRcy();
    }

    /**
     * 初始化Rcy需要的数据
     */
    private void initList() {

        // The cast requires hasoption to be stored as an Integer; when it equals 1, the specs and
        // spec_items arrays are read as fastjson arrays.
        if ((int) map.get("hasoption") == 1) {
            JSONArray arr = (JSONArray) map.get("specs");
            for (Object o : arr) {
                StoreAttr attr = new StoreAttr();
                JSONObject object = (JSONObject) o;
                // Each titled spec becomes a saved group of type 1, which shows a delete button,
                // and only its titled rules become saved values.
                if (!TextUtils.isEmpty(object.get("title") + "")) {
                    attr.setName(object.get("title") + "");
                    attr.setType(1);
                    for (Object o1 : (JSONArray) object.get("rule")) {
                        JSONObject o2 = (JSONObject) o1;
                        // As with the rows, a missing title concatenates to the text null and
                        // still counts as non-empty here.
                        if (!TextUtils.isEmpty(o2.get("title") + "")) {
                            attr.getList().add(new StoreAttrDetail("", o2.get("image") + "", o2.get("title") + "", 1));
                        }
                    }
                    // Appends a blank type-0 value at the end of each group; that entry is the row
                    // with the add button where a new value is typed.
                    attr.getList().add(attr.getList().size(), new StoreAttrDetail("", "", "", 0));
                    guigeList.add(attr);
                }
            }
            //价格库存列表
            JSONArray specItems = (JSONArray) map.get("spec_items");
            // Prices are restored one per server spec item, in server order, using the item title
            // as the combination name; any later add or delete of a spec value rebuilds this list
            // and clears the typed prices.
            for (Object specItem : specItems) {
                ProductInfo2 info2 = new ProductInfo2();
                JSONObject object = (JSONObject) specItem;
                info2.setPurchaseprice(object.get("purchaseprice") + "");
                info2.setStock(object.get("stock") + "");
                info2.setName(object.get("title") + "");
                info2.setProductssn(object.get("productssn") + "");
                productInfoList.add(info2);
            }
        }
        // The trailing blank group is added whether or not the product has specs; it is the row
        // where a new spec name is entered.
        guigeList.add(new StoreAttr());
        //商品没有轮播图时 thumbs 可能为空
        if (map.get("thumbs") != null && !(map.get("thumbs") + "").equalsIgnoreCase("")) {
            // Each thumb becomes a LocalMedia whose path is the stored address, so existing images
            // sit alongside newly picked ones in the grid.
            for (Object s : ((JSONArray) map.get("thumbs")).toJavaList(String.class)) {
                //轮播图数据
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(s.toString());
                imgsList.add(localMedia);
            }
        }
    }

    @Override
    public void initClick() {

        // Wrapped to block rapid repeat taps, so a second tap cannot start a second upload and
        // update.
        UIHelper.preventRepeatedClick(tv_pub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one carousel image is required before anything else is checked.
                if (imgsList.size() == 0) {
                    UIHelper.showSnackMsg("请选择产品主图", fl_main);
                    return;
                }
                // The first required row (type not 0, has a key, check equals 1) with an empty
                // value stops publishing and shows that row's own message.
                for (StroreInfo item : mdataList) {
                    if (item.getType() != 0 && !TextUtils.isEmpty(item.getKey()) && item.getCheck() == 1 && TextUtils.isEmpty(item.getValue())) {
                        Log.e("check", item.getKey());
                        UIHelper.showSnackMsg(item.getMsg(), fl_main);
                        return;
                    }
                }
                //如果是多规格商品
                //判断商品是否是多规格 （0未编辑规格选项,1已编辑规格选项）
                if (mdataList.get(10).getValue().equals("1")) {
                    //判断价格库存是否正常
                    for (ProductInfo2 info2 : productInfoList) {
                        String name = info2.getName();
                        String purchaseprice = info2.getPurchaseprice();
                        String stock = info2.getStock();
                        if (TextUtils.isEmpty(purchaseprice)) {
                            UIHelper.showSnackMsg("请填写" + name + "的价格", fl_main);
                            return;
                        }
                        if (TextUtils.isEmpty(stock)) {
                            UIHelper.showSnackMsg("请填写" + name + "的库存", fl_main);
                            return;
                        }
                    }
                }
                // The update request is sent only from the upload's callback, after the images
                // have been uploaded.
                UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                    @Override
                    public void doCallback(String url) {
                        // Sends the spec groups, price rows, images, all form rows and the
                        // description; the blank add rows in guigeList are passed along as they
                        // are.
                        new Api(mContext).supplierUpdateGood(id, guigeList, productInfoList, imgsList, mdataList, content.getContent(), new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Fail(String msg) {
                                        UIHelper.showSnackMsg(msg, fl_main);
                                    }

                                    @Override
                                    public void Success(String msg, Map<String, Object> map1) {
                                        UIHelper.showMsg(msg);
                                        // Only a successful response closes the screen; a failure
                                        // keeps the edits and shows the server message.
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {
                                UIHelper.showSnackMsg("网络异常,请稍后重试", fl_main);
                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {
                                UIHelper.showSnackMsg("网络异常,请稍后重试", fl_main);
                            }
                        });
                    }
                });
            }
        });
    }

    private void initRcy() {
        // The four layouts are indexed by the view type that setItemType returns: 0 separator, 1
        // spec block, 2 ordinary field, 3 attachment field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(layoutManager);
        List<Integer> allList = new ArrayList<>();
        allList.add(R.layout.item_edit_info_line);/*0*/
        allList.add(R.layout.item_store_attr_all);/*1*/
        allList.add(R.layout.item_edit_info);/*2*/
        allList.add(R.layout.item_edit_attach);/*3*/
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList, allList) {
            @Override
            public void convert(BaseRecyclerHolder helper, final StroreInfo item, final int position) {
                //如果是附加属性 直接就是 View 和输入框
                if (item.isAttachment()) {
                    TextView tv_name = helper.getView(R.id.tv_name);
                    EditText ed_info = helper.getView(R.id.ed_info);
                    SwitchButton btnSwitch = helper.getView(R.id.btnSwitch);
                    ed_info.setVisibility(View.GONE);
                    btnSwitch.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(item.getName());
                    switch (item.getType()) {
                        case 1:
                            ed_info.setVisibility(View.VISIBLE);
                            // Views are recycled between rows, so the field is cleared first and
                            // then either filled with the row's value or left empty to show its
                            // hint.
                            ed_info.setText("");
                            if (TextUtils.isEmpty(item.getValue())) {
                                ed_info.setHint(item.getHint());
                            } else {
                                ed_info.setText(item.getValue());
                            }
                            ed_info.setOnFocusChangeListener(null);
                            // inputType 1 allows digits only, 2 allows digits with a decimal
                            // point, and any other value allows plain text.
                            switch (item.getInputType()) {
                                case 1:
                                    ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;
                                case 2:
                                    ed_info.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    break;
                                default:
                                    ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
                            }

                            //监听焦点改变 获取输入框中输入的值
                            ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    // The row's value is updated only when the field loses focus,
                                    // not on each keystroke.
                                    if (!hasFocus) {
                                        item.setValue(ed_info.getText().toString().trim());
                                    }
                                }
                            });

                            break;
                        case 9:
                            btnSwitch.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(item.getValue())) {
                                btnSwitch.setChecked(false);
                            } else {
                                // Only the value 1 turns the switch on; any other non-empty value
                                // turns it off.
                                btnSwitch.setChecked(item.getValue().equals("1"));
                            }
                            btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        item.setValue("1");
                                    } else {
                                        item.setValue("0");
                                    }
                                }
                            });
                            break;
                    }
                    return;
                }


                // Type 7 is the spec block: a switch for multiple specs, the list of spec groups
                // and the list of per-combination prices.
                if (item.getType() != 0) {
                    if (item.getType() == 7) {
                        //用Switch控制多规格或单规格
                        final SwipeRecyclerView sw_attr = helper.getView(R.id.sw_attr);
                        final SwipeRecyclerView sw_info = helper.getView(R.id.sw_info);
                        final LinearLayout ll_attr = helper.getView(R.id.ll_attr);
                        SwitchButton btnSwitch = helper.getView(R.id.btnSwitch);//1是多规格
                        // The listener is attached before setChecked, so when restoring the saved
                        // state changes the switch it also applies the matching visibility and
                        // writes the value.
                        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    sw_attr.setVisibility(View.VISIBLE);
                                    sw_info.setVisibility(View.VISIBLE);
                                    ll_attr.setVisibility(View.VISIBLE);
                                    item.setValue("1");
                                } else {
                                    sw_attr.setVisibility(View.GONE);
                                    sw_info.setVisibility(View.GONE);
                                    ll_attr.setVisibility(View.GONE);
                                    item.setValue("0");
                                }
                            }
                        });
                        if (item.getValue().equals("1")) {
                            btnSwitch.setChecked(true);
                        } else {
                            btnSwitch.setChecked(false);
                        }


                        //规格组
                        sw_attr.setLayoutManager(new LinearLayoutManager(mContext));
                        // Binds every spec group; a group of type 0 is the blank row that only
                        // offers add, and a group of type 1 is saved and only offers delete.
                        guigeAdapter = new BaseRecyclerAdapter<StoreAttr>(mContext, guigeList, R.layout.item_attr) {
                            @Override
                            public void convert(BaseRecyclerHolder helper, final StoreAttr item, final int position1, boolean isScrolling) {
                                final EditText ed_name = helper.getView(R.id.ed_info);
                                TextView tv_add = helper.getView(R.id.tv_add);
                                TextView tv_del = helper.getView(R.id.tv_del);
                                SwipeRecyclerView sw_attr_child = helper.getView(R.id.sw_attr_child);

                                //规格名称
                                ed_name.setOnEditorActionListener(null);
                                ed_name.setText("");
                                if (TextUtils.isEmpty(item.getName())) {
                                    ed_name.setHint("请输入商品规格名称 如: 颜色,口味等");
                                } else {
                                    ed_name.setText(item.getName());
                                }
                                if (item.getType() == 0) {
                                    tv_add.setVisibility(View.VISIBLE);
                                    tv_del.setVisibility(View.GONE);
                                } else {
                                    tv_add.setVisibility(View.GONE);
                                    tv_del.setVisibility(View.VISIBLE);
                                }
                                // Add works only while the group has no name; it saves the typed
                                // name, gives the group one blank value row and appends a new
                                // blank group, so typing 颜色 turns the blank row into a saved group
                                // and adds a fresh blank group after it.
                                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String name = ed_name.getText().toString().trim();
                                        //点击添加按钮时 保存数据  如果 实体类名称不为空 代表 之前已经保存数据了 不能再保存
                                        if (TextUtils.isEmpty(item.getName())) {
                                            if (TextUtils.isEmpty(name)) {
                                                UIHelper.showSnackMsg("请先输入商品规格名称", fl_main);
                                            } else {
                                                item.setName(name);
                                                item.getList().add(new StoreAttrDetail());
                                                guigeList.add(new StoreAttr());
                                                //默认添加一条 新的规格组
                                                guigeAdapter.notifyDataSetChanged();
                                                item.setType(1);
                                            }
                                        }
                                    }
                                });

                                // Removes the group at the position captured when the row was
                                // bound, then rebuilds the price combinations without the removed
                                // group's values.
                                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除当前条目
                                        guigeList.remove(position1);
                                        initInfoList();
                                        guigeAdapter.notifyDataSetChanged();
                                    }
                                });

                                //规格内容

                                sw_attr_child.setLayoutManager(new LinearLayoutManager(mContext));
                                // Value rows are bound over the group's own list, so adding or
                                // removing a value changes that group directly.
                                childAdapter = new BaseRecyclerAdapter<StoreAttrDetail>(mContext, item.getList(), R.layout.item_flex_attr) {
                                    @Override
                                    public void convert(BaseRecyclerHolder helper, final StoreAttrDetail child, final int position2, boolean isScrolling) {
                                        final EditText ed_attr = helper.getView(R.id.ed_attr);
                                        TextView tv_add = helper.getView(R.id.tv_add);
                                        TextView tv_del = helper.getView(R.id.tv_del);
                                        ImageView img = helper.getView(R.id.img);
                                        ImageView img_del = helper.getView(R.id.img_del);
                                        // Image priority is the local path, then the uploaded URL,
                                        // then a placeholder; the delete icon is shown only when
                                        // one of the first two exists.
                                        if (!TextUtils.isEmpty(child.getLocalPath())) {
                                            GlideUtils.intoLocal(mContext, child.getLocalPath(), img);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else if (!TextUtils.isEmpty(child.getUrl())) {
                                            GlideUtils.into(mContext, child.getUrl(), img, R.drawable.addimg_1x);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else {
                                            img.setImageResource(R.drawable.addimg_1x);
                                            img_del.setVisibility(View.GONE);
                                        }

                                        // A value of type 0 is the blank add row and type 1 is a
                                        // saved value with delete.
                                        if (child.getType() == 0) {
                                            tv_add.setVisibility(View.VISIBLE);
                                            tv_del.setVisibility(View.GONE);
                                        } else {
                                            tv_add.setVisibility(View.GONE);
                                            tv_del.setVisibility(View.VISIBLE);
                                        }

                                        ed_attr.setText("");
                                        if (TextUtils.isEmpty(child.getName())) {
                                            ed_attr.setHint("请先输入属性名 (如红色, 170等)");
                                        } else {
                                            ed_attr.setText(child.getName());
                                        }

                                        // Clearing both the path and the URL makes the value fall
                                        // back to the placeholder on its next bind.
                                        UIHelper.preventRepeatedClick(img_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                child.setLocalPath("");
                                                child.setUrl("");
                                                guigeAdapter.notifyDataSetChanged();
                                                childAdapter.notifyItemChanged(position2);
                                            }
                                        });



                                        // Goes through the same permission flow as the carousel,
                                        // but the result is a single image for this one value, and
                                        // it is tracked through childDetail.
                                        UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA};
                                                AndPermission.with(mContext)
                                                        .runtime()
                                                        .permission(perArr)
                                                        .rationale(new Rationale<List<String>>() {
                                                            @Override
                                                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                                                new MaterialDialog.Builder(mContext)
                                                                        .title("权限提醒")
                                                                        .cancelable(false)
                                                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                                        .negativeText("放弃")
                                                                        .positiveText("允许")
                                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                            @Override
                                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                executor.execute();
                                                                            }
                                                                        })
                                                                        .show();
                                                            }
                                                        })
                                                        .onDenied(new Action<List<String>>() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                                            }
                                                        })
                                                        .onGranted(new Action<List<String>>() {
                                                            @Override
                                                            public void onAction(List<String> permissions) {
                                                                new BottomSheet.BottomListSheetBuilder(mContext)
                                                                        .addItem("拍照")
                                                                        .addItem("相册")
                                                                        .setIsCenter(true)
                                                                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                                            @Override
                                                                            public void onClick(BottomSheet dialog, View itemView, int position3, String tag) {
                                                                                // Remembered before launching the camera or gallery
                                                                                // because the result arrives later in
                                                                                // onActivityResult, which has no other way to know
                                                                                // which value was tapped.
                                                                                childDetail = child;
                                                                                if (position3 == 0) {
                                                                                    PhotoUtil.takePhoto((Activity) mContext, 500, Constan.REQUESTCODE.ITEMTAKEPIC, true);
                                                                                } else {
                                                                                    // A single picture with no preselection; the result
                                                                                    // comes back under ITEMSELECTPIC.
                                                                                    PhotoUtil.selectMulitiPhoto((Activity) mContext, 1, 0, 3, false, true, 500, null, Constan.REQUESTCODE.ITEMSELECTPIC);
                                                                                }
                                                                                dialog.dismiss();
                                                                            }
                                                                        })
                                                                        .build()
                                                                        .show();
                                                            }
                                                        })
                                                        .start();
                                            }
                                        });


                                        // Like group add, this works only on the blank value; it
                                        // saves the name, appends a new blank value, marks this
                                        // one saved and rebuilds the combinations, which drops any
                                        // prices already typed.
                                        UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String name = ed_attr.getText().toString().trim();
                                                if (TextUtils.isEmpty(child.getName())) {
                                                    if (TextUtils.isEmpty(name)) {
                                                        UIHelper.showSnackMsg("请先输入属性名 (如红色, 170等)", fl_main);
                                                    } else {
                                                        child.setName(name);
                                                        item.getList().add(new StoreAttrDetail());
                                                        child.setType(1);
                                                        initInfoList();
                                                        guigeAdapter.notifyDataSetChanged();
                                                        childAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });


                                        // Removes the value at its bind-time position and rebuilds
                                        // the combinations for the remaining values.
                                        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                item.getList().remove(position2);
                                                initInfoList();
                                                guigeAdapter.notifyDataSetChanged();
                                            }
                                        });

                                    }

                                };

                                sw_attr_child.setAdapter(childAdapter);

                            }

                        };

                        sw_attr.setAdapter(guigeAdapter);

                        sw_info.setLayoutManager(new LinearLayoutManager(mContext));
                        // One row per combination in productInfoList; the market price field is
                        // hidden and the merchant code field is shown.
                        infoAdapter = new BaseRecyclerAdapter<ProductInfo2>(mContext, productInfoList, R.layout.item_attr_edit) {
                            @Override
                            public void convert(BaseRecyclerHolder helper, final ProductInfo2 item, int position, boolean isScrolling) {
                                helper.setText(R.id.tv_title, item.getName());
                                EditText ed_stock = helper.getView(R.id.ed_stock);
                                EditText ed_marketprice = helper.getView(R.id.ed_marketprice);
                                EditText ed_productprice = helper.getView(R.id.ed_productprice);
                                EditText ed_productssn = helper.getView(R.id.ed_productssn);
                                FrameLayout fl_marketprice = helper.getView(R.id.fl_marketprice);
                                FrameLayout fl_productssn = helper.getView(R.id.fl_productssn);

                                //不显示市场价, 显示商户编码
                                fl_marketprice.setVisibility(View.GONE);
                                fl_productssn.setVisibility(View.VISIBLE);

                                // All four fields are cleared first because rows are recycled; the
                                // stock and the code are filled only when they are non-empty.
                                ed_stock.setText("");
                                ed_marketprice.setText("");
                                ed_productprice.setText("");
                                ed_productssn.setText("");

                                if (!TextUtils.isEmpty(item.getStock())) {
                                    ed_stock.setText(item.getStock());
                                }
                                ed_productprice.setText(item.getPurchaseprice());
                                if (!TextUtils.isEmpty(item.getProductssn())) {
                                    ed_productssn.setText(item.getProductssn());
                                }

                                // Price, stock and code are written back to the row only when
                                // their field loses focus.
                                ed_productprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            //获取输入框中的值
                                            item.setPurchaseprice(ed_productprice.getText().toString().trim());
                                        }
                                    }
                                });

                                ed_stock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            //获取输入框中的值
                                            item.setStock(ed_stock.getText().toString().trim());
                                        }
                                    }
                                });

                                ed_productssn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            //获取输入框中的值
                                            item.setProductssn(ed_productssn.getText().toString().trim());
                                        }
                                    }
                                });

                            }
                        };

                        sw_info.setAdapter(infoAdapter);

                    } else {


                        // Type 2 rows share one layout for all field kinds, so every widget is
                        // hidden and reset here, and the case below turns on only the widget it
                        // needs.
                        TextView tv_name = helper.getView(R.id.tv_name);
                        EditText ed_info = helper.getView(R.id.ed_info);
                        TextView tv_select = helper.getView(R.id.tv_select);
                        EditText ed_intro = helper.getView(R.id.ed_intro);

                        RelativeLayout rl_img = helper.getView(R.id.rl_img);
                        ImageView iv_del = helper.getView(R.id.iv_del);
                        ImageView img = helper.getView(R.id.img);


                        SwipeRecyclerView sw_img = helper.getView(R.id.sw_img);

                        //控件为默认初始化
                        tv_name.setVisibility(View.VISIBLE);
                        ed_info.setVisibility(View.GONE);
                        ed_intro.setVisibility(View.GONE);
                        tv_select.setVisibility(View.GONE);
                        rl_img.setVisibility(View.GONE);
                        iv_del.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        SwitchButton btnSwitch = helper.getView(R.id.btnSwitch);

                        btnSwitch.setVisibility(View.GONE);
                        sw_img.setVisibility(View.GONE);

                        // Old listeners are detached first so that resetting a recycled view
                        // cannot write into the row it showed before.
                        ed_info.setOnFocusChangeListener(null);
                        ed_intro.setOnFocusChangeListener(null);
                        btnSwitch.setOnCheckedChangeListener(null);


                        tv_name.setText(item.getName());
                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);

                        //商品展示
                        switch (item.getType()) {
                            // Video row: with no thumbnail it offers the picker, and the result of
                            // that picker is written into row 9 by onActivityResult; with a
                            // thumbnail it offers delete, which clears both value and vue and
                            // redraws the row.
                            case 8:
                                rl_img.setVisibility(View.VISIBLE);
                                img.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getVue())) {
                                    iv_del.setVisibility(View.GONE);
                                    img.setImageResource(R.drawable.addimg_1x);
                                    //点击img控件选择视频
                                    UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PhotoUtil.selectVideo(mContext, videoList, Constan.REQUESTCODE.SELECTVIDEO);
                                        }
                                    });
                                } else {
                                    iv_del.setVisibility(View.VISIBLE);
                                    GlideUtils.intoLocal(mContext, item.getVue(), img);
                                    UIHelper.preventRepeatedClick(iv_del, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            item.setValue("");
                                            item.setVue("");
                                            adapter.notifyItemChanged(position);
                                        }
                                    });
                                }
                                break;
                            //单行输入框
                            case 1:
                                ed_info.setVisibility(View.VISIBLE);
                                ed_info.setText("");
                                if (TextUtils.isEmpty(item.getValue())) {
                                    ed_info.setHint(item.getHint());
                                } else {
                                    ed_info.setText(item.getValue());
                                }
                                ed_info.setOnFocusChangeListener(null);
                                switch (item.getInputType()) {
                                    case 1:
                                        ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        break;
                                    case 2:
                                        ed_info.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        break;
                                    default:
                                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                        break;
                                }

                                //监听焦点改变 获取输入框中输入的值
                                ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setValue(ed_info.getText().toString().trim());
                                        }
                                    }
                                });
                                break;
                            // Type 6 shows only a hint and has no click action.
                            case 6:
                                tv_select.setVisibility(View.VISIBLE);
                                tv_select.setHint(item.getHint());
                                break;
                            //开关
                            case 9:
                                btnSwitch.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getValue())) {
                                    btnSwitch.setChecked(false);
                                } else {
                                    btnSwitch.setChecked(item.getValue().equals("1"));
                                }
                                btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            item.setValue("1");
                                        } else {
                                            item.setValue("0");
                                        }
                                    }
                                });
                                break;
                            //选择商品类型
                            case 10:
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getVue())) {
                                    tv_select.setHint(item.getHint());
                                } else {
                                    tv_select.setText(item.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, GoodTypeActivity.class).putExtra("check", true));
                                    }
                                });
                                break;
                            //选择店内分类
                            case 11:
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getVue())) {
                                    tv_select.setHint(item.getHint());
                                } else {
                                    tv_select.setText(item.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, EditShopTypeActivity.class).putExtra("check", true));
                                    }
                                });
                                break;
                            //选择品牌
                            case 12:
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getVue())) {
                                    tv_select.setHint(item.getHint());
                                } else {
                                    tv_select.setText(item.getVue());
                                }

                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Api(mContext).brandList(new RxStringCallback() {
                                            @Override
                                            public void onNext(Object tag, String response) {
                                                // Options are built in the same order as data, so
                                                // the picker's index options1 points straight back
                                                // to the matching brand entry.
                                                JSONArray data = (JSONArray) JsonUtil.toObject(response, BaseBean.class).getData();
                                                final List<String> options = new ArrayList<>();
                                                for (int i = 0; i < data.size(); i++) {
                                                    options.add("" + ((Map) data.get(i)).get("name"));
                                                }

                                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                                                            @Override
                                                            public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                                                                Map<String, Object> map = (Map<String, Object>) data.get(options1);
                                                                // The picked brand goes into this row, with value
                                                                // holding the id and vue the name.
                                                                item.setValue(map.get("id") + "");
                                                                item.setVue(map.get("name") + "");
                                                                adapter.notifyItemChanged(position);
                                                                return false;
                                                            }
                                                        })
                                                                .setTitleText("品牌选择")
                                                                .setDividerColor(Color.BLACK)
                                                                .setTextColorCenter(Color.BLACK)
                                                                .setContentTextSize(20)
                                                                .isDialog(false)
                                                                .build();
                                                        pvOptions.setPicker(options);
                                                        pvOptions.show();
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onError(Object tag, Throwable e) {
                                                UIHelper.showSnackMsg("品牌列表加载失败,请重试", fl_main);
                                            }

                                            @Override
                                            public void onCancel(Object tag, Throwable e) {
                                                UIHelper.showSnackMsg("品牌列表加载失败,请重试", fl_main);
                                            }
                                        });
                                    }
                                });
                                break;
                            //轮播图列表
                            case 4:
                                sw_img.setVisibility(View.VISIBLE);
                                sw_img.setHasFixedSize(true);
                                sw_img.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                                imgAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, imgAdd);
                                imgAdapter.setList(imgsList);
                                imgAdapter.setSelectMax(9);
                                imgAdapter.setDelectCallback(new DelectCallback() {
                                    @Override
                                    public void onDelect() {
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                                sw_img.setAdapter(imgAdapter);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }

            // Always returns 0 for every view type.
            @Override
            public int setSpanSize(int itemType) {
                return 0;
            }

            // The attachment check comes first, so an attachment row gets view type 3 whatever its
            // own type; otherwise type 0 gives 0, type 7 gives 1 and every other type gives 2.
            @Override
            public int setItemType(int position) {
                if (mdataList.get(position).isAttachment()) {
                    return 3;
                } else if (mdataList.get(position).getType() == 0) {
                    return 0;
                } else if (mdataList.get(position).getType() == 7) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };

        // The footer holds the description entry below every form row.
        sw_rcy.addFooterView(footView());
        // With change animations off, notifyItemChanged redraws a row in place without a
        // cross-fade; the cast assumes the list still uses its default animator.
        RecyclerView.ItemAnimator itemAnimator = sw_rcy.getItemAnimator();
        ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // 添加下滑线
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    private View footView() {
        // Tapping the footer opens the HTML editor with the current description; the edited text
        // comes back through the html event.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
        LineControllerView lc = view.findViewById(R.id.line_content);
        lc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HTMLEditerActivity.class).putExtra("obj", content));
            }
        });
        return view;
    }

    /**
     * Rebuilds all price rows from the current spec values, clearing any prices already entered:
     * groups with empty lists are skipped, blank value names are dropped, and each combination's
     * names are joined with commas.
     */
    private void initInfoList() {
        productInfoList.clear();
        List<List<String>> arrList = new ArrayList<>();
        for (StoreAttr item : guigeList) {
            if (item.getList().size() > 0) {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < item.getList().size(); i++) {
                    StoreAttrDetail item1 = item.getList().get(i);
                    if (!TextUtils.isEmpty(item1.getName())) {
                        strings.add(item1.getName());
                    }
                }
                // A group whose values are all blank still adds an empty list here, which
                // descartes then skips.
                arrList.add(strings);
            }

        }
        List<List<String>> infoList = new ArrayList<>();
        // For example, groups [红,蓝] and [L] give the combinations [红,L] and [蓝,L], which become
        // the rows 红,L and 蓝,L.
        descartes(arrList, infoList, 0, new ArrayList<String>());
        for (List<String> item : infoList) {
            String name = "";
            for (String s : item) {
                name += s + ",";
            }
            // The guard keeps substring from getting an end index of -1 when a combination is
            // empty.
            if (!name.equalsIgnoreCase("")) {
                name = name.substring(0, name.length() - 1);
            }
            productInfoList.add(new ProductInfo2(name, "", "", ""));
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Recursive Cartesian product: each layer extends a copy of curList with one value per branch,
     * so branches never share lists.
     */
    private void descartes(List<List<String>> dimvalue,
                           List<List<String>> result, int layer, List<String> curList) {

        if (layer < dimvalue.size() - 1) {
            // An empty dimension before the last is passed over without adding anything, so
            // [[红],[],[L]] still yields [红,L].
            if (dimvalue.get(layer).size() == 0)
                descartes(dimvalue, result, layer + 1, curList);
            else {
                for (int i = 0; i < dimvalue.get(layer).size(); i++) {
                    List<String> list = new ArrayList<String>(curList);
                    list.add(dimvalue.get(layer).get(i));
                    descartes(dimvalue, result, layer + 1, list);
                }
            }
        } else if (layer == dimvalue.size() - 1) {
            if (dimvalue.get(layer).size() == 0) {
                result.add(curList);
            } else {
                for (int i = 0; i < dimvalue.get(layer).size(); i++) {
                    List<String> list = new ArrayList<String>(curList);
                    list.add(dimvalue.get(layer).get(i));
                    result.add(list);
                }
            }
        }
    }


    /**
     * Prefers the compressed file when the picker produced one.
     */
    private String getMediaPath(LocalMedia media) {
        //判断图片是否经过压缩
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns before any branch, so the lists keep their previous contents.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 图片选择结果回调
            case Constan.REQUESTCODE.SELECTPIC:

                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The gallery was given imgsList as its preselection, so its result is the
                        // full new set and replaces the list rather than adding to it.
                        imgsList.clear();
                        imgsList.addAll(selectList);
                        imgAdapter.notifyDataSetChanged();
                    }

                break;
            //Camera拍照结果返回
            case Constan.REQUESTCODE.TAKEPIC:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    imgsList.addAll(selectList);
                    imgAdapter.notifyDataSetChanged();
                }
                break;
            case Constan.REQUESTCODE.SELECTVIDEO:
                if (data != null) {
                    // Only the first picked video is used; it is uploaded before any row changes.
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    String fileName = getMediaPath(localMedia);
                    UIHelper.upVideo(mContext, fileName, new RequestCallBack() {
                        @Override
                        public void doCallback(final String filePath) {
                            videoAddress = filePath;
                            // Row 9 stores the uploaded URL as its value for publishing and the
                            // local file as vue for the thumbnail.
                            mdataList.get(9).setValue(videoAddress);
                            mdataList.get(9).setVue(fileName);
                            adapter.notifyItemChanged(9);
                        }
                    });

                }

                break;
            // Camera and gallery results for a spec value share the same upload handling.
            case Constan.REQUESTCODE.ITEMTAKEPIC:
                //相册和相机
            case Constan.REQUESTCODE.ITEMSELECTPIC:
                if (data != null) {
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    final String urlPath = getMediaPath(localMedia);
                    UIHelper.UpImg(mContext, urlPath, new RequestCallBack() {
                        @Override
                        public void doCallback(final String url) {
                            // Applies the upload to the value remembered when the picker was
                            // opened, keeping both the local path for display and the uploaded
                            // URL.
                            childDetail.setLocalPath(urlPath);
                            childDetail.setUrl(url);
                            guigeAdapter.notifyDataSetChanged();
                            childAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;

        }
    }

}

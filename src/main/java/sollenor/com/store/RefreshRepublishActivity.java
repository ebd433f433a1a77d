/*
 * Loads an existing product's editing form and, once edited, saves or publishes it. Row
 * definitions come from bundled JSON assets and are filled from the goods-detail response. One
 * RecyclerView then renders these rows by type, including nested lists for spec groups, their
 * values and the per-combination price and stock rows. A radio group swaps the trailing block of
 * rows between the typeList blocks. Category picks, HTML description edits and media uploads flow
 * back through EventBus messages and onActivityResult into shared fields. The save and publish
 * buttons validate these fields and send them together to Api.updateGood.
 */
package sollenor.com.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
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
import sollenor.com.domain.ProductInfo;
import sollenor.com.domain.StoreAttr;
import sollenor.com.domain.StoreAttrDetail;
import sollenor.com.domain.StroreInfo;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product edit screen built on BaseCordinActivity; mdataList, typeList, map, guigeList,
 * productInfoList, imgsList and content are shared between the network callback, the adapters'
 * bind code, the click listeners and onActivityResult, so each of them mutates the same lists the
 * adapters display.
 */
@SuppressWarnings("all")
public class RefreshRepublishActivity extends BaseCordinActivity {

    /**
     * Raw goods-detail payload from the Success callback in allowData; initList reads hasoption,
     * specs, spec_items and thumbs from it, and it stays null until that callback has run.
     */
    private Map<String, Object> map;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_pub)
    TextView tv_pub;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Adapter for the outer form list; it is built over mdataList itself, so any add or remove on
     * mdataList must be followed by a notify call on this adapter.
     */
    private DoubleViewRecylerAdapter<StroreInfo> adapter;

    /**
     * Form rows parsed from republishstore.json, with one typeList block appended at the end;
     * several places address rows by fixed index (3, 4, 6, 7, 8), so those positions must keep
     * matching the asset's order.
     */
    private List<StroreInfo> mdataList;
    /**
     * Goods id from the launching Intent, used both to fetch the detail and as the target of
     * updateGood.
     */
    private String id;
    /**
     * Permission set reassigned before each runtime request, both for the main image grid and for
     * a spec value's image.
     */
    private String[] perArr;
    /**
     * URL returned by the video upload; the same value is also written into row 7.
     */
    private String videoAddress;

    /**
     * Spec groups shown by guigeAdapter; filled from the response's specs, it always ends with one
     * extra blank StoreAttr that acts as the entry row for a new group name.
     */
    private List<StoreAttr> guigeList = new ArrayList<>();
    /**
     * Rebuilt on every bind of the type-7 row, so the field refers to the adapter of the most
     * recent bind.
     */
    private BaseRecyclerAdapter<StoreAttr> guigeAdapter;
    /**
     * Each spec-group bind creates a new child adapter and assigns it here, so the field refers to
     * the adapter of whichever spec group was bound last.
     */
    private BaseRecyclerAdapter<StoreAttrDetail> childAdapter;
    /**
     * Adapter over productInfoList, the price and stock rows per spec combination; initInfoList
     * calls notifyDataSetChanged on it, so initInfoList needs the type-7 row to have been bound at
     * least once.
     */
    private BaseRecyclerAdapter<ProductInfo> infoAdapter;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_republish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for MessageEvent to receive the category, shop-category and HTML
        // results; onDestroy pairs it with unregister so the bus does not keep a destroyed
        // Activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the EventBus would go on delivering events
        // to this finished instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch mdataList and the adapter directly; the tag
     * selects which shared field the payload updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven msg) {
        switch (msg.getTag()) {
            case "Good":
                Common temp = ((Common) msg.getObj());
                // Row 3 holds the category: value keeps the id that is sent to the server and vue
                // keeps the display name; for example a Common with id 12 and name "Shoes" gives
                // value "12" and vue "Shoes".
                mdataList.get(3).setValue("" + temp.getId());
                mdataList.get(3).setVue("" + temp.getName());
                // Only this row is rebound, so the text typed in other rows' EditTexts is left
                // alone.
                adapter.notifyItemChanged(3);
                break;
            case "store":
                Common temp1 = ((Common) msg.getObj());
                // Same id and name split as row 3, for the shop's own category row at index 4.
                mdataList.get(4).setValue("" + temp1.getId());
                mdataList.get(4).setVue("" + temp1.getName());
                adapter.notifyItemChanged(4);
                break;
            case "html":
                HTMLContent html = (HTMLContent) msg.getObj();
                // Only the shared HTMLContent is updated; no row shows the description, and it is
                // read again at save time.
                content.setContent(html.getContent());
                break;
        }
    }

    @Override
    public void allowData() {
        // Without an "id" extra this is null and goodsInfo is called with null.
        id = getIntent().getStringExtra("id");
        // The loading view stays until the detail response arrives; Fail swaps it for the empty
        // view, and onError or onCancel swap it for the error view.
        statusLayoutManager.showLoading();
        // The asset parsing and the request run 500 ms later on the main thread's Handler, so
        // mdataList and typeList stay null for that delay and later code that reads them depends
        // on this runnable having run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Parses the asset into StroreInfo rows; each row carries a type that picks its
                // view, a key that maps it to a response field, a check flag and a message used in
                // validation.
                String data = ResourceUtils.getOriginalFundData(mContext, "republishstore.json");
                mdataList = JsonUtil.toList(data, StroreInfo.class);

                // opentype.json is an array of arrays; each inner array is serialized back to JSON
                // and parsed again so it becomes a typed List<StroreInfo> block appended to
                // typeList, one block per radio button.
                String typedata = ResourceUtils.getOriginalFundData(mContext, "opentype.json");
                List<List> typeData = JsonUtil.toList(typedata, List.class);
                for (Object obj : typeData) {
                    List<StroreInfo> temp = JsonUtil.toList(JsonUtil.toJsonString(obj), StroreInfo.class);
                    typeList.add(temp);
                }
                // Fetches the product being edited; every row is filled only inside Success, so
                // the form shows stale asset defaults if the request fails.
                new Api(mContext).goodsInfo(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String msg) {
                                statusLayoutManager.showEmptyData();
                            }

                            @Override
                            public void Success(String msg, Map<String, Object> mapdata) {
                                // Kept for initList, which reads the nested spec, item and
                                // thumbnail data later.
                                map = mapdata;
                                for (StroreInfo info : mdataList){
                                    // Type 0 rows are separator lines with no data, so they take
                                    // no value.
                                    if (info.getType()==0) continue;
                                    if (!TextUtils.isEmpty(info.getKey())) {
                                        // Category rows keep the id in value and the name in vue,
                                        // read from the paired category_id/category_name and
                                        // store_category_id/store_category_name fields.
                                        if ("category_id".equals(info.getKey())) {
                                            info.setValue(mapdata.get("category_id") + "");
                                            info.setVue(mapdata.get("category_name") + "");
                                        } else if ("store_category_id".equals(info.getKey())) {
                                            info.setValue(mapdata.get("store_category_id") + "");
                                            info.setVue(mapdata.get("store_category_name") + "");
                                        } else if ("video[0][url]".equals(info.getKey())) {
                                            info.setValue(mapdata.get("video") + "");
                                            info.setVue(mapdata.get("video") + "");
                                        } else {
                                            // Every other keyed row takes the response field under
                                            // its own key as text; string concatenation turns a
                                            // missing field into the text "null" rather than an
                                            // empty string.
                                            info.setValue(mapdata.get(info.getKey()) + "");
                                        }
                                    }
                                }
                                // The rows in every typeList block are filled, not just the block
                                // currently shown, so switching the radio buttons later still
                                // shows server values; here a missing field becomes an empty
                                // string.
                                for (List<StroreInfo> list : typeList) {
                                    for (StroreInfo temp : list) {
                                        Object obj = mapdata.get(temp.getKey());
                                        if (obj == null) {
                                            temp.setValue("");
                                        } else {
                                            temp.setValue(obj + "");
                                        }
                                    }
                                }
                                // The description HTML goes into the shared HTMLContent that the
                                // footer passes to the editor and that save sends.
                                content.setContent(map.get("description") + "");
                                // The form's content view becomes visible only after mdataList,
                                // typeList and map are all filled.
                                statusLayoutManager.showContent();
                            }
                        });
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        // Network errors and cancellations both show the error view, and mdataList
                        // keeps only the asset defaults.
                        statusLayoutManager.showError();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                        statusLayoutManager.showError();
                    }
                });

            }
        }, 500);
    }

    /**
     * One entry per spec combination with market price, price and stock; loaded from spec_items in
     * initList and rebuilt by initInfoList whenever spec values change.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();

    /**
     * Index into typeList of the block now sitting at the tail of mdataList; the radio listeners
     * rely on it to know how many rows to strip before appending another block.
     */
    private int storeType = 0;
    @Override
    public void initView() {
        setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.red_bg));
        setTitle("编辑商品");
        // Starts on the first block, matching storeType 0 and the typeList.get(0) rows appended
        // next.
        rb1.setChecked(true);
        List<StroreInfo> temp = typeList.get(0);
        // addAll adds the same StroreInfo objects held in typeList, so edits made to these rows
        // also change typeList's block and survive a later switch away and back.
        mdataList.addAll(temp);

        // initList has to fill guigeList, productInfoList and imgsList before initRcy builds the
        // adapters over them.
        initList();
        initRcy();
    }



    /**
     * Turns the raw response into the spec and image lists: specs becomes guigeList groups,
     * spec_items becomes productInfoList rows and thumbs becomes imgsList.
     */
    private void initList() {
        // hasoption must be an Integer in the map; a missing value or any other type throws during
        // the unboxing cast.
        boolean hasopen = (int) map.get("hasoption") == 1;
        if (hasopen) {
            // Each spec is a JSON object with a title and a rule array of {title, image} values; a
            // group whose title is empty is dropped with all its values.
            JSONArray specs = (JSONArray) map.get("specs");
            for (Object obj : specs) {
                StoreAttr temp = new StoreAttr();
                JSONObject data = (JSONObject) obj;
                if (TextUtils.isEmpty(data.get("title") + ""))
                    continue;

                // Loaded groups get type 1, which makes the spec binder show the delete button
                // instead of add.
                temp.setName(data.get("title") + "");
                temp.setType(1);
                // Each non-empty rule becomes a type-1 StoreAttrDetail holding its image URL and
                // title, so loaded values also show delete.
                JSONArray prule = (JSONArray) data.get("rule");
                for (Object data1 : prule) {
                    JSONObject attr = (JSONObject) data1;
                    if (TextUtils.isEmpty(attr.get("title") + ""))
                        continue;
                    StoreAttrDetail detail = new StoreAttrDetail("", attr.get("image") + "", attr.get("title") + "", 1);
                    temp.getList().add(detail);
                }
                // Adds a blank type-0 detail at the end of the group, the entry row where the user
                // types the next value; for a group with values red and blue the list ends up as
                // red, blue, blank.
                temp.getList().add(temp.getList().size(), new StoreAttrDetail("", "", "", 0));
                guigeList.add(temp);

            }

            // spec_items are copied as-is into productInfoList, so the existing prices and stock
            // are shown until some spec edit calls initInfoList and rebuilds the rows.
            JSONArray adminData = (JSONArray) map.get("spec_items");
            for (Object obj : adminData) {
                JSONObject data = (JSONObject) obj;
                ProductInfo temp = new ProductInfo();
                temp.setMarkPrice(data.get("marketprice") + "");
                temp.setPrice(data.get("productprice") + "");
                temp.setStock(data.get("stock") + "");
                temp.setName(data.get("title") + "");
                productInfoList.add(temp);
            }
        }
        // A blank group is added even when hasoption is not 1, so the spec list always offers one
        // empty group-name entry.
        guigeList.add(new StoreAttr());
        // Server thumbnail URLs are wrapped as LocalMedia paths so the same imgsList can feed the
        // image grid and the upload in saveClickListener; a missing thumbs field throws here.
        JSONArray thums = (JSONArray) map.get("thumbs");
        for (String img : thums.toJavaList(String.class)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(img);
            imgsList.add(localMedia);
        }
    }

    /**
     * One block of extra rows per product type, filled from opentype.json and then from the
     * response; exactly one block is appended to mdataList at a time.
     */
    private List<List<StroreInfo>> typeList = new ArrayList<>();

    @Override
    public void initClick() {

        // Swaps the trailing block: it removes as many rows from the end of mdataList as the
        // current block holds, then appends block 0; for example if the current block 1 has 5 rows
        // and block 0 has 3, five rows are removed and three added.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The count comes from the block being replaced, before storeType changes;
                    // reading it after the change would strip the wrong number of rows.
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 0;
                    List<StroreInfo> temp1 = typeList.get(storeType);
                    mdataList.addAll(temp1);
                    // The row count changes, so the whole list is refreshed rather than single
                    // items.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Same tail swap as rb1, switching to block 1.
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 1;
                    List<StroreInfo> temp1 = typeList.get(storeType);
                    mdataList.addAll(temp1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Same tail swap as rb1, switching to block 2.
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 2;
                    List<StroreInfo> temp = typeList.get(storeType);
                    mdataList.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The tag is the mode sent to updateGood: "0" for the save button and "1" for publish,
        // both handled by the one saveClickListener.
        tv_save.setTag("0");
        UIHelper.preventRepeatedClick(tv_save, saveClickListener);
        tv_pub.setTag("1");
        UIHelper.preventRepeatedClick(tv_pub, saveClickListener);
    }

    /**
     * Handler for the main image grid's add tile: it requests storage and camera permissions, then
     * offers camera or album, and onActivityResult receives the result under TAKEPIC or SELECTPIC.
     */
    private CustomGridImageAdapter.onAddPicClickListener imgAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"};
            // rationale runs when a permission was denied before; onDenied and onGranted decide
            // whether the chooser opens.
            AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                    UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                    // Non-cancelable dialog; only its positive button calls executor.execute() to
                    // re-issue the request, while the negative button just closes it.
                    new MaterialDialog.Builder(mContext)
                            .title("权限提醒")
                            .cancelable(false)
                            .content("为了让你能更好的体验本App,请允许获取基础的权限")
                            .negativeText("放弃")
                            .positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Objects.requireNonNull(dialog, "dialog");
                            Objects.requireNonNull(which, "which");
                            executor.execute();
                        }
                    }).show();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // Position 0 is the camera item and any other position is the album, matching
                    // the order of the two addItem calls.
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) {
                                        // A camera result is appended to imgsList in
                                        // onActivityResult.
                                        PhotoUtil.takePhoto(mContext, 500, Constan.REQUESTCODE.TAKEPIC, true);
                                    } else {
                                        // Album pick with a maximum of 9 and imgsList passed in;
                                        // the result replaces imgsList in onActivityResult.
                                        PhotoUtil.selectMulitiPhoto(mContext, 9, 0, 3, false, true, 500, imgsList, Constan.REQUESTCODE.SELECTPIC);
                                    }
                                    dialog.dismiss();
                                }
                            }).build().show();
                }
            }).start();
        }
    };

    /**
     * Main product images; it holds both server URLs loaded from thumbs and newly picked local
     * files, and saving refuses to run while it is empty.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    private CustomGridImageAdapter imgAdapter;
    /**
     * Passed to the video picker as its current selection; nothing in this class adds to it.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * Holds the description HTML, set from the response and the "html" event, and sent by
     * updateGood.
     */
    private HTMLContent content = new HTMLContent();

    /**
     * Builds the outer form list; it needs mdataList, guigeList, productInfoList and imgsList to
     * be filled first, since each adapter is created over those lists.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Layout starts stacking from the end, so the list is anchored to its last rows.
        manager.setStackFromEnd(true);
        sw_rcy.setLayoutManager(manager);
        // Layouts in the order of the view types setItemType returns: 0 separator, 1 multi-spec
        // block, 2 normal row, 3 attachment row.
        List<Integer> items = new ArrayList<>();
        items.add(R.layout.item_edit_info_line);
        items.add(R.layout.item_store_attr_all);
        items.add(R.layout.item_edit_info);
        items.add(R.layout.item_edit_attach);
        // Every bind resets visibility and listeners before applying the item's state, because
        // recycled views still carry the settings of their previous row.
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList, items) {
            @Override
            public void convert(BaseRecyclerHolder holder, final StroreInfo item, final int position) {
                // Attachment rows handle only type 1 (text input) and type 9 (switch); other types
                // show just the name.
                if (item.isAttachment()) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    EditText ed_info = holder.getView(R.id.ed_info);
                    SwitchButton btnSwitch = holder.getView(R.id.btnSwitch);

                    // Hide first, then show only what the type needs, so a recycled view never
                    // keeps another row's widgets visible.
                    ed_info.setVisibility(View.GONE);
                    btnSwitch.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);

                    tv_name.setText(item.getName());

                    switch (item.getType()) {
                        case 1:
                            ed_info.setVisibility(View.VISIBLE);
                            ed_info.setText("");
                            if (TextUtils.isEmpty(item.getValue())) {
                                ed_info.setHint(item.getHint());
                            } else {
                                ed_info.setText(item.getValue());
                            }
                            // Cleared before the input type is set so the old listener, bound to
                            // another item, cannot fire during rebind.
                            ed_info.setOnFocusChangeListener(null);
                            // inputType 1 gives digits only, 2 gives decimal numbers, and any
                            // other value plain text.
                            switch (item.getInputType()) {
                                default:
                                    ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
                                case 1:
                                    ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;
                                case 2:
                                    ed_info.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                    break;
                            }
                            // The value is copied into the item only when focus leaves the field,
                            // so while a field keeps focus the item still holds the older text.
                            ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        item.setValue(ed_info.getText().toString().trim());
                                    }
                                }
                            });
                            break;
                        case 9:
                            btnSwitch.setVisibility(View.VISIBLE);
                            // Cleared before setChecked, since setChecked fires the listener and
                            // the old one would write "1" or "0" into the item this view showed
                            // before.
                            btnSwitch.setOnCheckedChangeListener(null);
                            // Empty value shows off; otherwise only exactly "1" shows on.
                            if (TextUtils.isEmpty(item.getValue())) {
                                btnSwitch.setChecked(false);
                            } else {
                                boolean is = item.getValue().equals("1");
                                btnSwitch.setChecked(is);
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

                } else if (item.getType() != 0) {
                    // The multi-spec row holds two nested lists: spec groups with their values,
                    // and the per-combination price and stock rows.
                    if (item.getType() == 7) {
                        // 多规格

                        SwipeRecyclerView sw_attr = holder.getView(R.id.sw_attr);
                        SwipeRecyclerView sw_info = holder.getView(R.id.sw_info);
                        LinearLayout ll_attr = holder.getView(R.id.ll_attr);
                        TextView title1 = holder.getView(R.id.tv_title5);
                        TextView title2 = holder.getView(R.id.tv_title6);

                        title1.setText("市场价（元）");
                        title2.setText("价格（元）");

                        SwitchButton btn = holder.getView(R.id.btnSwitch);
                        // The listener is set before setChecked, so restoring a changed state also
                        // runs through it and applies the matching visibility to the two nested
                        // lists and the header.
                        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

                        // Throws if the row's value is null; allowData fills it with text from the
                        // response first.
                        if (item.getValue().equals("1")) btn.setChecked(true);
                        else btn.setChecked(false);

                        sw_attr.setLayoutManager(new LinearLayoutManager(mContext));
                        // A new group adapter is created on each bind of this row, so the field
                        // always points at the one attached to the visible sw_attr.
                        guigeAdapter = new BaseRecyclerAdapter<StoreAttr>(mContext, guigeList, R.layout.item_attr) {

                            @Override
                            public void convert(BaseRecyclerHolder holder, final StoreAttr attr, final int poguige, boolean isScrolling) {
                                final EditText ed_info = holder.getView(R.id.ed_info);
                                TextView tv_add = holder.getView(R.id.tv_add);
                                TextView tv_del = holder.getView(R.id.tv_del);

                                SwipeRecyclerView sw_attr_child = holder.getView(R.id.sw_attr_child);

                                // Cleared before setText on a recycled view so no stale editor
                                // action tied to another group can run.
                                ed_info.setOnEditorActionListener(null);
                                ed_info.setText("");
                                // 输入
                                if (TextUtils.isEmpty(attr.getName())) {
                                    ed_info.setHint("请输入商品规格名称 如: 颜色,口味等");
                                } else {
                                    ed_info.setText(attr.getName());

                                }

                                // Type 0 marks the blank trailing entry, which offers add; named
                                // groups offer delete.
                                if (attr.getType() == 0) {
                                    tv_add.setVisibility(View.VISIBLE);
                                    tv_del.setVisibility(View.GONE);
                                } else {
                                    tv_add.setVisibility(View.GONE);
                                    tv_del.setVisibility(View.VISIBLE);
                                }

                                // Only acts while the group has no name yet: it commits the typed
                                // name, gives the group a first blank value entry and appends a
                                // new blank group so there is always one empty entry at the
                                // bottom.
                                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String temp = ed_info.getText().toString().trim();
                                        if (TextUtils.isEmpty(attr.getName())) {
                                            if (TextUtils.isEmpty(temp)) {
                                                UIHelper.showSnackMsg("请先输入商品规格名称", fl_main);
                                                return;
                                            } else {
                                                attr.setName(temp);
                                                attr.getList().add(new StoreAttrDetail());
                                                guigeList.add(new StoreAttr());
                                                guigeAdapter.notifyDataSetChanged();
                                                // Marks the group as named; a rebind then shows
                                                // delete in place of add.
                                                attr.setType(1);
                                            }
                                        }
                                    }
                                });

                                // Removes by the position captured at bind time, then rebuilds the
                                // combination rows so they stop using the removed group's values.
                                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        guigeList.remove(poguige);
                                        initInfoList();
                                        guigeAdapter.notifyDataSetChanged();
                                    }
                                });

                                sw_attr_child.setLayoutManager(new LinearLayoutManager(mContext));
                                // The value list is bound straight to the group's own list, so
                                // adds and removes on attr.getList() show up on the next refresh.
                                childAdapter = new BaseRecyclerAdapter<StoreAttrDetail>(mContext, attr.getList(), R.layout.item_flex_attr) {
                                    @Override
                                    public void convert(BaseRecyclerHolder holder, final StoreAttrDetail item, final int poschild, boolean isScrolling) {
                                        EditText ed_attr = holder.getView(R.id.ed_attr);
                                        TextView tv_add = holder.getView(R.id.tv_add);
                                        TextView tv_del = holder.getView(R.id.tv_del);
                                        ImageView img = holder.getView(R.id.img);
                                        ImageView img_del = holder.getView(R.id.img_del);
                                        // A local picked path wins over the uploaded URL, so a
                                        // freshly chosen image shows from disk; with neither, the
                                        // add placeholder shows and delete is hidden.
                                        if (!TextUtils.isEmpty(item.getLocalPath())) {
                                            GlideUtils.intoLocal(mContext, item.getLocalPath(), img);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else if (!TextUtils.isEmpty(item.getUrl())) {
                                            GlideUtils.into(mContext, item.getUrl(), img, R.drawable.addimg_1x);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else {
                                            img.setImageResource(R.drawable.addimg_1x);
                                            img_del.setVisibility(View.GONE);
                                        }
                                        // As with groups, type 0 is the blank trailing value entry
                                        // with add, and named values show delete.
                                        if (item.getType() == 0) {
                                            tv_add.setVisibility(View.VISIBLE);
                                            tv_del.setVisibility(View.GONE);
                                        } else {
                                            tv_add.setVisibility(View.GONE);
                                            tv_del.setVisibility(View.VISIBLE);
                                        }
                                        ed_attr.setText("");
                                        if (TextUtils.isEmpty(item.getName())) {
                                            ed_attr.setHint("请先输入属性名 (如红色, 170等)");
                                        } else {
                                            ed_attr.setText(item.getName());
                                        }

                                        // Clears both the local path and URL so the image falls
                                        // back to the placeholder on the next bind.
                                        UIHelper.preventRepeatedClick(img_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                item.setLocalPath("");
                                                item.setUrl("");
                                                guigeAdapter.notifyDataSetChanged();
                                                childAdapter.notifyItemChanged(poschild);
                                            }
                                        });

                                        // Same permission and chooser flow as the main grid, but
                                        // the result is tied to this one value through
                                        // childDetail.
                                        UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                                                        "android.permission.CAMERA"};
                                                AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                                                    @Override
                                                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                                        new MaterialDialog.Builder(mContext)
                                                                .title("权限提醒")
                                                                .cancelable(false)
                                                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                                .negativeText("放弃")
                                                                .positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                Objects.requireNonNull(dialog, "dialog");
                                                                Objects.requireNonNull(which, "which");
                                                                executor.execute();
                                                            }
                                                        }).show();
                                                    }
                                                }).onDenied(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> data) {
                                                        UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                                    }
                                                }).onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> data) {
                                                        new BottomSheet.BottomListSheetBuilder(mContext)
                                                                .addItem("拍照")
                                                                .addItem("相册")
                                                                .setIsCenter(true)
                                                                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                                    @Override
                                                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                                        // Stored before the picker starts so
                                                                        // onActivityResult knows which value receives the
                                                                        // uploaded image; each new pick overwrites it.
                                                                        childDetail = item;
                                                                        if (position == 0) {
                                                                            PhotoUtil.takePhoto((Activity) mContext, 500, Constan.REQUESTCODE.ITEMTAKEPIC, true);
                                                                        } else {
                                                                            // A single image with no preselection, since each
                                                                            // value holds one image.
                                                                            PhotoUtil.selectMulitiPhoto((Activity) mContext, 1, 0, 3, false, true, 500, null, Constan.REQUESTCODE.ITEMSELECTPIC);
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                }).build().show();
                                                    }
                                                }).start();
                                            }
                                        });

                                        // Only the blank entry commits text: it names the value,
                                        // appends a fresh blank entry to its group and then
                                        // rebuilds the combinations, so the new value appears in
                                        // productInfoList at once.
                                        UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String temp = ed_attr.getText().toString().trim();
                                                if (TextUtils.isEmpty(item.getName())) {
                                                    //如果第一次填写
                                                    if (TextUtils.isEmpty(temp)) {
                                                        UIHelper.showSnackMsg("请先输入属性名 (如红色, 170等)", fl_main);
                                                        return;
                                                    } else {
                                                        item.setName(temp);
                                                        attr.getList().add(new StoreAttrDetail());
                                                        item.setType(1);
                                                        // Recomputed after the name is set, so the new value
                                                        // is part of the product of values.
                                                        initInfoList();
                                                        guigeAdapter.notifyDataSetChanged();
                                                        childAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                                        // Removes the value at its bind-time position and rebuilds
                                        // the combinations without it.
                                        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                attr.getList().remove(poschild);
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
                        // One row per spec combination; the values are written back into
                        // ProductInfo on focus loss and read by validation and updateGood.
                        infoAdapter = new BaseRecyclerAdapter<ProductInfo>(mContext, productInfoList, R.layout.item_attr_edit) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, final ProductInfo item, int position, boolean isScrolling) {
                                holder.setText(R.id.tv_title, item.getName());
                                final EditText ed_stock = holder.getView(R.id.ed_stock);
                                final EditText ed_marketprice = holder.getView(R.id.ed_marketprice);
                                final EditText ed_productprice = holder.getView(R.id.ed_productprice);
                                // The fields are cleared first so a recycled row does not keep
                                // another combination's numbers when this item's fields are empty.
                                ed_stock.setText("");
                                ed_marketprice.setText("");
                                ed_productprice.setText("");
                                if (TextUtils.isEmpty(item.getStock())) {
                                    ed_stock.setHint("库存");
                                } else {
                                    ed_stock.setText(item.getStock());
                                }

                                ed_marketprice.setText(item.getMarkPrice());
                                ed_productprice.setText(item.getPrice());

                                // Each price or stock field writes back only when it loses focus;
                                // the row's title is the comma-joined combination name built in
                                // initInfoList.
                                ed_marketprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setMarkPrice(ed_marketprice.getText().toString().trim());
                                        }
                                    }
                                });

                                ed_productprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setPrice(ed_productprice.getText().toString().trim());
                                        }
                                    }
                                });

                                ed_stock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setStock(ed_stock.getText().toString().trim());
                                        }
                                    }
                                });

                            }
                        };
                        sw_info.setAdapter(infoAdapter);

                    } else {
                        // Normal rows share one layout that contains every widget kind; the type
                        // decides which of them is shown.
                        TextView tv_name = holder.getView(R.id.tv_name);
                        EditText ed_info = holder.getView(R.id.ed_info);
                        TextView tv_select = holder.getView(R.id.tv_select);
                        EditText ed_intro = holder.getView(R.id.ed_intro);

                        RelativeLayout rl_img = holder.getView(R.id.rl_img);
                        ImageView ivDel = holder.getView(R.id.iv_del);
                        ImageView img = holder.getView(R.id.img);
                        SwipeRecyclerView sw_img = holder.getView(R.id.sw_img);
                        SwitchButton btnSwitch = holder.getView(R.id.btnSwitch);

                        // Everything is hidden and its listeners removed, then the switch shows
                        // only the widgets the row type needs.
                        tv_name.setVisibility(View.VISIBLE);
                        ed_info.setVisibility(View.GONE);
                        ed_intro.setVisibility(View.GONE);
                        tv_select.setVisibility(View.GONE);
                        rl_img.setVisibility(View.GONE);
                        ivDel.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        btnSwitch.setVisibility(View.GONE);
                        sw_img.setVisibility(View.GONE);
                        ed_info.setOnFocusChangeListener(null);
                        ed_intro.setOnFocusChangeListener(null);
                        btnSwitch.setOnCheckedChangeListener(null);

                        tv_name.setText(item.getName());
                        // Reset to plain text before the type switch, so a numeric input type left
                        // by a recycled view does not carry over.
                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                        switch (item.getType()) {
                            case 1:
                                // 输入
                                ed_info.setVisibility(View.VISIBLE);
                                ed_info.setText("");
                                if (TextUtils.isEmpty(item.getValue())) {
                                    ed_info.setHint(item.getHint());
                                } else {
                                    ed_info.setText(item.getValue());
                                }
                                ed_info.setOnFocusChangeListener(null);
                                switch (item.getInputType()) {
                                    default:
                                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                        break;
                                    case 1:
                                        ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        break;
                                    case 2:
                                        ed_info.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                        break;
                                }
                                ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setValue(ed_info.getText().toString().trim());
                                        }
                                    }
                                });
                                break;
                            // Type 6 shows a selector text with its hint only; no click handler is
                            // attached.
                            case 6:
                                tv_select.setVisibility(View.VISIBLE);
                                tv_select.setHint(item.getHint());
                                break;
                            // Video row: vue holds what the thumbnail shows and value holds the
                            // uploaded URL, both written by onActivityResult after the upload.
                            case 8:
                                // 视频
                                rl_img.setVisibility(View.VISIBLE);
                                img.setVisibility(View.VISIBLE);

                                // With no video the thumbnail itself opens the picker; with a
                                // video only the delete icon is wired.
                                if (TextUtils.isEmpty(item.getVue())) {
                                    ivDel.setVisibility(View.GONE);
                                    img.setImageResource(R.drawable.addimg_1x);
                                    UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The result comes back as SELECTVIDEO in
                                            // onActivityResult, which uploads it before updating
                                            // row 7.
                                            PhotoUtil.selectVideo(RefreshRepublishActivity.this.mContext, videoList, Constan.REQUESTCODE.SELECTVIDEO);
                                        }
                                    });
                                } else {
                                    ivDel.setVisibility(View.VISIBLE);
                                    GlideUtils.intoLocal(mContext, item.getVue(), img);
                                    UIHelper.preventRepeatedClick(ivDel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            item.setValue("");
                                            item.setVue("");
                                            // Rebinds row 7 specifically, so the video row has to
                                            // stay at index 7 of mdataList.
                                            adapter.notifyItemChanged(7);
                                        }
                                    });
                                }
                                break;
                            // Image grid row: three columns over imgsList with a cap of 9, using
                            // imgAdd for the add tile.
                            case 4:
                                sw_img.setVisibility(View.VISIBLE);
                                sw_img.setHasFixedSize(true); // 使RecyclerView保持固定的大小,，这样会提高RecyclerView的性能
                                sw_img.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                                imgAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, imgAdd);
                                imgAdapter.setList(imgsList);
                                imgAdapter.setSelectMax(9);
                                imgAdapter.setDelectCallback(new DelectCallback() {
                                    @Override
                                    public void onDelect() {
                                        // After a deletion row 6 is rebound, so the image row is
                                        // expected at index 6.
                                        adapter.notifyItemChanged(6);
                                    }
                                });

                                sw_img.setAdapter(imgAdapter);
                                break;
                            case 9:
                                // The listener was already cleared at the top of this branch, so
                                // setChecked here cannot write into another item.
                                btnSwitch.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getValue())) {
                                    btnSwitch.setChecked(false);
                                } else {
                                    boolean is = item.getValue().equals("1");
                                    btnSwitch.setChecked(is);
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
                            // Category picker row; the chosen category reaches rows 3 or 4 through
                            // MessageEvent's "Good" and "store" events, so those indices must keep
                            // matching.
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
                                        startActivity(new Intent(mContext, GoodTypeActivity.class).putExtra("check",true));
                                    }
                                });
                                break;
                            // Same as case 10, but opens the shop category screen.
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
                        }
                    }
                }
            }

            // Attachment flag takes priority over type; for example an attachment row of type 7
            // gets view type 3, not the multi-spec layout.
            @Override
            public int setItemType(int position) {
                if (mdataList.get(position).isAttachment()) {
                    return 3;
                } else if (mdataList.get(position).getType() == 0) {
                    return 0;
                } else {
                    if (mdataList.get(position).getType() == 7) return 1; //  多规格
                    return 2;// 正常条目
                }
            }

            @Override
            public int setSpanSize(int position) {
                return 0;
            }
        };

        // Footer holds the description entry that opens the HTML editor.
        sw_rcy.addFooterView(footView());
        // Turning off change animations stops the cross-fade that notifyItemChanged would
        // otherwise play on rows rebound for category, video and image updates.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) sw_rcy.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Inflates the footer and wires its line to the HTML editor, passing the current content as
     * the "obj" extra.
     */
    private View footView() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
        LineControllerView lineController = footView.findViewById(R.id.line_content);
        lineController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HTMLEditerActivity.class).putExtra("obj", content));
            }
        });
        return footView;
    }


    /**
     * Rebuilds productInfoList as the product of every group's named values, one row per
     * combination; the old rows are cleared, so prices and stock typed on them are dropped and
     * must be entered again.
     */
    private void initInfoList() {
        productInfoList.clear();
        List<List<String>> sourcearr = new ArrayList<>();
        for (StoreAttr info : guigeList) {
            // Groups with an empty list add no dimension; a group whose values are all blank still
            // adds an empty list, which descartes then skips.
            if (info.getList().size() > 0) {
                List<String> temp = new ArrayList<>();
                for (int i = 0; i < info.getList().size(); i++) {
                    StoreAttrDetail detail = info.getList().get(i);
                    // Blank entries, such as the trailing add entry, are left out, so only named
                    // values enter the product.
                    if (!TextUtils.isEmpty(detail.getName())) {
                        temp.add(detail.getName());
                    }
                }
                sourcearr.add(temp);
            }
        }

        // arrang_temp collects one list per combination; with no groups at all descartes adds
        // nothing and productInfoList ends up empty.
        List<List<String>> arrang_temp = new ArrayList<>();
        descartes(sourcearr, arrang_temp, 0, new ArrayList<String>());
        for (List<String> temp : arrang_temp) {
            // 没有任何属性值的组合不生成条目
            if (temp.isEmpty()) continue;
            // Joins a combination with commas; for example ["red","S"] becomes "red,S" and the
            // trailing comma is cut off by the substring below.
            String alter = "";
            for (String item : temp) {
                alter += item + ",";
            }
            alter = alter.substring(0, alter.length() - 1);
            // New rows start with only the joined name; market price, price and stock are empty,
            // so save validation rejects them until filled.
            ProductInfo productInfo = new ProductInfo(alter, "", "", "");
            productInfoList.add(productInfo);
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Recursive product of the lists in sourcearr; cur holds the values picked so far and index is
     * the list being expanded, so for [["red","blue"],["S","M"]] it yields red,S; red,M; blue,S;
     * blue,M in that order.
     */
    private void descartes(List<List<String>> sourcearr, List<List<String>> result, int index, List<String> cur) {
        // Any list before the last either passes cur through unchanged when it is empty or
        // branches once per value.
        if (index < sourcearr.size() - 1) {
            if (sourcearr.get(index).size() == 0) {
                descartes(sourcearr, result, index + 1, cur);
            } else {
                for (int i = 0; i < sourcearr.get(index).size(); i++) {
                    // Each branch gets its own copy of cur, so sibling branches never share or
                    // overwrite a partial combination.
                    List<String> copy = new ArrayList<>(cur);
                    copy.add(sourcearr.get(index).get(i));
                    descartes(sourcearr, result, index + 1, copy);
                }
            }
        } else if (index == sourcearr.size() - 1) {
            // At the last list an empty dimension adds cur as it stands, which may itself be empty
            // and is then skipped by initInfoList; otherwise each value closes one combination.
            if (sourcearr.get(index).size() == 0) {
                result.add(cur);
            } else {
                for (int i = 0; i < sourcearr.get(index).size(); i++) {
                    List<String> copy = new ArrayList<>(cur);
                    copy.add(sourcearr.get(index).get(i));
                    result.add(copy);
                }
            }
        }
    }


    /**
     * Prefers the compressed file when the picker compressed the media, else the original path.
     */
    private String getMediaPath(LocalMedia media) {
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    /**
     * Dispatches picker results: main images change imgsList, a video is uploaded into row 7, and
     * a spec value image is uploaded into childDetail.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A zero request code or a missing Intent, as when the picker is backed out of, is
        // ignored.
        if (requestCode == 0 || data == null) return;
        // A camera shot adds to the existing images.
        if (requestCode == Constan.REQUESTCODE.TAKEPIC) {
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            imgsList.addAll(temp);
            imgAdapter.notifyDataSetChanged();

        } else if (requestCode == Constan.REQUESTCODE.SELECTPIC) {
            // The album result replaces imgsList, since the picker was opened with imgsList as its
            // current selection.
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            imgsList.clear();
            imgsList.addAll(temp);
            imgAdapter.notifyDataSetChanged();
        }else if (requestCode == Constan.REQUESTCODE.SELECTVIDEO) {
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            // Only the first selected video is used; an empty result throws on get(0).
            final String path = getMediaPath(temp.get(0));
            UIHelper.upVideo(mContext, path, new RequestCallBack() {
                @Override
                public void doCallback(String url) {
                    // Row 7 gets the uploaded URL in value, which is sent on save, and the local
                    // path in vue, which the binder shows as the thumbnail.
                    videoAddress = url;
                    mdataList.get(7).setValue(videoAddress);
                    mdataList.get(7).setVue(path);
                    adapter.notifyItemChanged(7);
                }
            });
        } else if (requestCode == Constan.REQUESTCODE.ITEMTAKEPIC || requestCode == Constan.REQUESTCODE.ITEMSELECTPIC) {
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            // Only the first image is used, and it is uploaded before the value is updated.
            final String path = getMediaPath(temp.get(0));
            UIHelper.UpImg(mContext, path, new RequestCallBack() {
                @Override
                public void doCallback(String url) {
                    // childDetail is the value the user tapped last; the local path drives the
                    // preview and the URL is what is saved.
                    childDetail.setLocalPath(path);
                    childDetail.setUrl(url);
                    guigeAdapter.notifyDataSetChanged();
                    childAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * The spec value whose image is being picked, set in the chooser's click and read in
     * onActivityResult.
     */
    private StoreAttrDetail childDetail;
    /**
     * Shared by save and publish: it validates the images, the required rows and the combination
     * rows, uploads the images and then calls updateGood with the clicked button's tag as the
     * mode.
     */
    View.OnClickListener
            saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // At least one main image is required before anything else is checked.
            if (imgsList.size() == 0) {
                UIHelper.showSnackMsg("请选择产品主图", fl_main);
                return;
            }

            // Only rows now in mdataList are checked, so from typeList just the selected block is
            // validated; the first required row with an empty value stops the save and shows that
            // row's message.
            for (final StroreInfo data : mdataList) {
                if (data.getType() == 0)
                    continue;
                else {
                    if (!TextUtils.isEmpty(data.getKey())) {
                        // check 1 marks a required row; rows without a key are never checked.
                        if (data.getCheck() == 1) {
                            if (TextUtils.isEmpty(data.getValue())) {
                                Log.e("check", data.getKey());
                                UIHelper.showSnackMsg(data.getMsg(), fl_main);
                                return;
                            }
                        }
                    }
                }
            }

            // Row 8 is the multi-spec switch, whose value becomes "1" or "0"; a null value here
            // would throw.
            String hasoption = mdataList.get(8).getValue();
            if (hasoption.equals("1")) { // 开启多规格
                // With multi-spec on, every combination must have market price, price and stock;
                // the first missing field is named in the message, for example the market price of
                // "red,S".
                for (ProductInfo data : productInfoList) {
                    String name = data.getName();
                    String markprice = data.getMarkPrice();
                    String price = data.getPrice();
                    String stock = data.getStock();
                    if (TextUtils.isEmpty(markprice)) {
                        UIHelper.showSnackMsg("请填写" + name + "的市场价", fl_main);
                        return;
                    }
                    if (TextUtils.isEmpty(price)) {
                        UIHelper.showSnackMsg("请填写" + name + "的销售价", fl_main);
                        return;
                    }
                    if (TextUtils.isEmpty(stock)) {
                        UIHelper.showSnackMsg("请填写" + name + "的库存", fl_main);
                        return;
                    }
                }
            }

            // Images are uploaded first, and the update request is sent only from the upload
            // callback, so a failed upload never reaches updateGood.
            UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                @Override
                public void doCallback(String data) {
                    // Sends the shared lists as they stand: guigeList, productInfoList, imgsList,
                    // mdataList, the button's tag as the mode, and the description HTML.
                    new Api(mContext).updateGood(id, guigeList, productInfoList, imgsList, mdataList, (String) v.getTag(), content.getContent(), new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Fail(String msg) {
                                    UIHelper.showSnackMsg(msg, fl_main);
                                }

                                @Override
                                public void Success(String msg, Map<String, Object> mapdata) {
                                    // On success the message is shown and the screen closes; on
                                    // failure the user stays with the data intact.
                                    UIHelper.showMsg(msg);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            // Network errors and cancellations show the same retry message and
                            // leave the form as it was.
                            UIHelper.showSnackMsg("保存失败,请检查网络后重试", fl_main);
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.showSnackMsg("保存失败,请检查网络后重试", fl_main);
                        }
                    });
                }
            });
        }
    };

    /**
     * Product-type radio buttons; each one's listener in initClick swaps the trailing typeList
     * block in mdataList.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
}

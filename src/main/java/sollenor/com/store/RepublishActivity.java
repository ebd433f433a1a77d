/*
 * Drives a product-publishing form. Field definitions are read from two JSON assets into mdataList
 * and typeList, shown by one multi-view RecyclerView adapter, and edited in place on the
 * StroreInfo, StoreAttr and ProductInfo objects. Three radio buttons swap the tail of mdataList
 * between the lists in typeList. Spec names and values typed in the type-7 row are expanded by
 * initInfoList and descartes into one ProductInfo price and stock row per value combination.
 * Picker screens and the HTML editor report back through EventBus events and onActivityResult,
 * which write into fixed mdataList positions 3, 4 and 7. On save or publish the form is validated,
 * the main images are uploaded, and only then is everything sent with Api.savegood.
 */
package sollenor.com.store;

import android.app.Activity;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.permission.Action;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseCordinActivity for mContext, fl_main and statusLayoutManager, and on its hooks
 * allowData, initView and initClick. initView needs the lists that the task posted by allowData
 * fills, so it cannot run before that task.
 */
public class RepublishActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_pub)
    TextView tv_pub;

    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;

    /**
     * Rows of the form in display order: the fixed rows from republishstore.json followed by the
     * tail taken from typeList for the checked radio button. Code elsewhere addresses rows by
     * index (3, 4, 6, 7, 8), so the asset's row order must stay in step with this class.
     */
    private List<StroreInfo> mdataList;
    //产品属性列表
    private List<StoreAttr> guigeList = new ArrayList<>();

    /**
     * One list of extra rows per radio button, parsed from opentype.json; indexes 0, 1 and 2 pair
     * with rb1, rb2 and rb3 through storeType.
     */
    private List<List<StroreInfo>> typeList = new ArrayList<>();
    /**
     * Adapter of the main-image grid; it is recreated every time the type-4 row is bound, and
     * onActivityResult notifies it after imgsList changes.
     */
    private CustomGridImageAdapter imgAdapter;
    private DoubleViewRecylerAdapter<StroreInfo> adapter;
    /**
     * Index into typeList of the tail currently appended to mdataList. The radio listeners use it
     * to know how many trailing rows to remove, so it must change together with every tail swap.
     */
    private int storeType = 0;
    /**
     * Rich-text description; the footer hands it to HTMLEditerActivity, the "html" event refills
     * its content, and save sends content.getContent().
     */
    private HTMLContent content = new HTMLContent();

    /**
     * Adapter of the spec-name list, rebuilt each time the type-7 row is bound; handlers inside
     * the value rows call it to rebind every spec row.
     */
    private BaseRecyclerAdapter<StoreAttr> guigeAdapter;
    /**
     * Permission set shared by both photo pickers; each click rebuilds it before requesting.
     */
    private String[] perArr;

    /**
     * Main product images. Submitting requires at least one; UIHelper.upImg uploads them first and
     * savegood then receives the same list. The album picker is given this list when opened.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    /**
     * Asks for storage and camera permissions, then offers camera or album; the chosen media
     * arrive in onActivityResult under TAKEPIC or SELECTPIC.
     */
    private CustomGridImageAdapter.onAddPicClickListener imgAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext).addItem("拍照").addItem("相册").setIsCenter(true).setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                            // Sheet item 0 is the camera; any other position opens the album,
                            // which allows up to 9 images.
                            if (position == 0) {
                                PhotoUtil.takePhotoZfx(mContext, 500, Constan.REQUESTCODE.TAKEPIC);
                            } else {
                                PhotoUtil.selectMulitiPhotoZfx(mContext, 9, 0, 3, false, true, 500, imgsList, Constan.REQUESTCODE.SELECTPIC);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            });
        }
    };
    /**
     * Holds only the value-row adapter created most recently while binding spec rows. The add,
     * delete and picture-upload paths notify this one together with guigeAdapter, whose full
     * refresh rebinds every spec row and so recreates all value adapters.
     */
    private BaseRecyclerAdapter<StoreAttrDetail> childAdapter;
    /**
     * One entry per combination of named spec values, rebuilt from scratch by initInfoList; price
     * and stock fields are filled from the sw_info edit boxes when they lose focus.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private BaseRecyclerAdapter<ProductInfo> infoAdapter;
    /**
     * Spec value whose picture is being chosen; it is set when a camera or album item is tapped
     * and read when the ITEMTAKEPIC or ITEMSELECTPIC upload finishes, so the callback writes into
     * whatever it holds at that moment.
     */
    private StoreAttrDetail childDetail;
    /**
     * Last uploaded video URL, also copied into row 7's value.
     */
    private String videoAddress;
    /**
     * Passed to the video picker as its list argument; this class itself never adds to it.
     */
    private List<LocalMedia> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so the bus stops delivering events
        // to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can notify the adapter directly. Each tag casts getObj to the
     * type that tag carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        String tag = even.getTag();
        // Tags other than the three handled ones fall through with no effect.
        switch (tag) {
            case "html"://编辑器
                HTMLContent obj = (HTMLContent) even.getObj();
                content.setContent(obj.getContent());
                break;
            case "Good":
                Common common = (Common) even.getObj();
                // Row 3 takes the chosen id as value and the display name as Vue; the select rows
                // show Vue.
                mdataList.get(3).setValue("" + common.getId());
                mdataList.get(3).setVue("" + common.getName());
                adapter.notifyItemChanged(3);
                break;
            case "store":
                // Same pattern as above, writing the chosen store category into row 4.
                Common store = (Common) even.getObj();
                mdataList.get(4).setValue("" + store.getId());
                mdataList.get(4).setVue("" + store.getName());
                adapter.notifyItemChanged(4);
                break;
        }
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
    public void allowData() {
        // Shows the loading state while the assets are parsed after a 500 ms delay; content is
        // shown only once both mdataList and typeList are filled.
        statusLayoutManager.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String data = ResourceUtils.getOriginalFundData(mContext, "republishstore.json");
                mdataList = JsonUtil.toList(data, StroreInfo.class);
                // opentype.json is an array of arrays: each inner element is serialized back to
                // JSON and parsed as a StroreInfo list, giving one typeList entry per radio
                // option.
                List list = JsonUtil.toList(ResourceUtils.getOriginalFundData(mContext, "opentype.json"), List.class);
                for (Object o : list) {
                    List<StroreInfo> infos = JsonUtil.toList(JsonUtil.toJsonString(o), StroreInfo.class);
                    typeList.add(infos);
                }
                statusLayoutManager.showContent();
            }
        }, 500);
    }


    @Override
    public void initView() {
        setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.red_bg));
        setTitle("发布商品");
        // rb1 starts checked and storeType starts at 0, so tail 0 is appended by hand here. This
        // sets up the rule the radio listeners depend on: the last typeList.get(storeType).size()
        // rows of mdataList are the current tail.
        rb1.setChecked(true);
        List<StroreInfo> list = typeList.get(0);
        mdataList.addAll(list);
        // guigeList starts with one unnamed StoreAttr, the entry row in which a new spec name is
        // typed.
        guigeList.add(new StoreAttr());
        initRcy();
    }

    @Override
    public void initClick() {
        // Each radio listener removes the old tail from the end of mdataList and appends the new
        // one. Example: with tails of 3 and 5 rows and rb1 checked, checking rb2 removes 3 rows
        // and adds 5. Only the newly checked button acts, since the one being unchecked gets
        // isChecked false.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // size is read before storeType changes, so the count removed is that of the
                    // tail being replaced.
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 0;
                    List<StroreInfo> list = typeList.get(storeType);
                    mdataList.addAll(list);
                    // A full refresh is needed because the row count and every row after the fixed
                    // part may change.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 1;
                    List<StroreInfo> list = typeList.get(storeType);
                    mdataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int size = typeList.get(storeType).size();
                    for (int i = 0; i < size; i++) {
                        mdataList.remove(mdataList.size() - 1);
                    }
                    storeType = 2;
                    List<StroreInfo> list = typeList.get(storeType);
                    mdataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The view tag carries the action to savegood, "0" for save and "1" for publish, so both
        // buttons share one listener.
        tv_save.setTag("0");
        UIHelper.preventRepeatedClick(tv_save, saveClickListener);
        tv_pub.setTag("1");
        UIHelper.preventRepeatedClick(tv_pub, saveClickListener);
    }

    /**
     * Validates in order and stops at the first problem, showing its message: at least one main
     * image, then required rows, then the multi-spec prices and stock. Edit-box values reach the
     * model only when a box loses focus, so validation sees what was committed that way.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 提交前进行数据校验
            if (imgsList.size() == 0) {
                UIHelper.showSnackMsg("请选择产品主图", fl_main);
                return;
            }
            // Rows of type 0 are spacers and are skipped. A row is required when it has a key and
            // check equals 1; it fails when its value is empty or null, for example a required
            // text row that was never edited.
            for (StroreInfo info : mdataList) {
                if (info.getType() == 0) {
                    continue;
                }
                if (!TextUtils.isEmpty(info.getKey()) && info.getCheck() == 1 && TextUtils.isEmpty(info.getValue())) {
                    Log.e("check", info.getKey());
                    UIHelper.showSnackMsg(info.getMsg(), fl_main);
                    return;
                }
            }
            // A value of "1" in row 8 turns on the check of every generated combination; with any
            // other value the combinations are not checked.
            if (mdataList.get(8).getValue().equals("1")) { // 校验多规格的价格 和 库存
                // Each combination needs market price, sale price and stock; the message names the
                // combination, such as "a,x".
                for (ProductInfo productInfo : productInfoList) {
                    String name = productInfo.getName();
                    String markPrice = productInfo.getMarkPrice();
                    String price = productInfo.getPrice();
                    String stock = productInfo.getStock();
                    if (TextUtils.isEmpty(markPrice)) {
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
            // 新发商品第一步, 上传多张图片
            UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                @Override
                public void doCallback(String id) {
                    // 第二步, 上传基础信息
                    Api api = new Api(mContext);
                    // Runs only after the image upload reports back. savegood receives the spec
                    // lists, the combinations, the images, every form row, the HTML content and
                    // the tag of the clicked button.
                    api.savegood(guigeList, productInfoList, imgsList, mdataList, content.getContent(), (String) v.getTag(), new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            // FormatHttp splits the response into Fail and Success; on success a
                            // message is shown and the screen closes.
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Fail(String msg) {
                                    UIHelper.showSnackMsg(msg, fl_main);
                                }

                                @Override
                                public void Success(String msg, Map<String, Object> map) {
                                    UIHelper.showMsg(msg);
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            // Transport errors show a generic message and leave the form filled,
                            // so the user can submit again.
                            UIHelper.showSnackMsg("网络异常，请稍后重试", fl_main);
                        }
                    });
                }
            });
        }
    };

    /**
     * Builds the single adapter that renders every mdataList row; the view type picks one of the
     * four layouts in percent, and convert fills it according to the row's type code.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Lays items out starting from the bottom of the list.
        manager.setStackFromEnd(true);
        sw_rcy.setLayoutManager(manager);
        List<Integer> percent = new ArrayList<>();
        percent.add(R.layout.item_edit_info_line);
        percent.add(R.layout.item_store_attr_all);
        percent.add(R.layout.item_edit_info);
        percent.add(R.layout.item_edit_attach);
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList, percent) {

            @Override
            public int setItemType(int position) {
                // Attachment rows are tested first, so they get their own layout whatever their
                // type code; after that, type 0 is a spacer and type 7 the spec block.
                if (mdataList.get(position).isAttachment()) {
                    // 附加属性
                    return 3;
                }
                if (mdataList.get(position).getType() == 0) {
                    return 0;
                }
                if (mdataList.get(position).getType() == 7) {
                    // 点我新规格布局
                    return 1;
                }
                return 2;
            }

            @Override
            public int setSpanSize(int position) {
                return 0;
            }

            @Override
            public void convert(BaseRecyclerHolder holder, StroreInfo item, int position) {
                // Attachment rows support only type 1, a text box, and type 9, a switch; any other
                // code shows just the name.
                if (item.isAttachment()) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    EditText ed_info = holder.getView(R.id.ed_info);
                    SwitchButton switch1 = holder.getView(R.id.btnSwitch);
                    // Optional views are hidden first because holders are recycled and may still
                    // show controls from another row.
                    ed_info.setVisibility(View.GONE);
                    switch1.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    // 此时的 tv_name 是附加属性
                    tv_name.setText(item.getName());
                    switch (item.getType()) {
                        default:
                            break;
                        case 1:
                            ed_info.setVisibility(View.VISIBLE);
                            // Text is cleared before the hint is set, because a hint only shows in
                            // an empty box and a recycled box may still hold another row's text.
                            ed_info.setText("");
                            if (TextUtils.isEmpty(item.getValue())) {
                                ed_info.setHint(item.getHint());
                            } else {
                                ed_info.setText(item.getValue());
                            }
                            // Clearing first leaves the holder with only the listener for the
                            // current item once the new one is attached below.
                            ed_info.setOnFocusChangeListener(null);
                            // inputType 0 is plain text, 1 whole numbers, 2 numbers with a decimal
                            // point; any other value falls back to text.
                            switch (item.getInputType()) {
                                case 0:
                                    ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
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
                            ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        // The value is committed, trimmed, only when the box loses
                                        // focus; typing alone does not update the item.
                                        item.setValue(ed_info.getText().toString().trim());
                                    }
                                }
                            });
                            break;
                        case 9:
                            switch1.setVisibility(View.VISIBLE);
                            // Detaching the listener before setChecked keeps the recycled switch
                            // from writing the new state into the previous row's item.
                            switch1.setOnCheckedChangeListener(null);
                            if (TextUtils.isEmpty(item.getValue())) {
                                switch1.setChecked(false);
                            } else {
                                // An empty value means off; otherwise only "1" counts as on.
                                switch1.setChecked(item.getValue().equals("1"));
                            }
                            switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                                    if (isChecked) {
                                        item.setValue("1");
                                    } else {
                                        item.setValue("0");
                                    }
                                }
                            });
                            break;
                    }
                } else {
                    if (item.getType() == 0) {
                        // null do nothing  占位布局
                    } else if (item.getType() == 7) {
                        // 商品属性
                        final SwipeRecyclerView sw_attr = holder.getView(R.id.sw_attr);
                        // The spec block: sw_attr lists spec names with their values, sw_info the
                        // generated combinations with prices and stock; both, with ll_attr, are
                        // shown only while the switch is on.
                        final SwipeRecyclerView sw_info = holder.getView(R.id.sw_info);
                        final LinearLayout ll_attr = holder.getView(R.id.ll_attr);
                        TextView tv_title5 = holder.getView(R.id.tv_title5);
                        TextView tv_title6 = holder.getView(R.id.tv_title6);
                        tv_title5.setText("市场价（元）");
                        tv_title6.setText("价格（元）");
                        ((SwitchButton) holder.getView(R.id.btnSwitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                                // The switch state is mirrored into this row's value as "1" or
                                // "0".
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
                        sw_attr.setLayoutManager(new LinearLayoutManager(mContext));
                        // Recreated on each bind of this row over the shared guigeList, so spec
                        // data survives rebinding while the adapter objects do not.
                        guigeAdapter = new BaseRecyclerAdapter<StoreAttr>(mContext, guigeList, R.layout.item_attr) {

                            @Override
                            public void convert(BaseRecyclerHolder holder1, final StoreAttr attr, final int poguige, boolean isScrolling) {
                                final EditText edit = (EditText) holder1.getView(R.id.ed_info);
                                // img_del is bound to the tv_add view and img_add to tv_del:
                                // img_del is the confirm action shown while the spec is unnamed
                                // (type 0), img_add the remove action shown once it is named.
                                TextView img_del = holder1.getView(R.id.tv_add);
                                TextView img_add = holder1.getView(R.id.tv_del);
                                SwipeRecyclerView sw_attr_child = holder1.getView(R.id.sw_attr_child);
                                edit.setOnEditorActionListener(null);
                                edit.setText("");
                                if (TextUtils.isEmpty(attr.getName())) {
                                    edit.setHint("请输入商品规格名称 如: 颜色,口味等");
                                } else {
                                    edit.setText(attr.getName());
                                }
                                if (attr.getType() == 0) {
                                    img_del.setVisibility(View.VISIBLE);
                                    img_add.setVisibility(View.GONE);
                                } else {
                                    img_del.setVisibility(View.GONE);
                                    img_add.setVisibility(View.VISIBLE);
                                }
                                UIHelper.preventRepeatedClick(img_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming works only once: a spec that already has a
                                        // name is left alone. It names the spec, gives it one
                                        // empty value row to type into, appends a new empty spec
                                        // as the next entry row, and marks it type 1. setType
                                        // comes after notifyDataSetChanged yet still shows,
                                        // because RecyclerView rebinds on a later layout pass.
                                        final String trim = edit.getText().toString().trim();
                                        if (TextUtils.isEmpty(attr.getName())) {
                                            if (TextUtils.isEmpty(trim)) {
                                                UIHelper.showSnackMsg("请先输入商品规格名称", fl_main);
                                                return;
                                            }
                                            attr.setName(trim);
                                            attr.getList().add(new StoreAttrDetail());
                                            guigeList.add(new StoreAttr());
                                            guigeAdapter.notifyDataSetChanged();
                                            attr.setType(1);
                                        }
                                    }
                                });
                                UIHelper.preventRepeatedClick(img_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removing a spec drops its values from every combination,
                                        // so the combinations are rebuilt; for example specs with
                                        // values [a,b] and [x,y] give 4 rows, and removing the
                                        // second leaves 2. The full refresh rebinds the other spec
                                        // rows so their captured positions stay current.
                                        guigeList.remove(poguige);
                                        initInfoList();
                                        guigeAdapter.notifyDataSetChanged();
                                    }
                                });
                                sw_attr_child.setLayoutManager(new LinearLayoutManager(mContext));
                                // Binds the value rows of this one spec over attr.getList(); the
                                // field childAdapter is overwritten by each spec row bound after
                                // this one.
                                childAdapter = new BaseRecyclerAdapter<StoreAttrDetail>(mContext, attr.getList(), R.layout.item_flex_attr) {
                                    @Override
                                    public void convert(BaseRecyclerHolder holder2, final StoreAttrDetail child, final int poschild, boolean isScrolling) {
                                        final EditText ed_attr = (EditText) holder2.getView(R.id.ed_attr);
                                        TextView tv_add = (TextView) holder2.getView(R.id.tv_add);
                                        TextView tv_del = (TextView) holder2.getView(R.id.tv_del);
                                        ImageView img = holder2.getView(R.id.img);
                                        ImageView img_del = holder2.getView(R.id.img_del);

                                        // Type 0 marks the trailing entry row, which offers add;
                                        // named values (type 1) offer delete.
                                        if (child.getType() == 0) {
                                            tv_add.setVisibility(View.VISIBLE);
                                            tv_del.setVisibility(View.GONE);
                                        } else {
                                            tv_add.setVisibility(View.GONE);
                                            tv_del.setVisibility(View.VISIBLE);
                                        }

                                        // Cleared first so a recycled box shows the hint instead
                                        // of another value's text.
                                        ed_attr.setText("");
                                        if (TextUtils.isEmpty(child.getName())) {
                                            ed_attr.setHint("请先输入属性名 (如红色, 170等)");
                                        } else {
                                            ed_attr.setText(child.getName());
                                        }

                                        // A local path wins over the uploaded URL for display, so
                                        // a freshly uploaded picture shows from the device; with
                                        // neither, the add placeholder shows and delete is hidden.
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

                                        UIHelper.preventRepeatedClick(img_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clearing both path and URL returns the value to
                                                // the placeholder state.
                                                child.setLocalPath("");
                                                child.setUrl("");
                                                guigeAdapter.notifyDataSetChanged();
                                                childAdapter.notifyItemChanged(poschild);
                                            }
                                        });
                                        UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 添加图片
                                                perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                                                UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        new BottomSheet.BottomListSheetBuilder(mContext).addItem("拍照").addItem("相册").setIsCenter(true).setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                            @Override
                                                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                                // childDetail is set just before launching the
                                                                // picker so the result handler knows which value the
                                                                // picture belongs to.
                                                                childDetail = child;
                                                                if (position == 0) {
                                                                    PhotoUtil.takePhoto((Activity) mContext, 500, Constan.REQUESTCODE.ITEMTAKEPIC, true);
                                                                } else {
                                                                    // This album pick is limited to one image and is
                                                                    // given no preselected list.
                                                                    PhotoUtil.selectMulitiPhoto((Activity) mContext, 1, 0, 3, false, true, 500, null, Constan.REQUESTCODE.ITEMSELECTPIC);
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        }).build().show();
                                                    }
                                                });

                                            }
                                        });

                                        UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Same one-time confirm as for spec names: it names
                                                // this value, appends a fresh entry row to the same
                                                // spec and flips this one to type 1. It then
                                                // regenerates the combinations, which replaces any
                                                // prices and stock already typed with empty ones.
                                                String trim = ed_attr.getText().toString().trim();
                                                if (TextUtils.isEmpty(child.getName())) {
                                                    if (TextUtils.isEmpty(trim)) {
                                                        UIHelper.showSnackMsg("请先输入属性名 (如红色, 170等)", fl_main);
                                                        return;
                                                    }
                                                    child.setName(trim);
                                                    attr.getList().add(new StoreAttrDetail());
                                                    child.setType(1);
                                                    initInfoList();
                                                    guigeAdapter.notifyDataSetChanged();
                                                    childAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // poschild is the position from the last bind; the
                                                // full refreshes afterwards rebind every value row
                                                // so their captured positions stay current.
                                                attr.getList().remove(poschild);
                                                initInfoList();
                                                guigeAdapter.notifyDataSetChanged();
                                                childAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                };
                                sw_attr_child.setAdapter(childAdapter);
                            }
                        };
                        sw_attr.setAdapter(guigeAdapter);
                        sw_info.setLayoutManager(new LinearLayoutManager(mContext));
                        // Binds one row per generated combination over productInfoList; the title
                        // is the comma-joined value names.
                        infoAdapter = new BaseRecyclerAdapter<ProductInfo>(mContext, productInfoList, R.layout.item_attr_edit) {

                            @Override
                            public void convert(BaseRecyclerHolder holder1, final ProductInfo info, int position, boolean isScrolling) {
                                holder1.setText(R.id.tv_title, info.getName());
                                final EditText ed_stock = holder1.getView(R.id.ed_stock);
                                final EditText ed_marketprice = holder1.getView(R.id.ed_marketprice);
                                final EditText ed_productprice = holder1.getView(R.id.ed_productprice);
                                // Cleared before setting so a recycled holder does not keep text
                                // from another combination.
                                ed_stock.setText("");
                                ed_marketprice.setText("");
                                ed_productprice.setText("");
                                ed_stock.setText(info.getStock());
                                ed_marketprice.setText(info.getMarkPrice());
                                ed_productprice.setText(info.getPrice());
                                // Each box commits its trimmed text to its ProductInfo when it
                                // loses focus.
                                ed_marketprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            info.setMarkPrice(ed_marketprice.getText().toString().trim());
                                        }
                                    }
                                });
                                ed_productprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            info.setPrice(ed_productprice.getText().toString().trim());
                                        }
                                    }
                                });
                                ed_stock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            info.setStock(ed_stock.getText().toString().trim());
                                        }
                                    }
                                });

                            }
                        };
                        sw_info.setAdapter(infoAdapter);
                    } else {
                        // 普通布局
                        final TextView tv_name = holder.getView(R.id.tv_name);
                        // Default layout: everything but the name is hidden and every listener
                        // detached, then the type code re-enables what the row needs: 1 a text
                        // box, 4 the image grid, 6, 10 and 11 a select text, 8 the video slot, 9 a
                        // switch.
                        final EditText ed_info = holder.getView(R.id.ed_info);
                        TextView tv_select = holder.getView(R.id.tv_select);
                        EditText ed_intro = holder.getView(R.id.ed_intro);

                        RelativeLayout rl_img = holder.getView(R.id.rl_img);
                        ImageView iv_del = holder.getView(R.id.iv_del);

                        ImageView img = holder.getView(R.id.img);
                        SwipeRecyclerView sw_img = holder.getView(R.id.sw_img);
                        SwitchButton btnSwitch = holder.getView(R.id.btnSwitch);
                        tv_name.setVisibility(View.VISIBLE);
                        ed_info.setVisibility(View.GONE);
                        ed_intro.setVisibility(View.GONE);
                        tv_select.setVisibility(View.GONE);
                        rl_img.setVisibility(View.GONE);
                        iv_del.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        btnSwitch.setVisibility(View.GONE);
                        sw_img.setVisibility(View.GONE);
                        ed_info.setOnFocusChangeListener(null);
                        ed_intro.setOnFocusChangeListener(null);
                        btnSwitch.setOnCheckedChangeListener(null);

                        tv_name.setText(item.getName());
                        // Input type is reset to text so a recycled box does not keep a number
                        // keyboard from another row.
                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                        switch (item.getType()) {
                            default:
                                break;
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
                                    case 0:
                                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                        break;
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
                                ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            item.setValue(ed_info.getText().toString().trim());
                                        }
                                    }
                                });
                                break;
                            case 4:
                                // 图片
                                sw_img.setVisibility(View.VISIBLE);
                                sw_img.setHasFixedSize(true);
                                sw_img.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                                // The grid shares imgsList, so images added in onActivityResult
                                // appear after its notifyDataSetChanged; at most 9 can be
                                // selected.
                                imgAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, imgAdd);
                                imgAdapter.setList(imgsList);
                                imgAdapter.setSelectMax(9);
                                imgAdapter.setDelectCallback(new DelectCallback() {
                                    @Override
                                    public void onDelect() {
                                        // After a deletion, position 6 is rebound, which runs
                                        // convert for it again.
                                        adapter.notifyItemChanged(6);
                                    }
                                });
                                sw_img.setAdapter(imgAdapter);
                                break;
                            case 6:
                                // 文本域
                                tv_select.setVisibility(View.VISIBLE);
                                // Type 6 only shows a hint; this adapter sets no click handler for
                                // it.
                                tv_select.setHint(item.getHint());
                                break;
                            case 9:
                                btnSwitch.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getValue())) {
                                    btnSwitch.setChecked(false);
                                } else {
                                    btnSwitch.setChecked(item.getValue().equals("1"));
                                }
                                btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                                        if (isChecked) {
                                            item.setValue("1");
                                        } else {
                                            item.setValue("0");
                                        }
                                    }
                                });
                                break;
                            case 10:
                                // 选择产品分类
                                tv_select.setVisibility(View.VISIBLE);
                                // Vue holds the chosen name for display; an empty Vue falls back
                                // to the hint.
                                if (TextUtils.isEmpty(item.getVue())) {
                                    tv_select.setHint(item.getHint());
                                } else {
                                    tv_select.setText(item.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opened with check set to true; the MessageEvent handler
                                        // writes a "Good" result into row 3.
                                        startActivity(new Intent(mContext, GoodTypeActivity.class).putExtra("check", true));
                                    }
                                });

                                break;
                            case 11:
                                // 选择店铺分类
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(item.getVue())) {
                                    tv_select.setHint(item.getHint());
                                } else {
                                    tv_select.setText(item.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opened with check set to true; the MessageEvent handler
                                        // writes a "store" result into row 4.
                                        startActivity(new Intent(mContext, EditShopTypeActivity.class).putExtra("check", true));
                                    }
                                });
                                break;
                            case 8:
                                rl_img.setVisibility(View.VISIBLE);
                                img.setVisibility(View.VISIBLE);
                                // For the video row, Vue holds the local path shown as a thumbnail
                                // and value holds the uploaded URL. A non-empty Vue shows the
                                // preview with delete; an empty one shows the add placeholder that
                                // opens the video picker.
                                if (!TextUtils.isEmpty(item.getVue())) {
                                    iv_del.setVisibility(View.VISIBLE);
                                    GlideUtils.intoLocal(mContext, item.getVue(), img);
                                    UIHelper.preventRepeatedClick(iv_del, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Both fields are cleared and position 7, where
                                            // onActivityResult also writes the video, is rebound.
                                            item.setValue("");
                                            item.setVue("");
                                            // 刷新
                                            adapter.notifyItemChanged(7);
                                        }
                                    });
                                } else {
                                    iv_del.setVisibility(View.GONE);
                                    img.setImageResource(R.drawable.addimg_1x);
                                    UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The picked video comes back to onActivityResult
                                            // under SELECTVIDEO.
                                            PhotoUtil.selectVideo(mContext, videoList, Constan.REQUESTCODE.SELECTVIDEO);
                                        }
                                    });
                                }
                                break;
                        }
                    }
                }

            }
        };

        // The footer holds the description entry that opens the HTML editor.
        sw_rcy.addFooterView(footView());

        ((DefaultItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }

    private View footView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
        final LineControllerView line_content = inflate.findViewById(R.id.line_content);
        line_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current content; the edited text comes back through the "html" event,
                // which copies only the content string into this object.
                startActivity(new Intent(mContext, HTMLEditerActivity.class).putExtra("obj", content));
            }
        });
        return inflate;
    }


    /**
     * Rebuilds productInfoList from scratch: each spec with value rows contributes the names of
     * its named values, descartes forms every combination, and each non-empty combination becomes
     * a ProductInfo with empty prices and stock. It uses infoAdapter, which exists only after the
     * spec row has been bound once.
     */
    private void initInfoList() {
        // 遍历二维数组求笛卡尔
        productInfoList.clear();
        List<List<String>> strs = new ArrayList<>();
        for (StoreAttr storeAttr : guigeList) {
            // Specs with no value rows are skipped. A spec whose value rows are all unnamed, such
            // as one holding only its entry row, still adds an empty list, which descartes passes
            // over.
            if (storeAttr.getList().size() > 0) {
                List<String> lists = new ArrayList<>();
                for (int i = 0; i < storeAttr.getList().size(); i++) {
                    StoreAttrDetail storeAttrDetail = storeAttr.getList().get(i);
                    if (!TextUtils.isEmpty(storeAttrDetail.getName())) {
                        lists.add(storeAttrDetail.getName());
                    }
                }
                strs.add(lists);
            }
        }
        //调用方法输出结果
        List<List<String>> res = new ArrayList<>();
        int resIndex = 0;
        // descartes starts at layer 0 with an empty prefix and appends each finished combination
        // to res.
        descartes(strs, res, resIndex, new ArrayList<>());
        for (List<String> re : res) {
            // 没有任何已命名属性的组合不生成规格
            if (re.isEmpty()) {
                // An empty combination arises only when every layer is empty, for example strs =
                // [[]] gives res = [[]]; it is skipped.
                continue;
            }
            String name = "";
            for (String re1 : re) {
                name += re1 + ",";
            }
            // Joins with commas and cuts the trailing one: [a, x] gives "a,x," then "a,x".
            // Combinations reaching here are non-empty, so the cut stays in range.
            name = name.substring(0, name.length() - 1);
            productInfoList.add(new ProductInfo(name, "", "", ""));
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Depth-first Cartesian product: layer walks dimValue and curList is the prefix so far. Each
     * choice copies the prefix before adding, so sibling branches never share a list. Example:
     * [[a,b],[x,y]] yields [a,x], [a,y], [b,x], [b,y]. An empty middle layer is skipped without
     * adding anything; an empty last layer adds the prefix as it is, so [[a,b],[]] yields [a],
     * [b]. With no layers neither branch runs and result stays empty.
     */
    private void descartes(List<List<String>> dimValue, List<List<String>> result, int layer, List<String> curList) {
        if (layer < dimValue.size() - 1) {
            if (dimValue.get(layer).size() == 0) {
                descartes(dimValue, result, layer + 1, curList);
            } else {
                for (int i = 0; i < dimValue.get(layer).size(); i++) {
                    List<String> list = new ArrayList<>(curList);
                    list.add(dimValue.get(layer).get(i));
                    descartes(dimValue, result, layer + 1, list);
                }
            }
        } else if (layer == dimValue.size() - 1) {
            if (dimValue.get(layer).size() == 0) {
                // curList is stored without a copy; it is either a branch's own copy or the
                // starting list, and nothing changes it afterwards.
                result.add(curList);
            } else {
                for (int i = 0; i < dimValue.get(layer).size(); i++) {
                    List<String> list = new ArrayList<>(curList);
                    list.add(dimValue.get(layer).get(i));
                    result.add(list);
                }
            }
        }
    }

    /**
     * Prefers the compressed file when the picker compressed the media, otherwise the original
     * path.
     */
    private String getMediaPath(LocalMedia result) {
        String url = result.getPath();
        if (result.isCompressed()) {
            url = result.getCompressPath();
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A request code of 0 or a missing intent ends handling before any result is read.
        if (requestCode == 0 || intent == null) {
            return;
        }
        List<LocalMedia> list;
        switch (requestCode) {
            case Constan.REQUESTCODE.TAKEPIC:
                //拍照
                list = PictureSelector.obtainMultipleResult(intent);
                // Camera results are appended to the existing main images.
                imgsList.addAll(list);
                imgAdapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTPIC:
                // 相册
                List<LocalMedia> albumList = PictureSelector.obtainMultipleResult(intent);
                // Album results replace imgsList entirely; the album picker was opened with
                // imgsList as its list argument.
                imgsList.clear();
                imgsList.addAll(albumList);
                imgAdapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTVIDEO:
                // 商品视频
                List<LocalMedia> videoMedia = PictureSelector.obtainMultipleResult(intent);
                // Only the first returned item is used. After upload, row 7 gets the URL as value
                // and the local path as Vue for the thumbnail.
                final String path1 = getMediaPath(videoMedia.get(0));
                UIHelper.upVideo(mContext, path1, new RequestCallBack() {
                    @Override
                    public void doCallback(String vedioUrl) {
                        videoAddress = vedioUrl;
                        mdataList.get(7).setValue(videoAddress);
                        mdataList.get(7).setVue(path1);
                        adapter.notifyItemChanged(7);
                    }
                });
                break;
            case Constan.REQUESTCODE.ITEMTAKEPIC:
            case Constan.REQUESTCODE.ITEMSELECTPIC:
                // 规格图片
                List<LocalMedia> attrMedia = PictureSelector.obtainMultipleResult(intent);
                // Spec pictures use the first returned item. The upload callback writes into
                // childDetail, set when the picker was launched, storing both the local path for
                // display and the URL.
                final String path = getMediaPath(attrMedia.get(0));
                // 上传图片
                UIHelper.UpImg(mContext, path, new RequestCallBack() {
                    @Override
                    public void doCallback(String url) {
                        childDetail.setLocalPath(path);
                        childDetail.setUrl(url);
                        // Both adapters are refreshed so the value row shows the new picture and
                        // its delete button.
                        guigeAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }


}

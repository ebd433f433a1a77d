/*
 * Runs a product-publishing form. Form rows are parsed from a bundled JSON file into mdataList and
 * drawn by one list adapter that picks a layout per row type. A spec section inside that list
 * builds attribute groups in guigeList; their Cartesian product fills productInfoList, where the
 * user enters a price and stock for each combination. Picker screens report back through EventBus,
 * and picked media come back through onActivityResult; both write into fixed row indices and
 * refresh those rows. Publishing clears focus, validates, uploads the main images and then submits
 * every list together.
 */
package sollenor.com.store;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds on BaseCordinActivity, which provides mContext, fl_main and statusLayoutManager along
 * with the allowData, initView and initClick hooks overridden below.
 */
public class SupplierRepublishActivity extends BaseCordinActivity {

    /**
     * Bound by ButterKnife; initView hides this radio group.
     */
    @BindView(R.id.rb_g)
    RadioGroup rb_g;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Bound by ButterKnife; initView hides this button, so tv_pub is the only action on this
     * screen.
     */
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_pub)
    TextView tv_pub;
    private int storeType = 0;

    /**
     * Outer list adapter over mdataList. setItemType chooses each row's layout and convert fills
     * it. EventBus handlers and activity results redraw single rows by fixed position through this
     * field.
     */
    private DoubleViewRecylerAdapter<StroreInfo> adapter;

    /**
     * Form rows parsed from supplierrepublishstore.json. Each row carries a type, key, check flag
     * and hint, plus value (what gets submitted) and vue (what gets displayed). Other code
     * addresses rows 5, 6, 9 and 10 by index, so the JSON order must stay in step with those
     * indices.
     */
    private List<StroreInfo> mdataList;

    /**
     * Rich-text description. footView sends this object to the HTML editor, the "html" event
     * copies edited text into it, and publish submits its content.
     */
    private HTMLContent content = new HTMLContent();

    /**
     * Attribute groups for the spec section. initView seeds one blank group. The add flow names
     * that group and appends a new blank one, so the add button always sits on the last entry.
     */
    private List<StoreAttr> guigeList = new ArrayList<>();

    /**
     * Value-list adapter for a group. It is reassigned every time a group row binds, so it points
     * at the value list of whichever group was bound last.
     */
    private BaseRecyclerAdapter<StoreAttrDetail> childAdapter;


    /**
     * Registers on EventBus so results from the type, store and HTML editor screens reach
     * MessageEvent. onDestroy unregisters, so the bus does not keep delivering to this activity
     * after it is destroyed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes rows and adapters. It switches on the event tag.
     * "Good" and "store" carry a Common: its id becomes the row value that is submitted and its
     * name becomes the displayed vue, for rows 5 and 6. "html" carries an HTMLContent. Any other
     * tag is ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "Good":
                Common good = (Common) even.getObj();
                // String concatenation turns the id into text; a null id or name becomes the
                // literal text "null".
                mdataList.get(5).setValue(good.getId() + "");
                mdataList.get(5).setVue(good.getName() + "");
                adapter.notifyItemChanged(5);
                break;
            case "html":
                // This local variable shadows the field, so the next line needs this.content to
                // reach the form's description.
                HTMLContent content = (HTMLContent) even.getObj();
                // Copies only the text into the existing object, which is what footView sends and
                // what publish reads.
                this.content.setContent(content.getContent());
                break;
            case "store":
                Common store = (Common) even.getObj();
                mdataList.get(6).setValue(store.getId() + "");
                mdataList.get(6).setVue(store.getName() + "");
                adapter.notifyItemChanged(6);
                break;
        }
    }

    /**
     * Shows the loading state, then after 500 ms reads the bundled JSON and parses it into rows
     * before showing content. A Handler built without arguments posts to the looper of the calling
     * thread.
     */
    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String supplier = ResourceUtils.getOriginalFundData(mContext, "supplierrepublishstore.json");
                // Each parsed StroreInfo becomes one form row. Its position in the file decides
                // which index the fixed-position code elsewhere refers to.
                mdataList = JsonUtil.toList(supplier, StroreInfo.class);
                statusLayoutManager.showContent();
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

    /**
     * Sets the title and the red status bar, and hides the unused radio group and save button. It
     * seeds guigeList before initRcy so the spec section starts with one blank group that shows an
     * add button.
     */
    @Override
    public void initView() {
        setTitle("发布商品");
        setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.red_bg));
        rb_g.setVisibility(View.GONE);
        tv_save.setVisibility(View.GONE);
        tv_pub.setBackgroundResource(R.drawable.shape_red_cor_15);
        guigeList.add(new StoreAttr());
        initRcy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initClick() {
        // Publish handler, wrapped by preventRepeatedClick so rapid taps don't start several
        // uploads.
        UIHelper.preventRepeatedClick(tv_pub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the pending onFocusChange(false) listeners. Those copy
                // edit-box text into the row and combination models. Without this step, text in
                // the box that still has focus would miss both validation and the request.
                View focused = getCurrentFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
                // At least one main image is required; with an empty imgsList nothing is uploaded
                // or sent.
                if (imgsList.size() == 0) {
                    UIHelper.showSnackMsg("请选择产品主图", fl_main);
                    return;
                }
                // Required-field check. Rows with type 0 or an empty key are skipped. Any other
                // row with check 1 and an empty value shows that row's own msg, and publishing
                // stops at the first such row.
                for (StroreInfo storeInfo : mdataList) {
                    if (storeInfo.getType() != 0 && !TextUtils.isEmpty(storeInfo.getKey())) {
                        if (storeInfo.getCheck() == 1) {
                            if (TextUtils.isEmpty(storeInfo.getValue())) {
                                Log.e("check", storeInfo.getKey());
                                UIHelper.showSnackMsg(storeInfo.getMsg(), fl_main);
                                return;
                            }
                        }
                    }
                }
                // Combination checks run only when row 10's value is exactly "1". Example: groups
                // colour {red, blue} and size {S} produce "red,S" and "blue,S". An empty price on
                // "blue,S" stops publishing with a message that contains "blue,S".
                if (mdataList.get(10).getValue().equals("1")) {
                    for (ProductInfo2 productInfo : productInfoList) {
                        String name = productInfo.getName();
                        String purchaseprice = productInfo.getPurchaseprice();
                        String stock = productInfo.getStock();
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
                // Main images are uploaded first, and the save request starts only inside this
                // callback. The string passed to doCallback is not read; supplierSavegood receives
                // imgsList itself.
                UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                    @Override
                    public void doCallback(String s) {
                        // Everything submitted comes from model objects. Edit boxes write to them
                        // when they lose focus, and focus was cleared before validation, so the
                        // last typed text is included.
                        new Api(mContext).supplierSavegood(guigeList, productInfoList, imgsList, mdataList, content.getContent(), new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                // FormatHttp turns the response into either Fail or Success. Fail
                                // keeps the form open with the server message; Success shows the
                                // message and closes the form.
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Fail(String msg) {
                                        UIHelper.showSnackMsg(msg, fl_main);
                                    }

                                    @Override
                                    public void Success(String msg, Map<String, Object> data) {
                                        UIHelper.showMsg(msg);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                // A network error keeps all entered data on screen, so the user
                                // can tap publish again.
                                UIHelper.showSnackMsg("发布失败,请稍后重试", fl_main);
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                            }
                        });
                    }
                });

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initRcy() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(manager);
        List<Integer> itemLayouts = new ArrayList<>();
        itemLayouts.add(R.layout.item_edit_info_line);
        itemLayouts.add(R.layout.item_store_attr_all);
        itemLayouts.add(R.layout.item_edit_info);
        itemLayouts.add(R.layout.item_edit_attach);
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList, itemLayouts) {
            @Override
            public void convert(BaseRecyclerHolder holder, StroreInfo s, int position) {
                // Attachment rows hide the edit box and the switch first, because holders are
                // recycled. Only type 1 (text box) and type 9 (switch) show an input; any other
                // type shows just the name.
                if (s.isAttachment()) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    EditText ed_info = holder.getView(R.id.ed_info);
                    SwitchButton btnSwitch = holder.getView(R.id.btnSwitch);
                    ed_info.setVisibility(View.GONE);
                    btnSwitch.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(s.getName());
                    switch (s.getType()) {
                        case 1:
                            ed_info.setVisibility(View.VISIBLE);
                            // Clears the text before choosing between the hint and the value, so a
                            // recycled box never keeps the previous row's text.
                            ed_info.setText("");
                            if (TextUtils.isEmpty(s.getValue())) {
                                ed_info.setHint(s.getHint());
                            } else {
                                ed_info.setText(s.getValue());
                            }
                            ed_info.setOnFocusChangeListener(null);
                            // Input type 1 allows digits only, 2 allows decimal numbers, and
                            // anything else allows plain text.
                            switch (s.getInputType()) {
                                case 1:
                                    ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;
                                case 2:
                                    ed_info.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                    break;
                                default:
                                    ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                    break;
                            }
                            // Writes the trimmed text into this row's model only when focus
                            // leaves. Text is not saved while typing, which is why publish clears
                            // focus first.
                            ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        s.setValue(ed_info.getText().toString().trim());
                                    }
                                }
                            });
                            break;
                        case 9:
                            btnSwitch.setVisibility(View.VISIBLE);
                            // An empty value means off; otherwise only the exact string "1" turns
                            // the switch on.
                            if (TextUtils.isEmpty(s.getValue())) {
                                btnSwitch.setChecked(false);
                            } else {
                                btnSwitch.setChecked(s.getValue().equals("1") ? true : false);
                            }
                            // Keeps the row value in step with the switch, as "1" or "0".
                            btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        s.setValue("1");
                                    } else {
                                        s.setValue("0");
                                    }
                                }
                            });
                            break;
                    }
                } else {
                    // Type 0 rows get no binding.
                    if (s.getType() == 0) {

                    } else if (s.getType() == 7) {
                        SwipeRecyclerView sw_attr = holder.getView(R.id.sw_attr);
                        SwipeRecyclerView sw_info = holder.getView(R.id.sw_info);
                        LinearLayout ll_attr = holder.getView(R.id.ll_attr);
                        SwitchButton btnSwitch = holder.getView(R.id.btnSwitch);
                        // Turning the switch on reveals both nested lists and their container and
                        // stores "1"; turning it off hides them and stores "0".
                        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    sw_attr.setVisibility(View.VISIBLE);
                                    sw_info.setVisibility(View.VISIBLE);
                                    ll_attr.setVisibility(View.VISIBLE);
                                    s.setValue("1");
                                } else {
                                    sw_attr.setVisibility(View.GONE);
                                    sw_info.setVisibility(View.GONE);
                                    ll_attr.setVisibility(View.GONE);
                                    s.setValue("0");
                                }
                            }
                        });
                        sw_attr.setLayoutManager(new LinearLayoutManager(mContext));
                        // A new group adapter is built every time this row binds. It wraps the
                        // shared guigeList, so entered groups survive rebinding. Storing it in the
                        // field lets click handlers and onActivityResult refresh it.
                        guigeAdapter = new BaseRecyclerAdapter<StoreAttr>(mContext, guigeList, R.layout.item_attr) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, StoreAttr storeAttr, int p, boolean isScrolling) {
                                EditText ed_info = holder.getView(R.id.ed_info);
                                TextView tv_add = holder.getView(R.id.tv_add);
                                TextView tv_del = holder.getView(R.id.tv_del);
                                SwipeRecyclerView sw_attr_child = holder.getView(R.id.sw_attr_child);
                                // Resets the recycled editor before showing this group's name or
                                // the hint.
                                ed_info.setOnEditorActionListener(null);
                                ed_info.setText("");
                                if (TextUtils.isEmpty(storeAttr.getName())) {
                                    ed_info.setHint("请输入商品规格名称 如: 颜色,口味等");
                                } else {
                                    ed_info.setText(storeAttr.getName());
                                }
                                // The blank group (type 0) shows add; named groups (type 1) show
                                // delete instead.
                                if (storeAttr.getType() == 0) {
                                    tv_add.setVisibility(View.VISIBLE);
                                    tv_del.setVisibility(View.GONE);
                                } else {
                                    tv_add.setVisibility(View.GONE);
                                    tv_del.setVisibility(View.VISIBLE);
                                }
                                // Works only while the group has no name. It commits the typed
                                // name, gives the group its first blank value, appends a new blank
                                // group and marks this one type 1. Example: typing colour into the
                                // only group gives [colour with one blank value, blank group]. A
                                // click on a group that is already named does nothing.
                                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String name = ed_info.getText().toString().trim();
                                        if (TextUtils.isEmpty(storeAttr.getName())) {
                                            if (TextUtils.isEmpty(name)) {
                                                UIHelper.showSnackMsg("请先输入商品规格名称", fl_main);
                                                return;
                                            }
                                            storeAttr.setName(name);
                                            storeAttr.getList().add(new StoreAttrDetail());
                                            guigeList.add(new StoreAttr());
                                            guigeAdapter.notifyDataSetChanged();
                                            // Setting the type after notifyDataSetChanged still
                                            // takes effect, because RecyclerView rebinds on the
                                            // next layout pass rather than immediately.
                                            storeAttr.setType(1);
                                        }

                                    }
                                });

                                // Removes the group at the position captured when this row was
                                // bound. Because every change calls notifyDataSetChanged, that
                                // position is refreshed on each rebind.
                                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        guigeList.remove(p);
                                        // Rebuilding combinations throws away every price, stock
                                        // and serial number already typed, since initInfoList
                                        // creates fresh empty entries.
                                        initInfoList();
                                        guigeAdapter.notifyDataSetChanged();
                                    }
                                });

                                sw_attr_child.setLayoutManager(new LinearLayoutManager(mContext));
                                // Lists this group's values. The adapter shares
                                // storeAttr.getList(), so value edits change the group directly.
                                childAdapter = new BaseRecyclerAdapter<StoreAttrDetail>(mContext, storeAttr.getList(), R.layout.item_flex_attr) {
                                    @Override
                                    public void convert(BaseRecyclerHolder holder, StoreAttrDetail storeAttrDetail, int p, boolean isScrolling) {
                                        EditText ed_attr = holder.getView(R.id.ed_attr);
                                        TextView tv_add = holder.getView(R.id.tv_add);
                                        TextView tv_del = holder.getView(R.id.tv_del);
                                        ImageView img = holder.getView(R.id.img);
                                        ImageView img_del = holder.getView(R.id.img_del);
                                        // As with groups, the blank last value (type 0) shows add
                                        // and committed values show delete.
                                        if (storeAttrDetail.getType() == 0) {
                                            tv_add.setVisibility(View.VISIBLE);
                                            tv_del.setVisibility(View.GONE);
                                        } else {
                                            tv_add.setVisibility(View.GONE);
                                            tv_del.setVisibility(View.VISIBLE);
                                        }
                                        ed_attr.setText("");
                                        if (TextUtils.isEmpty(storeAttrDetail.getName())) {
                                            ed_attr.setHint("请先输入属性名 (如红色, 170等)");
                                        } else {
                                            ed_attr.setText(storeAttrDetail.getName());
                                        }
                                        // The local path takes priority over the URL, so a freshly
                                        // picked image loads from disk. With neither, the
                                        // placeholder shows and the delete icon is hidden.
                                        if (!TextUtils.isEmpty(storeAttrDetail.getLocalPath())) {
                                            GlideUtils.intoLocal(mContext, storeAttrDetail.getLocalPath(), img);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else if (!TextUtils.isEmpty(storeAttrDetail.getUrl())) {
                                            GlideUtils.into(mContext, storeAttrDetail.getUrl(), img, R.drawable.addimg_1x);
                                            img_del.setVisibility(View.VISIBLE);
                                        } else {
                                            img.setImageResource(R.drawable.addimg_1x);
                                            img_del.setVisibility(View.GONE);
                                        }

                                        // Clears both image sources on this value and redraws it,
                                        // so the placeholder returns.
                                        UIHelper.preventRepeatedClick(img_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                storeAttrDetail.setLocalPath("");
                                                storeAttrDetail.setUrl("");
                                                guigeAdapter.notifyDataSetChanged();
                                                childAdapter.notifyItemChanged(p);
                                            }
                                        });
                                        // Tapping the image asks for storage and camera
                                        // permissions before offering the camera or the album.
                                        UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // perArr is a shared field; each request overwrites
                                                // it with the same three permissions.
                                                perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                                        "android.permission.CAMERA"};
                                                AndPermission.with(mContext)
                                                        .runtime()
                                                        .permission(perArr)
                                                        .rationale(new Rationale<List<String>>() {
                                                            @Override
                                                            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                                                new MaterialDialog.Builder(mContext)
                                                                        .title("权限提醒")
                                                                        .cancelable(false)
                                                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                                        .negativeText("放弃")
                                                                        .positiveText("允许")
                                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                            @Override
                                                                            public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                                                                                // These checks throw NullPointerException with the
                                                                                // given name if the dialog library passes null,
                                                                                // which matches the @NonNull contract.
                                                                                Objects.requireNonNull(dialog1, "dialog");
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
                                                        // Once permissions are granted, a centred bottom
                                                        // sheet offers the camera (position 0) or the album
                                                        // (any other position).
                                                        new BottomSheet.BottomListSheetBuilder(mContext)
                                                                .addItem("拍照")
                                                                .addItem("相册")
                                                                .setIsCenter(true)
                                                                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                                    @Override
                                                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                                        // Records which value the coming image belongs to.
                                                                        // onActivityResult writes the upload result into
                                                                        // childDetail, so it must be set before either
                                                                        // picker launches.
                                                                        childDetail = storeAttrDetail;
                                                                        if (position == 0) {
                                                                            // Camera results come back with ITEMTAKEPIC and
                                                                            // album results with ITEMSELECTPIC. onActivityResult
                                                                            // handles both in one branch and uses only the first
                                                                            // returned item.
                                                                            PhotoUtil.takePhoto((Activity) mContext, 500, Constan.REQUESTCODE.ITEMTAKEPIC, true);
                                                                        } else {
                                                                            PhotoUtil.selectMulitiPhoto((Activity) mContext, 1, 0, 3, false, true, 500, null, Constan.REQUESTCODE.ITEMSELECTPIC);
                                                                        }
                                                                        dialog.dismiss();
                                                                    }
                                                                }).build().show();
                                                    }
                                                }).start();
                                            }
                                        });

                                        // Same pattern as the group add: only an unnamed value
                                        // accepts the click. It commits the typed name, appends a
                                        // blank value, marks this one type 1 and rebuilds
                                        // combinations. Example: committing red under colour gives
                                        // values [red, blank], and every combination now includes
                                        // red.
                                        UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String attrName = ed_attr.getText().toString().trim();
                                                if (TextUtils.isEmpty(storeAttrDetail.getName())) {
                                                    if (TextUtils.isEmpty(attrName)) {
                                                        UIHelper.showSnackMsg("请先输入属性名 (如红色, 170等)", fl_main);
                                                        return;
                                                    }
                                                    storeAttrDetail.setName(attrName);
                                                    storeAttr.getList().add(new StoreAttrDetail());
                                                    storeAttrDetail.setType(1);
                                                    initInfoList();
                                                    guigeAdapter.notifyDataSetChanged();
                                                    childAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                        // Removes the value at its bound position and rebuilds
                                        // combinations without it.
                                        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                storeAttr.getList().remove(p);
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
                        // Lists one entry per combination from productInfoList. Its title shows
                        // the comma-joined name built by initInfoList.
                        infoAdapter = new BaseRecyclerAdapter<ProductInfo2>(mContext, productInfoList, R.layout.item_attr_edit) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, ProductInfo2 productInfo, int p, boolean isScrolling) {
                                holder.setText(R.id.tv_title, productInfo.getName());
                                EditText ed_stock = holder.getView(R.id.ed_stock);
                                EditText ed_productprice = holder.getView(R.id.ed_productprice);
                                EditText ed_productssn = holder.getView(R.id.ed_productssn);
                                FrameLayout fl_marketprice = holder.getView(R.id.fl_marketprice);
                                FrameLayout fl_productssn = holder.getView(R.id.fl_productssn);
                                // In this form the market price field is hidden and the serial
                                // number field is shown.
                                fl_marketprice.setVisibility(View.GONE);
                                fl_productssn.setVisibility(View.VISIBLE);
                                // Resets both boxes before showing the model's stock and price, so
                                // a recycled entry never shows another combination's numbers.
                                ed_stock.setText("");
                                ed_productprice.setText("");
                                ed_stock.setText(productInfo.getStock());
                                ed_productprice.setText(productInfo.getPurchaseprice());
                                // Each box writes its trimmed text back to this combination only
                                // when focus leaves it. These values are what publish validates
                                // and submits.
                                ed_productprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            productInfo.setPurchaseprice(ed_productprice.getText().toString().trim());
                                        }
                                    }
                                });
                                ed_stock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            productInfo.setStock(ed_stock.getText().toString().trim());
                                        }
                                    }
                                });
                                ed_productssn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            productInfo.setProductssn(ed_productssn.getText().toString().trim());
                                        }
                                    }
                                });
                            }
                        };
                        sw_info.setAdapter(infoAdapter);
                    } else {
                        // Any row type can reuse this holder, so every optional widget is hidden
                        // and every listener removed first. Each case below then shows only what
                        // it needs.
                        TextView tv_name = holder.getView(R.id.tv_name);
                        EditText ed_info = holder.getView(R.id.ed_info);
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
                        // Removing the old switch listener before the setChecked call in case 9
                        // keeps a recycled listener from writing into another row.
                        btnSwitch.setOnCheckedChangeListener(null);
                        tv_name.setText(s.getName());
                        // Resets the input type, which an earlier type 1 row may have set to
                        // numeric.
                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                        switch (s.getType()) {
                            case 1:
                                ed_info.setVisibility(View.VISIBLE);
                                ed_info.setText("");
                                if (TextUtils.isEmpty(s.getValue())) {
                                    ed_info.setHint(s.getHint());
                                } else {
                                    ed_info.setText(s.getValue());
                                }
                                ed_info.setOnFocusChangeListener(null);
                                switch (s.getInputType()) {
                                    case 1:
                                        ed_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        break;
                                    case 2:
                                        ed_info.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                        break;
                                    default:
                                        ed_info.setInputType(InputType.TYPE_CLASS_TEXT);
                                        break;
                                }
                                ed_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (!hasFocus) {
                                            s.setValue(ed_info.getText().toString().trim());
                                        }
                                    }
                                });
                                break;
                            case 4:
                                // Type 4 shows the main image grid, three columns wide and capped
                                // at 9, backed by imgsList. The imgAdd listener handles taps on
                                // the add cell.
                                sw_img.setVisibility(View.VISIBLE);
                                sw_img.setHasFixedSize(true);
                                sw_img.setLayoutManager(new FullyGridLayoutManager(mContext, 3, FullyGridLayoutManager.VERTICAL, false));
                                // A new grid adapter is built on each bind. onActivityResult
                                // refreshes whichever one imgAdapter holds last.
                                imgAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, imgAdd);
                                imgAdapter.setList(imgsList);
                                imgAdapter.setSelectMax(9);
                                // Deleting an image redraws row 5 of the outer list.
                                imgAdapter.setDelectCallback(new DelectCallback() {
                                    @Override
                                    public void onDelect() {
                                        adapter.notifyItemChanged(5);
                                    }
                                });
                                sw_img.setAdapter(imgAdapter);
                                break;
                            case 8:
                                // Type 8 is the video row, and its vue holds the local file path.
                                // An empty vue shows the placeholder and opens the video picker on
                                // tap. Otherwise the local file is loaded into the thumbnail and
                                // the delete icon is shown.
                                rl_img.setVisibility(View.VISIBLE);
                                img.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(s.getVue())) {
                                    iv_del.setVisibility(View.GONE);
                                    img.setImageResource(R.drawable.addimg_1x);
                                    UIHelper.preventRepeatedClick(img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // videoList is passed in as the current selection. The
                                            // result returns with SELECTVIDEO, where the video is
                                            // uploaded.
                                            PhotoUtil.selectVideo(mContext, videoList, Constan.REQUESTCODE.SELECTVIDEO);
                                        }
                                    });
                                } else {
                                    iv_del.setVisibility(View.VISIBLE);
                                    GlideUtils.intoLocal(mContext, s.getVue(), img);
                                    UIHelper.preventRepeatedClick(iv_del, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing both value and vue returns the row to its
                                            // empty state. Publish then treats it as empty if it
                                            // is required.
                                            s.setValue("");
                                            s.setVue("");
                                            adapter.notifyItemChanged(9);
                                        }
                                    });
                                }
                                break;
                            case 6:
                                // Type 6 shows the selector text with its hint but attaches no
                                // click handler.
                                tv_select.setVisibility(View.VISIBLE);
                                tv_select.setHint(s.getHint());
                                break;
                            case 9:
                                // Same switch handling as for attachment rows; an empty value
                                // means off.
                                btnSwitch.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(s.getValue())) {
                                    btnSwitch.setChecked(false);
                                } else {
                                    btnSwitch.setChecked(s.getValue().equals("1") ? true : false);
                                }
                                btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            s.setValue("1");
                                        } else {
                                            s.setValue("0");
                                        }
                                    }
                                });
                                break;
                            case 10:
                                // Type 10 shows the chosen name, or the hint if nothing is chosen
                                // yet, and opens GoodTypeActivity with check=true. MessageEvent's
                                // "Good" branch fills row 5.
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(s.getVue())) {
                                    tv_select.setHint(s.getHint());
                                } else {
                                    tv_select.setText(s.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, GoodTypeActivity.class).putExtra("check", true));
                                    }
                                });
                                break;
                            case 11:
                                // Type 11 opens EditShopTypeActivity with check=true in the same
                                // way. MessageEvent's "store" branch writes into row 6.
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(s.getVue())) {
                                    tv_select.setHint(s.getHint());
                                } else {
                                    tv_select.setText(s.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, EditShopTypeActivity.class).putExtra("check", true));
                                    }
                                });
                                break;
                            case 12:
                                // Type 12 loads brands lazily. The first tap only requests the
                                // list. On success the click listener is replaced with one that
                                // opens the picker, so the user taps again to choose, and later
                                // taps open the picker without reloading.
                                tv_select.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(s.getVue())) {
                                    tv_select.setHint(s.getHint());
                                } else {
                                    tv_select.setText(s.getVue());
                                }
                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Api(mContext).brandList(new RxStringCallback() {
                                            @Override
                                            @SuppressWarnings("unchecked")
                                            public void onNext(Object tag, String response) {
                                                // Reads the response as a BaseBean whose data is a
                                                // JSON array of maps. Each map's name becomes one
                                                // picker option, or the text "null" when absent.
                                                JSONArray data = (JSONArray) JsonUtil.toObject(response, BaseBean.class).getData();
                                                List<String> options = new ArrayList<>();
                                                for (int i = 0; i < data.size(); i++) {
                                                    options.add(((Map<String, Object>) data.get(i)).get("name") + "");
                                                }
                                                UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        OptionsPickerView build = new OptionsPickerBuilder(mContext,
                                                                new OnOptionsSelectListener() {
                                                                    @Override
                                                                    public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                                                        // options1 indexes data in the same order as the
                                                                        // options list. The chosen map's id goes into row
                                                                        // 6's value and its name into row 6's vue, then row
                                                                        // 6 is redrawn.
                                                                        Map<String, Object> map = ((Map<String, Object>) data.get(options1));
                                                                        mdataList.get(6).setValue(map.get("id") + "");
                                                                        mdataList.get(6).setVue(map.get("name") + "");
                                                                        adapter.notifyItemChanged(6);
                                                                        return false;
                                                                    }
                                                                }
                                                        ).setTitleText("品牌选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
                                                                .isDialog(false)
                                                                .build();
                                                        build.setPicker(options);
                                                        build.show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                                // A failed brand request leaves the first-tap
                                                // listener in place, so the next tap tries again.
                                                UIHelper.showSnackMsg("品牌列表加载失败,请重试", fl_main);
                                            }

                                            @Override
                                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                            }
                                        });

                                    }
                                });
                                break;
                        }
                    }
                }
            }

            @Override
            public int setItemType(int p) {
                if (mdataList.get(p).isAttachment()) {
                    return 3;
                } else {
                    if (mdataList.get(p).getType() == 0) {
                        return 0;
                    } else if (mdataList.get(p).getType() == 7) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            }

            @Override
            public int setSpanSize(int p) {
                return 0;
            }
        };
        // Adds the footer holding the description entry. Turning off change animations makes
        // notifyItemChanged redraw a row in place without a crossfade.
        sw_rcy.addFooterView(footView());
        ((DefaultItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        sw_rcy.setAdapter(adapter);
    }


    /**
     * Inflates the footer. Tapping its line opens HTMLEditerActivity with content as the "obj"
     * extra, and MessageEvent's "html" branch copies the edited text back.
     */
    private View footView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
        LineControllerView line_content = inflate.findViewById(R.id.line_content);
        line_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HTMLEditerActivity.class).putExtra("obj", content));
            }
        });
        return inflate;
    }

    private BaseRecyclerAdapter<StoreAttr> guigeAdapter;

    /**
     * Rebuilds productInfoList from scratch. For each group with at least one value row, it
     * gathers the non-empty value names, forms their Cartesian product with descartes, and joins
     * each combination with commas as a new ProductInfo2 with empty price, stock and serial.
     * Example: colour [red, blue, blank] and size [S, blank] give "red,S" and "blue,S".
     */
    private void initInfoList() {
        productInfoList.clear();
        List<List<String>> attributeValues = new ArrayList<>();
        for (StoreAttr attr : guigeList) {
            // Groups with no value rows are skipped. A group whose values are all blank still adds
            // an empty list, which descartes steps over.
            if (attr.getList().size() > 0) {
                List<String> l = new ArrayList<>();
                for (int i = 0; i < attr.getList().size(); i++) {
                    StoreAttrDetail storeAttrDetail = attr.getList().get(i);
                    if (!TextUtils.isEmpty(storeAttrDetail.getName())) {
                        l.add(storeAttrDetail.getName());
                    }
                }
                attributeValues.add(l);
            }
        }
        List<List<String>> list = new ArrayList();
        List<String> list2 = new ArrayList();
        descartes(attributeValues, list, 0, list2);
        for (List<String> products : list) {
            // Joins with commas and then removes the trailing one, so "red,S," becomes "red,S". An
            // empty combination stays an empty name.
            String pp = "";
            for (String p : products) {
                pp += p + ",";
            }
            if (!pp.equalsIgnoreCase("")) {
                pp = pp.substring(0, pp.length() - 1);
            }
            productInfoList.add(new ProductInfo2(pp, "", "", ""));
        }
        // Called only from click handlers inside the spec section. Those run after that row's
        // binding has assigned infoAdapter.
        infoAdapter.notifyDataSetChanged();
    }


    private BaseRecyclerAdapter<ProductInfo2> infoAdapter;
    /**
     * Combinations shown in the spec section, checked when row 10 is "1", and sent to
     * supplierSavegood.
     */
    private List<ProductInfo2> productInfoList = new ArrayList<>();

    /**
     * Builds the Cartesian product of the attribute value groups.
     *
     * @param dimvalue 分组信息集合
     * @param result   每一种类型的集合
     */
    private void descartes(List<List<String>> dimvalue, List<List<String>> result, int layer, List<String> curList) {
        // Before the last layer, each value of the current group is added to a copy of curList,
        // and recursion moves one layer deeper; an empty group is passed over without branching.
        // If dimvalue is empty, neither branch matches and result stays empty.
        if (layer < dimvalue.size() - 1) {
            if (dimvalue.get(layer).size() == 0) {
                descartes(dimvalue, result, layer + 1, curList);
            } else {
                for (int i = 0; i < dimvalue.get(layer).size(); i++) {
                    // Each branch works on its own copy, so sibling combinations never share or
                    // overwrite one list.
                    List<String> list = new ArrayList<>(curList);
                    list.add(dimvalue.get(layer).get(i));
                    descartes(dimvalue, result, layer + 1, list);
                }
            }

        } else if (layer == dimvalue.size() - 1) {
            // At the last layer, each value completes one combination. Example: [[a, b], [x]]
            // gives [a, x] and [b, x].
            if (dimvalue.get(layer).size() == 0) {
                // An empty last group adds curList unchanged. So [[a], []] yields [a], and
                // all-empty groups yield one empty combination, which initInfoList turns into an
                // entry with an empty name.
                result.add(curList);
            } else {
                for (int i = 0; i < dimvalue.get(layer).size(); i++) {
                    List<String> list = new ArrayList<>(curList);
                    list.add(dimvalue.get(layer).get(i));
                    result.add(list);
                }
            }

        }
    }

    /**
     * Handles taps on the grid's add cell. After UIHelper.Permission grants access, it offers the
     * camera, which returns with TAKEPIC, or the album, which returns with SELECTPIC and up to 9
     * items. For the album, imgsList is passed in as the current selection.
     */
    private CustomGridImageAdapter.onAddPicClickListener imgAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"};
            UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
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
     * Main product images, shared by the grid adapter, the publish check, the upload and the save
     * request.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    private List<LocalMedia> videoList = new ArrayList<>();

    private String videoAddress;

    /**
     * Returns early when the request code is 0 or no data Intent came back. Each branch reads the
     * picker's result list from the Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 || data == null) {
            return;
        }
        switch (requestCode) {
            case Constan.REQUESTCODE.SELECTPIC:
                // The album result replaces imgsList rather than adding to it, because the album
                // was opened with the current images already selected.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                imgsList.clear();
                imgsList.addAll(list);
                imgAdapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTVIDEO:
                list = PictureSelector.obtainMultipleResult(data);
                // Uploads the first chosen video. On success row 9 stores the returned URL as its
                // value and the local path as vue; case 8 shows that path as a thumbnail.
                String path = getMediaPath(list.get(0));
                UIHelper.upVideo(mContext, path, new RequestCallBack() {
                    @Override
                    public void doCallback(String url) {
                        mdataList.get(9).setValue(url);
                        mdataList.get(9).setVue(path);
                        adapter.notifyItemChanged(9);
                    }
                });
                break;
            case Constan.REQUESTCODE.ITEMTAKEPIC:
            case Constan.REQUESTCODE.ITEMSELECTPIC:
                list = PictureSelector.obtainMultipleResult(data);
                // Uploads the first picked image for a spec value. On success both the local path
                // and the URL go into childDetail, which was set when the sheet item was tapped,
                // and both spec adapters redraw.
                String d = getMediaPath(list.get(0));
                UIHelper.UpImg(mContext, d, new RequestCallBack() {
                    @Override
                    public void doCallback(String url) {
                        childDetail.setLocalPath(d);
                        childDetail.setUrl(url);
                        guigeAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case Constan.REQUESTCODE.TAKEPIC:
                // A camera shot is added to the existing main images instead of replacing them.
                list = PictureSelector.obtainMultipleResult(data);
                imgsList.addAll(list);
                imgAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The spec value waiting for an image result; set just before the camera or album launches
     * from a value row.
     */
    private StoreAttrDetail childDetail;
    /**
     * The grid adapter most recently built for the type 4 row; refreshed after main-image results.
     */
    private CustomGridImageAdapter imgAdapter;
    /**
     * Permission names shared by both image pickers; each request overwrites them before use.
     */
    private String[] perArr;

    /**
     * Prefers the compressed file when the picker produced one, otherwise the original path. Both
     * upload branches in onActivityResult use it.
     */
    private String getMediaPath(LocalMedia media) {
        String d = "";
        if (media.isCompressed()) {
            d = media.getCompressPath();
        } else {
            d = media.getPath();
        }
        return d;
    }

}

/*
 * Edits a store's profile as a list of form rows read from a bundled JSON template, filled in from
 * the server and then submitted. allowData parses the row template and the province table, fetches
 * the category list, then fetches the current store info, copying each server field into its row
 * and each banner URL into imgsList. The adapter built in initRcy draws each row by its type and
 * writes edits back into the StroreInfo objects, while a footer grid holds up to six banner
 * images. On save, every non-title row must be filled and at least one banner chosen; each local
 * banner is uploaded, and once all banners hold URLs FillInfo either forwards everything to
 * StoreProviderUploadActivity, when a "type" extra was given, or posts the update. The image row
 * at index 2 is uploaded on its own as soon as a picture is picked.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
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
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.ProvinceInfo;
import sollenor.com.domain.Region;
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
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * mContext, statusLayoutManager, fl_main and rl_home are not declared here and come from
 * BaseCordinActivity.
 */
public class RefreshStoreInfoActivity extends BaseCordinActivity {

    /**
     * The form list; footView adds the banner grid to it as a footer.
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Save button; it reads as a next-step button when a store type extra is present.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;
    //0等于新开 1等于刷新
    private int type =1;
    /**
     * Built in initRcy with two layouts, one for title rows and one shared by every other row
     * type.
     */
    private DoubleViewRecylerAdapter<StroreInfo> adapter;
    /**
     * Form rows in template order. allowData replaces this reference with the parsed template, and
     * onActivityResult and unLoad treat the element at index 2 as the image row.
     */
    private List<StroreInfo> mdataList = new ArrayList<>();
    /**
     * Last multi-pick result from the picture selector, only used to refill imgsList.
     */
    private List<LocalMedia> copy;  //选择的图片
    /**
     * Identity image URLs read from the store info response and forwarded by FillInfo as "idList".
     */
    private List<String> idCopyList = new ArrayList<>();
    /**
     * Business image URLs from company_info, forwarded as "hyList".
     */
    private List<String> hyCopyList = new ArrayList<>();
    /**
     * Other business image URLs from company_info, forwarded as "zjList".
     */
    private List<String> zjCopyList = new ArrayList<>();

    /**
     * Provinces for the first wheel of the region picker; loadData assigns the parsed list
     * directly.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the same order as options1Items.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) holds the district names of city j in province i.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Banner grid adapter created in footView; it shares imgsList, so it only needs a notify after
     * that list changes.
     */
    private GridImageAdapter Gridadapter;
    /**
     * apply_type from the store info response, sent back as a string by updateStoreInfo.
     */
    private Integer apply_type;
    /**
     * Value of the "open" extra; true switches type to 0 and is also forwarded to the next screen.
     */
    private boolean open;
    /**
     * Value of the "type" extra; when non-null FillInfo opens StoreProviderUploadActivity instead
     * of saving.
     */
    private String storetype;

    /**
     * Reads the extras, shows the loading view, then loads local data and chains two requests:
     * categories first, then store info, whose Success fills the rows and banners before showing
     * the content.
     */
    @Override
    public void allowData() {
        open = getIntent().getBooleanExtra("open", false);
        storetype = getIntent().getStringExtra("type");
        // Must run before any save, because FillInfo passes type to updateStoreInfo as the
        // new-or-refresh flag.
        if (open)type =0;
        statusLayoutManager.showLoading();
        // Posting to a Handler defers the parsing and the requests to a later pass of the current
        // thread's message loop, after this method returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String originalFundData = ResourceUtils.getOriginalFundData(mContext, "openStore.json");
                // Each parsed element carries the type, key, name, hint and message that the fill
                // loop, the adapter and the save check read.
                mdataList = JsonUtil.toList(originalFundData, StroreInfo.class);

                originalFundData = ResourceUtils.getOriginalFundData(mContext, "province.json");
                List<ProvinceInfo> provinceInfoslist = JsonUtil.toList(originalFundData, ProvinceInfo.class);
                // Builds the three picker tables from the province list before any region row can
                // be picked.
                loadData(provinceInfoslist);

                // Categories must be loaded before the store info, because rows of type 2 turn the
                // stored id into a Common found in TypeList.
                new Api(mContext).category(0L,1,new RxMindListCallBack<List<Common>>() {
                    @Override
                    public void onNext(Object tag, int status,String ResultJson, List<Common> list) {
                        if (status==Constan.PHPRequest.SUCCESS){
                            // TypeList is only appended to here, so its order is the order of the
                            // category response, which the bottom sheet relies on.
                            TypeList.addAll(list);
                            new Api(mContext).storeInfo(new RxStringCallback(){
                                @Override
                                public void onNext(Object tag,String ResultJson) {
                                    // FormatHttp splits the response into Fail with a message or
                                    // Success with a parsed map.
                                    UIHelper.FormatHttp(ResultJson, new HttpState() {
                                        @Override
                                        public void Fail(String message) {
                                            statusLayoutManager.showError();
                                        }

                                        @Override
                                        public void Success(String message, Map<String, Object> map) {
                                            apply_type = (Integer) map.get("apply_type");
                                            // Identity images come from person_info first. If any
                                            // step throws, such as a missing person_info, the
                                            // company_info branch reads idcard, business_img and
                                            // other_business_img, each in its own try so one
                                            // missing list does not stop the others.
                                            try {
                                                List<Map> idcard = (List<Map>) ((JSONObject) map.get("person_info")).get("idcard");
                                                // Each entry is a map whose "url" string is
                                                // collected.
                                                for (Map id_map: idcard) {
                                                    String url = (String) id_map.get("url");
                                                    idCopyList.add(url);
                                                }
                                            }catch (Exception e){
                                                try {
                                                    List<Map> idcard = (List<Map>) ((JSONObject) map.get("company_info")).get("idcard");
                                                    for (Map id_map: idcard) {
                                                        String url = (String) id_map.get("url");
                                                        idCopyList.add(url);
                                                    }
                                                }catch (Exception e1){

                                                }
                                                try {
                                                    List<Map> business_img = (List<Map>) ((JSONObject) map.get("company_info")).get("business_img");
                                                    for (Map id_map: business_img) {
                                                        String url = (String) id_map.get("url");
                                                        hyCopyList.add(url);
                                                    }
                                                }catch (Exception e1){

                                                }
                                                try {
                                                    List<Map> other_business_img = (List<Map>) ((JSONObject) map.get("company_info")).get("other_business_img");
                                                    for (Map id_map: other_business_img) {
                                                        String url = (String) id_map.get("url");
                                                        zjCopyList.add(url);
                                                    }
                                                }catch (Exception e1){

                                                }
                                            }
                                            // Row types are 0 title, 1 input, 2 category, 3
                                            // multi-line, 4 image and 5 region. For types 1, 3 and 4
                                            // a missing key becomes an empty value, which the save
                                            // check reports.
                                            for (StroreInfo info:mdataList){
                                                switch (info.getType()){
                                                    case 1:
                                                        // Objects.toString turns a missing key into "", so
                                                        // the save check later shows that row's message.
                                                        info.setValue(Objects.toString(map.get(info.getKey()), ""));
                                                        break;
                                                    case 2:
                                                        // The server field holds a category id. Both sides
                                                        // are compared as strings, so an Integer 7 and a
                                                        // Long 7 both give "7" and match. A null id gives
                                                        // "null", matches nothing, and the row stays empty.
                                                        Integer id = (Integer) map.get(info.getKey());
                                                        for (Common com:TypeList){
                                                            if (String.valueOf(id).equals(String.valueOf(com.getId()))){
                                                                // The row keeps the whole Common as JSON; convert
                                                                // decodes it to show the category name.
                                                                info.setValue(JsonUtil.toJsonString(com));
                                                            }
                                                        }
                                                        break;
                                                    case 3:
                                                        info.setValue(Objects.toString(map.get(info.getKey()), ""));
                                                        break;
                                                    case 4:
                                                        // value is what gets saved and vue is what the image
                                                        // view loads. Both start as the same server URL and
                                                        // only differ while a newly picked local picture is
                                                        // uploading.
                                                        info.setValue(Objects.toString(map.get(info.getKey()), ""));
                                                        info.setVue(Objects.toString(map.get(info.getKey()), ""));
                                                        break;
                                                    case 5:
                                                        //{"address":"","district":"海安区","province":"江苏省","city":"南通市"}
                                                        JSONObject region = (JSONObject) map.get(info.getKey());
                                                        Region datainfo = new Region();
                                                        datainfo.setProvince(region.getString("province"));
                                                        datainfo.setCity(region.getString("city"));
                                                        datainfo.setDistrict(region.getString("district"));
                                                        info.setValue(JsonUtil.toJsonString(datainfo));
                                                        break;
                                                }
                                            }

                                            // Banner URLs become LocalMedia whose paths contain
                                            // "http", so the save loop treats them as already
                                            // uploaded.
                                            List<String> banners = (List<String>) map.get("banners");
                                            for (String url:banners){
                                                LocalMedia media = new LocalMedia();
                                                media.setPath(url);
                                                imgsList.add(media);
                                            }
                                            // The content view is shown only on this branch; Fail
                                            // and request errors show the error view instead.
                                            statusLayoutManager.showContent();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                                }

                                @Override
                                public void onError(Object tag, com.tamic.novate.Throwable e) {
                                    // Request failure for store info shows the error view, the
                                    // same as a Fail response.
                                    statusLayoutManager.showError();
                                }
                            });
                        }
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
        });
    }

    @Override
    public void initView() {
        // setStatus and rl_home come from the base activity.
        setStatus(rl_home);
        setTitle("店铺编辑");
        // A non-null store type means this form is one step of a longer flow, so the button text
        // changes.
        if (storetype!=null){
            tv_next.setText("下一步");
        }
        initRcy();
    }

    @Override
    public void initClick() {
        // The click runs through UIHelper.preventRepeatedClick, so a quick second tap does not
        // start a second round of uploads.
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus fires the focused field's focus listener, which commits its typed
                // text into the row before the check below reads it.
                View focused = getCurrentFocus();
                if (focused != null) focused.clearFocus();
                // Title rows are skipped; the first empty row stops the save and shows that row's
                // own message.
                for (StroreInfo info:mdataList){
                    if (info.getType()==0)continue;
                    if (TextUtils.isEmpty(info.getValue())){
                        UIHelper.showSnackMsg(info.getMsg(),fl_main);
                        return;
                    }
                }
                // At least one banner is required, whether it is a URL or a local file.
                if (imgsList.size()==0){
                    UIHelper.showSnackMsg("请选择店铺宣传图",fl_main);
                    return;
                }
                // An image counts as uploaded once its path contains "http". Local images go to
                // upimg with their index. FillInfo is reached either here, when every entry is
                // already a URL, or from upimg once no local path is left.
                boolean allUrl = true;
                for (int m=0;m<imgsList.size();m++){
                    Log.e("save",m+"");
                    final LocalMedia local = imgsList.get(m);
                    if (!local.getPath().contains("http")){
                        Log.e("save",m+"本地图片");
                        allUrl = false;
                        // Each local banner starts its own upload at once; the uploads are not
                        // chained, and each success checks the whole list.
                        upimg(getMediaPath(local),m);
                    }else {
                        Log.e("save",m+"url图片");
                        // Only a URL entry in the last position can call FillInfo here. For
                        // example, three URL banners call it once at m = 2, while [local, URL]
                        // leaves allUrl false and lets upimg finish the save.
                        if (allUrl && m == imgsList.size()-1){
                            FillInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs only after every banner path is a URL. It either hands all collected data to the next
     * screen or sends the update and closes on success.
     */
    private void FillInfo() {
        if (storetype!=null){
            // Rows and the three image URL lists are passed as Serializable extras; the banners go
            // as a string list of their URL paths.
            Intent in = new Intent(mContext,StoreProviderUploadActivity.class);
            in.putExtra("type",storetype);
            in.putExtra("obj", (Serializable) mdataList);
            in.putExtra("open",open);
            if (idCopyList != null) {
                in.putExtra("idList", (Serializable) idCopyList);
            }
            if (hyCopyList != null) {
                in.putExtra("hyList", (Serializable) hyCopyList);
            }
            if (zjCopyList != null) {
                in.putExtra("zjList", (Serializable) zjCopyList);
            }
            ArrayList<String> banner = new ArrayList<>();
            for (LocalMedia m:imgsList){
                banner.add(m.getPath());
            }
            in.putStringArrayListExtra("banner",banner);
            startActivity(in);
        }else {
            // type is 0 when the "open" extra was set and 1 otherwise; apply_type is sent in
            // string form.
            new Api(mContext).updateStoreInfo(mdataList,type,imgsList,"" + apply_type, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String ResultJson) {
                    UIHelper.FormatHttp(ResultJson, new HttpState() {
                        @Override
                        public void Fail(String message) {
                            // A Fail response shows the server's message and keeps the form open
                            // for another try.
                            UIHelper.showSnackMsg(message,fl_main);
                        }

                        @Override
                        public void Success(String message, Map<String, Object> map) {
                            UIHelper.showMsg(message);
                            // The "store" event lets EventBus subscribers react to the saved store
                            // before this screen closes.
                            EventBus.getDefault().post(new MessageEven("store",null));
                            finish();
                        }
                    });
                }

                @Override
                public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                }

                @Override
                public void onError(Object tag, com.tamic.novate.Throwable e) {
                    // A request error, as opposed to a Fail response, shows a fixed retry message.
                    UIHelper.showSnackMsg("保存失败,请重试",fl_main);
                }
            });
        }
    }

    /**
     * Builds the parallel city and district tables from the province list. For a province with
     * city A (areas x, y) and city B with no areas, options2Items gets [A, B] and options3Items
     * gets [[x, y], [""]]. The "" placeholder keeps the third wheel non-empty, so get(options3)
     * always has an element.
     */
    private void loadData(List<ProvinceInfo> provinceInfoslist) {
        options1Items = provinceInfoslist;
        for (ProvinceInfo provinceinfo : provinceInfoslist) {
            List<String> options2Items01 = new ArrayList<>();
            List<List<String>> options3Items01 = new ArrayList<>();
            for (ProvinceInfo.City city : provinceinfo.getCity()) {
                options2Items01.add(city.getName());
                List<String> options3Items0101 = new ArrayList<>();
                if (city.getArea() == null || city.getArea().size() == 0) {
                    options3Items0101.add("");
                } else {
                    options3Items0101.addAll(city.getArea());
                }
                options3Items01.add(options3Items0101);
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items01);
        }
    }

    /**
     * Opens a three-level region picker, preselecting the indexes from getDefaultCity. On
     * selection it stores a Region JSON in the row and rebinds that position so the row shows
     * province, city and district.
     */
    private void showPickerView(boolean dialog, final StroreInfo info, final int poiton) {// 弹出选择器
        int defaultCity[] = getDefaultCity();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                Region data = new Region();
                data.setProvince(options1Items.get(options1).getPickerViewText());
                data.setCity(options2Items.get(options1).get(option2));
                data.setDistrict(options3Items.get(options1).get(option2).get(options3));
                info.setValue(JsonUtil.toJsonString(data));
                adapter.notifyItemChanged(poiton);
                return false;
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .isDialog(dialog)//弹窗模式，默认为false
                .setSelectOptions(defaultCity[0], defaultCity[1], defaultCity[2])  //设置默认选中的三级项目
                .build();
        // The three tables must stay index-aligned with one another, or the lookups in
        // onOptionsSelect select the wrong names.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Finds the indexes of a fixed province, city and district by their literal names. Any level
     * not found stays 0, so if the province sits at index 9 but the city is missing, the result is
     * {9, 0, 0}.
     */
    private int[] getDefaultCity() {
        int[] poiton = new int[3];
        for (int i = 0; i < options1Items.size(); i++) {
            //获取当前对象
            ProvinceInfo p = options1Items.get(i);
            //如果是指定省份,则保存p的索引值,并且跳到下一层循环
            if ("江苏省".equals(p.getName())) {
                poiton[0] = i;
                //获取省份的城市列表
                List<ProvinceInfo.City> city = p.getCity();
                for (int j = 0; j < city.size(); j++) {
                    //同上,判断是否为第二层
                    ProvinceInfo.City c = city.get(j);
                    if ("南京市".equals(c.getName())) {
                        poiton[1] = j;
                        //获取城市的地区列表
                        List<String> area = c.getArea();
                        for (int k = 0; k < area.size(); k++) {
                            //判断是否为第三层
                            if ("雨花台区".equals(area.get(k))) {
                                poiton[2] = k;
                                return poiton;
                            }
                        }
                        return poiton;
                    }
                }
                return poiton;
            }
        }
        return poiton;
    }

    /**
     * Sets up the form list, its row binding and the banner footer.
     */
    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> layoutids = new ArrayList<>();
        layoutids.add(R.layout.item_edit_info_title);
        layoutids.add(R.layout.item_edit_info);
        // setItemType returns 0 for title rows and 1 for all others, in the same order as
        // layoutids.
        adapter = new DoubleViewRecylerAdapter<StroreInfo>(mContext, mdataList,layoutids) {

            @Override
            public int setSpanSize(int position) {
                return 0;
            }

            @Override
            public int setItemType(int index) {
                return mdataList.get(index).getType() == 0 ? 0 : 1;
            }

            @Override
            public void convert(BaseRecyclerHolder holder, StroreInfo item, int position) {
                // Every row, title or not, shows its name.
                holder.setText(R.id.tv_name, item.getName());
                if (item.getType() != 0) {
                    EditText hold_info = holder.getView(R.id.ed_info);
                    TextView tv_select = holder.getView(R.id.tv_select);
                    EditText ed_intro = holder.getView(R.id.ed_intro);
                    RelativeLayout rl_img = holder.getView(R.id.rl_img);
                    ImageView iv_del = holder.getView(R.id.iv_del);
                    ImageView hold_img = holder.getView(R.id.img);
                    // Views are recycled across row types, so every sub-view is hidden and both
                    // focus listeners are dropped first. Without this, a reused view could show
                    // widgets from another type or write text into the row it was bound to before.
                    hold_info.setVisibility(View.GONE);
                    tv_select.setVisibility(View.GONE);
                    ed_intro.setVisibility(View.GONE);
                    rl_img.setVisibility(View.GONE);
                    iv_del.setVisibility(View.GONE);
                    hold_img.setVisibility(View.GONE);
                    hold_info.setOnFocusChangeListener(null);
                    ed_intro.setOnFocusChangeListener(null);
                    switch (item.getType()) {//0为title 1 为输入 2 为弹窗 3多行 4图片 5城市
                        case 1:
                            hold_info.setVisibility(View.VISIBLE);
                            hold_info.setText(item.getValue());
                            hold_info.setHint(item.getHint());
                            // Input is saved only when focus leaves the field. Text typed into a
                            // field that still has focus is stored when save clears the focus.
                            hold_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus){
                                        item.setValue(hold_info.getText().toString().trim());
                                    }
                                }
                            });
                            break;
                        case 2:
                            tv_select.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(item.getValue())){
                                tv_select.setHint(item.getHint());
                            }else {
                                // The stored value is the Common JSON written by the fill loop or
                                // the bottom sheet; only its name is shown.
                                tv_select.setText(JsonUtil.toObject(item.getValue(),Common.class).getName());
                            }
                            UIHelper.preventRepeatedClick(tv_select, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sheet items are added in TypeList order, so the clicked
                                    // index maps straight back to TypeList.get(index).
                                    BottomSheet.BottomListSheetBuilder mb = new BottomSheet.BottomListSheetBuilder(mContext)
                                            .setIsCenter(true)
                                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(BottomSheet dialog, View itemView, int index, String tag) {
                                            Common common = TypeList.get(index);
                                            item.setValue(JsonUtil.toJsonString(common));
                                            // Rebinding this position makes the row show the new
                                            // category name instead of the hint.
                                            adapter.notifyItemChanged(position);
                                            dialog.dismiss();
                                        }
                                    });
                                    for (Common list:TypeList){
                                        mb.addItem(list.getName());
                                    }
                                    mb.build().show();
                                }
                            });
                            break;
                        case 3:
                            ed_intro.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(item.getValue())){
                                ed_intro.setHint(item.getHint());
                            }else {
                                ed_intro.setText(item.getValue());
                            }
                            ed_intro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus){
                                        item.setValue(ed_intro.getText().toString().trim());
                                    }
                                }
                            });
                            break;
                        case 4:
                            rl_img.setVisibility(View.VISIBLE);
                            hold_img.setVisibility(View.VISIBLE);
                            // An empty vue shows the add placeholder that starts picking;
                            // otherwise the loaded image and a delete button are shown.
                            if (TextUtils.isEmpty(item.getVue())){
                                iv_del.setVisibility(View.GONE);
                                hold_img.setImageResource(R.drawable.addimg_1x);
                                UIHelper.preventRepeatedClick(hold_img, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // perArr is shared with the banner grid listener and
                                        // reassigned on every request.
                                        perArr = new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,};
                                        AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                                            @Override
                                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                                // 这里的对话框可以自定义，只要调用executor.execute()就可以继续申请。
                                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                                new MaterialDialog.Builder(mContext)
                                                        .title("权限提醒")
                                                        .cancelable(false)
                                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                        .negativeText("放弃")
                                                        .positiveText("允许")
                                                        .onPositive((dialog, which) -> {
                                                            Objects.requireNonNull(dialog, "dialog");
                                                            Objects.requireNonNull(which, "which");
                                                            executor.execute();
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
                                                        .addItem("拍照").addItem("相册").setIsCenter(true)
                                                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                        // Index 0 takes a photo under TAKEPIC; otherwise a
                                                        // single gallery pick under SELECTPIC. Both results
                                                        // come back to onActivityResult, which writes them
                                                        // into row 2.
                                                        if (position == 0) {
                                                            PhotoUtil.takePhoto(mContext,500, Constan.REQUESTCODE.TAKEPIC, true);
                                                        }else {
                                                            PhotoUtil.selectMulitiPhoto(mContext, 1, 1, 3, true, true,500,null,Constan.REQUESTCODE.SELECTPIC);
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }).build().show();
                                            }
                                        }).start();


                                    }
                                });
                            }else {
                                iv_del.setVisibility(View.VISIBLE);
                                GlideUtils.into(mContext,item.getVue(),hold_img,R.drawable.df_zb);
                                UIHelper.preventRepeatedClick(iv_del, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing both fields brings back the add placeholder and
                                        // makes the save check report this row as empty.
                                        item.setValue("");
                                        item.setVue("");
                                        // The image row is assumed to sit at position 2, the same
                                        // index onActivityResult and unLoad use.
                                        adapter.notifyItemChanged(2);
                                    }
                                });
                            }
                            break;
                        case 5:
                            tv_select.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(item.getValue())){
                                tv_select.setHint(item.getHint());
                            }else {
                                Region region = JsonUtil.toObject(item.getValue(), Region.class);
                                // The three names are joined with no separator for display.
                                tv_select.setText(region.getProvince()+region.getCity()+region.getDistrict());
                            }
                            UIHelper.preventRepeatedClick(tv_select,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The picker is not shown as a dialog; it receives the row and
                                    // its position so it can rebind that position after a
                                    // selection.
                                    showPickerView(false,item,position);
                                }
                            });
                            break;
                    }
                }

            }
        };
        ((DefaultItemAnimator) sw_rcy.getItemAnimator()).setSupportsChangeAnimations(false);
        sw_rcy.addItemDecoration(UIHelper.getDiver(mContext));
        // The banner grid lives in a footer, below all form rows.
        sw_rcy.addFooterView(footView());
        sw_rcy.setAdapter(adapter);
    }

    /**
     * Permission list built by whichever picker entry was used last.
     */
    private String[] perArr;
    /**
     * Add button of the banner grid: asks for storage and camera permissions, then offers camera
     * or gallery. The gallery pick allows up to six and receives imgsList as the current
     * selection; results come back to onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,};
            AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                    // 这里的对话框可以自定义，只要调用executor.execute()就可以继续申请。
                    UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                    new MaterialDialog.Builder(mContext)
                            .title("权限提醒")
                            .cancelable(false)
                            .content("为了让你能更好的体验本App,请允许获取基础的权限")
                            .negativeText("放弃")
                            .positiveText("允许")
                            .onPositive((dialog, which) -> {
                                Objects.requireNonNull(dialog, "dialog");
                                Objects.requireNonNull(which, "which");
                                executor.execute();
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
                            .addItem("拍照").addItem("相册").setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                            if (position == 0) {
                                PhotoUtil.takePhoto(mContext, 500);
                            } else {
                                PhotoUtil.selectMulitiPhoto(mContext, 6, 0, 3, false, 500, imgsList);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            }).start();
        }
    };

    /**
     * Inflates the banner footer: a three-column grid whose adapter holds imgsList itself and
     * limits the grid to six images.
     */
    private View footView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_foot, null);
        SwipeRecyclerView sw_foot = view.findViewById(R.id.sw_rcy_foot);
        sw_foot.setNestedScrollingEnabled(false);
        sw_foot.setHasFixedSize(true);
        //设置布局管理器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        sw_foot.setLayoutManager(manager);
        //设置适配器
        Gridadapter = new GridImageAdapter(mContext,onAddPicClickListener);
        Gridadapter.setList(imgsList);
        Gridadapter.setSelectMax(6);
        sw_foot.setAdapter(Gridadapter);
        return view;
    }

    /**
     * Categories from the server, in response order; the bottom sheet's item index is an index
     * into this list.
     */
    private List<Common> TypeList = new ArrayList<>();

    /**
     * Banners, a mix of local paths and URLs. upimg overwrites paths in place with URLs as uploads
     * succeed.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();   //店铺宣传图

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 0 or a missing intent is ignored; resultCode is not checked.
        if (requestCode == 0 || data == null) return;
        switch (requestCode) {
            // Camera result: as in 1002, the preview is set before the upload.
            case Constan.REQUESTCODE.TAKEPIC:
                //如果是拍照从图库选择
                path = getPath(data);
                // The local path goes into vue at once as a preview, while value keeps its earlier
                // content until unLoad stores the uploaded URL.
                mdataList.get(2).setVue(path);
                adapter.notifyItemChanged(2);
                unLoad(path);
                break;
            // A full pick replaces the banner list, so images removed in the picker disappear here
            // as well.
            case PictureConfig.CHOOSE_REQUEST:
                copy = PictureSelector.obtainMultipleResult(data);
                imgsList.clear();
                imgsList.addAll(copy);
                Gridadapter.notifyDataSetChanged();
                break;
            case 909:
                // Request code 909 appends its pictures to the existing banners instead of
                // replacing them.
                imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                Gridadapter.notifyDataSetChanged();
                break;
            case Constan.REQUESTCODE.SELECTPIC:
                // Same handling as the camera result.
                path = getPath(data);
                mdataList.get(2).setVue(path);
                adapter.notifyItemChanged(2);
                unLoad(path);
                break;
        }
    }

    /**
     * Last picked image path, shared by the camera and gallery cases before being passed to
     * unLoad.
     */
    private String path;
    /**
     * Returns the path of the last item in the result, preferring the compressed file; an empty
     * result gives "".
     */
    private String getPath(Intent data) {
        List<LocalMedia> images = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
        String path2 = "";
        for (LocalMedia media : images) {
            path2 = media.isCompressed() ? media.getCompressPath() : media.getPath();
        }
        return path2;
    }


    /**
     * Prefers the compressed file so that the smaller file is uploaded.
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

    /**
     * Uploads the banner at index m and, on success, replaces its path with the returned URL. For
     * example, with local banners at 0 and 2, if the upload for 0 finishes first it finds index 2
     * still local and returns; when the upload for 2 finishes, every path contains "http" and
     * FillInfo runs once.
     */
    private void upimg(final String path, final int m) {
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(path,new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network error the dialog offers a retry with the same path and index;
                // choosing to give up leaves the local path, so the next save uploads it again.
                UIHelper.hideLoading();
                new MaterialDialog.Builder(mContext)
                        .title("提醒")
                        .cancelable(false)
                        .content("图片上传失败,请重试")
                        .negativeText("放弃")
                        .positiveText("好的")
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            upimg(path, m);
                        }).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    // The body can be read only once; an IOException is only printed, with no
                    // dialog and no retry.
                    String s = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(s, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();
                        final LocalMedia localMedia = imgsList.get(m);
                        localMedia.setPath(url);
                        Log.e("save", m + "执行upload图片");

                        for (int i=0;i<imgsList.size();i++){
                            // Any entry still holding a local path means another upload has yet to
                            // finish, so this one stops without saving.
                            if (!imgsList.get(i).getPath().contains("http")){
                                return;
                            }
                        }

                        for (LocalMedia ii:imgsList){
                            Log.e("save",ii.getPath());
                        }

                        FillInfo();
                    } else {
                        // A non-success status gets the same retry dialog as a network error.
                        new MaterialDialog.Builder(mContext)
                                .title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    upimg(path, m);
                                }).show();
                    }
                    // The raw response is logged after it has been handled, on both the success
                    // and failure paths.
                    Logger.e(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the picture picked for the image row. On success the returned URL becomes the row's
     * value while vue keeps the local path for display; failures offer the same retry dialog as
     * upimg.
     */
    private void unLoad(final String path) {
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(path,new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                new MaterialDialog.Builder(mContext)
                        .title("提醒")
                        .cancelable(false)
                        .content("图片上传失败,请重试")
                        .negativeText("放弃")
                        .positiveText("好的")
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            unLoad(path);
                        }).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    String s = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(s, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();
                        final StroreInfo info = mdataList.get(2);
                        // Only now does the image row pass the save check with the uploaded URL.
                        info.setValue(url);
                        adapter.notifyItemChanged(2);
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    unLoad(path);
                                }).show();
                    }
                    Logger.e(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tells the base activity to keep the normal, non-full-screen window.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    public int setResLayout() {
        return R.layout.aty_edit_store_info;
    }
}

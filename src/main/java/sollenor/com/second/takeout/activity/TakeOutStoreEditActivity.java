/*
 * Loads an existing shop's configuration into an editable shop application form and lets the user
 * pick two photos and copy a login address. allowData requests the shop config for the id passed
 * as the "type2" extra, and the shared callback fills every form field from the response. Tapping
 * either image asks for camera and storage permission, then offers camera or gallery. The chosen
 * request code (1 or 2) comes back through onActivityResult, which fills the matching list and
 * view and uploads the picture. Submit validates the text fields and both photo lists before
 * collecting the first photo paths.
 */
package sollenor.com.second.takeout.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.permission.Action;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.takeout.bean.TakeOutShopEditBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//店铺申请
public class TakeOutStoreEditActivity extends BaseCordinActivity {

    /**
     * Fetched from the system service on each copy tap and kept only as a field; nothing else
     * reads it.
     */
    private ClipboardManager cm;
    @BindView(R.id.et_name)
    protected EditText et_name;
    @BindView(R.id.tv_time)
    protected TextView tv_time;
    @BindView(R.id.tv_go_pic)
    protected TextView tv_go_pic;
    @BindView(R.id.tv_time2)
    protected TextView tv_time2;
    @BindView(R.id.imageView8)
    protected ImageView imageView8;
    @BindView(R.id.imageView9)
    protected ImageView imageView9;
    @BindView(R.id.et_phone)
    protected EditText et_phone;
    @BindView(R.id.et_address)
    protected EditText et_address;
    @BindView(R.id.et_price)
    protected EditText et_price;
    @BindView(R.id.et_info)
    protected EditText et_info;
    @BindView(R.id.et_work)
    protected EditText et_work;
    @BindView(R.id.submit)
    protected Button submit;
    @BindView(R.id.tv_address2)
    protected TextView tv_address2;
    @BindView(R.id.tv_ht2)
    protected TextView tv_ht2;
    @BindView(R.id.et_ht2)
    protected EditText et_ht2;

    @BindView(R.id.tv_copy)
    protected TextView tv_copy;
    private TakeOutShopEditBean mTakeOutShopEditBean;
    /**
     * Both permissions are requested through UIHelper.Permission before the camera/gallery sheet
     * is shown, so the sheet only appears from the granted callback.
     */
    private String[] perArr = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Selection for imageView8 and request code 1; imgsList2 pairs with imageView9 and code 2.
     * Each list is replaced, not appended, on every pick, and submit reads only element 0.
     */
    private List<LocalMedia> imgsList1 = new ArrayList<>();
    private List<LocalMedia> imgsList2 = new ArrayList<>();

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        // Falls back to 0 when the extra is absent; TakeOutStoreMyActivity passes the loaded
        // shop's id under this key.
        Integer type2 = getIntent().getIntExtra("type2", 0);
        new Api(mContext).getShopConfig(type2, callback);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺申请");
        imageView8.setOnClickListener(listener);
        imageView9.setOnClickListener(listener);
        submit.setOnClickListener(listener);
        tv_copy.setOnClickListener(listener);
    }

    @Override
    public void initClick() {

    }

    /**
     * One listener serves both images, the copy label and the submit button, dispatching on the
     * clicked view's id.
     */
    public View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.imageView8:
                takePhoto(1, imgsList1);
                break;
            case R.id.imageView9:
                takePhoto(2, imgsList2);
                break;
            case R.id.tv_copy://复制
                cm = (ClipboardManager) mContext.getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // Copies whatever tv_address2 shows, which the config response fills with the
                // login URL; before that response arrives it copies the layout's initial text.
                ClipData mClipData = ClipData.newPlainText("Label", tv_address2.getText());
                cm.setPrimaryClip(mClipData);
                UIHelper.showMsg("店铺地址复制成功，请进浏览器操作");
                break;
            case R.id.submit:

                String name = et_name.getText().toString();
                String address = et_address.getText().toString();
                String phone = et_phone.getText().toString();
                // equalsIgnoreCase("") only matches an empty string, so a value of just spaces,
                // for example "  ", passes this check.
                if (name.equalsIgnoreCase("")) {
                    UIHelper.showMsg("请填写店铺名称");
                    return;
                }
                if (address.equalsIgnoreCase("")) {
                    UIHelper.showMsg("请填写店铺地址");
                    return;
                }
                if (phone.equalsIgnoreCase("")) {
                    UIHelper.showMsg("请填写店铺电话");
                    return;
                }
                // Both photo checks show the same message, so the user isn't told which of the two
                // images is missing.
                if (imgsList1.size() < 1) {
                    UIHelper.showMsg("请上传身份证图片");
                    return;
                }
                if (imgsList2.size() < 1) {
                    UIHelper.showMsg("请上传身份证图片");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Only the path of the first selected item from each list is put into the map.
                params.put("cartImgPros", imgsList1.get(0).getPath());
                params.put("cartImgCons", imgsList2.get(0).getPath());

                break;
        }
    };

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean mData = JsonUtil.toObject(response, BaseBean.class);
            // The response tag is matched against the Api endpoint name to tell which request
            // answered; the same callback object is shared by every request here.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getShopConfig)) {
                // The data field is cast to a fastjson JSONObject, so a response whose data is not
                // an object throws a ClassCastException here.
                mTakeOutShopEditBean = ((JSONObject) mData.getData()).toJavaObject(TakeOutShopEditBean.class);
                et_address.setText(mTakeOutShopEditBean.getAddress());
                tv_address2.setText(mTakeOutShopEditBean.getLogin_url());
                // The avatar goes into imageView8 and the logo into imageView9, with
                // ic_takeout_up7 as placeholder; picking a new photo later overwrites the same
                // views.
                GlideUtils.into(mContext, mTakeOutShopEditBean.getAvatar(), imageView8, R.drawable.ic_takeout_up7);
                GlideUtils.into(mContext, mTakeOutShopEditBean.getLogo(), imageView9, R.drawable.ic_takeout_up7);
                et_name.setText(mTakeOutShopEditBean.getName());
                tv_time.setText(mTakeOutShopEditBean.getOpen_time());
                tv_time2.setText(mTakeOutShopEditBean.getClose_time());
                et_phone.setText(mTakeOutShopEditBean.getShop_phone());
                et_price.setText(mTakeOutShopEditBean.getStart_order_price());
                et_info.setText(mTakeOutShopEditBean.getIntro());
                et_work.setText(mTakeOutShopEditBean.getSalecate());

            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartList)) {

            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // The error is shown using the throwable's string form.
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_shop_edit;
    }

    /**
     * requestCode travels into the camera or gallery call and returns in onActivityResult, which
     * uses it to choose the image view and list; list is handed to the gallery picker along with
     * it.
     */
    protected void takePhoto(int requestCode, List<LocalMedia> list) {
        UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                new BottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("拍照")
                        .addItem("相册")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                // Position 0 is the first item added ("拍照", camera); any other
                                // position opens the gallery; the sheet is dismissed after either
                                // choice.
                                if (position == 0) {
                                    PhotoUtil.takePhoto(mContext, 500, requestCode, true);
                                } else {
                                    PhotoUtil.selectMulitiPhoto(mContext, 1, 0, 3, false, true, 500, list, requestCode);
                                }
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 0 or no Intent are ignored, so a cancelled pick that returns
        // null data leaves the current list and image unchanged; resultCode is not inspected.
        if (requestCode == 0 || data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                setImageView(imageView8, imgsList1, data);
                break;
            case 2:
                setImageView(imageView9, imgsList2, data);
                break;
        }
    }

    /**
     * Replaces the list's contents with the picker's results, uploads them, and only in the upload
     * callback shows the first result's local path in the view. The callback reads element 0, so
     * it expects at least one result.
     */
    public void setImageView(ImageView imageView, List<LocalMedia> list, Intent data) {
        list.clear();
        list.addAll(PictureSelector.obtainMultipleResult(data));
        UIHelper.upImg(mContext, list, new RequestCallBack() {
            @Override
            public void doCallback(String response) {
                GlideUtils.into(mContext, list.get(0).getPath(),  imageView, R.drawable.ic_default_white);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

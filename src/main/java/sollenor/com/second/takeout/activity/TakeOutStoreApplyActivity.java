/*
 * Runs the store application form for the takeout section: the user fills in four text fields and
 * picks seven images, then submits them in one API call. Each image slot pairs a view, a request
 * code from 1 to 7 and its own imgsList. The code goes into takePhoto to open the picker and comes
 * back in onActivityResult, which routes the result to the matching slot. setImageView stores the
 * pick in that slot's list and shows it, and the submit branch of the shared click listener reads
 * element 0 of each list. The server reply goes to callback, which closes the screen once the
 * apply request answers.
 */
package sollenor.com.second.takeout.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeOutStoreApplyActivity extends BaseCordinActivity {
    /**
     * These permissions are requested before any picker opens; the choice sheet is built only
     * inside the granted action passed to UIHelper.Permission.
     */
    private String[] perArr = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.submit)
    protected Button submit;


    @BindView(R.id.iv_1)
    protected ImageView iv_1;
    /**
     * Each imgsListN holds the media picked for one slot; setImageView replaces its contents, and
     * submit reads only its first element.
     */
    private List<LocalMedia> imgsList1 = new ArrayList<>();


    @BindView(R.id.iv_2)
    protected ImageView iv_2;
    private List<LocalMedia> imgsList2 = new ArrayList<>();


    @BindView(R.id.iv_3)
    protected ImageView iv_3;
    private List<LocalMedia> imgsList3 = new ArrayList<>();


    @BindView(R.id.iv_4)
    protected ImageView iv_4;
    private List<LocalMedia> imgsList4 = new ArrayList<>();


    @BindView(R.id.iv_5)
    protected ImageView iv_5;
    private List<LocalMedia> imgsList5 = new ArrayList<>();


    @BindView(R.id.iv_6)
    protected ImageView iv_6;
    private List<LocalMedia> imgsList6 = new ArrayList<>();


    @BindView(R.id.imageView8)
    protected ImageView imageView8;
    private List<LocalMedia> imgsList7 = new ArrayList<>();

    @BindView(R.id.bussiness_id)
    protected EditText bussiness_id;


    @BindView(R.id.et_address)
    protected EditText et_address;


    @BindView(R.id.et_name)
    protected EditText et_name;


    @BindView(R.id.et_phone)
    protected EditText et_phone;

    @BindView(R.id.textView16)
    protected TextView textView16;
    /**
     * Every clickable view shares this handler, which dispatches on view id; each image slot
     * passes its own request code and list, and that code routes the picker result back in
     * onActivityResult.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_1:
                    takePhoto(1, imgsList1);
                    break;
                case R.id.iv_2:
                    takePhoto(2, imgsList2);
                    break;
                case R.id.iv_3:
                    takePhoto(3, imgsList3);
                    break;
                case R.id.iv_4:
                    takePhoto(4, imgsList4);
                    break;
                case R.id.iv_5:
                    takePhoto(5, imgsList5);
                    break;
                case R.id.iv_6:
                    takePhoto(6, imgsList6);
                    break;
                case R.id.imageView8:
                    takePhoto(7, imgsList7);
                    break;


                // The label opens the same picker as imageView8, so both fill the logo slot
                // imgsList7 under code 7.
                case R.id.textView16:
                    takePhoto(7, imgsList7);
                    break;
                // Text fields are read first, then checked in a fixed order followed by the seven
                // image slots; the first empty one shows its message and returns, so nothing is
                // sent until every check passes.
                case R.id.submit:

                    String shop_name = et_name.getText().toString();
                    String shop_address = et_address.getText().toString();
                    String shop_area = bussiness_id.getText().toString();
                    String shop_phone = et_phone.getText().toString();

                    if (shop_name.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写店铺名称");
                        return;
                    }

                    if (shop_address.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写店铺地址");
                        return;
                    }

                    if (shop_phone.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写店铺电话");
                        return;
                    }

                    if (shop_area.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写统一信用代码");
                        return;
                    }


                    // Slots 1 and 2 show the same ID-card prompt, so the message alone does not
                    // say which of the two is missing.
                    if (imgsList1.size() < 1) {
                        UIHelper.showMsg("请上传身份证图片");
                        return;
                    }

                    if (imgsList2.size() < 1) {
                        UIHelper.showMsg("请上传身份证图片");
                        return;
                    }


                    if (imgsList3.size() < 1) {
                        UIHelper.showMsg("请上传营业执照");
                        return;
                    }

                    if (imgsList4.size() < 1) {
                        UIHelper.showMsg("请上传卫生许可");
                        return;
                    }

                    if (imgsList5.size() < 1) {
                        UIHelper.showMsg("请上传手持身份证图片");
                        return;
                    }

                    if (imgsList6.size() < 1) {
                        UIHelper.showMsg("请上传店铺门头");
                        return;
                    }

                    if (imgsList7.size() < 1) {
                        UIHelper.showMsg("请上传店铺LOGO");
                        return;
                    }


                    // Five certificate paths go into this map under the keys the API takes, while
                    // the shop front (slot 6) and logo (slot 7) paths are passed as separate
                    // arguments. Each get(0) finds an element because every list passed its size
                    // check above.
                    Map<String, String> Certificates = new HashMap<String, String>();
                    //身份证正面照片路径
                    Certificates.put("cartImgPros", imgsList1.get(0).getPath());
                    //身份证反面照片路径
                    Certificates.put("cartImgCons", imgsList2.get(0).getPath());
                    //营业执照照片路径
                    Certificates.put("businessLicense", imgsList3.get(0).getPath());
                    //卫生许可照片路径
                    Certificates.put("hedlthPermit", imgsList4.get(0).getPath());
                    //手持身份证照片路径
                    Certificates.put("headCard", imgsList5.get(0).getPath());
                    // The reply is delivered to callback, which matches it by request tag.
                    new Api(mContext).setTakeOutApplyShop(shop_name, imgsList6.get(0).getPath(), shop_address, shop_phone, imgsList7.get(0).getPath(), shop_area, Certificates, callback);
                    break;
            }
        }
    };


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_shop_apply;
    }

    @Override
    public void allowData() {

        // Nothing is fetched for this form, so the status layout switches straight to its content
        // view.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("店铺申请");

        // All nine clickable views share listener, so adding a slot needs both a
        // setOnClickListener here and a case in its switch.
        iv_1.setOnClickListener(listener);
        iv_2.setOnClickListener(listener);
        iv_3.setOnClickListener(listener);
        iv_4.setOnClickListener(listener);
        iv_5.setOnClickListener(listener);
        iv_6.setOnClickListener(listener);
        imageView8.setOnClickListener(listener);

        textView16.setOnClickListener(listener);
        submit.setOnClickListener(listener);
    }

    @Override
    public void initClick() {

    }

    /**
     * requestCode names the slot and must match a case in onActivityResult, or the picked image is
     * dropped; the slot's current list is handed to the gallery picker with the same code.
     */
    protected void takePhoto(final int requestCode, final List<LocalMedia> list) {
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
                                // Position 0 is the camera item; any other position, here only the
                                // album item, opens the gallery picker.
                                if (position == 0) {
                                    PhotoUtil.takePhoto(mContext, 500, requestCode, true);
                                } else {
                                    PhotoUtil.selectMulitiPhoto(mContext, 1, 0, 3, false, true, 500, list, requestCode);
                                }
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with code 0 or with no Intent is ignored, and the slot keeps its earlier image
        // and list.
        if (requestCode != 0 && data != null) {
            switch (requestCode) {
                case 1:
                    setImageView(iv_1, imgsList1, data);
                    break;
                case 2:
                    setImageView(iv_2, imgsList2, data);
                    break;
                case 3:
                    setImageView(iv_3, imgsList3, data);
                    break;
                case 4:
                    setImageView(iv_4, imgsList4, data);
                    break;
                case 5:
                    setImageView(iv_5, imgsList5, data);
                    break;
                case 6:
                    setImageView(iv_6, imgsList6, data);
                    break;
                case 7:
                    setImageView(imageView8, imgsList7, data);
                    break;
                // Codes outside 1 to 7 change nothing.
                default:
            }
        }

    }

    /**
     * The slot's list is cleared before the new result is added, so a second pick replaces the
     * first instead of adding to it. The list then goes to UIHelper.upImg, and the first path is
     * loaded into the slot's view only when that call's callback runs.
     */
    public void setImageView(final ImageView imageView, final List<LocalMedia> list, Intent data) {
        list.clear();
        list.addAll(PictureSelector.obtainMultipleResult(data));
        UIHelper.upImg(mContext, list, new RequestCallBack() {
            @Override
            public void doCallback(String str) {
                GlideUtils.into(mContext, list.get(0).getPath(), imageView, R.drawable.ic_default_white);
            }
        });
    }

    /**
     * Handles replies from the Api calls made with this callback, telling them apart by the
     * request tag.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String result) {
            BaseBean json = JsonUtil.toObject(result, BaseBean.class);
            // The tag is compared with the Api field setTakeOutApplyShop; on a match the server
            // message is shown and the activity finishes, whatever the message says.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutApplyShop)) {
                UIHelper.showMsg(json.getMsg());
                finish();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartList)) {

            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Errors show the throwable's text and leave the form open, with all entered data and
            // picked images still in place for another submit.
            UIHelper.showMsg("" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Runs an application form that collects name, address, ID number, phone and three pictures, and
 * submits them in one request. Each picture slot has its own request code (1 to 3) and its own
 * LocalMedia list. Tapping a slot goes through a permission check and a camera/album sheet, and
 * the picker result comes back through onActivityResult under that code. setImageView then
 * replaces the slot's list and shows its first image. Submit only sends once every text field is
 * non-empty and all three lists hold a picture, and a successful response closes the screen.
 */
package sollenor.com.second.takeout.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

/**
 * 镖师申请
 */
public class TakeOutNPCApplyActivity extends BaseCordinActivity {

    @BindView(R.id.et_schoolname)
    protected EditText et_schoolname;
    @BindView(R.id.et_name)
    protected EditText et_name;
    @BindView(R.id.et_id)
    protected EditText et_id;
    @BindView(R.id.et_address)
    protected EditText et_address;
    @BindView(R.id.et_phone)
    protected EditText et_phone;
    @BindView(R.id.iv_1)
    protected ImageView iv_1;
    @BindView(R.id.iv_2)
    protected ImageView iv_2;
    @BindView(R.id.iv_3)
    protected ImageView iv_3;
    @BindView(R.id.submit)
    protected Button submit;

    /**
     * Camera and storage permissions are requested through UIHelper.Permission before the
     * camera/album sheet is shown.
     */
    private String[] perArr = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Each list holds the current pick for one slot (front ID, back ID, student card).
     * setImageView replaces its contents, and submit reads only index 0.
     */
    private List<LocalMedia> imgsList1 = new ArrayList<>();
    private List<LocalMedia> imgsList2 = new ArrayList<>();
    private List<LocalMedia> imgsList3 = new ArrayList<>();

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_npc_apply;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("镖师申请");
        iv_1.setOnClickListener(listener);
        iv_2.setOnClickListener(listener);
        iv_3.setOnClickListener(listener);
        submit.setOnClickListener(listener);

    }

    /**
     * One listener serves all three image slots and the submit button, dispatching on the clicked
     * view's id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_1:
                    // The number passed here comes back as requestCode in onActivityResult, which
                    // is how the result finds iv_1 and imgsList1; the three codes must stay
                    // distinct and match the switch there.
                    takePhoto(1, imgsList1);
                    break;
                case R.id.iv_2:
                    takePhoto(2, imgsList2);
                    break;
                case R.id.iv_3:
                    takePhoto(3, imgsList3);
                    break;
                case R.id.submit:
                    String name = et_name.getText().toString();
                    String address = et_address.getText().toString();
                    String id = et_id.getText().toString();
                    String phone = et_phone.getText().toString();
                    // Checks run in order and each returns early, so the user sees only the first
                    // missing item. A field holding only spaces is not empty and passes.
                    if (name.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写姓名");
                        return;
                    }
                    if (address.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写地址");
                        return;
                    }
                    if (id.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写身份证号码");
                        return;
                    }
                    if (phone.equalsIgnoreCase("")) {
                        UIHelper.showMsg("请填写手机号");
                        return;
                    }
                    if (imgsList1.size() < 1) {
                        UIHelper.showMsg("请上传身份证图片");
                        return;
                    }
                    if (imgsList2.size() < 1) {
                        UIHelper.showMsg("请上传身份证图片");
                        return;
                    }
                    if (imgsList3.size() < 1) {
                        UIHelper.showMsg("请上传学生证");
                        return;
                    }
                    // The map keys are the names the request expects for the three pictures. Each
                    // value is the path of the first picked item, which the size checks above
                    // guarantee exists.
                    Map<String, String> imgs = new HashMap<>();
                    imgs.put("cartImgPros", imgsList1.get(0).getPath());
                    imgs.put("cartImgCons", imgsList2.get(0).getPath());
                    imgs.put("card", imgsList3.get(0).getPath());
                    // The four text values are passed in the order name, address, phone, id, not
                    // the order they were read in.
                    new Api(mContext)
                            .setTakeOutApplyCourier(name, address, phone, id, imgs, callback);
                    break;
            }

        }
    };

    @Override
    public void initClick() {

    }

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // The whole response is parsed into a BaseBean, and UIHelper.CheckStatus on its status
            // decides between the success and failure branches.
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                // The tag is compared with the setTakeOutApplyCourier field of a fresh Api, so
                // only the response to this form's request shows its message and finishes the
                // activity.
                if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutApplyCourier)) {
                    UIHelper.showMsg(baseBean.getMsg());
                    finish();
                }
            } else {
                // On a failed status the server message is shown with an extra hint to check the
                // ID number and name.
                UIHelper.showMsg(baseBean.getMsg() + "  注意检查身份证，姓名是否正确");
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Network or parse errors are shown as the throwable's string form.
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * The requestCode and list are captured by the anonymous classes below, so the picker launched
     * later reports back under the same slot.
     */
    protected void takePhoto(final int requestCode, final List<LocalMedia> list) {
        UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // The sheet is built inside the Action handed to UIHelper.Permission, so it is
                // shown only when that helper calls back.
                new BottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("拍照")
                        .addItem("相册")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                // Position 0 is the first item added (camera), and any other
                                // position opens the album. Both paths pass the slot's requestCode
                                // so the result lands in the right case of onActivityResult.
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
        // Results with request code 0 or with no data Intent are ignored, and codes other than 1
        // to 3 fall through the switch without effect.
        if (requestCode != 0) {
            if (data != null) {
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
                }
            }
        }
    }

    public void setImageView(final ImageView imageView, final List<LocalMedia> list, Intent intent) {
        // Clearing first means a new pick replaces the earlier one instead of adding to it, so
        // index 0 always refers to the latest selection.
        list.clear();
        list.addAll(PictureSelector.obtainMultipleResult(intent));
        UIHelper.upImg(mContext, list, new RequestCallBack() {
            @Override
            public void doCallback(String path) {
                // The preview uses the first item's local path rather than the callback's path
                // argument, with ic_default_white as the placeholder.
                GlideUtils.into(mContext, list.get(0).getPath(), imageView, R.drawable.ic_default_white);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

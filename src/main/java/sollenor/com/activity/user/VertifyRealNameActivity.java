/*
 * Collects a user's real name, ID number and photos of the front and back of an ID card, then
 * submits them for real-name certification. Tapping either card image asks for storage and camera
 * permissions, then offers the camera or the album. The picked file comes back through
 * onActivityResult and is uploaded by upload. The returned URL goes into url_zm or url_fm, chosen
 * by the zm flag that the tap set. The next button submits only once both URLs and both text
 * fields are non-empty. A response whose status is not -1 posts a user-info refresh event and
 * closes this screen and any tracked DidNotVertifyActivity.
 */
package sollenor.com.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class VertifyRealNameActivity extends BaseCordinActivity {

    /**
     * Shows the content view at once, because this screen loads nothing before the user acts.
     */
    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }



    @Override
    public int setResLayout() {
        return R.layout.aty_vertify_name;
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.img_fm)
    ImageView img_fm;
    @BindView(R.id.img_zm)
    ImageView img_zm;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    public void initView() {
        setStateAndColor(fl_main, this, null);
        setTitle("实名认证");
    }

    /**
     * Permission list for the latest card tap; each tap rebuilds it with storage read, storage
     * write and camera.
     */
    private String[] perArr;

    /*是否是正面*/
    private boolean zm;

    @Override
    public void initClick() {
        // Front-card tap: it records zm = true before the permission flow starts, so a later
        // upload result is given to the front image.
        UIHelper.preventRepeatedClick(img_zm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zm = true;
                perArr = new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                };
                AndPermission
                        .with(mContext)
                        .runtime()
                        .permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            // Runs when the permissions were refused before. The dialog's positive
                            // button calls executor.execute() to resume the request; the negative
                            // button has no callback, so the request is not resumed.
                            @Override public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                new MaterialDialog.Builder(mContext)
                                        .title("权限提醒")
                                        .cancelable(false)
                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                        .negativeText("放弃")
                                        .positiveText("允许")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                executor.execute();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            // Only a toast is shown on denial; the picker never opens.
                            @Override
                            public void onAction(List<String> permissions) {
                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");

                            }
                        }).onGranted(new Action<List<String>>() {
                    // The picker sheet appears only on this granted path, so camera and album are
                    // never reached without the permissions.
                    @Override public void onAction(List<String> permissions) {
                        //权限申请成功

                        new BottomSheet.BottomListSheetBuilder(mContext)
                                .addItem("拍照")
                                .addItem("相册")
                                .setIsCenter(true)
                                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                        // Position 0 is the first item added (take photo); any
                                        // other position, the album item, opens the gallery
                                        // picker. Each choice reports to onActivityResult under
                                        // its own request code.
                                        if (position == 0) {
                                            PhotoUtil.takePhoto(VertifyRealNameActivity.this, 500, Constan.REQUESTCODE.TAKEPIC);
                                        } else {
                                            PhotoUtil.selectMulitiPhoto(VertifyRealNameActivity.this, 1, 1, 3, false, 500, null, Constan.REQUESTCODE.SELECTPIC);
                                        }
                                        // The sheet is dismissed after either choice.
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

        // Back-card tap: the same flow as the front tap except that zm = false, so the uploaded
        // URL goes to url_fm and img_fm.
        UIHelper.preventRepeatedClick(img_fm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zm = false;
                perArr = new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                };
                AndPermission
                        .with(mContext)
                        .runtime()
                        .permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            @Override public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                new MaterialDialog.Builder(mContext)
                                        .title("权限提醒")
                                        .cancelable(false)
                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                        .negativeText("放弃")
                                        .positiveText("允许")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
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
                        }).onGranted(new Action<List<String>>() {
                    @Override public void onAction(List<String> permissions) {
                        //权限申请成功

                        new BottomSheet.BottomListSheetBuilder(mContext)
                                .addItem("拍照")
                                .addItem("相册")
                                .setIsCenter(true)
                                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                        if (position == 0) {
                                            PhotoUtil.takePhoto(VertifyRealNameActivity.this, 500, Constan.REQUESTCODE.TAKEPIC);
                                        } else {
                                            PhotoUtil.selectMulitiPhoto(VertifyRealNameActivity.this, 1, 1, 3, false, 500, null, Constan.REQUESTCODE.SELECTPIC);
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


        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: front URL, back URL, name, number. The first one that
                // fails shows its prompt and returns, so each tap shows one message at most.
                if (TextUtils.isEmpty(url_zm)) {
                    UIHelper.showMsg("请点击上传身份证正面照片");
                    return;
                }

                if (TextUtils.isEmpty(url_fm)) {
                    UIHelper.showMsg("请点击上传身份证反面照片");
                    return;
                }

                // Trimmed, so input made only of whitespace counts as empty.
                String name = ed_name.getText().toString().trim();

                String number = ed_number.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    UIHelper.showMsg("请填写真实姓名");
                    return;
                }


                if (TextUtils.isEmpty(number)) {
                    UIHelper.showMsg("请填写身份证号码");
                    return;
                }


                // The loading indicator shown here is hidden in each of onNext, onError and
                // onCancel.
                UIHelper.showLoading(mContext);
                // Arguments are passed in the order number, name, back URL, front URL.
                new Api(mContext).certification(
                        number,
                        name,
                        url_fm,
                        url_zm,
                        new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.hideLoading();
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.showMsg(restFul.getMsg());
                                // Any status other than -1 counts as success: status 0 or 1 closes
                                // the screen, while -1 only shows the server message and leaves
                                // the form open for correction.
                                if (restFul.getStatus() != -1) {
                                    // Posts the updatauserinfo message on the default EventBus
                                    // before any screen closes.
                                    EventBus.getDefault().post(new MessageEven("updatauserinfo", null));
                                    // Also closes DidNotVertifyActivity if ActivityCollector
                                    // returns one; null means none is tracked, and only this
                                    // screen finishes.
                                    DidNotVertifyActivity activityC = ActivityCollector.getActivity(DidNotVertifyActivity.class);
                                    if (activityC != null) activityC.finish();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                UIHelper.hideLoading();
                                UIHelper.showMsg("提交失败,请重试");
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                UIHelper.hideLoading();
                            }
                        }
                );
            }
        });

    }

    /**
     * Returns the path of the last item in the picker result, and uses its compressed file when
     * there is one. An empty result list returns the empty string. For example, one compressed
     * photo gives getCompressPath() and one uncompressed photo gives getPath().
     */
    private String getPath(Intent data) {
        String path = "";
        List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectMedia) {
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker can return null data; the method stops here without showing
        // loading.
        if (null == data) return;
        switch (requestCode) {
            case Constan.REQUESTCODE.TAKEPIC:
                // The loading shown here is hidden by the onNext or onError of upload.
                UIHelper.showLoading(mContext);
                upload(getPath(data));
                Logger.e(getPath(data));
                break;

            case Constan.REQUESTCODE.SELECTPIC:
                UIHelper.showLoading(mContext);
                upload(getPath(data));
                Logger.e(getPath(data));
                break;

            default:
                break;

        }
    }

    /**
     * URL of the uploaded front image. It stays empty until an upload succeeds, and while it is
     * empty the next button refuses to submit.
     */
    private String url_zm = "";

    /**
     * URL of the uploaded back image, with the same rule as url_zm.
     */
    private String url_fm = "";


    /**
     * Uploads the file at path. If the response status equals Constan.PHPRequest.SUCCESS, it
     * stores the returned URL and shows it in the card image chosen by zm, passing that card's
     * default drawable to GlideUtils.into. Any other status keeps the previous URL and shows a
     * retry dialog.
     */
    private void upload(String path) {
        new Api(mContext).imagesave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure leaves both URLs unchanged, so the user can tap the card
                // again.
                UIHelper.hideLoading();
                UIHelper.showMsg("图片上传失败,请重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    // Reading the body can throw IOException; the catch below handles it with the
                    // same failure message.
                    String response = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(response, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();
                        // zm is read when the response arrives, so it reflects the most recent
                        // card tap.
                        if (zm) {
                            url_zm = url;
                            GlideUtils.into(mContext, url, img_zm, R.drawable.id_zm);
                        } else {
                            url_fm = url;
                            GlideUtils.into(mContext, url, img_fm, R.drawable.id_fm);
                        }
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    // The raw response is logged whether the status was success or failure.
                    Logger.e(response);

                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showMsg("图片上传失败,请重试");
                }
            }
        });
    }
}

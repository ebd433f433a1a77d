/*
 * Shows and edits the signed-in user's profile: allowData fetches it into a map, initView copies
 * the realname, nickname, mobile and avatar values into fields and views, and edits change those
 * fields. Tapping the name or nickname row opens a text dialog, while tapping the header asks for
 * storage and camera permissions and then offers camera or album. The picked image returns through
 * onActivityResult, is uploaded, and its URL replaces the avatar value. The save button sends all
 * four field values to updateInfo and, on success, posts an event and closes the screen.
 */
package sollenor.com.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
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
import sollenor.com.widget.InfoView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class UserInfoActivity extends BaseCordinActivity {
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.info_nick)
    InfoView info_nick;
    @BindView(R.id.info_name)
    InfoView info_name;
    @BindView(R.id.info_phone)
    InfoView info_phone;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    /**
     * Profile data from the userinfo response; initView reads it, so it must be filled by a
     * successful allowData before initView runs.
     */
    private Map<String, Object> map;
    private String[] perArr;
    /**
     * Working copies of the profile values: initView seeds them, the input dialogs and a
     * successful upload overwrite them, and the save button sends them.
     */
    private String nickName;
    private String name;
    private String phone;
    private String headAddress;

    @Override
    public void allowData() {
        statusLayoutManager.showLoading();
        // Status handling: LOGINOUT signs the user out, SUCCESS stores the data and shows the
        // content, and any other status shows the empty state.
        new Api(mContext).userinfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.LOGINOUT) {
                    UIHelper.loginOut();
                } else if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(restFul.getData());
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showEmptyData();
                }
            }

            // A cancelled request changes nothing, so the loading state stays on screen.
            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showError();
                UIHelper.showMsg("网络异常,请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when picking is cancelled, skips the upload, so the loading
        // dialog is only shown when there is a result to send.
        if (null != data) {
            // Camera and album results take the same path, and any other request code is ignored.
            switch (requestCode) {
                case Constan.REQUESTCODE.TAKEPIC:
                    UIHelper.showLoading(mContext);
                    upload(getPath(data));
                    Logger.e(getPath(data));
                    break;
                case Constan.REQUESTCODE.SELECTPIC:
                    UIHelper.showLoading(mContext);
                    upload(getPath(data));
                    Logger.e(getPath(data));
                    break;
            }

        }
    }

    @Override
    public void initView() {
        // Nothing in initView checks for a missing key; a key absent from the map leaves its field
        // and view set to null.
        setStatus(rl_home);
        setTitle("个人资料");
        name = (String) map.get("realname");
        nickName = (String) map.get("nickname");
        phone = (String) map.get("mobile");
        headAddress = (String) map.get("avatar");
        info_name.setContent(name);
        info_nick.setContent(nickName);
        info_phone.setContent(phone);
        GlideUtils.into(mContext, headAddress, img, R.drawable.df);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(info_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and nickname dialogs accept 1 to 7 characters.
                showInputDialog("修改真实姓名", "请输入您的真实姓名", 1, 7, info_name);
            }
        });
        UIHelper.preventRepeatedClick(info_nick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog("修改昵称", "请输入您的昵称", 1, 7, info_nick);
            }
        });
        UIHelper.preventRepeatedClick(rl_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the camera and album flows need storage access, so all three permissions
                // are requested together.
                perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                AndPermission.with(mContext).runtime().permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                                // The rationale callback first shows a toast, then a dialog that
                                // cannot be cancelled; "allow" resumes the request through the
                                // executor, and "give up" leaves it pending without further
                                // action.
                                UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                new MaterialDialog.Builder(mContext).title("权限提醒").cancelable(false)
                                        .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                        .negativeText("放弃")
                                        .positiveText("允许")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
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
                                        // Row 0 is the camera; every other row opens the album.
                                        // Both return through onActivityResult with their matching
                                        // request code.
                                        if (position == 0) {
                                            PhotoUtil.takePhotoZfx(UserInfoActivity.this, 100, Constan.REQUESTCODE.TAKEPIC);
                                        } else {
                                            PhotoUtil.selectMulitiPhotoZfx(UserInfoActivity.this, 1, 1, 3, true, true, 50, null, Constan.REQUESTCODE.SELECTPIC);
                                        }
                                        dialog.dismiss();

                                    }
                                }).build().show();
                    }
                }).start();
            }
        });

        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is only saved to the profile here: an upload alone just changes
                // headAddress and the displayed image.
                new Api(mContext).updateInfo(nickName, phone, name, headAddress, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        // The server message is shown whatever the status; only SUCCESS notifies
                        // listeners and closes the screen.
                        UIHelper.showMsg(restFul.getMsg());
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            EventBus.getDefault().post(new MessageEven("updatauserinfo", null));
                            UserInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("网络异常,请重试");
                    }
                });
            }
        });

    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 输入对话框
     */
    private void showInputDialog(String s1, String s2, int minLength, int maxLength, InfoView infoView) {
        // The text typed in is not copied while typing; it is read only when the positive button
        // is pressed.
        new MaterialDialog.Builder(mContext)
                .title(s1)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(s2, "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).inputRange(minLength, maxLength)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The row always shows the new text, but only the name and nickname rows
                        // update a field that the save button sends.
                        infoView.setContent(dialog.getInputEditText().getText().toString());
                        if (infoView.getId() == R.id.info_name) {
                            name = dialog.getInputEditText().getText().toString();
                        } else if (infoView.getId() == R.id.info_nick) {
                            nickName = dialog.getInputEditText().getText().toString();
                        }
                    }
                }).cancelable(false).show();
    }


    @Override
    public int setResLayout() {
        return R.layout.aty_user;
    }

    private String getPath(Intent data) {
        // Returns the last selected item's path, preferring the compressed file when one was made;
        // an empty selection returns "". For example, with two items the second one's path is
        // returned.
        String path = "";
        List<LocalMedia> lst = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia m : lst) {
            path = m.isCompressed() ? m.getCompressPath() : m.getPath();
        }
        return path;
    }

    /***
     * 文件上传
     */
    private void upload(String picutrePath) {
        // The loading dialog opened in onActivityResult is hidden in onError and at the start of
        // onNext; onCompleted does nothing.
        new Api(mContext).imagesave(picutrePath, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                UIHelper.showMsg("网络异常,请重试");
            }

            @Override
            public void onNext(ResponseBody body) {
                // Loading is hidden before the body is read, so a read failure leaves no dialog
                // open.
                UIHelper.hideLoading();
                try {
                    // The response body can only be read once, so the JSON string is kept for both
                    // parsing and logging.
                    String json = body.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(json, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();
                        // Stored so that a later save sends the uploaded image URL as the avatar.
                        headAddress = url;
                        GlideUtils.into(mContext, url, img, R.drawable.df);
                    } else {
                        new MaterialDialog.Builder(mContext).title("提醒").cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }

                                }).show();
                    }
                    Logger.e(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Lets a streamer set a live's title, contact ID and cover before going live, while a camera
 * preview runs. On setup it requests the saved live info, and the shared callback stores the reply
 * in mStreamerInfoBean and fills the fields; the preview attaches once camera and audio
 * permissions are granted. Tapping the cover shoots or picks a picture, which onActivityResult
 * uploads and sets as the cover. Tapping next copies the fields into the bean, checks title and
 * cover, then hands the live as JSON to LiveStreamerActivity and closes this screen. Both click
 * handlers do nothing until the bean has loaded.
 */
package sollenor.com.second.live.activity;

import android.Manifest;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.permission.Action;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.live.bean.LiveInfoBean;
import sollenor.com.second.live.bean.LiveStreamerInfoBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveConfigStreamerActivity extends LiveStreamerBaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    @BindView(R.id.ed_wechat)
    EditText ed_wechat;
    /**
     * Holds the current cover pick; it is passed both to the album picker and to the upload, and
     * the cover is read from its first item afterwards.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    /**
     * Reused by both permission requests: the preview asks for camera and audio, going live also
     * asks for storage.
     */
    private String[] perArr;
    /**
     * Null until the live info reply arrives; the click handlers test this to ignore taps until
     * then, and the next button writes the edited fields into its live part.
     */
    private LiveStreamerInfoBean mStreamerInfoBean;
    @BindView(R.id.gl_surface_view)
    protected GLSurfaceView mGLSurfaceView;

    @Override
    public int setResLayout() {
        return R.layout.aty_startliveinfo;
    }

    @Override
    public void allowData() {
        super.allowData();
        // Content is shown at once, with the loading overlay covering the wait for the live info.
        statusLayoutManager.showContent();
        UIHelper.showLoading(this);
        // The reply comes back through callback, tagged with the getLiveInfo path, which sets
        // mStreamerInfoBean and calls refreshView.
        new Api(mContext).getLiveInfo(callback);

        perArr = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The preview is attached only from the granted action, so it never starts without camera
        // and audio access.
        UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                setDisplayPreview();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setStatus(back);
    }

    /**
     * Runs only from onNext after mStreamerInfoBean is set, so getLive reads loaded server data.
     */
    public void refreshView() {
        LiveInfoBean liveInfoBean = mStreamerInfoBean.getLive();
        GlideUtils.into(mContext, liveInfoBean.getCover(), imgCover, R.drawable.df_zb);
        edTitle.setText(liveInfoBean.getTitle());
        ed_wechat.setText(liveInfoBean.getWechat_id());
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStreamerInfoBean == null) {
                    return;
                }
                // The trimmed text is stored before checking, so a title of only spaces becomes
                // empty and is refused below.
                mStreamerInfoBean.getLive().setTitle(edTitle.getText().toString().trim());
                mStreamerInfoBean.getLive().setWechat_id(ed_wechat.getText().toString().trim());
                if (TextUtils.isEmpty(mStreamerInfoBean.getLive().getTitle())) {
                    UIHelper.showMsg("请输入标题");
                    return;
                }
                // The cover comes either from the loaded server data or from a finished upload in
                // onActivityResult.
                if (TextUtils.isEmpty(mStreamerInfoBean.getLive().getCover())) {
                    UIHelper.showMsg("请选择直播封面");
                    return;
                }
                perArr = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                };
                UIHelper.Permission(mContext, perArr, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The live travels as a JSON string under the "live" extra; finish removes
                        // this screen so going back from the stream does not land here.
                        startActivity(new Intent(mContext, LiveStreamerActivity.class).putExtra("live", JsonUtil.toJsonString(mStreamerInfoBean.getLive())));
                        finish();
                    }
                });
            }
        });
        UIHelper.preventRepeatedClick(imgCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStreamerInfoBean == null) {
                    return;
                }
                new BottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("拍照")
                        .addItem("相册")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                // Position 0 is the first item added, the camera; any other is the
                                // album. Their request codes, 909 and CHOOSE_REQUEST, are the ones
                                // onActivityResult accepts.
                                if (position == 0) {
                                    PhotoUtil.takePhoto(mContext, 500, 909, true);
                                } else {
                                    PhotoUtil.selectMulitiPhoto(mContext, 1, 0, 3,
                                            false, true, 500, imgsList, PictureConfig.CHOOSE_REQUEST);
                                }
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });
    }

    /**
     * Shared by every request from this screen; the tag says which endpoint replied and is
     * compared, ignoring case, with the matching Api path field.
     */
    RxStringCallback callback = new RxStringCallback() {


        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Errors and cancels only hide the overlay, leaving mStreamerInfoBean null so taps
            // stay ignored.
            UIHelper.hideLoading();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
        }

        @Override
        public void onNext(Object tag, String response) {
            final BaseBean baseBean = (BaseBean) JsonUtil.fromJson(response, BaseBean.class);
            // On a failed status only the overlay is hidden, with the same effect as an error.
            if (UIHelper.CheckStatus(baseBean.getStatus())) {
                if (("" + tag).equalsIgnoreCase(new Api(mContext).getLiveInfo)) {
                    //获取直播信息
                    mStreamerInfoBean = JsonUtil.toObject(JsonUtil.toJsonString(baseBean.getData()), LiveStreamerInfoBean.class);

                    UIHelper.hideLoading();
                    refreshView();
                } else if (("" + tag).equalsIgnoreCase(new Api(mContext).getCategory)) {
                    //获取直播分类
                    Map<String, Object> dataMap = (Map<String, Object>) baseBean.getData();
                    JSONArray jsonArray = (JSONArray) dataMap.get("categories");
                }
            } else {
                UIHelper.hideLoading();
            }
        }
    };
    /**
     * Last result from the picker or camera, copied into imgsList before upload.
     */
    private List<LocalMedia> copy;

    /**
     * mStreamer comes from the base activity; the screen is kept on while the preview shows.
     */
    protected void setDisplayPreview() {
        mGLSurfaceView.setKeepScreenOn(true);
        mStreamer.setDisplayPreview(mGLSurfaceView);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is ignored outright.
        if (requestCode == 0) {
            return;
        }
        if (data == null) {
            return;
        }
        // Camera and album results share one path, since both deliver through PictureSelector.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
            copy = PictureSelector.obtainMultipleResult(data);
            // The new pick replaces any earlier one before the upload. The uploaded picture's URL
            // (upImg puts it in place of the path) becomes the live's cover and is shown.
            imgsList.clear();
            imgsList.addAll(copy);
            UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                @Override
                public void doCallback(String result) {
                    // Runs after the upload finishes, reading the first and only picked item.
                    mStreamerInfoBean.getLive().setCover(imgsList.get(0).getPath());
                    GlideUtils.into(mContext, imgsList.get(0).getPath(), imgCover, R.drawable.df_zb);
                }
            });
        }

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}

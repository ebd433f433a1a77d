/*
 * Lets the user create or replace a live-stream preview notice made of a title, an introduction, a
 * start time and a cover image. allowData asks the server for the current notice. When one exists,
 * its fields are kept in map, and initView copies them into the form and swaps the single next
 * button for a delete/publish pair. Choosing a cover runs through runtime permissions, a
 * camera-or-album sheet and onActivityResult, which uploads the image and stores the returned URL
 * in YgUrl. Both submit buttons check the form in the same order and send createLiveNotice; a
 * successful create or delete closes the screen.
 */
package sollenor.com.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.TimeUtil;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class LiveEditNoticeActivity extends BaseCordinActivity {
    @BindView(R.id.ed_title)
    EditText edTitle;

    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Introduction text; its trimmed value is sent as the intro argument of createLiveNotice.
     */
    @BindView(R.id.ed_yg)
    EditText edYg;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * initView makes this row visible, and hides tvNext, only when a notice was loaded.
     */
    @BindView(R.id.ll_tool)
    LinearLayout ll_tool;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

    /**
     * Built by the first showDatePicker call and reused on every later call.
     */
    private TimePickerView mDatePicker;
    /**
     * Start time that gets submitted: either the picker's "yyyy-MM-dd HH:mm" text or the loaded
     * start_at value. While it is empty, submission stops at the time check.
     */
    private String time;
    private List<LocalMedia> copy;
    /**
     * YgPath is the local file of the chosen cover. YgUrl is the server URL from the last
     * successful upload, or the loaded cover, and is the value that gets submitted.
     */
    private String YgPath, YgUrl;
    private String[] perArr;
    /**
     * Set to true only in allowData when the server returns non-empty data, and map is assigned in
     * that same branch.
     */
    private boolean hasNotice;
    private Map<String, Object> map;
    /**
     * Loaded values of the existing notice. They are converted with + "", so a key absent from map
     * becomes the text "null" rather than null.
     */
    private String timeorg, urlOrg, intro, titleorg;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_edit_livenotice;
    }

    @Override
    public void allowData() {
        // Covers the form until the notice request ends; every onNext path and onError call
        // showContent.
        statusLayoutManager.showLoading();
        new Api(mContext).livenoticeinfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restful = JsonUtil.toObject(response, RestFul.class);
                // A non-200 status or an error shows the content with a message; cancel does
                // nothing.
                if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                    //有信息
                    if (!TextUtils.isEmpty(restful.getData())) {
                        // An existing notice switches initView to edit mode, while empty data
                        // leaves the form blank for a new notice.
                        hasNotice = true;
                        // Keeps the raw fields, including the id that tv_del later sends to
                        // delLiveNotice.
                        map = JsonUtil.toMap(restful.getData());
                    }
                    statusLayoutManager.showContent();
                } else {
                    statusLayoutManager.showContent();
                    UIHelper.showMsg(restful.getMsg());
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                statusLayoutManager.showContent();
                UIHelper.showMsg("加载失败,请重试");
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("直播预告");
        // hasNotice and map are written only by the allowData callback, so the form is filled only
        // if that callback has already run when initView is called.
        if (hasNotice) {
            timeorg = map.get("start_at") + "";
            urlOrg = map.get("cover") + "";
            intro = map.get("intro") + "";
            titleorg = map.get("title") + "";
            // Assigning time here as well lets the existing start time pass validation without
            // reopening the picker.
            tvTime.setText(time = timeorg);
            // Reusing the loaded cover URL lets an edited notice be published without uploading a
            // new image.
            YgUrl = urlOrg;
            edYg.setText(intro);
            edTitle.setText(titleorg);
            GlideUtils.into(mContext, YgUrl, imgCover, R.drawable.df_zb);
            ll_tool.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void initClick() {
        // Creates a new notice. The checks run title, intro, time, cover URL in that order; the
        // first missing value shows its message and nothing is sent.
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text made only of whitespace counts as empty.
                String title = edTitle.getText().toString().trim();
                String intro = edYg.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    UIHelper.showMsg("请输入标题");
                } else if (TextUtils.isEmpty(intro)) {
                    UIHelper.showMsg("请输入预告介绍");
                } else if (TextUtils.isEmpty(time)) {
                    UIHelper.showMsg("请选择开播时间");
                } else if (TextUtils.isEmpty(YgUrl)) {
                    UIHelper.showMsg("预告封面上传失败,请重新上传");
                } else {
                    new Api(mContext).createLiveNotice(YgUrl, intro, time, title, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            RestFul restful = JsonUtil.toObject(response, RestFul.class);
                            // The server's message is shown whatever the status; only the success
                            // status also closes the screen.
                            UIHelper.showMsg(restful.getMsg());
                            if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                                //发布成功,关闭界面
                                finish();
                            }
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.showMsg("发布失败,请重试");
                        }
                    });

                }
            }
        });
        // Deletes the loaded notice by its id. map is assigned only when a notice was loaded,
        // which is also the only case in which initView shows the tool row.
        UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Api(mContext).delLiveNotice(map.get("id") + "", new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restful = JsonUtil.toObject(response, RestFul.class);
                        UIHelper.showMsg(restful.getMsg());
                        if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                            //删除成功
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                    }
                });
            }
        });
        // Runs the same checks and the same createLiveNotice request as tvNext, sending the
        // current form values for an edited notice.
        UIHelper.preventRepeatedClick(tv_publish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = edTitle.getText().toString().trim();
                String intro = edYg.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    UIHelper.showMsg("请输入标题");
                } else if (TextUtils.isEmpty(intro)) {
                    UIHelper.showMsg("请输入预告介绍");
                } else if (TextUtils.isEmpty(time)) {
                    UIHelper.showMsg("请选择开播时间");
                } else if (TextUtils.isEmpty(YgUrl)) {
                    UIHelper.showMsg("预告封面上传失败,请重新上传");
                } else {
                    //发布
                    new Api(mContext).createLiveNotice(YgUrl, intro, time, title, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            RestFul restful = JsonUtil.toObject(response, RestFul.class);
                            UIHelper.showMsg(restful.getMsg());
                            if (restful.getStatus() == Constan.PHPRequest.SUCCESS) {
                                //发布成功,关闭界面
                                finish();
                            }
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.showMsg("发布失败,请重试");
                        }
                    });
                }
            }
        });
        // Opens the cached date picker; a confirmed selection writes both tvTime and time.
        UIHelper.preventRepeatedClick(tvTime, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        UIHelper.preventRepeatedClick(imgCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage read/write and camera permissions are requested together, because the
                // sheet below offers both the camera and the album.
                perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                AndPermission.with(mContext)
                        .runtime()
                        .permission(perArr)
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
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
                            public void onAction(List<String> data) {
                                UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // Reached after the permissions are granted; the sheet offers two
                                // items, camera first and album second.
                                new BottomSheet.BottomListSheetBuilder(mContext)
                                        .addItem("拍照")
                                        .addItem("相册")
                                        .setIsCenter(true)
                                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                // Position 0 is the camera item, and any other
                                                // position opens the album. Each uses its own
                                                // request code, which onActivityResult switches on.
                                                if (position == 0) {
                                                    PhotoUtil.takePhoto(mContext, 500, Constan.REQUESTCODE.TAKEPIC, true);
                                                } else {
                                                    PhotoUtil.selectMulitiPhoto(mContext, 1, 1, 3, false, true, 500, null, Constan.REQUESTCODE.SELECTPIC);
                                                }
                                                dialog.dismiss();
                                            }
                                        }).build()
                                        .show();

                            }
                        })
                        .start();
            }
        });
    }

    /**
     * 选择日期
     */
    private void showDatePicker() {
        // Built once. The start bound is taken at that moment, so a picker reopened later still
        // allows times from its first opening onward.
        if (null == mDatePicker) {
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(TimeUtil.stringToDate("2100-12-30 24:24:24", "yyyy-MM-dd HH:mm:ss"));

            Calendar startDate = Calendar.getInstance();
            // The earliest selectable time is the current moment, so past times cannot be picked.
            startDate.setTime(new Date());
            //时间选择器
            mDatePicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelected(Date date, View v) {
                    // Minute precision, matching setType below, where the last flag turns the
                    // seconds column off.
                    String timer = TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm");
                    tvTime.setText(timer);
                    time = timer;
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            }).setTitleText("预告开播时间").setRangDate(startDate, endDate)
                    .setType(true, true, true, true, true, false).build();
        }
        mDatePicker.show();
    }


    /**
     * Returns the path of the last item in the result, preferring the compressed file when one
     * exists; an empty result gives "". Example: with two items, the first compressed and the
     * second not, the loop ends on the second item's original path.
     */
    private String getPath(Intent data) {
        String path = "";
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
        }
        return path;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and data decide what runs here; resultCode is not read.
        if (requestCode != 0 && data != null) {
            switch (requestCode) {
                case Constan.REQUESTCODE.TAKEPIC:
                    // The local file is previewed at once, before the upload finishes, and on
                    // success the preview is replaced by the image at the server URL.
                    YgPath = getPath(data);
                    GlideUtils.into(mContext, YgPath, imgCover, R.drawable.df);
                    UIHelper.showLoading(mContext);
                    new Api(mContext).imagesave(YgPath, new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIHelper.hideLoading();
                            UIHelper.showMsg("图片上传失败,请重试");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The loading view is hidden here and in onError; onCompleted leaves
                            // it as it is.
                            UIHelper.hideLoading();
                            String bodyString = null;
                            try {
                                // string() reads the whole body. An IOException thrown here lands
                                // in the catch, after the loading view has already been hidden.
                                bodyString = responseBody.string();
                                UpLoadInfo data = JsonUtil.toObject(bodyString, UpLoadInfo.class);
                                // Only a success status changes YgUrl. On failure it keeps its
                                // previous value, so a submit either uses the earlier cover or
                                // stops at the cover check.
                                if (data.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    //图片上传成功
                                    String url = data.getData().getUrl();
                                    YgUrl = url;
                                    GlideUtils.into(mContext, url, imgCover, R.drawable.df);
                                } else {
                                    // Non-cancelable, so the user has to press one of its buttons
                                    // to leave it.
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
                                // Logs the raw response at error level whatever the outcome.
                                Logger.e(bodyString);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    break;
                case Constan.REQUESTCODE.SELECTPIC:
                    //相册回调
                    copy = PictureSelector.obtainMultipleResult(data);
                    YgPath = getPath(data);
                    GlideUtils.into(mContext, YgPath, imgCover, R.drawable.df);
                    UIHelper.showLoading(mContext);
                    // Same upload, preview and failure-dialog flow as the camera case, writing the
                    // returned URL to YgUrl.
                    new Api(mContext).imagesave(YgPath, new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIHelper.hideLoading();
                            UIHelper.showMsg("图片上传失败,请重试");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            UIHelper.hideLoading();
                            String bodyString = null;
                            try {
                                bodyString = responseBody.string();
                                UpLoadInfo data = JsonUtil.toObject(bodyString, UpLoadInfo.class);
                                if (data.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    //图片上传成功
                                    String url = data.getData().getUrl();
                                    YgUrl = url;
                                    GlideUtils.into(mContext, url, imgCover, R.drawable.df);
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
                                Logger.e(bodyString);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    }
}

/*
 * Lets a user fetch a live-stream push address, set a cover image, title and optional WeChat id,
 * and then start or stop pushing. allowData loads the address, and the single callback fills in
 * the URL, the rules, any saved room info and the living flag. That flag decides whether the save
 * button ends or starts the stream. Save uploads the chosen images first and then sends the start
 * or end request; on success either response reloads the address, so the flag and button text
 * follow the server. The cover list is shared state: starting a new pick clears it,
 * onActivityResult or the address response fills it, and index 0 is the image both shown and sent.
 */
package sollenor.com.second.user.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.permission.Action;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.live.bean.LiveInfoBean;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取推流地址界面
 */
public class GetRTMPUrlActivity extends BaseCordinActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.tv_title_hint)
    TextView tv_title_hint;
    @BindView(R.id.tv_wechat_hint)
    TextView tv_wechat_hint;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    @BindView(R.id.btn_add_cover)
    Button btn_add_cover;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Cover images. Index 0 is what the preview shows and what the start request sends as the
     * cover path; the list is emptied whenever a new pick begins.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();

    private ClipboardManager cm;
    private ClipData mClipData;

    /**
     * Living state from the last address load: 1 means save ends the stream and 2 means save
     * starts it. At 0, before any load, a save uploads images but sends neither request.
     */
    private int isLiving = 0;

    @Override
    public void allowData() {
        // Shows the content layout at once, then requests the address; the reply arrives in
        // callback, tagged with the address request name.
        statusLayoutManager.showContent();
        new Api(mContext).getRTMPAddress(callback);
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("录播");
        et_wechat.addTextChangedListener(mWechatWatcher);
        et_title.addTextChangedListener(mTitleWatcher);
        // There is no cover yet, so the add button stands in for the image until a pick or a saved
        // cover swaps them.
        img_cover.setVisibility(View.GONE);
        btn_add_cover.setVisibility(View.VISIBLE);
    }

    @Override
    public void initClick() {

        // The button and the image share one listener, so tapping an existing cover picks a
        // replacement.
        UIHelper.preventRepeatedClick(btn_add_cover, addImgClickListener);
        UIHelper.preventRepeatedClick(img_cover, addImgClickListener);

        UIHelper.preventRepeatedClick(btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run cover first, then title. The WeChat field is not checked, so it may
                // be sent empty.
                if (imgsList.size() <= 0) {
                    UIHelper.showMsg("请提交直播封面图");
                    return;
                }
                if (StringUtils.isEmpty(et_title.getText().toString())) {
                    UIHelper.showMsg("直播间标题不能为空");
                    return;
                }

                // Images are uploaded before the start or end request. The upload's result string
                // is not read, and the start request sends the local path of the first image.
                UIHelper.upImg(mContext, imgsList, new RequestCallBack() {
                    @Override
                    public void doCallback(String result) {
                        // Any living value other than 1 or 2 makes the save do nothing after the
                        // upload.
                        if (isLiving == 1) {
                            new Api(mContext).endRTMPAddress(callback);
                        } else if (isLiving == 2) {
                            new Api(mContext).startRTMPAddress(et_title.getText().toString(), et_wechat.getText()
                                    .toString(), imgsList.get(0).getPath(), callback);
                        }
                    }
                });
            }
        });

        UIHelper.preventRepeatedClick(btn_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将文本内容放到系统剪贴板里。
                cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The push URL comes from the button's tag, which the address response sets.
                mClipData = ClipData.newPlainText("Label", v.getTag() + "");
                cm.setPrimaryClip(mClipData); //下面这句是copy时的文字提示
                UIHelper.showMsg("推流地址复制成功");
            }
        });

    }

    private View.OnClickListener addImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Storage and camera permissions are requested together, and the sheet opens only
            // through the granted action.
            String[] group = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
            UIHelper.Permission(mContext, group, new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext).addItem("拍照").addItem("相册")
                            .setIsCenter(true).setOnSheetItemClickListener(new BottomSheet
                            .BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                            // Clearing first makes the new pick replace the old cover instead of
                            // being added after it.
                            imgsList.clear();
                            // Item 0 is the camera and item 1 the album. The camera request code
                            // 909 is the same one onActivityResult checks.
                            if (position == 0) {
                                PhotoUtil.takePhoto(mContext, 500, 909, true);
                            } else {
                                PhotoUtil.selectMulitiPhoto(mContext, 1, 0, 3, false,
                                        true, 500, imgsList, PictureConfig.CHOOSE_REQUEST);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            });
        }
    };


    /**
     * 输入为空时显示提示文字
     */
    TextWatcher mWechatWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is saved here and read in afterTextChanged, so the hint shows only while
            // the field is empty. setText from the address response also fires this.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable etbl) {
            tv_wechat_hint.setVisibility(temp.length() == 0 ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * 输入为空时显示提示文字
     */
    TextWatcher mTitleWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same pattern as the WeChat watcher: the hint shows only while the title is empty,
            // including after the address response fills it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable etbl) {
            tv_title_hint.setVisibility(temp.length() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * One callback serves the address, start and end requests. It tells them apart by comparing
     * the tag with the Api's request name fields.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            Map map = (Map) baseBean.getData();
            // Either of two success codes counts. Any other status is dropped without a message.
            if (baseBean.getStatus() == Constan.PHPRequest.SUCCESS || baseBean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String resp = (String) tag;
                if (resp.equalsIgnoreCase(new Api(mContext).getRTMPAddress)) {
                    // - 获取推流地址
                    tv_url.setText("" + map.get("push_url"));
                    LiveInfoBean liveInfoBean = JsonUtil.toObject(JsonUtil.toJsonString(map.get("live_info")),
                            LiveInfoBean.class);
                    // live_info may be missing; the cover and form fields are filled only when it
                    // is present.
                    if (liveInfoBean != null && liveInfoBean.getCover() != null) {
                        // A saved cover swaps the add button for the image and is appended to
                        // imgsList, so a save can go through without picking again.
                        img_cover.setVisibility(View.VISIBLE);
                        btn_add_cover.setVisibility(View.GONE);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(liveInfoBean.getCover());
                        imgsList.add(localMedia);
                        GlideUtils.into(mContext, liveInfoBean.getCover(), img_cover,
                                R.drawable.ic_placeholder);
                    }
                    if (liveInfoBean != null) {
                        et_wechat.setText(liveInfoBean.getWechat_id());
                        et_title.setText(liveInfoBean.getTitle());
                    }

                    // Rules are joined one per line with a trailing newline; for example ["a","b"]
                    // becomes "a\nb\n".
                    JSONArray jsonArray = (JSONArray) map.get("rule");
                    String rules = "";
                    for (Object rdata : jsonArray) {
                        rules = rules + rdata + "\n";
                    }
                    tv_content.setText(rules);
                    // Stored on the copy button so its click handler can read the URL.
                    btn_copy.setTag(map.get("push_url"));

                    // The flag and the button text move together. A value other than 1 or 2 keeps
                    // the previous text.
                    isLiving = (Integer) map.get("living");
                    if (isLiving == 1) {
                        btn_save.setText("停止推流");
                    } else if (isLiving == 2) {
                        btn_save.setText("开播");
                    }
                } else if (resp.equalsIgnoreCase(new Api(mContext).startRTMPAddress)) {
                    // - 上传直播间信息
                    new Api(mContext).getRTMPAddress(callback);
                } else if (resp.equalsIgnoreCase(new Api(mContext).endRTMPAddress)) {
                    // - 停止推流
                    new Api(mContext).getRTMPAddress(callback);
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // A failed address load shows the error view, whose retry loads it again.
            if (((String) tag).equalsIgnoreCase(new Api(mContext).getRTMPAddress)) {
                statusLayoutManager.showError();
            } else {
                // Start and end failures only show a toast, and the flag and button keep their
                // state.
                UIHelper.showMsg("请求失败，请稍后重试");
            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 相册选择, 909: 拍照
        if (requestCode != 0 && data != null && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909)) {
            // 结果回调
            btn_add_cover.setVisibility(View.GONE);
            img_cover.setVisibility(View.VISIBLE);

            // Results are appended to imgsList, which the pick already cleared, so index 0 is the
            // new image and its compressed path is what gets shown.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imgsList.addAll(selectList);
            // Center-cropped, with a plain colour placeholder and every disk cache tier.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(imgsList.get(0).getCompressPath())
                    .apply(options)
                    .into(img_cover);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_user_get_rtmp_activity;
    }
}

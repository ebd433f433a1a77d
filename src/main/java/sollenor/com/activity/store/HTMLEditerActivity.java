/*
 * Rich-text editor for an item's picture-and-text detail. It loads the HTML passed in as a
 * serialized extra, offers undo, redo, indent, outdent and image insertion, and on next posts the
 * edited HTML over EventBus and closes. Image insertion runs as a chain: a runtime permission
 * request opens the multi-photo picker, and onActivityResult fills imgsList with the chosen media.
 * upimg then uploads the head of that list, inserts the returned URL into the editor, removes it
 * and calls itself for the next one. imgsList is the queue shared by the picker result and the
 * upload callbacks.
 */
package sollenor.com.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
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
import sollenor.com.domain.HTMLContent;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**图文详情界面
 */

public class HTMLEditerActivity extends BaseCordinActivity {
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.ll_undo)
    LinearLayout ll_undo;
    @BindView(R.id.ll_redo)
    LinearLayout ll_redo;
    @BindView(R.id.ll_rs)
    LinearLayout ll_rs;
    @BindView(R.id.ll_ls)
    LinearLayout ll_ls;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.tv_next)
    ShadowTextView tv_next;
    /**
     * Permission names requested before picking images; rebuilt on each tap of the image button.
     */
    private String[] perArr;
    /**
     * Raw picker result; its entries are copied into imgsList.
     */
    private List<LocalMedia> copy;
    /**
     * Upload queue: index 0 is the image being uploaded, and an entry is removed only after its
     * upload succeeds.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    /**
     * Existing detail content from the "obj" extra; initView calls getContent on it, so the extra
     * must be present and this field set first.
     */
    private HTMLContent content;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_html;
    }

    @Override
    public void allowData() {
        // The cast requires the sender to have put an HTMLContent under "obj"; any other type
        // throws ClassCastException here.
        content = (HTMLContent) getIntent().getSerializableExtra("obj");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("图文详情");
        initEditor();
        mEditor.setHtml(content.getContent());
    }

    /**
     * Sets font size, text colour, padding, background and placeholder, and enables input, before
     * initView loads the existing HTML.
     */
    private void initEditor() {
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setBackgroundColor(Color.WHITE);
        mEditor.setPlaceholder("Insert text here...");
        mEditor.setInputEnabled(true);

    }

    @Override
    public void initClick() {

        UIHelper.preventRepeatedClick(ll_undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
            }
        });
        UIHelper.preventRepeatedClick(ll_redo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
            }
        });
        UIHelper.preventRepeatedClick(ll_rs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is focused first so the indent command has an editing position to act
                // on; outdent below does the same.
                mEditor.focusEditor();
                mEditor.setIndent();
            }
        });
        UIHelper.preventRepeatedClick(ll_ls, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.focusEditor();
                mEditor.setOutdent();
            }
        });
        UIHelper.preventRepeatedClick(ll_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片并上传
                perArr = new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                };
                // There are three outcomes. After an earlier denial, showRationale explains, and
                // only the positive button resumes the request. A refusal shows a message. A grant
                // opens the multi-photo picker, whose result comes back through onActivityResult
                // under ITEMSELECTPIC.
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
                                                // Resumes the paused request; the negative button
                                                // has no callback, so choosing it leaves the request
                                                // unresumed and no picker opens.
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
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                mEditor.focusEditor();
                                PhotoUtil.selectMulitiPhoto(mContext, Integer.MAX_VALUE, 1, 3, false, 200, null, Constan.REQUESTCODE.ITEMSELECTPIC);
                            }
                        })
                        .start();
            }
        });
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole edited document as an HTMLContent tagged "html" to any EventBus
                // subscriber, then closes without setting a result.
                String s = mEditor.getHtml();
                EventBus.getDefault().post(new MessageEven("html",new HTMLContent(s)));
                finish();
            }
        });

    }

    /**
     * Uses the compressed file when the picker produced one, otherwise the original path; either
     * string is the local file that upimg uploads.
     */
    private String getMediaPath(LocalMedia localMedia) {
        String compressPath = null;
        if (localMedia.isCompressed()) {
            compressPath = localMedia.getCompressPath();
        } else {
            compressPath = localMedia.getPath();
        }
        return compressPath;
    }

    //上传图片
    private void upimg(String file) {
        // path is final so the retry dialogs inside the anonymous callbacks can call upimg again
        // with the same file.
        final String path = file;//记录变量等下使用
        // Each call shows the loading indicator, and both onError and onNext hide it.
        UIHelper.showLoading(mContext);
        Api api = new Api(mContext);
        api.imagesave(path, new Subscriber<ResponseBody>() {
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
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // A retry re-uploads the same path and leaves imgsList unchanged,
                                // so the chain resumes from the failed image. Choosing the
                                // negative button ends the chain with the remaining images still
                                // queued.
                                dialog.dismiss();
                                //重新上传
                                upimg(path);

                            }
                        })
                        .show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //上传返回结果
                UIHelper.hideLoading();
                try {
                    // The body is read once into s, which is both parsed and later logged.
                    String s = responseBody.string();
                    UpLoadInfo info = JsonUtil.toObject(s, UpLoadInfo.class);
                    // Only a SUCCESS status inserts the image and advances the queue; any other
                    // status offers the same retry as a network error.
                    if (info.getStatus() == Constan.PHPRequest.SUCCESS) {
                        // The alt text begins with a quote, which closes the alt attribute, so
                        // style="max-width:100%" lands on the img tag itself and wide images
                        // shrink to the editor width.
                        String url = info.getData().getUrl();
                        //显示该图片就好
                        mEditor.insertImage(url, "\" style=\"max-width:100%");
                        //移除一个
                        imgsList.remove(0);
                        // Example: with three images chosen, the first success leaves two and
                        // uploads the new head. The second leaves one, and the third empties the
                        // list and ends the chain.
                        if (imgsList.size() > 0) {
                            //继续下一张图片上传
                            upimg(getMediaPath(imgsList.get(0)));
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
                                        //重新上传
                                        upimg(path);

                                    }
                                })
                                .show();
                    }
                    Logger.e(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure reading the body goes through onError, giving the same retry
                    // dialog as a failed request.
                    onError(e);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null intent, as when the picker returns without a choice, skips the upload
            // entirely.
            case Constan.REQUESTCODE.ITEMSELECTPIC:
                // 图片选择结果回调
                if (data != null) {
                    copy = PictureSelector.obtainMultipleResult(data);
                    // Clearing first drops images left over from an earlier unfinished chain, so
                    // only the new selection is uploaded, starting with its first entry.
                    imgsList.clear();
                    imgsList.addAll(copy);
                    //上传第一张图片
                    upimg(getMediaPath(imgsList.get(0)));
                }
                break;
        }
    }
}

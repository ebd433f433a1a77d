/*
 * Collects pictures for three groups (id, hy and zj), uploads each local picture, and submits the
 * returned urls together with the store data received in the launching intent. Pictures come from
 * the camera or the album through onActivityResult, which fills idList, hyList and zjList for the
 * three grids. Pressing next resets the copy lists and finish flags, then sends every picked
 * picture through idup, hyup or zjup. Each of these appends a url to its copy list, sets its flag
 * once that list is as long as its pick list, and calls checkFinish, which submits only when the
 * flags for the groups in use are set. When storeType is "1" all three groups are shown; for any
 * other value only the id group is shown.
 */
package sollenor.com.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.CustomGridImageAdapter;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.base.ActivityCollector;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.DelectCallback;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.StroreInfo;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.second.user.activity.openstore.OpenStoreActivity;
import sollenor.com.second.user.activity.openstore.PayForOpenStoreActivity;
import sollenor.com.store.RefreshStoreInfoActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Extends BaseCordinActivity, which supplies mContext, rl_home, statusLayoutManager and the
 * initView/initClick/allowData hooks that are overridden below.
 */
public class StoreProviderUploadActivity extends BaseCordinActivity {


    @BindView(R.id.sw_id)
    SwipeRecyclerView sw_id;
    @BindView(R.id.sw_hy)
    SwipeRecyclerView sw_hy;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_id_count)
    TextView tv_id_count;
    @BindView(R.id.tv_hy_count)
    TextView tv_hy_count;
    @BindView(R.id.tv_zj_zount)
    TextView tv_zj_zount;
    @BindView(R.id.ll_hy)
    LinearLayout ll_hy;

    @BindView(R.id.ll_ts)
    LinearLayout ll_ts;
  @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.sw_zj)
    SwipeRecyclerView sw_zj;
    private CustomGridImageAdapter idAdapter;//是身份证Adapter
    private CustomGridImageAdapter hyAdapter;//是营业执照Adapter
    private CustomGridImageAdapter zjAdapter;//是资质Adapter

    /**
     * Entries whose path starts with "http" count as already uploaded: the up methods copy that
     * path into the matching copy list instead of sending it to imagesave.
     */
    private List<LocalMedia> idList = new ArrayList<>();//是身份证选中列表
    private List<LocalMedia> hyList = new ArrayList<>();//是营业执照选中列表
    private List<LocalMedia> zjList = new ArrayList<>();//是资质选中列表

    /**
     * Rebuilt with the same three permissions before each of the three add-picture requests.
     */
    private String[] perArr;

    /**
     * Taken from the intent and handed unchanged to updateStoreInfo, as is banner.
     */
    private List<StroreInfo> dataList;
    private ArrayList<String> banner;
    /**
     * Chooses what happens after a successful submit: open the pay page when true, otherwise close
     * this and earlier store screens.
     */
    private boolean open;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_provider;
    }

    @Override
    public void allowData() {
        // Shows content at once, because nothing is loaded before the form is used.
        statusLayoutManager.showContent();
    }

    /**
     * Must be present in the intent, since equals is called on it in initView, initClick and
     * checkFinish.
     */
    private String storeType;

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我要开店");
        open = getIntent().getBooleanExtra("open", false);
        storeType = getIntent().getStringExtra("type");
        dataList = (List<StroreInfo>) getIntent().getSerializableExtra("obj");
        banner = getIntent().getStringArrayListExtra("banner");
        // Each cast sits in its own try, so one bad extra does not stop the others from being
        // read. A missing extra still sets the field to null, and the null checks below cover
        // that.
        try {
            idCopyList = (List<String>) getIntent().getSerializableExtra("idList");
        } catch (Exception ignored) {
        }
        try {
            hyCopyList = (List<String>) getIntent().getSerializableExtra("hyList");
        } catch (Exception ignored) {
        }
        try {
            zjCopyList = (List<String>) getIntent().getSerializableExtra("zjList");
        } catch (Exception ignored) {
        }

        // The id grid is always built, but the hy and zj adapters only exist when storeType is
        // "1". That matches the grids being hidden otherwise.
        initIdRcy();
        if (storeType.equals("1") ){
            ll_hy.setVisibility(View.VISIBLE);
            ll_ts.setVisibility(View.VISIBLE);
            initHyRcy();
            initZjRcy();
            // Rebuilds LocalMedia entries from url strings passed back in, so earlier uploads show
            // in the grids. Because their paths start with "http", the up methods reuse them
            // without uploading again.
            if (idCopyList != null) {
                for (String s : idCopyList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    idList.add(media);
                }
            }
            if (hyCopyList != null) {
                for (String s : hyCopyList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    hyList.add(media);
                }
            }
            if (zjCopyList != null) {
                for (String s : zjCopyList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    zjList.add(media);
                }
            }
        } else {
            // Only the id group is collected for non-"1" types, and checkFinish then waits on
            // idFinish alone when storeType is "0".
            ll_hy.setVisibility(View.GONE);
            ll_ts.setVisibility(View.GONE);
            tv_type.setText("个人资质");
            if (idCopyList != null) {
                for (String s : idCopyList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    idList.add(media);
                }
            }
        }
    }
    @Override
    public void initClick() {
     // Guarded against repeated taps, since each press starts a full round of uploads.
     UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Starting every press from empty lists and false flags means a retry after a failed
             // upload rebuilds all urls. Already remote pictures are re-added through the "http"
             // shortcut.
             idCopyList = new ArrayList<>();
             hyCopyList = new ArrayList<>();
             zjCopyList = new ArrayList<>();
             idFinish = false;
             hyFinish = false;
             zjFinish = false;
             // Two id pictures are the minimum; the adapter caps the grid at two.
             if (idList.size() < 2) {
                 UIHelper.showMsg("请上传2张身份证");
                 return;
             }
             // The copy list has just been emptied, so this holds for any non-empty pick list and
             // every id picture goes through idup.
             if (idList.size() != idCopyList.size()){
                 for (LocalMedia media : idList) {
                     // Uploads are started one after another without waiting. Each result arrives
                     // later through its subscriber, which appends to idCopyList and calls
                     // checkFinish.
                     idup(getMediaPath(media));
                 }
             }
             // This check runs after the id uploads have already started. If it returns here,
             // hyFinish stays false, so checkFinish never submits for storeType "1".
             if (storeType.equals("1")) {
                 if (hyList.size() < 1) {
                     UIHelper.showMsg("请上传营业执照");
                     return;
                 }
                 if (hyList.size() != hyCopyList.size()) {
                     // Only element 0 is sent. With one picture the flag is set when hyCopyList
                     // reaches size 1, matching hyList.size() of 1.
                     hyup(getMediaPath(hyList.get(0)));
                 }

                 // The zj group is optional. With an empty zjList both sizes are 0, no zjup call
                 // happens and zjFinish stays false, which checkFinish allows for.
                 if (zjList.size() != zjCopyList.size()) {
                     for (LocalMedia media : zjList) {
                         zjup(getMediaPath(media));
                     }
                 }
             }
         }
     });

    }

    /**
     * A compressed copy is preferred when the picker made one. Entries rebuilt from urls in
     * initView only had setPath called, so their url is returned unless they are marked
     * compressed.
     */
    private String getMediaPath(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else {
            return media.getPath();
        }
    }


    /**
     * Called after every upload result, so it runs several times per press and decides from the
     * flags whether everything has arrived. Example for storeType "1" with 2 id, 1 hy and 3 zj
     * pictures: the submit fires on the call where idFinish, hyFinish and zjFinish are all true,
     * after six results.
     */
    private void checkFinish() {
        if (storeType.equals("0") ) {
            if (idFinish) {
                // For storeType "0" only the id urls are sent.
                new Api(mContext).updateStoreInfo(dataList, 0, banner, storeType, idCopyList, callback);
            }
        } else {
            if (idFinish && hyFinish) {
                // qualification photos are optional; wait for them only when some were chosen
                if (!zjList.isEmpty() && !zjFinish) {
                    return;
                }
                // Sends all three url lists. zjCopyList is empty when no zj pictures were chosen.
                new Api(mContext).updateStoreInfo(dataList, 0, banner, storeType, idCopyList, hyCopyList, zjCopyList, callback);
            }
        }
    }
    /**
     * Handles the reply to updateStoreInfo: parses it into RestFul and always shows its message.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            UIHelper.showMsg(restFul.getMsg());
            // Any other status leaves the user on this screen with the server message shown, so
            // they can press next again.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                if (open) {
                    // Opens the pay page with type 2 and leaves this activity on the stack.
                    startActivity(new Intent(mContext, PayForOpenStoreActivity.class).putExtra("type", 2));
                } else {
                    // Looks up the earlier store screens through ActivityCollector. Each may be
                    // absent, hence the null checks before finishing them, then this screen
                    // closes.
                    RefreshStoreInfoActivity refreshStoreInfoActivity = ActivityCollector.getActivity(RefreshStoreInfoActivity.class);
                    OpenStoreActivity openStoreActivity = ActivityCollector.getActivity(OpenStoreActivity.class);
                    if (refreshStoreInfoActivity != null) {
                        refreshStoreInfoActivity.finish();
                    }
                    if (openStoreActivity != null) {
                        openStoreActivity.finish();
                    }
                    finish();
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Hides the loading indicator that the upload steps may still be showing.
            UIHelper.hideLoading();
            UIHelper.showMsg("提交失败,请重试");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * Each flag turns true once its copy list has as many urls as its pick list. All three are
     * reset on every press of next.
     */
    private boolean idFinish;
    private boolean hyFinish;
    private boolean zjFinish;


    /**
     * Uploads one hy picture, or takes its path directly when it is already a url. Either way it
     * ends in checkFinish when a url is obtained.
     */
    private void hyup(final String hy) {
        // Remote paths skip the network, so flags and checkFinish run synchronously inside the
        // click handler.
        if (hy.startsWith("http")) {
            hyCopyList.add(hy);
            if (hyCopyList.size() == hyList.size()) {
                hyFinish = true;
            }
            checkFinish();
            return;
        }
        // The loading indicator is shown per upload and hidden in onError or onNext.
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(hy, new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            // No retry is offered here and hyFinish stays false, so nothing is submitted until
            // next is pressed again.
            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                UIHelper.showMsg("图片上传失败,请重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    // The body can be read only once. An IOException is printed and leaves the
                    // flag unchanged.
                    String string = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        // The server url, not the local path, is what gets submitted.
                        String path = upLoadInfo.getData().getUrl();
                        hyCopyList.add(path);
                        if (hyCopyList.size() == hyList.size()) {
                            hyFinish = true;
                        }
                        checkFinish();
                    } else {
                        // The dialog cannot be dismissed by tapping outside. The positive button
                        // calls hyup again with the same path. The negative button has no handler,
                        // so it starts no retry and the flag stays false.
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
                                        hyup(hy);
                                    }
                                }).show();
                    }
                    // Logs the raw reply after it has been handled, for both success and failure.
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does for the zj group what hyup does for hy, including the url shortcut, the flag check
     * against zjList.size() and the retry dialog. The parameter keeps the name hy.
     */
    private void zjup(final String hy) {
        if (hy.startsWith("http")) {
            zjCopyList.add(hy);
            if (zjCopyList.size() == zjList.size()) {
                zjFinish = true;
            }
            checkFinish();
            return;
        }
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(hy, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            // A failed request leaves zjFinish false, so checkFinish keeps waiting whenever zjList
            // is non-empty.
            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                UIHelper.showMsg("图片上传失败,请重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    String string = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String path = upLoadInfo.getData().getUrl();
                        zjCopyList.add(path);
                        if (zjCopyList.size() == zjList.size()) {
                            zjFinish = true;
                        }
                        checkFinish();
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
                                        zjup(hy);
                                    }
                                }).show();
                    }
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hold the urls to submit. Each may be replaced from the intent in initView and is always
     * replaced with an empty list when next is pressed.
     */
    private List<String> idCopyList = new ArrayList<>();
    private List<String> hyCopyList = new ArrayList<>();
    private List<String> zjCopyList = new ArrayList<>();

    /**
     * Same flow as hyup for the id group. Here checkFinish runs after the status branch, so it is
     * called for failed statuses as well.
     */
    private void idup(final String path) {
        if (path.startsWith("http")) {
            idCopyList.add(path);
            if (idCopyList.size() == idList.size()) {
                idFinish = true;
            }
            checkFinish();
            return;
        }
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(path, new Subscriber<ResponseBody>() {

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
                try {
                    String string = responseBody.string();
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        String url = upLoadInfo.getData().getUrl();
                        idCopyList.add(url);
                        // With two id pictures, the first result gives size 1, which is not 2, and
                        // the second gives 2 == 2, setting idFinish.
                        if (idCopyList.size() == idList.size()) {
                            idFinish = true;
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
                                        idup(path);
                                    }
                                }).show();
                    }
                    // Runs whether or not the status was success. Submission still depends on the
                    // flags, which a failed status does not change.
                    checkFinish();
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 是身份证
     */
    private void initIdRcy() {
        // Sets up the id grid with a cap of two pictures. It shares idList with the adapter, so
        // the grid and the upload code see the same entries.
        sw_id.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, 1, false);
        sw_id.setLayoutManager(manager);
        idAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, idAdd);
        idAdapter.setList(idList);
        idAdapter.setSelectMax(2);
        idAdapter.setDelectCallback(new DelectCallback() {
            @Override
            public void onDelect() {
                // The counter reads idList directly, so it shows removals only if the adapter
                // edits the list passed to setList.
                tv_id_count.setText(idList.size() + "/2");
            }
        });
        sw_id.setAdapter(idAdapter);
    }

    /**
     * Runs when the add tile of the id grid is tapped. It requests storage and camera permissions
     * first, then offers camera or album.
     */
    private CustomGridImageAdapter.onAddPicClickListener idAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            AndPermission.with(mContext)
                    .runtime()
                    .permission(perArr)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                            new MaterialDialog.Builder(mContext)
                                    .title("权限提醒")
                                    .cancelable(false)
                                    .content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    executor.execute();
                                }
                            }).show();
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    // Only a message is shown. The picker does not open, so no pictures are added.
                    UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    // Position 0 is the first item added to the sheet (camera),
                                    // and any other position opens the album.
                                    if (position == 0) {
                                        // The shot comes back in onActivityResult under IDTAKEPIC,
                                        // where it is appended to idList.
                                        PhotoUtil.takePhoto(StoreProviderUploadActivity.this, 500, Constan.REQUESTCODE.IDTAKEPIC);
                                    } else {
                                        // The album result replaces idList entirely in
                                        // onActivityResult, while a camera shot is appended.
                                        PhotoUtil.selectMulitiPhoto(StoreProviderUploadActivity.this, 2, 0, 3, false, 500, idList, Constan.REQUESTCODE.IDSELECTPIC);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }).start();
        }
    };


    /**
     * 是营业执照
     */
    private void initHyRcy() {
        // Sets up the hy grid with a cap of one picture. The counter is refreshed from hyList
        // after a removal.
        sw_hy.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, 1, false);
        sw_hy.setLayoutManager(manager);
        hyAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, hyAdd);
        hyAdapter.setList(hyList);
        hyAdapter.setSelectMax(1);
        hyAdapter.setDelectCallback(new DelectCallback() {
            @Override
            public void onDelect() {
                tv_hy_count.setText(hyList.size() + "/1");
            }
        });
        sw_hy.setAdapter(hyAdapter);
    }

    /**
     * Same permission and camera/album flow as idAdd, using the HY request codes.
     */
    private CustomGridImageAdapter.onAddPicClickListener hyAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            AndPermission.with(mContext)
                    .runtime()
                    .permission(perArr)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                            new MaterialDialog.Builder(mContext)
                                    .title("权限提醒")
                                    .cancelable(false)
                                    .content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    executor.execute();
                                }
                            }).show();
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) {
                                        // For hy the camera result clears hyList before adding, so
                                        // a new shot replaces the old one.
                                        PhotoUtil.takePhoto(StoreProviderUploadActivity.this, 500, Constan.REQUESTCODE.HYTAKEPIC);
                                    } else {
                                        // For hy the album result is appended without clearing,
                                        // the reverse of the id group.
                                        PhotoUtil.selectMulitiPhoto(StoreProviderUploadActivity.this, 1, 0, 3, false, 500, hyList, Constan.REQUESTCODE.HYSELECTPIC);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }).start();
        }
    };

    /**
     * 是资质
     */
    private void initZjRcy() {
        // Sets up the zj grid with a cap of six pictures. The counter is refreshed from zjList
        // after a removal.
        sw_zj.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, 1, false);
        sw_zj.setLayoutManager(manager);
        zjAdapter = new CustomGridImageAdapter(mContext, R.layout.item_customimg, zjAdd);
        zjAdapter.setList(zjList);
        zjAdapter.setSelectMax(6);
        zjAdapter.setDelectCallback(new DelectCallback() {
            @Override
            public void onDelect() {
                tv_zj_zount.setText(zjList.size() + "/6");
            }
        });
        sw_zj.setAdapter(zjAdapter);
    }

    /**
     * Same permission and camera/album flow as idAdd, using the ZJ request codes.
     */
    private CustomGridImageAdapter.onAddPicClickListener zjAdd = new CustomGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            AndPermission.with(mContext)
                    .runtime()
                    .permission(perArr)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                            new MaterialDialog.Builder(mContext)
                                    .title("权限提醒")
                                    .cancelable(false)
                                    .content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    executor.execute();
                                }
                            }).show();
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("拍照")
                            .addItem("相册")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) {
                                        // A zj camera shot is appended, so shots can build up
                                        // toward the cap of six.
                                        PhotoUtil.takePhoto(StoreProviderUploadActivity.this, 500, Constan.REQUESTCODE.ZJTAKEPIC);
                                    } else {
                                        // A zj album result replaces the whole list in
                                        // onActivityResult.
                                        PhotoUtil.selectMulitiPhoto(StoreProviderUploadActivity.this, 6, 0, 3, false, 500, zjList, Constan.REQUESTCODE.ZJSELECTPIC);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }).start();
        }
    };

    /**
     * Routes picker and camera results into the matching list by request code. Each case then
     * refreshes that grid and its "n/max" counter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 is ignored.
        if (requestCode == 0) {
            return;
        }
        // A null intent, for example when the picker returns no data, leaves every list unchanged.
        if (intent == null) {
            return;
        }
        List<LocalMedia> resultList;
        switch (requestCode) {
            // Appends: one picture already in idList plus one shot gives "2/2".
            case Constan.REQUESTCODE.IDTAKEPIC://拍照身份证
                resultList = PictureSelector.obtainMultipleResult(intent);
                idList.addAll(resultList);
                idAdapter.notifyDataSetChanged();
                tv_id_count.setText(idList.size() + "/2");
                break;
            case Constan.REQUESTCODE.IDSELECTPIC://选择相册是身份证
                resultList = PictureSelector.obtainMultipleResult(intent);
                // The album returns the full selection, so the old list is cleared first. Picking
                // two gives "2/2".
                idList.clear();
                idList.addAll(resultList);
                idAdapter.notifyDataSetChanged();
                tv_id_count.setText(idList.size() + "/2");
                break;
            case Constan.REQUESTCODE.HYTAKEPIC://拍照营业执照
                resultList = PictureSelector.obtainMultipleResult(intent);
                // Clearing keeps the hy group at the single new shot, "1/1".
                hyList.clear();
                hyList.addAll(resultList);
                hyAdapter.notifyDataSetChanged();
                tv_hy_count.setText(hyList.size() + "/1");
                break;
            case Constan.REQUESTCODE.HYSELECTPIC://选择相册是营业执照
                resultList = PictureSelector.obtainMultipleResult(intent);
                hyList.addAll(resultList);
                hyAdapter.notifyDataSetChanged();
                tv_hy_count.setText(hyList.size() + "/1");
                break;
            case Constan.REQUESTCODE.ZJTAKEPIC://拍照资质
                resultList = PictureSelector.obtainMultipleResult(intent);
                zjList.addAll(resultList);
                zjAdapter.notifyDataSetChanged();
                tv_zj_zount.setText(zjList.size() + "/6");
                break;
            case Constan.REQUESTCODE.ZJSELECTPIC://选择相册是资质
                resultList = PictureSelector.obtainMultipleResult(intent);
                // Replaces the zj list with the album selection; six picks give "6/6".
                zjList.clear();
                zjList.addAll(resultList);
                zjAdapter.notifyDataSetChanged();
                tv_zj_zount.setText(zjList.size() + "/6");
                break;
        }
    }
}

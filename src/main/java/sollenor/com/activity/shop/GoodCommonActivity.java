/*
 * A screen for reviewing one purchased product: it shows that product in a list, collects two star
 * ratings, a text and up to three photos, then submits the review. Photos chosen through the
 * permission check and bottom sheet land in imgsList via onActivityResult. On submit, each photo
 * is uploaded first and the returned URLs gather in urlList. Only when every photo has a URL is
 * the review sent with the ratings; with no photos it is sent at once. A successful submit posts
 * an event and closes the screen.
 */
package sollenor.com.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.adapter.FullyGridLayoutManager;
import sollenor.com.adapter.GridImageAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.DelectCallback;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class GoodCommonActivity extends BaseCordinActivity {
    @BindView(R.id.sw_good)
    SwipeRecyclerView swGood;
    @BindView(R.id.bar1)
    ScaleRatingBar bar1;
    @BindView(R.id.bar2)
    ScaleRatingBar bar2;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView swRcy;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ll_common)
    LinearLayout ll_common;

    /**
     * Renders mdataList, which holds only the one product passed in.
     */
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    /**
     * Selected photos; the grid adapter is given this list, and submit reads it to upload each
     * entry.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    private List<GoodsInfo> mdataList = new ArrayList<>();
    private GridImageAdapter Gridadapter;
    private String[] perArr;
    /**
     * Holds the last gallery result, which is then copied into imgsList.
     */
    private List<LocalMedia> copy;
    private GoodsInfo bean;
    private String id;
    private Map map;
    /**
     * URLs returned by the uploads, in the order the uploads finish; its size reaching imgsList's
     * size is the signal to submit.
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * Both ratings start at 4 and change only when the user moves a bar, so an untouched bar
     * submits 4.
     */
    private int rat1=4,rat2=4;

    @Override
    public int setResLayout() {
        return R.layout.aty_common;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        // The product to review arrives as a Serializable extra under the key obj; initList and
        // the submit code both use it.
        bean= (GoodsInfo) getIntent().getSerializableExtra("obj");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("评价");
        // Fills the list before the adapter is created and attached, so the first layout already
        // shows the product without a notify call.
        initList();
        initGood();
        initRcy();

    }

    private void initGood() {
        swGood.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new BaseRecyclerAdapter<GoodsInfo>(mContext,mdataList,R.layout.item_service) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo mdataList, int pos, boolean isScrolling) {
                // Each row hides the attribute line and shows the store name, a ¥-prefixed price
                // and an X-prefixed quantity, e.g. X2.
                GoodsInfo.ProductInfoBean productInfo = mdataList.getProductInfo();
                holder.setViewsVisable(R.id.tv_attr,false);
                // Any exception here, such as attrInfo being null, is swallowed so the rest of the
                // row still gets filled.
                try {
                    holder.setImageByUrl(R.id.img,productInfo.attrInfo.image,R.drawable.df_good);
                }catch (Exception e){

                }
                holder.setText(R.id.tv_name,productInfo.store_name);
                holder.setText(R.id.tv_price,"¥"+mdataList.getTruePrice());
                holder.setText(R.id.tv_count,"X"+mdataList.getCart_num());
            }
        };
        swGood.addItemDecoration(UIHelper.getDiver(mContext));
        swGood.setAdapter(adapter);
    }

    private void initList() {
        mdataList.add(bean);
    }

    /**
     * Sets up the photo grid: three columns, nested scrolling off so it moves with the page, and
     * at most three pictures.
     */
    private void initRcy() {
        swRcy.setNestedScrollingEnabled(false);
        swRcy.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        swRcy.setLayoutManager(manager);
        Gridadapter = new GridImageAdapter(mContext, onAddPicClickListener);
        Gridadapter.setList(imgsList);
        Gridadapter.setSelectMax(3);
        Gridadapter.setDelectCallback(delectCallback);
        swRcy.setAdapter(Gridadapter);
    }

    private DelectCallback delectCallback=new DelectCallback() {
        @Override
        public void onDelect() {

        }
    };

    @Override
    public void initClick() {
        bar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBar ratingBar, float v) {
                // The float rating is cast to int, which drops any fraction: 3.5 becomes 3.
                rat1= (int) v;
            }
        });
        bar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBar ratingBar, float v) {
                rat2= (int) v;
            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must not be empty; otherwise a prompt is shown and nothing is
                // sent.
                String trim = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    UIHelper.showMsg("请输入评价");
                    return;
                }
                // Cleared on every submit so URLs from an earlier attempt do not count toward the
                // total.
                urlList.clear();
                UIHelper.showLoading(mContext);
                // Every selected photo is uploaded at once; the callbacks below decide when the
                // review can go out.
                if (imgsList.size()>0) {
                    for (LocalMedia info : imgsList) {
                        // getPath picks the compressed file when one exists.
                        new Api(mContext).imagesave(getPath(info), new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload hides the loader; urlList then never reaches the
                                // photo count, so no review is sent from this round.
                                UIHelper.hideLoading();
                                UIHelper.showMsg("图片上传失败,请重试");
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String s;
                                try {
                                    // Reading the body can throw IOException, which the catch
                                    // below turns into a failure message.
                                    s = responseBody.string();
                                    UpLoadInfo upLoadInfo = JsonUtil.toObject(s, UpLoadInfo.class);
                                    // Only a SUCCESS status yields a URL; any other status hides
                                    // the loader and shows a non-cancelable dialog instead.
                                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                                        String url = upLoadInfo.getData().getUrl();
                                        urlList.add(url);
                                        // Example: with three photos, the third successful upload
                                        // brings urlList to size 3 and triggers the single review
                                        // request; the first two only add their URLs.
                                        if (urlList.size() == imgsList.size()){
                                            // The text is read again here, so the review carries
                                            // the field's content at the moment the last upload
                                            // finishes.
                                            String s1 = edContent.getText().toString().trim();
                                            // Ratings go out as strings, e.g. 4 becomes "4"; the
                                            // product is identified by its unique value.
                                            new Api(mContext).orderComment(bean.getUnique(), s1, rat1+"", rat2+"", urlList, new RxStringCallback() {
                                                @Override
                                                public void onNext(Object tag, String response) {
                                                    UIHelper.hideLoading();
                                                    Logger.e(response);
                                                    // The common event is posted before finish so
                                                    // listeners hear of the new review while this screen
                                                    // closes.
                                                    EventBus.getDefault().post(new MessageEven("common",null));
                                                    finish();
                                                }

                                                @Override
                                                public void onError(Object tag, com.tamic.novate.Throwable e) {
                                                    UIHelper.hideLoading();
                                                    UIHelper.showMsg("评价提交失败,请重试");

                                                }

                                                @Override
                                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                                    // Cancel only hides the loader and leaves the screen
                                                    // open for another try.
                                                    UIHelper.hideLoading();

                                                }
                                            });
                                        }
                                    } else {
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
                                                        // The positive button only dismisses; no new upload
                                                        // starts until submit is tapped again.
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();

                                    }
                                    // The raw response is logged whether or not the upload
                                    // succeeded.
                                    Logger.e(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    UIHelper.hideLoading();
                                    UIHelper.showMsg("图片上传失败,请重试");

                                }
                            }
                        });
                    }
                }else {
                    // With no photos the review goes out directly, with the just-cleared, empty
                    // urlList.
                    new Api(mContext).orderComment(bean.getUnique(), trim, rat1+"", rat2+"", urlList, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            UIHelper.hideLoading();
                            Logger.e(response);
                            EventBus.getDefault().post(new MessageEven("common",null));
                            finish();
                        }
                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.hideLoading();
                            UIHelper.showMsg("评价提交失败,请重试");
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.hideLoading();

                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the compressed file path when the picker compressed the image, otherwise the
     * original path.
     */
    private String getPath(LocalMedia info){
        String path;
        if (info.isCompressed()){
            path=info.getCompressPath();
        }else {
            path=info.getPath();
        }
        return path;
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Storage and camera permissions are requested together; the picker sheet opens only
            // from the granted callback.
            perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            AndPermission.with(mContext)
                    .runtime()
                    .permission(perArr)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                            // A toast plus a dialog; its positive button resumes the request
                            // through executor, while the negative button does not resume it.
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
                            // Denial only shows a message; no picker opens.
                            UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            new BottomSheet.BottomListSheetBuilder(mContext)
                                    .addItem("拍照")
                                    .addItem("相册")
                                    .setIsCenter(true)
                                    .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                            // Position 0 is the first item, the camera; any other
                                            // position opens the gallery for multiple photos.
                                            if (position == 0) {
                                                PhotoUtil.takePhoto(mContext, 500);
                                            } else {
                                                PhotoUtil.selectMulitiPhoto(mContext, 3, 0, 3,
                                                        false, 500, imgsList);
                                            }
                                            // The sheet is dismissed after either choice has been
                                            // started.
                                            dialog.dismiss();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    })
                    .start();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 and a null result Intent are both ignored before the switch.
        if (requestCode == 0) return;
        if (data == null) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                //图片、视频、音频选择结果回调
                copy = PictureSelector.obtainMultipleResult(data);
                // A gallery result replaces the whole selection rather than adding to it.
                imgsList.clear();
                imgsList.addAll(copy);
                // notifyDataSetChanged makes the grid redraw after imgsList changes.
                Gridadapter.notifyDataSetChanged();
                break;
            case 909:
                //拍照
                List<LocalMedia> obtain = PictureSelector.obtainMultipleResult(data);
                // A camera result is appended, so a captured photo adds to earlier picks; e.g. two
                // gallery photos plus one shot give three.
                imgsList.addAll(obtain);
                Gridadapter.notifyDataSetChanged();
                break;
        }
    }
}

/*
 * Collects a refund request for one order item and sends it to the server. allowData reads the
 * item and an id from the launching intent. initView starts loading refund reasons and fills the
 * item row, the picture grid and the count and price lines from that item. The user picks a method
 * and a reason from bottom sheets and may attach pictures after a runtime permission check. On
 * submit, each attached picture is uploaded first. The refund request goes out only once every
 * upload has returned a URL, after which a refund event is posted and the screen closes.
 */
package sollenor.com.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.InfoView;
import sollenor.com.widget.LineControllerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ApplyRefundActivity extends BaseCordinActivity {

    @BindView(R.id.sw_good)
    SwipeRecyclerView swGood;
    @BindView(R.id.line_way)
    LineControllerView lineWay;
    @BindView(R.id.line_count)
    InfoView lineCount;
    @BindView(R.id.line_pri)
    InfoView linePri;
    @BindView(R.id.line_reason)
    LineControllerView lineReason;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.sw_img)
    SwipeRecyclerView swRcy;
    /**
     * Refund method taken from the chosen sheet item; submit stops with a message while it is
     * empty.
     */
    private String way;
    @BindView(R.id.tv_next)
    ShadowTextView tvNext;
    private BaseRecyclerAdapter<GoodsInfo> adapter;
    /**
     * Backing list for the item row; initList fills it with only the item from the intent.
     */
    private List<GoodsInfo> mdataList = new ArrayList<>();
    private GridImageAdapter Gridadapter;
    /**
     * Pictures attached to the request. The grid adapter shares this list, it is passed to the
     * album picker, and onActivityResult rewrites it.
     */
    private List<LocalMedia> imgsList = new ArrayList<>();
    private String[] perArr;
    /**
     * Last multi-selection result, kept only to refill imgsList.
     */
    private List<LocalMedia> copy;
    /**
     * Each tap on the grid's add tile runs a runtime request for storage and camera permissions,
     * and offers the camera or album choice only after they are granted.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            // When a rationale is needed, a dialog that can't be cancelled appears; only its
            // positive button resumes the request through the executor.
            AndPermission.with(mContext).runtime().permission(perArr).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                    new MaterialDialog.Builder(mContext).title("权限提醒").cancelable(false).content("为了让你能更好的体验本App,请允许获取基础的权限").negativeText("放弃").positiveText("允许").onPositive(new MaterialDialog.SingleButtonCallback() {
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
                    new BottomSheet.BottomListSheetBuilder(mContext).addItem("拍照").addItem("相册").setIsCenter(true).setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                            // Position 0 is the camera item; any other position opens the
                            // multi-picture album, passing imgsList along.
                            if (position == 0) {
                                PhotoUtil.takePhoto(mContext, 500);
                            } else {
                                PhotoUtil.selectMulitiPhoto(mContext, 3, 0, 3, false, 500, imgsList);
                            }
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            }).start();
        }
    };
    /**
     * Reason chosen from the reason sheet; submit stops with a message while it is empty.
     */
    private String strReason;
    private GoodsInfo bean;
    /**
     * Count and price shown on the info lines, both read from the item in initUi.
     */
    private String totalPrice;
    int totalCount = 0;
    /**
     * String extra read under "id" and sent as the refund call's third argument.
     */
    private String id;
    /**
     * Reason labels decoded from the server reply; null until that request returns the success
     * status.
     */
    private List<String> reasons;

    @Override
    public void allowData() {
        // initList, initGood and initUi all dereference bean, so these extras must be read before
        // initView runs.
        bean = (GoodsInfo) getIntent().getSerializableExtra("obj");
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("申请退款");
        // Reasons load asynchronously. Errors show a message and cancels are ignored, and a non-200
        // status leaves reasons null, so the reason sheet then opens with no items.
        new Api(mContext).reason(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String status) {
                RestFul restFul = JsonUtil.toObject(status, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    reasons = JsonUtil.toList(restFul.getData(), String.class);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                UIHelper.showMsg("退款原因加载失败,请稍后重试");
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
        // initList runs before initGood so the single item is already in the list when the adapter
        // is attached.
        initList();
        initGood();
        initRcy();
        initUi();
    }

    private void initUi() {
        // Values are copied straight from the item: cart_num 2 and truePrice 59.8 show "2" and
        // "¥59.8".
        totalCount = bean.getCart_num();
        totalPrice = "" + bean.getTruePrice();
        lineCount.setContent("" + totalCount);
        linePri.setContent("¥" + totalPrice);
    }

    /**
     * URLs returned by the picture uploads, in the order the replies arrive. The list is cleared
     * on every submit and sent as the refund's picture list, empty when nothing is attached.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(lineWay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's tag for the tapped item is both shown on the line and stored in way
                // for the request.
                new BottomSheet.BottomListSheetBuilder(mContext).addItem("退货").addItem("退款").addItem("退货退款").setIsCenter(true).setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        lineWay.setContent(tag);
                        way = tag;
                    }
                }).build().show();
            }
        });
        UIHelper.preventRepeatedClick(lineReason, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is rebuilt on every tap, so reasons that arrive after an earlier tap
                // show up on the next one.
                BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(mContext).setIsCenter(true).setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        lineReason.setContent(tag);
                        strReason = tag;
                    }
                });
                // reasons stays null until the reason request has succeeded
                if (reasons != null) {
                    for (String label : reasons) {
                        builder.addItem(label);
                    }
                }
                builder.build().show();
            }
        });
        UIHelper.preventRepeatedClick(tvNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Method and reason are required. The description is optional and is sent trimmed,
                // possibly empty.
                if (TextUtils.isEmpty(way)) {
                    UIHelper.showMsg("请选择退款方式");
                    return;
                }
                if (TextUtils.isEmpty(strReason)) {
                    UIHelper.showMsg("请选择退款原因");
                    return;
                }
                // Clearing first keeps URLs from an earlier, partly failed submit out of this one.
                urlList.clear();
                if (imgsList.size() > 0) {
                    UIHelper.showLoading(mContext);
                    // Counts uploads still awaiting a reply. It is a one-element array so the
                    // anonymous subscribers can all decrement one shared value.
                    final int[] pending = {imgsList.size()};
                    // All uploads start at once, one request per picture, each using the path from
                    // getPath.
                    for (LocalMedia localMedia : imgsList) {
                        new Api(mContext).imagesave(getPath(localMedia), new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload still counts as answered. With three pictures
                                // and the second failing, pending goes 3, 2, 1, 0 and urlList ends
                                // with two URLs; since 2 ≠ 3 the spinner is hidden and no refund
                                // is sent.
                                pending[0]--;
                                UIHelper.showMsg("图片上传失败,请重试");
                                if (pending[0] == 0 && urlList.size() != imgsList.size()) {
                                    UIHelper.hideLoading();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody body) {
                                pending[0]--;
                                try {
                                    // Reading the body can throw IOException, which is only
                                    // printed; pending was already decremented, so the reply still
                                    // counts.
                                    String string = body.string();
                                    UpLoadInfo restFul = JsonUtil.toObject(string, UpLoadInfo.class);
                                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                        String url = restFul.getData().getUrl();
                                        urlList.add(url);
                                        // n uploads can add at most n URLs, so equality is reached
                                        // once, on the reply that brings the last URL; that reply
                                        // alone submits the refund, and the spinner stays up until
                                        // the refund callback hides it.
                                        if (urlList.size() == imgsList.size()) {
                                            Logger.e(JsonUtil.toJsonString(urlList));
                                            new Api(mContext).refund(bean.getProduct_id() + "", bean.getCart_info_id() + "", id, way, strReason, edContent.getText().toString().trim(), urlList, new RxStringCallback() {
                                                @Override
                                                public void onNext(Object tag, String status) {
                                                    UIHelper.hideLoading();
                                                    Logger.e(status);
                                                    RestFul restFul = JsonUtil.toObject(status, RestFul.class);
                                                    UIHelper.showMsg(restFul.getMsg());
                                                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                                        // A "refund" event is posted on the default EventBus
                                                        // before the screen closes, so subscribers can react
                                                        // to the finished request.
                                                        EventBus.getDefault().post(new MessageEven("refund", null));
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onError(Object tag, com.tamic.novate.Throwable e) {
                                                    UIHelper.hideLoading();
                                                }

                                                @Override
                                                public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                                    UIHelper.hideLoading();
                                                }
                                            });
                                        }
                                    } else {
                                        // A non-success upload status adds no URL, so the refund
                                        // won't be sent for this submit; the dialog's positive
                                        // button only dismisses it.
                                        new MaterialDialog.Builder(mContext).title("提醒").cancelable(false).content("图片上传失败,请重试").negativeText("放弃").positiveText("好的").onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }
                                    Logger.e(string);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // After the last reply, hides the spinner when at least one upload
                                // gave no URL; when all succeeded, the refund callback hides it
                                // instead.
                                if (pending[0] == 0 && urlList.size() != imgsList.size()) {
                                    UIHelper.hideLoading();
                                }

                            }
                        });
                    }
                } else {
                    // With no pictures the refund goes out at once with the empty urlList.
                    new Api(mContext).refund(bean.getProduct_id() + "", bean.getCart_info_id() + "", id, way, strReason, edContent.getText().toString().trim(), urlList, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String status) {
                            UIHelper.hideLoading();
                            Logger.e(status);
                            RestFul restFul = JsonUtil.toObject(status, RestFul.class);
                            UIHelper.showMsg(restFul.getMsg());
                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                EventBus.getDefault().post(new MessageEven("refund", null));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable e) {
                            UIHelper.hideLoading();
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
     * Uses the compressed file's path when the media was compressed, otherwise the original path.
     */
    private String getPath(LocalMedia localMedia) {
        String path;
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }
        return path;
    }

    private void initGood() {
        swGood.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<GoodsInfo>(mContext, mdataList, R.layout.item_common) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsInfo item, int position, boolean isScrolling) {
                // attrInfo may be null; reading its image then throws, and the empty catch skips
                // only the image so the rest of the row is still filled.
                GoodsInfo.ProductInfoBean productInfo = item.getProductInfo();
                try {
                    holder.setImageByUrl(R.id.img, productInfo.attrInfo.image, R.drawable.df_good);
                } catch (Exception e) {
                }
                holder.setText(R.id.tv_name, productInfo.store_name);
                // Without attrInfo the row falls back to the product's name and its base price.
                if (productInfo.attrInfo == null) {
                    holder.setText(R.id.tv_attr, productInfo.store_name);
                    holder.setText(R.id.tv_price, "¥" + productInfo.price);
                } else {
                    holder.setText(R.id.tv_attr, productInfo.attrInfo.suk);
                    holder.setText(R.id.tv_price, "¥" + productInfo.attrInfo.price);
                }
            }
        };
        swGood.addItemDecoration(UIHelper.getDiver(mContext));
        swGood.setAdapter(adapter);
    }

    private void initList() {
        mdataList.clear();
        mdataList.add(bean);
    }

    private void initRcy() {
        swRcy.setNestedScrollingEnabled(false);
        swRcy.setHasFixedSize(true);
        // Three-column vertical grid; the adapter works directly on imgsList and is capped at
        // three pictures.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        swRcy.setLayoutManager(manager);
        Gridadapter = new GridImageAdapter(mContext, onAddPicClickListener);
        Gridadapter.setList(imgsList);
        Gridadapter.setSelectMax(3);
        swRcy.setAdapter(Gridadapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_CANCELED && data != null) {
            switch (requestCode) {
                // A selection result replaces the whole attached list.
                case PictureConfig.CHOOSE_REQUEST:
                    copy = PictureSelector.obtainMultipleResult(data);
                    imgsList.clear();
                    imgsList.addAll(copy);
                    Gridadapter.notifyDataSetChanged();
                    break;
                // Results for this request code are appended to what is already attached rather
                // than replacing it.
                case 909:
                    imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                    Gridadapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_apply_refund;
    }
}

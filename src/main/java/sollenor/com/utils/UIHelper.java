/*
 * Static helpers shared by the app's screens: toasts, loading dialogs, confirmation dialogs, list
 * paging, login state, device and version lookups, permission requests and media uploads. Most of
 * them read the application context from MainApplication, so they can run without an Activity. The
 * exceptions are the loading and upload helpers, which cast the given Context to Activity. List
 * helpers and pull-to-refresh set up one RequestCallBack that receives the tag "head" or "more",
 * and the caller's load code then passes its results back through adapter or CheckLoadMore.
 * Uploads chain through callbacks: an image or video is sent by Api, the reply is parsed into
 * UpLoadInfo, and the returned URL goes to the caller's RequestCallBack.
 */
package sollenor.com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iceteck.silicompressorr.SiliCompressor;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.LoginActivity;
import sollenor.com.base.Api;
import sollenor.com.base.Constan;
import sollenor.com.base.MainApplication;
import sollenor.com.callback.GlideLoadBitmapCallback;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.icallback.RequestCallBack;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.widget.Divider;
import sollenor.com.widget.MLoadingDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * <pre>
 *     des  : 工具类帮助类
 * </pre>
 */
public class UIHelper {

  /**
   * Runs the listener at most once per second for the given view. RxView.clicks sets its own click
   * listener on the view, so a listener set earlier with setOnClickListener is replaced.
   */
  public static void preventRepeatedClick(final View view,
      View.OnClickListener listener) {

    // Only onNext forwards events. Error and completion are ignored because a click stream from a
    // live view does not normally end.
    Observer<Object> observer = new Observer<Object>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(Object o) {
        listener.onClick(view);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };

    // throttleFirst lets the first click of each 1-second window through and drops the rest. For
    // example, taps at 0 ms, 300 ms and 1200 ms run the listener at 0 ms and 1200 ms.
    RxView.clicks(view)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(observer);
  }


  /**
   * 提示信息
   */
  public static void showMsg(String msg) {
    // The application context is used, so this works from background callbacks that have no
    // Activity reference.
    Toast.makeText(MainApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT)
        .show();
  }


  /**
   * 显示提示信息
   */
  public static void showSnackMsg(String msg, View view) {

    // Falls back to the same short toast as showMsg.
    showMsg(msg);
  }

  /**
   * 打电话
   */
  public static void callPhone(Context context, String tel) {
    // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so the
    // CALL_PHONE permission is not required.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + tel));
    context.startActivity(intent);
  }


  //网站异常
  public static void showErrorMsg(Context context) {
    showMsg("服务器出错");
  }


  //获取设备标识
  @SuppressLint("HardwareIds")
  public static String getAndroidID(Context context) {
    // Returns an empty string instead of null, so callers can concatenate or compare the result
    // without a null check.
    String id = Settings.System.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }


  //登出
  public static void loginOut() {
    // Clears the "login" flag that isLogin reads, then opens the login screen. NEW_TASK is
    // required because the activity is started from the application context rather than from an
    // Activity.
    SharePreferenceUtils
        .putBoolean(MainApplication.getInstance().getApplicationContext(), "login", false);
    Intent intent = new Intent(MainApplication.getInstance().getApplicationContext(),
        LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    MainApplication.getInstance().getApplicationContext().startActivity(intent);
  }


  //检测登录状态
  public static Boolean isLogin() {

    // Defaults to false when the flag was never written, so a fresh install counts as logged out.
    return SharePreferenceUtils
        .getBoolean(MainApplication.getInstance().getApplicationContext(), "login", false);
  }


  //金额格式化
  public static String ParseDouble(double price) {
    // The pattern always gives two decimals and at least one integer digit, with no grouping. For
    // example, 0.456 becomes "0.46" and 1234.5 becomes "1234.50".
    DecimalFormat sf = new DecimalFormat("#0.00");
    return sf.format(price);
  }


  //显示加载动画
  public static void showLoading(Activity activity) {
    // The dialog is looked up per Activity, but hideLoading closes it through a static call with
    // no Activity. So each showLoading must be matched by a hideLoading on every success and error
    // path, as the upload helpers do.
    MLoadingDialog.getInstance(activity).showLoadDialog("");
  }

  public static void showLoading(Activity activity, String msg) {
    MLoadingDialog.getInstance(activity).showLoadDialog(msg);
  }


  //关闭
  public static void hideLoading() {
    MLoadingDialog.closeLoadDialog();
  }


  //加载框
  public static MiniLoadingDialog mLoadingDialog;

  /**
   * Does nothing when the dialog is null, so callers can dismiss without first checking whether it
   * was created.
   */
  public static void dismissLoading(LoadingDialog dialog) {
    if (dialog != null) {

      dialog.dismiss();
    }
  }


  /**
   * Assumes pages of 20 items, with position as the 1-based page just loaded. With count 50, page
   * 2 covers 40 < 50 so more can load, while page 3 covers 60 >= 50 and the list is finished. A
   * count of 0 marks the data as empty and returns false; any count above zero returns true.
   */
  public static boolean CheckLoadMore(SwipeRecyclerView m_rcy, int position, int count) {
    if (count == 0) {
      m_rcy.loadMoreFinish(true, false);//数据为空
      return false;
    } else {
      if ((position * 20) < count) {
        m_rcy.loadMoreFinish(false, true);//可以继续加载
        return true;
      } else if ((position * 20) >= count) {
        m_rcy.loadMoreFinish(false, false);//没有更多数据
        return true;
      } else {
        m_rcy.loadMoreFinish(false, false);//没有更多数据
        return true;
      }

    }
  }

  /**
   * Builds a unique-by-time file name in the external cache directory. Two calls in the same
   * millisecond return the same path.
   */
  public static String getRandomPath(Context context) {
    //文件路径
    return context.getExternalCacheDir().getPath() + "/" + System.currentTimeMillis();
  }

  //获取APP版本号
  public static long getAppVersionCode(Context context) {
    // The int versionCode is widened to long. If the package lookup fails, the result stays 0.
    long appVersionCode = 0;
    try {
      PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      appVersionCode = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return appVersionCode;
  }


  /**
   * Returns "" when the package lookup fails.
   */
  public static String getAppVersion(Context context) {
    String versionName = "";
    try {
      PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return versionName;
  }

  /**
   * This divider is a fixed 2 pixels high, not density-scaled. The overload below converts its
   * size from dp.
   */
  public static Divider getDiver(Context context) {

    return Divider.builder().height(2).color(context.getResources().getColor(R.color.bg_aty))
        .build();
  }

  /**
   * size is in dp and is converted to pixels, so a size of 1 gives one dp-worth of pixels on any
   * screen.
   */
  public static Divider getDiver(Context context, int size) {

    return Divider.builder().height(DensityUtils.dp2px(size))
        .color(context.getResources().getColor(R.color.bg_aty))
        .build();
  }


  /**
   * Page 1 always resets the list, and a code of 0 also clears it whatever the page. On success
   * the new items are appended, and more loading stays enabled only if this page returned at least
   * one item. The first loadMoreFinish argument is always false here, so the empty state is never
   * shown.
   */
  public static void adapterState(int pageNum, List orgList, int code, List tagList, SwipeRecyclerView view, int rows) {
    if (pageNum == 1) {
      orgList.clear();
    }

    if (code == 0) {
      orgList.clear();
    }

    if (code == Constan.PHPRequest.SUCCESS) {
      orgList.addAll(tagList);
      if (tagList.size() == 0) {
        view.loadMoreFinish(false, false);
      } else {
        view.loadMoreFinish(false, true);
      }


    } else {
      view.loadMoreFinish(false, false);
    }

  }


  /**
   * Runs the same paging update, then shows the empty-state image when the merged list ends up
   * with no items.
   */
  public static void adapter(int pageNum, List orgList, int code, List tagList, SwipeRecyclerView view, ImageView empty) {
    adapter(pageNum, orgList, code, tagList, view);
    empty.setVisibility((orgList.size() == 0) ? View.VISIBLE : View.GONE);
  }

  /**
   * Page 1 replaces the list, and later pages append to it. loadMoreFinish receives (list empty,
   * page non-empty). For example, a successful page 1 with 0 items gives (true, false), and a
   * failed page 3 with 40 items already shown gives (false, false).
   */
  public static void adapter(int pageNum, List orgList, int code, List tagList, SwipeRecyclerView view) {

    if (pageNum == 1) {
      orgList.clear();
    }

    if (code == Constan.PHPRequest.SUCCESS) {
      orgList.addAll(tagList);
      view.loadMoreFinish(orgList.size() == 0, tagList.size() == 0 ? false : true);
    } else {
      view.loadMoreFinish(orgList.size() == 0, false);
    }

  }


  //判断手机号
  public static boolean isMobileNO(String mobiles) {
    // Empty or null input returns false before the regex runs. The regex needs exactly 11 digits:
    // a leading 1, then 3 to 9, then nine digits. "13812345678" passes and "12812345678" fails.
    if (TextUtils.isEmpty(mobiles)) {
      return false;
    } else {
      return mobiles.matches("[1][3456789]\\d{9}");
    }

  }


  //格式化Http
  public static void FormatHttp(String s, HttpState state) {
    // Three outcomes are possible. On success, data is converted to a Map and passed to Success.
    // On the logged-out status, the user is logged out and neither callback runs. Any other status
    // passes the server message to Fail.
    RestFul rest = JsonUtil.toObject(s, RestFul.class);
    if (rest.getStatus() == Constan.PHPRequest.SUCCESS) {
      Map o = JsonUtil.toMap(rest.getData());
      state.Success(rest.getMsg(), o);
    } else if (rest.getStatus() == Constan.PHPRequest.LOGINOUT) {
      UIHelper.loginOut();
    } else {
      state.Fail(rest.getMsg());
    }
  }

  //检测返回状态

  public static Boolean CheckStatus(int status) {
    // Both SUCCESS and SUCCESS2 count as success. The logged-out status logs the user out and
    // returns false, like any other failure code.
    Boolean keep = false;
    if (status == Constan.PHPRequest.LOGINOUT) {
      UIHelper.loginOut();
    } else {
      if (status == Constan.PHPRequest.SUCCESS) {
        keep = true;
      } else if (status == Constan.PHPRequest.SUCCESS2) {
        keep = true;
      } else {
        keep = false;
      }
    }

    return keep;
  }


  //保存商品
  public static void showCaptureBitmap(Context context, String displayImgUrl, String url, String name, String price, String id, View view) {
    // Builds a card dialog with the product image, name and price. Save renders that card into a
    // bitmap and stores it in the gallery under the given id. Tapping the outer layout closes the
    // dialog.
    MaterialDialog dialog = new MaterialDialog.Builder(context)
        .customView(R.layout.dialog_drawable_utils_createfromview, false)
        .build();
    LinearLayout llContent = (LinearLayout) dialog.findViewById(R.id.ll_content);
    LinearLayout ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
    ImageView img_good = (ImageView) dialog.findViewById(R.id.img_good);
    TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
    TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
    TextView tv_save = (TextView) dialog.findViewById(R.id.tv_save);
    ImageView createFromViewDisplay = (ImageView) dialog.findViewById(R.id.createFromViewDisplay);
    tv_name.setText(name);
    tv_price.setText("\u00A5" + price);
    GlideUtils.into(context, url, img_good, R.drawable.df_good);
    GlideUtils.into(context, displayImgUrl, createFromViewDisplay, R.drawable.df_good);
    UIHelper.preventRepeatedClick(ll_dialog, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    UIHelper.preventRepeatedClick(tv_save, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The bitmap is taken when Save is pressed, so it shows whatever images Glide has finished
        // loading into the card by then.
        Bitmap bitmap = DrawableUtils.createBitmapFromView(llContent);


        PhotoUtil.saveImageToGallery(context, bitmap, id);
        showSnackMsg("保存截图成功", view);
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  //保存分享图片
  public static void showShareBitmap(Context context, String url) {
    // Shows a single remote image sized to its aspect ratio, with a Save button that writes the
    // image to the gallery under the name "share".
    MaterialDialog dialog = new MaterialDialog.Builder(context)
        .customView(R.layout.dialog_save, false)
        .build();
    TextView tv_save = (TextView) dialog.findViewById(R.id.tv_save);
    ImageView img = (ImageView) dialog.findViewById(R.id.img);

    // The image's width and height are only known once Glide returns the bitmap, so sizing happens
    // inside this callback.
    GlideUtils.wrapImg(context, url, img, new GlideLoadBitmapCallback() {
      @Override
      public void getBitmapCallback(Bitmap bitmap) {

        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(img.getLayoutParams());

        layoutParams.width = DensityUtils.dp2px(context, 260);

        // 按图片宽高比计算显示高度
        layoutParams.height = DensityUtils.dp2px(context, 260) * bitmap.getHeight() / bitmap.getWidth();
        // The image is 260 dp wide and its height keeps the bitmap's ratio. Multiplying before
        // dividing keeps integer precision. At 3x density, a 1000 x 1500 bitmap gives 780 x 1170
        // px, and the dialog window becomes 1170 px plus 39 dp tall.
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height + DensityUtils.dp2px(39));
        img.setLayoutParams(layoutParams);

      }
    });

    UIHelper.preventRepeatedClick(tv_save, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The image is loaded again through Glide on save rather than reusing the earlier bitmap.
        // The dialog closes only after that load delivers a bitmap.
        GlideUtils.wrapImg(context, url, img, new GlideLoadBitmapCallback() {
          @Override
          public void getBitmapCallback(Bitmap bitmap) {


            PhotoUtil.saveImageToGallery(context, bitmap, "share");
            showMsg("图片保存成功");
            dialog.dismiss();
          }
        });
      }
    });

    dialog.show();
  }


  /**
   * Builds the same dialog as showCaptureBitmap: one tap on the outer layout closes it, and Save
   * stores a rendered copy of the card under id.
   */
  public static void showCapture(Context context, String displayImgUrl, String url, String name, String price, String id, View view) {
    MaterialDialog dialog = new MaterialDialog.Builder(context)
        .customView(R.layout.dialog_drawable_utils_createfromview, false)
        .build();
    LinearLayout llContent = (LinearLayout) dialog.findViewById(R.id.ll_content);
    LinearLayout ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
    ImageView img_good = (ImageView) dialog.findViewById(R.id.img_good);
    TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
    TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
    TextView tv_save = (TextView) dialog.findViewById(R.id.tv_save);
    ImageView createFromViewDisplay = (ImageView) dialog.findViewById(R.id.createFromViewDisplay);
    tv_name.setText(name);
    tv_price.setText("\u00A5" + price);
    GlideUtils.into(context, url, img_good, R.drawable.df_good);
    GlideUtils.into(context, displayImgUrl, createFromViewDisplay, R.drawable.df_good);
    UIHelper.preventRepeatedClick(ll_dialog, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    UIHelper.preventRepeatedClick(tv_save, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bitmap bitmap = DrawableUtils.createBitmapFromView(llContent);


        PhotoUtil.saveImageToGallery(context, bitmap, id);
        showSnackMsg("保存截图成功", view);
        dialog.dismiss();
      }
    });

    dialog.show();
  }


  //获取资源ID
  public static int getDrawableId(Context context, String imageName) {
    try {
      // getIdentifier returns 0 when no drawable has that name. Any exception also maps to 0, so
      // callers only need to test for 0.
      return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    } catch (Exception e) {
      return 0;
    }
  }


  //刷新配置
  public static void initHead(Context context, PtrFrameLayout ptr, RequestCallBack callBack) {


    // The header is both the visible header view and a UI handler, so it receives the pull,
    // release and complete state changes and updates its own text.
    PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);

    ptr.setHeaderView(header);
    ptr.addPtrUIHandler(header);

    //通过这行代码，可以禁止视图在从水平方向移动的时候，PTR 功能被触发
    ptr.disableWhenHorizontalMove(true);
    ptr.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {

        callBack.doCallback("head");
      }
    });

    // autoRefresh is posted so it runs after the layout pass. It triggers onRefreshBegin and
    // therefore the first "head" load without any user pull.
    ptr.post(new Runnable() {
      @Override
      public void run() {
        ptr.autoRefresh();        //使用下拉刷新获取数据
      }
    });
  }


  /**
   * Calling loadMoreFinish(false, true) at once enables load-more from the start. Scrolling to the
   * bottom then calls the same RequestCallBack with "more", so one callback tells refresh ("head")
   * apart from paging by its tag.
   */
  public static void initRcy(Context context, SwipeRecyclerView swipeRecyclerView, RequestCallBack callBack) {
    swipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    swipeRecyclerView.useDefaultLoadMore();
    swipeRecyclerView.loadMoreFinish(false, true);
    swipeRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        callBack.doCallback("more");
      }
    });
  }


  /**
   * The single-button variants pass an empty negative label and isSingle true, so only the
   * positive button is used. The two-button variants default to OK and Cancel labels.
   */
  public static void ShowSingleDialog(Context context, String message, String tag, ClickCallBack clickCallBack) {
    ShowSingleDialog(context, message, "好！", tag, clickCallBack);
  }

  //公共圆角弹窗
  public static void ShowDialog(Context context, String message, String tag, ClickCallBack clickCallBack) {
    ShowDialog(context, message, "确定", "取消", tag, clickCallBack);
  }

  public static void ShowDialog(Context context, String message, String yes, String no, String tag, ClickCallBack clickCallBack) {
    ShowDialog(context, tag, "温馨提示", message, yes, no, false, clickCallBack, null);
  }

  public static void ShowSingleDialog(Context context, String message, String yes, String tag, ClickCallBack clickCallBack) {
    ShowDialog(context, tag, "温馨提示", message, yes, "", true, clickCallBack, null);
  }

  /**
   * tag is passed through to whichever callback runs, so one ClickCallBack can serve several
   * dialogs. Either callback may be null, in which case that button only closes the dialog.
   */
  public static void ShowDialog(Context context, String tag, String title, String message, String yes, String no, Boolean isSingle, ClickCallBack clickCallBack, ClickCallBack clickCallBack2) {

    NormalDialog dialog = new NormalDialog(context);

    dialog.setMessage(message)
        .setTitle(title)
        .setSingle(isSingle)
        .setPositive(yes)
        .setNegtive(no)
        .setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
          @Override
          public void onPositiveClick() {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // dialog does not stack on top of this one.
            dialog.dismiss();
            if (clickCallBack != null) {
              clickCallBack.doCallback(tag);
            }
          }

          @Override
          public void onNegtiveClick() {
            dialog.dismiss();
            if (clickCallBack2 != null) {
              clickCallBack2.doCallback(tag);
            }
          }
        });


    dialog.show();

  }


  //权限申请
  public static void Permission(Context context, String[] permissions, Action<List<String>> action) {

    // The rationale dialog is the path for permissions that were refused before. Its buttons
    // either resume the request with execute or abort it with cancel, and a cancel leads to the
    // onDenied toast. The caller's action runs only when every requested permission is granted.
    AndPermission.with(context)
        .runtime()
        .permission(permissions)
        .rationale(new Rationale<List<String>>() {
          @Override
          public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
            // 这里的对话框可以自定义，只要调用executor.execute()或executor.cancel()就可以；
            UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
            ShowDialog(context, "", "权限提醒", "为了让您能更好的体验本App,请允许获取基础的权限",
                "允许", "放弃", false, new ClickCallBack() {
                  @Override
                  public void doCallback(String tag) {
                    // Choosing the positive button asks for the permissions again; the negative
                    // button cancels the request.
                    executor.execute();
                  }
                }, new ClickCallBack() {
                  @Override
                  public void doCallback(String tag) {
                    executor.cancel();
                  }
                });
          }
        })
        .onDenied(new Action<List<String>>() {
          @Override
          public void onAction(List<String> permissions) {
            // 权限被用户拒绝
            UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
          }
        })

        .onGranted(action).
        start();
  }

  public static void upVideo(Context context, String path, RequestCallBack callBack) {
    // The context must be an Activity, both for the loading dialog and for runOnUiThread in the
    // error path.
    showLoading((Activity) context);
    // Reading metadata and compressing block, so they run on a new thread; exceptions from that
    // part are caught here, which hides loading and shows a message.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          MediaMetadataRetriever mmr = new MediaMetadataRetriever();
          // Any failure here lands in the outer catch, which hides loading on the UI thread. That
          // includes a missing or null metadata value, because Integer.parseInt then throws.
          mmr.setDataSource(path);
          // 视频宽度
          String android11 = null;
          android11 = mmr.extractMetadata(18);
          // 视频高度
          String android22 = null;
          android22 = mmr.extractMetadata(19);
          mmr.release();
          String destPath = context.getCacheDir().getPath();
          // The compressed copy is written into the app's private cache directory, and its path is
          // what gets uploaded.
          String filePath = SiliCompressor.with(context).compressVideo(path, destPath, Integer.parseInt(android11), Integer.parseInt(android22), 900 * 1000);

          // Every subscriber path hides the loading dialog. A retry restarts the whole process
          // from the original path, so compression also runs again.
          new Api(context).videosave(filePath, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
              hideLoading();
            }

            @Override
            public void onError(Throwable e) {
              hideLoading();
              ShowDialog(context, "", "提醒", "视频上传失败,请重试", "重新上传", "放弃", false, new ClickCallBack() {
                @Override
                public void doCallback(String tag) {

                  upVideo(context, path, callBack);

                }
              }, null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
              // A success status passes the server URL to the caller. Any other status offers a
              // retry that shows the server's message. The raw response is logged in both cases.
              hideLoading();
              try {
                String res = responseBody.string();
                UpLoadInfo upLoadInfo = JsonUtil.toObject(res, UpLoadInfo.class);
                if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                  String url = upLoadInfo.getData().getUrl();

                  callBack.doCallback(url);

                } else {
                  ShowDialog(context, "", "视频上传失败", "原因：" + upLoadInfo.getMsg(), "重新上传", "放弃", false, new ClickCallBack() {
                    @Override
                    public void doCallback(String tag) {

                      upVideo(context, path, callBack);
                    }
                  }, null);

                }
                Logger.e(res);
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          });

        } catch (Exception e) {
          ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              showMsg("视频上传失败,请重试");
            }
          });
        }
      }
    }).start();
  }


  //上传图片
  public static void UpImg(Context context, String path, RequestCallBack callBack) {
    // Uses the same flow as the video upload but without compression or a worker thread. On a
    // network error the loading dialog is hidden and callBack is not called.
    showLoading((Activity) context);
    new Api(context).imagesave(path, new Subscriber<ResponseBody>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        hideLoading();
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        hideLoading();
        try {
          String res = responseBody.string();
          UpLoadInfo upLoadInfo = JsonUtil.toObject(res, UpLoadInfo.class);
          if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
            String url = upLoadInfo.getData().getUrl();

            callBack.doCallback(url);

          } else {
            ShowDialog(context, "", "提醒", "图片上传失败,请重试", "重新上传", "放弃", false, new ClickCallBack() {
              @Override
              public void doCallback(String tag) {
                UpImg(context, path, callBack);


              }
            }, null);

          }
          Logger.e(res);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Starts at index 0. Items are uploaded one at a time, and each next upload begins only from the
   * previous upload's callback.
   */
  public static void upImg(Context context, List<LocalMedia> selectList, RequestCallBack callBack) {
    upImg(context, selectList, 0, callBack);
  }

  public static void upImg(Context context, List<LocalMedia> selectList, int i, RequestCallBack callBack) {
    if (i < selectList.size()) {
      // A path containing "http" is treated as already uploaded and skipped. Local items upload
      // their compressed file when one exists. For example, with [local a, remote b, local c], a
      // is uploaded, b is skipped, and c is uploaded.
      if (!selectList.get(i).getPath().contains("http")) {
        UpImg(context, selectList.get(i).isCompressed() ? selectList.get(i).getCompressPath() : selectList.get(i).getPath(), new RequestCallBack() {
          @Override
          public void doCallback(String tag) {
            // The item's path is overwritten with the returned URL, so when the chain ends the
            // caller reads the uploaded URLs from selectList itself.
            selectList.get(i).setPath(tag);
            upImg(context, selectList, i + 1, callBack);

          }
        });
      } else {
        upImg(context, selectList, i + 1, callBack);
      }
    } else {
      // Completion is signalled with an empty tag. An empty list reaches this point at once.
      callBack.doCallback("");
    }
  }

  public static boolean CheckSuccess(Context context, int toolBarBackground, String alreadyOpenDistributionSettingsAndNoCashDistributionLimitRemaining) {
    return false;
  }
}

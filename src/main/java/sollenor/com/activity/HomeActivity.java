/*
 * Builds the app's main screen: four fragment pages in a ViewPager driven by a bottom TabLayout,
 * plus a pop-up action panel over a blurred backdrop. initView asks for runtime permissions, and
 * the storage request creates the tabs through initTab whether it is granted or denied. The tab
 * listener blocks the personal-centre tab for logged-out users and snaps back to the last accepted
 * tab. EventBus messages and onResume refresh the MindFragment at index 3 of mList, so that index
 * must match the order initTab adds pages in.
 */
package sollenor.com.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import sollenor.com.R;
import sollenor.com.activity.store.LiveEditNoticeActivity;
import sollenor.com.activity.video.ReplayLiveActivity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.UserInfo;
import sollenor.com.fragment.MindFragment;
import sollenor.com.second.community.fragment.CommunityFragment;
import sollenor.com.second.shop.fragment.ShopMainFragment;
import sollenor.com.second.takeout.fragment.TakeOutMainFragment;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.SimpleMediaController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tcking.github.com.giraffeplayer2.MediaController;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoInfo;

/**
 * Main-screen activity whose layout comes from setResLayout; views are bound into the annotated
 * fields by the matching ViewBinding class.
 */
public class HomeActivity extends BaseCordinActivity {
    @BindView(R.id.vp_content)
    public ViewPager vp_content;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.linearLayout3)
    public LinearLayout linearLayout3;
    @BindView(R.id.rl_main1)
    RealtimeBlurView rl_main1;
    /**
     * Stays null until initTab runs, which happens only after the storage permission request has
     * answered.
     */
    public ArrayList<Fragment> mList;
    private TabLayoutFragmentAdapter adpter;
    private String[] perArr;
    @BindView(R.id.rl_tab)
    RealtimeBlurView rl_tab;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.fl_pop)
    FrameLayout fl_pop;
    @BindView(R.id.btn_1)
    Button btn_1;
    @BindView(R.id.btn_2)
    Button btn_2;
    @BindView(R.id.btn_3)
    Button btn_3;
    @BindView(R.id.close)
    Button close;
    /**
     * Filled as decimal strings only by a successful fix in initLocation; null until then.
     */
    public String lat;
    public String lng;


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_home;
    }

    /**
     * Starts two independent permission requests; only the second one, storage alone, leads on to
     * building the tabs.
     */
    @Override
    public void initView() {
        String[] perArr1 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Requests storage plus both location permissions; its granted and denied callbacks take
        // no further action.
        AndPermission.with(mContext)
                .runtime()
                .permission(perArr1)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // Runs when the library decides a rationale is needed; the dialog is not
                        // cancelable, so the user must press a button.
                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                        new MaterialDialog.Builder(mContext)
                                .title("权限提醒")
                                .cancelable(false)
                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                .negativeText("放弃")
                                .positiveText("允许")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Resumes the paused permission request so the system
                                        // prompt can appear.
                                        executor.execute();
                                    }
                                })
                                .show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                    }
                })
                .start();
        // initTab is called from both the denied and granted callbacks, so the tabs are built
        // either way.
        String[] perArr2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AndPermission.with(mContext)
                .runtime()
                .permission(perArr2)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                        new MaterialDialog.Builder(mContext)
                                .title("权限提醒")
                                .cancelable(false)
                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                .negativeText("放弃")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Abandons the pending request, which then reports through
                                        // onDenied and still builds the tabs.
                                        executor.cancel();
                                    }
                                })
                                .positiveText("允许")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        executor.execute();
                                    }
                                })
                                .show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        initTab();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Installed before initTab so the player manager creates
                        // SimpleMediaController instances for any video the pages go on to play.
                        PlayerManager.getInstance().setMediaControllerGenerator(new PlayerManager.MediaControllerGenerator() {
                            @Override
                            public MediaController create(Context context, VideoInfo videoInfo) {
                                return new SimpleMediaController(context);
                            }
                        });
                        initTab();
                    }
                })
                .start();
        // Hides linearLayout3 at once, without waiting for the permission answers.
        linearLayout3.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration must happen after super.onCreate and be paired with unregister in
        // onDestroy, or EventBus keeps a reference to a destroyed activity.
        super.onCreate(savedInstanceState);
        //EventBus.getDefault() 获取实例
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches fragment UI. It relies on initTab having
     * filled mList, with the MindFragment at index 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven even) {
        switch (even.getTag()) {
            case "updatauserinfo":
                MindFragment commodityFragment = (MindFragment) mList.get(3);
                // Refreshes only when the fragment's map is non-null, meaning it has loaded data
                // before.
                if (commodityFragment.map != null) {
                    commodityFragment.refreshData();
                }
                break;
            case "order":
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored login flag; when it is false the personal-centre page is not refreshed.
        boolean login = SharePreferenceUtils.getBoolean(mContext, "login", false);
        if (login) {
            // Guards against the first onResume, which can run before the permission callbacks
            // have built the tabs.
            if (mList != null && mList.size() > 0) {
                MindFragment commodityFragment = (MindFragment) mList.get(3);
                if (commodityFragment.map != null) {
                    commodityFragment.refreshData();
                }
            }
        }
    }

    /**
     * Page order here fixes the indices used elsewhere: 0 shop, 1 community, 2 takeout, 3
     * MindFragment. The tabs added below must follow the same order, because a tab's position
     * selects the page.
     */
    private void initTab() {
        mList = new ArrayList<>();
        mList.add(new ShopMainFragment());
        mList.add(new CommunityFragment());
        mList.add(new TakeOutMainFragment());
        mList.add(new MindFragment());
        adpter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), mList, null);
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs never
        // recreates a page.
        vp_content.setOffscreenPageLimit(mList.size());
        vp_content.setAdapter(adpter);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon("首页", R.drawable.rb_home_icon_selector1)).setTag("首页"));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon("播圈", R.drawable.rb_home_icon_selector6)).setTag("社区"));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon("校派乐", R.drawable.rb_home_icon_selector7)).setTag("校派乐"));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon("个人中心", R.drawable.rb_home_icon_selector5)).setTag("个人中心"));
        // One-element array so the anonymous listener can update it; it holds the position of the
        // last tab the user was allowed onto.
        final int[] pos = {0};

        // Keeps the tab indicator in sync when the pager's page changes in code.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // 禁止手势滑动切换页面
        vp_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the pager cannot be swiped and only tab
                // selection changes pages.
                return true;
            }
        });
        // Extends ViewPagerOnTabSelectedListener but overrides onTabSelected, so the page switch
        // happens only through the explicit setCurrentItem calls below.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_content) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Brings the tab bar back with a slide-in animation if it was hidden.
                if (rl_tab.getVisibility() == View.GONE) {
                    rl_tab.setVisibility(View.VISIBLE);
                    rl_tab.setAnimation(AnimationUtil.moveToShow());
                }
                // Example: while on tab 1, a logged-out user taps the 个人中心 tab; the login screen
                // opens and tab 1 is re-selected, so pos stays 1.
                if (!UIHelper.isLogin() && ((String) tab.getTag()).equalsIgnoreCase("个人中心")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    tabLayout.getTabAt(pos[0]).select();
                } else if (((String) tab.getTag()).equalsIgnoreCase("短视频")) {
                    rl_tab.setVisibility(View.GONE);
                    rl_tab.setAnimation(AnimationUtil.moveToHidden());
                    // Hides the tab bar for this tag, then switches pages like the default branch.
                    pos[0] = tab.getPosition();
                    vp_content.setCurrentItem(tab.getPosition(), false);
                } else {
                    pos[0] = tab.getPosition();
                    // The false argument switches pages without a scroll animation.
                    vp_content.setCurrentItem(tab.getPosition(), false);
                }
            }
        });

    }

    private class OnButtonClick {
    }


    @Override
    public void initClick() {
        // rl_main1, btn_add and close share the same toggle: show the panel when the backdrop is
        // INVISIBLE, otherwise hide it.
        rl_main1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_main1.getVisibility() == View.INVISIBLE) {
                    rl_main1.setVisibility(View.VISIBLE);
                    fl_pop.setVisibility(View.VISIBLE);
                    rl_main1.setAnimation(AnimationUtil.moveToShow());
                    fl_pop.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    hiddenPop();
                }
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_main1.getVisibility() == View.INVISIBLE) {
                    rl_main1.setVisibility(View.VISIBLE);
                    fl_pop.setVisibility(View.VISIBLE);
                    rl_main1.setAnimation(AnimationUtil.moveToShow());
                    fl_pop.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    hiddenPop();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_main1.getVisibility() == View.INVISIBLE) {
                    rl_main1.setVisibility(View.VISIBLE);
                    fl_pop.setVisibility(View.VISIBLE);
                    rl_main1.setAnimation(AnimationUtil.moveToShow());
                    fl_pop.setAnimation(AnimationUtil.moveToViewLocation());
                } else {
                    hiddenPop();
                }
            }
        });
        // Shared handler for the three panel buttons: logged-in users go to the screen for btn_2
        // or btn_3, btn_1 starts nothing, and logged-out users go to login.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isLogin()) {
                    switch (v.getId()) {
                        case R.id.btn_2:
                            startActivity(new Intent(mContext, LiveEditNoticeActivity.class));
                            break;
                        case R.id.btn_3:
                            // Reads the stored user object and passes its id as a string extra
                            // named "id".
                            UserInfo user = (UserInfo) SharePreferenceUtils.getObject(mContext, "user");
                            startActivity(new Intent(mContext, ReplayLiveActivity.class).putExtra("id", user.getId() + ""));
                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                // Runs on every path, so the panel always closes after a button press.
                hiddenPop();
            }
        };
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
    }

    /**
     * Uses INVISIBLE rather than GONE because the toggle listeners test for INVISIBLE to decide
     * whether to show the panel.
     */
    public void hiddenPop() {
        rl_main1.setVisibility(View.INVISIBLE);
        fl_pop.setVisibility(View.INVISIBLE);
        rl_main1.setAnimation(AnimationUtil.moveToHidden());
        fl_pop.setAnimation(AnimationUtil.moveToViewBottom());
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // Coordinates are stored only when the error code is 0; any failed fix leaves lat and lng
        // unchanged.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    lat = location.getLatitude() + "";
                    lng = location.getLongitude() + "";
                    Log.d("lat", lat);
                    Log.d("lng", lng);
                }
            }
        };
        // Uses the application context, so the client does not hold a reference to this activity.
        AMapLocationClient mlocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30 * 1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }


    /**
     * 获取icon
     */
    private View tab_icon(String s, int i) {
        // Inflated with no parent because TabLayout attaches the view itself through
        // setCustomView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null);
        ((TextView) inflate.findViewById(R.id.tabtext)).setText(s);
        ((ImageView) inflate.findViewById(R.id.tabicon)).setImageResource(i);
        return inflate;
    }

    @Override
    public void allowData() {
        // Shows the content view of statusLayoutManager, which comes from the base activity.
        statusLayoutManager.showContent();
    }

}

/*
 * Wraps each screen's layout in a status layout manager, so a subclass can switch between loading,
 * content, empty and error views. It also styles the status bar, hides the keyboard and fixes the
 * font scale. onCreate sets density and theme, puts the manager around the setResLayout layout
 * inside the shared frame, registers with ActivityCollector and calls allowData last. Binding, the
 * back button and initView/initClick wait until the manager first shows the content view. Retry
 * shows loading and runs allowData again. Touches outside the focused EditText hide the keyboard
 * unless setView was given a view.
 */
package sollenor.com.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.OnShowHideViewListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.StatusBarUtils;

import sollenor.com.R;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 此基类在  加载布局时，可设置是否沉浸式, 设置页面是否有标题栏处理，有无点击处理等
 */
public abstract class BaseCordinActivity extends AppCompatActivity{
    /**
     * Status bar height in pixels, read in onCreate; setStateAndColor and setStatus use it as a
     * top margin so a view clears the translucent status bar.
     */
    public int barHeight;
    /**
     * Created in onCreate; subclasses call its show methods from allowData to pick which state
     * view is on screen.
     */
    protected StatusLayoutManager statusLayoutManager;
    /**
     * Set only by the empty and error state views (ids 3, 4 and 5); the content case finds its own
     * local back button instead.
     */
    private ImageView back;
    private TextView tv_title;
    public RelativeLayout rl_home;
    public Activity mContext = this;
    public FrameLayout mainLl;
    /**
     * Null until the content view is first shown; onShowView uses it as a run-once flag, and
     * onDestroy unbinds only if it was set.
     */
    private Unbinder bind;
    public MainApplication mApp;
    public FrameLayout fl_main;
    public View toastView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断状态栏是否显示
        fullScreen(isFullScreen());
        mApp = (MainApplication) getApplication();
        // 初始化主题
        XUI.initTheme(this);
        barHeight = StatusBarUtils.getStatusBarHeight(this);
        mContext = this;
        setContentView(R.layout.activity_base);
        // mainLl and fl_main both look up R.id.fl_main, so they refer to the same FrameLayout.
        mainLl = (FrameLayout) findViewById(R.id.fl_main);
        //切换加载状态布局
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(setResLayout())
                .emptyDataView(R.layout.activity_layout_emptydata)
                .errorView(R.layout.activity_layout_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_layout_error)
                .retryViewId(R.id.button_content)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        statusLayoutManager.showLoading();
                        allowData();
                    }
                }).onShowHideViewListener(new OnShowHideViewListener() {
                    @Override
                    public void onShowView(View view, int id) {
                        // 2: 内容布局, 3/4: 只处理返回键, 5: 返回键并执行空数据任务
                        switch (id) {
                            // The content view can be shown many times; the bind == null check
                            // makes binding, the back listener, initView and initClick run only on
                            // the first show, so fields bound by ButterKnife are null until then.
                            case 2:
                                if(bind == null){
                                    bind = ButterKnife.bind(BaseCordinActivity.this);
                                    // This local back shadows the field, so the field keeps
                                    // whatever an empty or error view set.
                                    ImageView back = findViewById(R.id.back);
                                    tv_title = findViewById(R.id.tv_title);
                                    rl_home = findViewById(R.id.rl_home);
                                    if(back!=null){
                                        // The content back button goes through
                                        // preventRepeatedClick, while the state views below use a
                                        // plain listener.
                                        UIHelper.preventRepeatedClick(back, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        });
                                    }
                                    initView();
                                    initClick();
                                }
                                break;
                            case 5: {
                                // Looks up back inside the shown state view, not the whole window,
                                // so each empty view gets its own listener; emptyMission then runs
                                // on every show of this view.
                                BaseCordinActivity.this.back = view.findViewById(R.id.back);
                                if (back != null) {
                                    back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                                emptyMission();
                            }
                            break;
                            case 3:
                            case 4: {
                                BaseCordinActivity.this.back = (ImageView) view.findViewById(R.id.back);
                                if (back != null) {
                                    back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                            }
                            break;

                        }
                    }

                    @Override
                    public void onHideView(View view, int id) {

                    }
                }).build();


        fl_main = (FrameLayout) findViewById(R.id.fl_main);
        // The manager's root, holding all the state views, becomes the only child added to the
        // base frame.
        mainLl.addView(statusLayoutManager.getRootLayout());
        // Registers the activity together with its class with ActivityCollector.
        ActivityCollector.addActivity(this,getClass());
        // Runs last so the manager exists when the subclass starts loading and chooses a state.
        allowData();
    }

    public void setTitle(String title) {
        // tv_title is found only when the content view is first shown, so a title set before that
        // is dropped.
        if(tv_title!=null){
            this.tv_title.setText(title);
        }
    }

    public abstract void allowData();
    public abstract int setResLayout();
    public abstract void initView();

    public abstract void initClick();


    /**
     * Hook that subclasses may override; the base returns false and nothing in this class reads
     * it.
     */
    public boolean isResetStatusLayoutManager() {
        return false;
    }

    /**
     * Runs each time the manager shows the view with id 5, after its back button is wired.
     */
    public void emptyMission() {

    }

    @Override
    protected void onDestroy() {
        if(bind!=null)
            bind.unbind();
        // Resets density when the screen is destroyed, undoing the "height" setting fullScreen may
        // have applied.
        Density.setDefault(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public abstract boolean isFullScreen();

    /**
     * 全屏 true
     * @param full
     */
    public void fullScreen(boolean full){
        // Both branches first make the status bar translucent and put it in light mode; full only
        // chooses the density setting.
        StatusBarUtils.translucent(this);// 沉浸式
        StatusBarUtils.setStatusBarLightMode(this);  //状态栏颜色
        if(full){
            // full true fits density to the screen height; false resets density to default.
            Density.setOrientation(this,"height");
        }else{
            Density.setDefault(this);
        }
    }

    public Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the app details settings screen is opened with this package as a package:
        // URI; the else branch names the older settings class directly with an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }
    public void setStateAndColor(View view, Activity context,String color){
        // setMargins replaces all four margins, so any left, right or bottom margin on the view
        // becomes 0 and the top becomes barHeight.
        if( view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0,barHeight,0,0);
        }
        // A null color gives a white status bar; any other string must be a format
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        context.getWindow().setStatusBarColor(color==null?Color.parseColor("#ffffff"):Color.parseColor(color));
    }
    public void setStatusBarColor (Activity activity, int statusColor) {
            activity.getWindow().setStatusBarColor(statusColor);
    }
    public void setStatus(View view){
        if( view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0,barHeight,0,0);
        }
        // Only a ColorDrawable background has a single color to read; any other background throws
        // the cast exception, a null background throws too, and the catch leaves the status bar
        // mode unchanged.
        try{
            int color=((ColorDrawable)view.getBackground()).getColor();
            setStatusBar(isLightColor(color));
        }catch (Exception e){

        }
    }

    /**
     * 判断颜色是不是浅色
     * @param color
     * @return 亮度不小于0.5时为浅色
     */
    private boolean isLightColor(int color) {
        // Compares relative luminance, which runs from 0 for black to 1 for white; mid-grey
        // #808080 gives about 0.22, so it counts as dark and setStatusBar picks dark mode.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
    /**
     * 修改状态栏颜色
     */
    public void setStatusBar(boolean isLight) {
        // A light background gets light mode and a dark one gets dark mode, through
        // StatusBarUtils.
        if (isLight) {
            StatusBarUtils.setStatusBarLightMode(this);
        } else {
            StatusBarUtils.setStatusBarDarkMode(this);
        }
    }
    /**
     * When non-null, dispatchTouchEvent skips keyboard hiding and uses the default dispatch.
     */
    View view;
    public void setView(View view){
        this.view=view;
    }
    /**
     * Remembers the last focused EditText that isShouldHideInput saw, so its focus can be cleared
     * after the keyboard is hidden.
     */
    EditText editText=null;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(view!=null){
            return super.dispatchTouchEvent(ev);
        }else{
            // Only ACTION_DOWN can hide the keyboard; the event is always passed on afterwards, so
            // the touched view still gets it.
            if(ev.getAction()== MotionEvent.ACTION_DOWN){
                View v= getCurrentFocus();
                if(isShouldHideInput(v, ev)){
                    InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm!=null){
                        hideInput(v,imm);
                        if(editText!=null)
                            editText.clearFocus();
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // Other actions go to the window first and fall back to onTouchEvent when no view
            // consumes them, the same order Activity's default dispatch uses.
            if(getWindow().superDispatchTouchEvent(ev)){
                return true;
            }
            return onTouchEvent(ev);
        }
    }
    public boolean isShouldHideInput(View v,MotionEvent ev){
        boolean isHideInput=false;
        // Returns false when no view has focus or the focused view is not an EditText, so keyboard
        // hiding only happens for EditText focus.
        if(v!=null&&v instanceof EditText){
            editText=(EditText) v;
            int[] leftTop={0,0};
            // Gets the field's window position to compare with the touch point. Example: an
            // EditText at (0, 200) that is 1080 by 100 spans y 200 to 300, so a touch at y 250
            // keeps the keyboard and one at y 400 hides it.
            v.getLocationInWindow(leftTop);
            int left= leftTop[0],
                    top=leftTop[1],
                    buttom=top+v.getHeight(),
                    right=left+v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside and
            // hides the keyboard.
            if(ev.getX()>left&&ev.getX()<right&&ev.getY()>top&&ev.getY()<buttom){
                isHideInput=false;
            }else{
                isHideInput=true;
            }
        }
        return isHideInput;
    }
    public void hideInput(View v,InputMethodManager imm){
        // Flag 0 asks for the keyboard to be hidden with no conditions; the token comes from the
        // view's window.
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);

    }
    public void hideInput(View view){
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        hideInput(view,systemService);
    }
    public List<Uri> getUri(List<String> listString){
        List<Uri> listUri=new ArrayList<Uri>();
        // Null or empty input gives an empty list, never null; each string is parsed in order.
        if (listString!=null&&listString.size()>0){
            for (String data:listString){
                listUri.add(Uri.parse(data));
            }
        }
        return listUri;
    }
    @Override
    public Resources getResources() {
        //禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // Resets fontScale to 1.0 on every call, so sp text renders at its default size
            // whatever the system setting is; at a system scale of 1.3, 16sp text stays the size
            // it has at 1.0.
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }
}

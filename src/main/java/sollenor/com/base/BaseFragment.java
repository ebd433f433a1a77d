/*
 * Base fragment that inflates its layout once and keeps it in convertView, so later onCreateView
 * calls return the same view and skip binding and setup. Data loads lazily: initData runs only
 * once the view exists and setUserVisibleHint(true) has arrived, in either order. Each
 * lazyLoadData call after that first load runs refreshData instead. findView caches lookups by id,
 * and setState pushes a view below the status bar and sets the status bar mode from the view's
 * background color.
 */
package sollenor.com.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xui.utils.StatusBarUtils;

public abstract class BaseFragment extends Fragment{
    public View convertView;
    private SparseArray<View> mViews;
    private Unbinder bind;
    public Activity activity;
    public AlertDialog dialog;
    private boolean isResumed;
    /**
     * Starts false, so initData waits for setUserVisibleHint(true); a fragment that never gets
     * that hint never runs initData.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;
    private boolean isFirstLoad = true;
    public MainApplication mapp;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity, context and application are taken only on the first inflation, so they
        // stay as they were when the view was first built.
        if (convertView == null) {

            mapp = (MainApplication) getActivity().getApplication();
            mContext = getContext();
            activity = getActivity();
            convertView = inflater.inflate(getLayoutId(), container, false);
            mViews = new SparseArray<>();

            bind = ButterKnife.bind(this, convertView);
            initView();
            initClick();
            isInitView = true;
            // Covers a hint that arrived before the view existed: isVisible is already true, so
            // initData runs here.
            lazyLoadData();
        }
        return convertView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置需要视图控件
     *
     * @return 视图的bindId
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化交互事件
     */
    protected abstract void initClick();

    /**
     * 首次可见且视图已初始化时由 lazyLoadData() 调用一次
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoadData();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void lazyLoadData() {
        // Example: a visible hint before onCreateView only logs, since isInitView is false;
        // onCreateView then runs initData. Each later visible hint calls refreshData.
        if (isFirstLoad) {
            Log.v("fragment","第一次加载"+this.getClass().getSimpleName());
        } else {
            Log.v("fragment","不是第一次加载"+this.getClass().getSimpleName());
            refreshData();
        }

        if (isFirstLoad && isVisible && isInitView) {
            Log.v("fragment","运行initData"+this.getClass().getSimpleName());
            initData();
            isFirstLoad = false;
        }
    }

    public void refreshData() {

    }

    protected <E extends View> E findView(int viewId) {
        if (convertView != null) {
            // A null lookup result is stored as well, so the next call sees null and searches
            // again. Before onCreateView this returns null. The cast to E is unchecked, so a wrong
            // type fails where the result is used.
            View view = mViews.get(viewId);

            if (view == null) {
                view = convertView.findViewById(viewId);
                mViews.put(viewId, view);
                return (E) view;
            }
            return (E) view;
        } else
            return null;
    }

    public void setState(Context context, View view) {
        int barHeight = StatusBarUtils.getStatusBarHeight(context);
        // Same margin rule as the activity: all margins are replaced and the top one becomes the
        // status bar height.
        if( view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0,barHeight,0,0);
        }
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
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
    /**
     * 修改状态栏颜色
     */
    public void setStatusBar(boolean isLight) {
        if (isLight) {
            // Uses the activity field, which onCreateView sets, so this only works after the view
            // has been created.
            StatusBarUtils.setStatusBarLightMode(activity);
        } else {
            StatusBarUtils.setStatusBarDarkMode(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Base fragment that builds its view eagerly in onCreateView. It inflates getLayoutId, then calls
 * findView, initData, initView and initClick in that order, so data is set before initView runs.
 * Views found through findViewByID are cached per id. When a hidden fragment is shown again,
 * showAgain is called; by default it does nothing.
 */
package sollenor.com.base;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xuexiang.xui.utils.StatusBarUtils;

public abstract class UnLazyBasefragment extends Fragment {
    public View convertView;
    public Context mContext;
    public MainApplication mapp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=getContext();
        // Assumes the host activity is attached and its application is MainApplication; otherwise
        // this throws.
        mapp = (MainApplication) getActivity().getApplication();
        convertView = inflater.inflate(getLayoutId(), container, false);
        // The cache is recreated on each view creation, so ids never map to views from an earlier
        // layout.
        mViews = new SparseArray<>();
        findView();
        initData();
        initView();
        initClick();

        return convertView;

    }
    protected abstract void initView();
    protected abstract void initData();
    protected abstract int getLayoutId();
    protected abstract void findView();
    protected abstract void initClick();

    private SparseArray<View> mViews;
    @SuppressWarnings("unchecked")
    protected <E extends View> E findViewByID(int viewId) {
        if(convertView!=null){
            View view = mViews.get(viewId);
            if (view == null){
                view = convertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (E) view;
        }
     return   null;

    }

    /**
     * Sets the top margin to the status-bar height and zeroes the others. Views without margin
     * layout params are left unchanged.
     */
    public void setState(Context activity, View view) {
        int statusBarHeight= StatusBarUtils.getStatusBarHeight(activity);
        if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(0,statusBarHeight,0,0);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to visible calls showAgain.
        if (!hidden) {
            showAgain();
        }
    }

    public void showAgain(){

    }



}

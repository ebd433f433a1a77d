/*
 * Hosts the home screen's top tabs: a sliding tab strip over a ViewPager of child fragments built
 * from a JSON tab list. initView pushes the content below the status bar and then builds the tabs,
 * and initClick opens the live search screen from the search button. Fragments and titles are
 * added in the same loop, so pager page i always matches strip title i.
 */
package sollenor.com.second.live.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.layout.XUIButton;

import sollenor.com.R;
import sollenor.com.activity.store.SearchLiveActvity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseFragment;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.second.shop.fragment.CateGoryTabBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.btn_search)
    XUIButton btn_search;
    @BindView(R.id.img_logo)
    ImageView img_logo;

    private TabLayoutFragmentAdapter adapter;
    /**
     * Public list of the pager's fragments in tab order; it is replaced each time initTab runs.
     */
    public ArrayList<Fragment> mFragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_main_fg;
    }

    @Override
    protected void initView() {
        initStatusBar();
        initTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchLiveActvity.class));
            }
        });
        img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initStatusBar() {
        int statusBar = StatusBarUtils.getStatusBarHeight(mContext);
        // The top margin equal to the status bar height is applied only when the layout params
        // support margins; otherwise the layout is left unchanged.
        if (cl_main.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) cl_main.getLayoutParams()).setMargins(0, statusBar, 0, 0);
        }
    }


    private void initTab() {
        // Each tab entry supplies a display name, the simple name of a fragment class, and a tag.
        String json = ResourceUtils.getOriginalFundData(mContext, "homeTab.json");
        List<CateGoryTabBean> tabList = JsonUtil.toList(json, CateGoryTabBean.class);
        mFragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (CateGoryTabBean bean : tabList) {
            Class<?> clazz;
            Fragment fragment = null;
            try {
                // The name is resolved inside this package, so the JSON holds only simple class
                // names; newInstance needs an accessible no-argument constructor.
                clazz = Class.forName("sollenor.com.second.live.fragment." + bean.getFragment());
                fragment = (Fragment) clazz.newInstance();
                ((HomeChildFragment) fragment).setTag(bean.getTag());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If lookup or creation failed before the assignment, fragment is still null, and an
            // untagged HomeChildFragment takes its place so every entry still gets a page.
            if (fragment == null) {
                fragment = new HomeChildFragment();
            }
            mFragmentList.add(fragment);
            titleList.add(bean.getName());
        }
        adapter = new TabLayoutFragmentAdapter(getChildFragmentManager(), mFragmentList, titleList);
        vp_content.setAdapter(adapter);
        // The pager and the strip both start on the second tab, index 1.
        vp_content.setCurrentItem(1);
        tabLayout.setViewPager(vp_content);
        tabLayout.setCurrentTab(1);
        //tablayout监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_content.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}

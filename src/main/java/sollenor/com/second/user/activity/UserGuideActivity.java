/*
 * Builds a tabbed guide screen whose tabs come from guideTab.json, read through ResourceUtils and
 * parsed into beans that carry a fragment class name, a tag and a title. initTab creates one
 * fragment per entry by reflection, adds a tab for it, and hands the fragments and titles to a
 * pager adapter. Two listeners then keep the TabLayout and ViewPager on the same page in both
 * directions. initView runs this setup after the status bar and title are set.
 */
package sollenor.com.second.user.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.shop.fragment.CateGoryTabBean;
import sollenor.com.second.user.fragment.UserGuideFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseCordinActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;


    private TabLayoutFragmentAdapter adapter;

    /**
     * One fragment per JSON entry, in file order; index i here pairs with the title at index i in
     * the list given to the adapter.
     */
    public ArrayList<Fragment> mFragmentList;


    @Override
    public int setResLayout() {
        return R.layout.new_user_guide_activity;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("攻略");
        initTab();
    }

    private void initTab() {
        String strs=ResourceUtils.getOriginalFundData(mContext,"guideTab.json");
         List<CateGoryTabBean> list=JsonUtil.toList(strs,CateGoryTabBean.class);
        mFragmentList = new ArrayList<>();
        Fragment fragment;
        List<String> stringList = new ArrayList<>();
        for (CateGoryTabBean bean : list) {

            // Reset on each pass so that a failure below leaves null rather than the previous
            // entry's fragment.
            fragment = null;
            try {
                // fragment class is resolved by the name given in guideTab.json
                fragment = (Fragment) Class.forName("sollenor.com.second.user.fragment." + bean.getFragment()).newInstance();
                ((UserGuideFragment) fragment).setTag(bean.getTag());
                // Reached only when class lookup, instantiation and the UserGuideFragment cast all
                // succeed; any exception skips the tab for this entry.
                tabLayout.addTab(tabLayout.newTab().setText(bean.getName()));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed entry falls back to a plain UserGuideFragment with no tag set, and its
            // title is still added to the adapter's list below.
            if (fragment == null) {
                fragment = new UserGuideFragment();

            }
            mFragmentList.add(fragment);
            stringList.add(bean.getName());
        }
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(),
                mFragmentList, stringList);
        vp_content.setAdapter(adapter);

        vp_content.setCurrentItem(0);

        // Swiping the pager moves the tab indicator; the tab listener below does the reverse and
        // selects the page for a tapped tab.
        vp_content.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_content.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initClick() {

    }
}

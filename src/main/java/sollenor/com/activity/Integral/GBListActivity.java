/*
 * Shows three GBFragment pages, built with 0, 1 and 2 and commented as all, recharge and
 * deduction, in a ViewPager under a sliding tab strip. The screen opens on the page given by the
 * int extra type.
 */
package sollenor.com.activity.Integral;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.GBFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class GBListActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    private int type;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_integral_list;
    }

    @Override
    public void allowData() {
        // initTab later uses this value as the starting tab index. A missing extra gives 0, the
        // first page.
        type = getIntent().getIntExtra("type", 0);
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("全部");
        initTab();

    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new GBFragment(0));//全部
        fragmentList.add(new GBFragment(1));//充值
        fragmentList.add(new GBFragment(2));//扣款
        List<String> mTitles = new ArrayList<>();
        // The titles are listed in the same order as the fragments above.
        mTitles.add("全部");
        mTitles.add("充值");
        mTitles.add("扣款");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpContent.setAdapter(adapter);
        tabLayout.setViewPager(vpContent);
        // Tapping a tab moves the pager to the same index. Reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Indexes match fragmentList positions, so type 1 opens the recharge page and type 2 opens
        // the deduction page.
        tabLayout.setCurrentTab(type);

    }

    @Override
    public void initClick() {

    }
}

/*
 * Builds a two-page screen: a ViewPager holding two AttentionFragment pages, created with
 * arguments 1 and 2, and a CustomSlidingTablayout linked to that pager. TabLayoutFragmentAdapter
 * pairs the pages with the titles "我的关注" and "我的粉丝". initView sets the status area and title, then
 * builds the tabs. allowData only switches the status layout to its content view. Choosing a tab
 * moves the pager to that page.
 */
package sollenor.com.activity.user;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.AttentionFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class MyAttentionActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private ArrayList<Fragment>        fragmentList;
    private TabLayoutFragmentAdapter   adapter;


    @Override
    public int setResLayout() {
        return R.layout.aty_mindattention;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initClick() {

    }

    @Override
    public void allowData() {

        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的关注");
        initTab();
    }

    /**
     * Pages and titles are matched by index, so any new tab needs an entry at the same position in
     * both lists.
     */
    private void initTab() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new AttentionFragment(1));
        fragmentList.add(new AttentionFragment(2));
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("我的关注");
        tabTitle.add("我的粉丝");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(),fragmentList,tabTitle);
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);

        // Tapping a tab scrolls the pager to that index; tapping the tab that is already selected
        // does nothing.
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

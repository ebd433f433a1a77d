/*
 * Shows a screen with four tabs on a sliding tab bar over a ViewPager, each tab an
 * ExchangeFragment built with index 0 to 3. initView sets the title and builds the tabs. allowData
 * loads nothing and only switches the status layout to its content view. Tapping a tab moves the
 * ViewPager to that position.
 */
package sollenor.com.store;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.ExchangeFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class StoreExChangeDetailActivity extends BaseCordinActivity {


    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;

    @Override
    public int setResLayout() {
        return R.layout.aty_storeexchange_detail;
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
        setTitle("交易明细");

        initTab();
    }

    private void initTab() {
        // The fragment list and the title list are filled in the same order, so position 0 pairs
        // index 0 with the first title. Adding a tab needs an entry in both lists.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ExchangeFragment(0));
        fragmentList.add(new ExchangeFragment(1));
        fragmentList.add(new ExchangeFragment(2));
        fragmentList.add(new ExchangeFragment(3));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("收入");
        mTitles.add("支出");
        mTitles.add("流转");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpContent.setAdapter(adapter);
        tabLayout.setViewPager(vpContent);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    public boolean isFullScreen() {
        return false;
    }
}

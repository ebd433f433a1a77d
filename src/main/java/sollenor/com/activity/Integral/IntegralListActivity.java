/*
 * Shows one ledger screen as three swipeable tabs, each an IntegralFragment built with an index
 * from 0 to 2. The tab strip and the ViewPager are kept in step in both directions. The starting
 * tab comes from the "type" intent extra. allowData has to store that value before initView builds
 * the tabs.
 */
package sollenor.com.activity.Integral;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.IntegralFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;

    private int type;

    @Override
    public void allowData() {
        // A missing "type" extra opens the first tab. MindIntegralActivity sends 0, 1 or 2
        // depending on which row was tapped.
        type = getIntent().getIntExtra("type",0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("账单明细");

        initTab();

    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        // The fragment order must match the title list below. Index 0 pairs with the "all" title,
        // 1 with "recharge" and 2 with "deduction", and the tab position is the list index.
        fragmentList.add(new IntegralFragment(0));
        fragmentList.add(new IntegralFragment(1));
        fragmentList.add(new IntegralFragment(2));

        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("充值");
        title.add("扣款");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, title);

        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);

        // Selecting a tab moves the pager to the same index. Reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_content.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // This runs after setViewPager, so the strip already knows its page count when the initial
        // tab is chosen.
        tabLayout.setCurrentTab(type);
    }

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_integral_list;
    }
}

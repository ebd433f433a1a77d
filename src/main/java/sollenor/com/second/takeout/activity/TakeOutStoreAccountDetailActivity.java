/*
 * Shows a shop's transaction history as three tabs over a ViewPager. Each tab is a
 * TakeOutAccountDetail1Fragment for the same shop id with type 0, 1 or 2, matched by position to
 * the titles all, income and expense. The shop id is read in allowData, and initView later passes
 * it to each fragment.
 */
package sollenor.com.second.takeout.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.second.takeout.fragment.TakeOutAccountDetail1Fragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutStoreAccountDetailActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Integer mShopId;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_shop_store_order;
    }

    @Override
    public void allowData() {
        // The id comes from the "type2" extra that TakeOutStoreAccountActivity sets, and defaults
        // to 0.
        mShopId = getIntent().getIntExtra("type2", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("交易明细");
        initTab();
    }


    private void initTab() {
        // The list index, the fragment type and the title index must match. Fragment 1 has type 1
        // and sits under the income title.
        fragmentList.add(new TakeOutAccountDetail1Fragment(mShopId, 0));
        fragmentList.add(new TakeOutAccountDetail1Fragment(mShopId, 1));
        fragmentList.add(new TakeOutAccountDetail1Fragment(mShopId, 2));
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("收入");
        title.add("支出");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, title);
        vpContent.setAdapter(adapter);
        // 设置背景色
        vpContent.setBackgroundColor(0xfff5f5f5);
        // Links the tab strip to the pager, so swiping the pager moves the selected tab.
        tabLayout.setViewPager(vpContent);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same position.
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initClick() {

    }
}

/*
 * Order management screen for one shop: six TakeOutStoreOrderFragment pages sit in a ViewPager
 * driven by a custom sliding tab strip. allowData reads the shop id from the intent, and initView
 * builds the tabs and hands that id to every fragment, so the id has to be read before initView
 * runs or each fragment gets null. The fragment list and the title list are paired by index
 * through TabLayoutFragmentAdapter.
 */
package sollenor.com.second.takeout.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.second.takeout.fragment.TakeOutStoreOrderFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutStoreOrderActivity extends BaseCordinActivity {
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutFragmentAdapter adapter;
    private Integer mShopId;

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    public void allowData() {
        // Extra "type2" carries the shop id; it is 0 when absent.
        mShopId = getIntent().getIntExtra("type2", 0);
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("订单管理");
        initTab();
    }

    private void initTab() {
        // The second argument differs from the tab position: tab 0 passes 0, tab 1 passes 5, and
        // tabs 2 to 5 pass 1 to 4. Any reordering here needs the same reordering of titleList
        // below, since titles are matched by index.
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 0));
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 5));
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 1));
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 2));
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 3));
        fragmentList.add(new TakeOutStoreOrderFragment(mShopId, 4));
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待接单");
        titleList.add("待投递");
        titleList.add("已投递");
        titleList.add("配送中");
        titleList.add("已完成");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpContent.setAdapter(adapter);
        // Opaque light grey in ARGB form, drawn behind the pages.
        vpContent.setBackgroundColor(0xfff5f5f5);
        tabLayout.setViewPager(vpContent);
        // Tapping a tab moves the pager to it; tapping the already selected tab does nothing.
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
    public void initClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_shop_store_order;
    }
}

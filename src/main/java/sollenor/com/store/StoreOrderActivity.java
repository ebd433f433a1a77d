/*
 * Shows an order list as seven swipeable pages under a sliding tab strip, with one
 * StoreOrderFragment per status filter plus an all-orders page. initView sets the header and calls
 * initTab. initTab builds the fragments and their titles, hands both to a TabLayoutFragmentAdapter
 * on the ViewPager, and then links the tab strip to that pager. No data is fetched here: allowData
 * only switches the status layout to its content view, and each fragment receives only its filter
 * string.
 */
package sollenor.com.store;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.StoreOrderFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的订单");
        initTab();
    }

    private void initTab() {
        // Each fragment gets a filter string, and position N here must line up with title N below.
        // For example, index 1 is "0", paired with the awaiting-payment title, and index 6 is
        // "-99", paired with the closed title.
        fragmentList = new ArrayList<>();
        fragmentList.add(new StoreOrderFragment("all"));
        fragmentList.add(new StoreOrderFragment("0"));
        fragmentList.add(new StoreOrderFragment("1"));
        fragmentList.add(new StoreOrderFragment("2"));
        fragmentList.add(new StoreOrderFragment("3"));
        fragmentList.add(new StoreOrderFragment("4"));
        fragmentList.add(new StoreOrderFragment("-99"));
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("已完成");
        titles.add("已关闭");

        // The fragment list and the title list have seven entries each, in matching order, so the
        // adapter can pair them by index.
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
        // Tapping a tab moves the pager to the same index. Tapping the tab that is already
        // selected does nothing.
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

    @Override
    public void initClick() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_store_order;
    }
}

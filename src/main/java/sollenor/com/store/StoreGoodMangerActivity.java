/*
 * Shows a three-tab screen with a sliding tab bar over a ViewPager. The tabs hold
 * StoreGoodInfo1Fragment, StoreGoodInfo2Fragment and StoreGoodInfo3Fragment, built with the
 * strings "1", "2" and "3". initView sets the title, builds the tabs and then hides tv_next2.
 * allowData fetches nothing and only shows the content state.
 */
package sollenor.com.store;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.StoreGoodInfo1Fragment;
import sollenor.com.fragment.StoreGoodInfo2Fragment;
import sollenor.com.fragment.StoreGoodInfo3Fragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodMangerActivity extends BaseCordinActivity {


    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;
    @BindView(R.id.tv_next2)
    TextView tv_next2;

    @Override
    public int setResLayout() {
        return R.layout.aty_storegood_manger;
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
        setTitle("商品管理");

        initTab();
        // Hidden after the tabs are built; this class gives the view no text or click handler.
        tv_next2.setVisibility(View.GONE);
    }

    private void initTab() {
        // The three fragments and three titles are kept in matching order, so each position pairs
        // one fragment with one title.
        fragmentList = new ArrayList<>();
        fragmentList.add(new StoreGoodInfo1Fragment("1"));
        fragmentList.add(new StoreGoodInfo2Fragment("2"));
        fragmentList.add(new StoreGoodInfo3Fragment("3"));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("出售中");
        mTitles.add("直播库");
        mTitles.add("仓库中");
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

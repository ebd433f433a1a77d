/*
 * Hosts a three-tab order screen with a header image. initTab builds one TakeOutNPCOrderFragment
 * per tab and hands fragments and titles to a pager adapter. It then links the sliding tab strip
 * to the ViewPager, so taps on the strip move the pager. Tapping the centre header image opens
 * TakeOutNPCMoneyActivity.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.second.takeout.fragment.TakeOutNPCOrderFragment;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutNPCOrderActivity extends BaseCordinActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private TabLayoutFragmentAdapter adapter;
    @BindView(R.id.iv_center)
    ImageView iv_center;

    @Override
    public void allowData() {
        // Content is shown straight away because this activity makes no request of its own.
        statusLayoutManager.showContent();

    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的镖师");
        // initTab appends to fragmentList, which is a field, so calling it again would add
        // duplicate tabs.
        initTab();
    }

    @Override
    public void initClick() {
        iv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TakeOutNPCMoneyActivity.class));
            }
        });
    }

    private void initTab() {
        // The ints 1, 2 and 3 tell the three fragments apart. The fragments must stay in the same
        // order as the titles below, because the adapter pairs fragments and titles by index.
        fragmentList.add(new TakeOutNPCOrderFragment(1));
        fragmentList.add(new TakeOutNPCOrderFragment(2));
        fragmentList.add(new TakeOutNPCOrderFragment(3));
        List<String> mTitles = new ArrayList<String>();
        mTitles.add("抢单");
        mTitles.add("配送中");
        mTitles.add("已完成");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpContent.setAdapter(adapter);
        // Opaque light grey in ARGB form, shown behind the pages.
        vpContent.setBackgroundColor(0xfff5f5f5);
        // The pager must have its adapter before it is attached to the tab strip, which builds its
        // tabs from that adapter's titles.
        tabLayout.setViewPager(vpContent);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager in step with a tapped tab; tapping the tab that is already
                // selected does nothing.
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
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_npc_order;
    }


}

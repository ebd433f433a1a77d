/*
 * Shows a titled earnings-detail screen with three tabs, each a KnockBonusFragment that is built
 * with its own state code and pages through its own list. A ViewPager holds the fragments, and a
 * sliding tab strip is tied to it in both directions. Swiping the pager moves the strip through
 * setViewPager, and tapping a tab moves the pager. The base activity drives the lifecycle hooks
 * allowData, initView, initClick, setResLayout and isFullScreen.
 */
package sollenor.com.activity.shop.exercise;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.GoodsKnock;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
public class KnockBonusActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;


    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;

    String tmpDay, tmpYear, tmpMonth;

    /**
     * 读取传入的日期参数
     */
    @Override
    public void allowData() {
        // The day, year and month extras may be absent, in which case these fields are null.
        tmpDay = getIntent().getStringExtra("day");
        tmpYear = getIntent().getStringExtra("year");
        tmpMonth = getIntent().getStringExtra("month");

        statusLayoutManager.showContent();
    }

    @Override
    public void initClick() {
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("收益明细");
        initTab();
    }

    /**
     * fragmentList and strings are parallel lists: the title at index i labels the fragment at
     * index i, so a new tab needs an entry at the same position in both.
     */
    private void initTab() {
        fragmentList = new ArrayList<>();

        // Each state code goes to the server as the fragment's filter; in tab order "0", "4" and
        // "5" pair with the all, earned and withdrawal titles.
        fragmentList.add(new KnockBonusFragment("0"));
        fragmentList.add(new KnockBonusFragment("4"));
        fragmentList.add(new KnockBonusFragment("5"));

        List<String> strings = new ArrayList<>();
        strings.add("全部明细");
        strings.add("获得明细");
        strings.add("提现明细");

        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, strings);
        vp_content.setAdapter(adapter);
        // The strip is linked only after the pager has its adapter, so it can be built from the
        // adapter's pages and titles.
        tabLayout.setViewPager(vp_content);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap moves the pager to the same index as the tab; tapping the tab that is
                // already selected does nothing.
                vp_content.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public boolean isFullScreen() {
        // False keeps the base activity's normal window layout instead of a full-screen one.
        return false;
    }

    List<GoodsKnock> mdataList=new ArrayList<>();

    /**
     * 界面布局
     */
    @Override
    public int setResLayout() {
        return R.layout.activity_knock_bonus;
    }

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                JsonUtil.toLinkMap(restFul.getData());
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

}

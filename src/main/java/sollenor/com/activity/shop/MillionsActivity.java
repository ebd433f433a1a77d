/*
 * Shows a subsidy page as tabs, one MillionsFragment per category of the activity named by the
 * "active_id" extra. The loading is chained: the shop-title request must succeed before getList
 * asks for the activity's categories, and only a successful category response builds the tabs
 * through initTab. The status layout switches to content straight away, without waiting for either
 * request.
 */
package sollenor.com.activity.shop;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.fragment.MillionsFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class MillionsActivity extends BaseCordinActivity {
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Both values come from the launching intent; active_id is also passed to every fragment.
     */
    private String cid, active_id;
    private TabLayoutFragmentAdapter adapter;
    private List<Common> typeList=new ArrayList<>();
    private ArrayList<Fragment> fragmentList;
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_living_room_fg;//复用
    }

    @Override
    public void allowData() {
        cid = getIntent().getStringExtra("cid");
        active_id = getIntent().getStringExtra("active_id");
        new Api(mContext).getShopTitle(new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                UIHelper.showMsg("" + e.getMessage());
            }

            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // A failed status shows the server message and stops the chain, so getList is not
                // called.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    List<Common> list = JsonUtil.toList(restFul.getData(), Common.class);
                    typeList.addAll(list);
                    getList();
                } else {
                    UIHelper.showMsg("" + restFul.getMsg());
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("千万补贴");
    }

    private void getList() {
        new Api(mContext).ActiveCate(active_id, new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                UIHelper.showMsg("" + e.getMessage());
            }

            @Override
            public void onNext(Object tag, String response) {
                Logger.d("title" + response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Either success code is accepted.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS||restFul.getStatus()==Constan.PHPRequest.SUCCESS2) {
                    List<Common> dataList =JsonUtil.toList(restFul.getData(), Common.class);
                    // A fixed leading tab with id 0 is placed ahead of the server's categories;
                    // for example, categories with ids 7 and 9 give tabs for ids 0, 7 and 9, in
                    // that order.
                    if (dataList!=null){
                        Common common = new Common();
                        common.setName("千万补贴");
                        common.setId(0l);
                        dataList.add(0,common);
                        initTab(dataList);
                    }
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    private void initTab(List<Common> list) {
        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Common common : list) {
            // Each fragment gets its category id as a string ("0" for the leading tab) and the
            // shared active_id; titles are added in the same order as the fragments.
            MillionsFragment fragment = new MillionsFragment(common.getId().toString(),active_id);
            fragmentList.add(fragment);
            titles.add(common.getName());
        }

        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        vp_content.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the page at the same index.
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
}

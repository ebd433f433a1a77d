/*
 * Builds the 9.9 zone screen as a tab strip over a ViewPager of NinePointFragment pages. allowData
 * reads the active_id extra and chains two requests: the shop title list is fetched first, and the
 * category list for active_id is requested only when that first request succeeds. The category
 * list gets a fixed first entry with id 0, and each entry becomes one tab and one fragment. The
 * content view is shown as soon as the first request is started, without waiting for a response.
 */
package sollenor.com.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.fragment.NinePointFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class NinePointNineActivity extends BaseCordinActivity {


    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Collects the entries returned by the shop title request.
     */
    private List<Common> typeList = new ArrayList<>();
    private String cid;
    private String active_id;

    @Override
    public void allowData() {
        cid = getIntent().getStringExtra("cid");
        active_id = getIntent().getStringExtra("active_id");

        Api api = new Api(mContext);
        api.getShopTitle(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Only status Constan.PHPRequest.SUCCESS goes on to the category request; any
                // other status shows the server message, and no tabs are built.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    //请求和处理结果
                    List<Common> list = JsonUtil.toList(restFul.getData(), Common.class);
                    typeList.addAll(list);
                    getList();
                } else {
                    UIHelper.showMsg("" + restFul.getMsg());
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                UIHelper.showMsg("" + e.getMessage());
            }
        });
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("9块9专区");

    }

    private void getList() {
        Api api = new Api(mContext);
        api.ActiveCate(active_id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        Logger.d("title" + response);
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        // The category request accepts either SUCCESS or SUCCESS2. Any other
                        // status, or a null data list, leaves the screen without tabs and shows no
                        // message.
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS||restFul.getStatus()==Constan.PHPRequest.SUCCESS2) {
                            //请求和处理结果
                            List<Common> list = JsonUtil.toList(restFul.getData(), Common.class);
                            if (list != null) {
                                // Prepends the catch-all tab with id 0. Example: categories A (id
                                // 5) and B (id 7) give tabs "9.9包邮", A, B, backed by fragment ids
                                // "0", "5" and "7".
                                Common c = new Common();
                                c.setName("9.9包邮");
                                c.setId(0l);
                                list.add(0, c);
                                initTab(list);
                            }
                        }
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.showMsg("" + e.getMessage());
                    }
                }

        );
    }

    private void initTab(List<Common> list) {
        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Common c : list) {
            // Each fragment receives its category id as a string, plus active_id. Fragments are
            // added in the same order as the titles, so tab i matches page i.
            fragmentList.add(new NinePointFragment(c.getId().toString(), active_id));
            titles.add(c.getName());
        }
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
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

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_living_room_fg;
    }


}

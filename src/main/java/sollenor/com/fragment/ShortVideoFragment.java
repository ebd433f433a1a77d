/*
 * Builds a tabbed pager of GoodFragment pages from categories fetched from the server, with a
 * search box that passes its text to every page. initView starts the category request. Only when
 * that request succeeds does initTab create fragmentList, the adapter and the tab wiring, so
 * fragmentList stays null until then. The search listener set in initClick reads that same
 * fragmentList, so it does nothing before the categories arrive. Changes to the visibility hint
 * are passed on to setStatusBar.
 */
package sollenor.com.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoFragment extends BaseFragment {

    @BindView(R.id.ll_search)
    XUILinearLayout ll_search;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ed_content)

    EditText ed_content;
    /**
     * One GoodFragment per tab, in the same order as the tab titles; null until initTab runs,
     * which the search listener checks for.
     */
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;
    /**
     * Passed to every GoodFragment when it is built; nothing in this class assigns it, so pages
     * start with an empty keyword and later searches arrive through setKeywords.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fg_short_video;
    }

    @Override
    protected void initView() {

        setState(mContext, fl);

        ll_search.setRadius(DensityUtils.dp2px(16));

        // Requests the categories with the argument "2"; the tabs are built only inside the
        // success branch of this callback, so the pager stays empty if the request fails.
        new Api(mContext).getCategory("2", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Either success code is accepted; any other status leaves the tabs unbuilt and
                // shows nothing, unlike onError, which shows a toast.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                    Map<String, Object> m = JsonUtil.toMap(restFul.getData());
                    // The categories array is serialised again so JsonUtil can parse it into
                    // Common objects; for example, data {"categories":[{"id":3,"name":"A"}]} gives
                    // one Common with id 3.
                    String s = JsonUtil.toJsonString((JSONArray) m.get("categories"));
                    List<Common> list = JsonUtil.toList(s, Common.class);
                    if (list != null) {
                        initTab(list);
                    }
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                Toast.makeText(mContext, "分类加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化tab数据
     */
    private void initTab(List<Common> list) {
        fragmentList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        // Position 0 is always the "全部" tab with category id "0", so n server categories give n+1
        // pages and tab i+1 maps to list element i.
        fragmentList.add(new GoodFragment("0", keywords));
        tabList.add("全部");
        for (Common common : list) {
            fragmentList.add(new GoodFragment(common.getId() + "", keywords));
            tabList.add(common.getName());
        }
        // The child fragment manager is used because these pages live inside this fragment.
        adapter = new TabLayoutFragmentAdapter(getChildFragmentManager(), fragmentList, tabList);

        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
        // Tapping a tab moves the pager to the same index; reselecting a tab does nothing.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is updated each time the visibility hint changes, in either direction.
        this.setStatusBar(isVisibleToUser);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //重写onEditorAction方法
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // tabs only exist once the categories have loaded
                if (actionId == EditorInfo.IME_ACTION_SEARCH && fragmentList != null) {
                    // The cast holds because initTab adds only GoodFragment instances; the trimmed
                    // text goes to every page, not just the one on screen.
                    for (Fragment f : fragmentList) {
                        GoodFragment good = (GoodFragment) f;
                        good.setKeywords(ed_content.getText().toString().trim());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }
}

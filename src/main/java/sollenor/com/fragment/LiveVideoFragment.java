/*
 * Container for the live screen. initView requests the category list and, on success, builds an
 * "all" LiveFragment with id 0 followed by one LiveFragment per category, then binds them to the
 * ViewPager and the tab strip. Three radio buttons write the same type_bar into every child and
 * refresh the visible one. Until the categories arrive, fragmentList stays null and the radio
 * listeners do nothing. A search field opens the live search screen.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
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
import sollenor.com.activity.store.SearchLiveActvity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.Common;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveVideoFragment extends BaseFragment {
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.ed_content)
    TextView ed_content;
    @BindView(R.id.ll_search)
    XUILinearLayout ll_search;
    private String[] perArr;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_live_video;
    }

    @Override
    protected void initView() {
        setState(mContext,fl);
        // Rounds the search bar's corners by 16dp.
        ll_search.setRadius(DensityUtils.dp2px(16));
        new Api(mContext).getCategory("1", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul bean = JsonUtil.toObject(response, RestFul.class);
                // Either of the two success status codes counts as success; any other status
                // leaves the pager empty.
                if(bean.getStatus()==Constan.PHPRequest.SUCCESS||bean.getStatus()==Constan.PHPRequest.SUCCESS2){
                    Map<String,Object> result = JsonUtil.toMap(bean.getData());
                    String categories = JsonUtil.toJsonString((JSONArray) result.get("categories"));
                    List<Common> maps = JsonUtil.toList(categories, Common.class);
                    // A null category list builds no tabs at all.
                    if(maps!=null)
                        initTab(maps);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // On a network error the message is shown as a toast and no tabs are built.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

        rb1.setChecked(true);

    }

    @Override
    protected void initData() {

    }
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;
    private void initTab(List<Common> maps) {
        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The "all" tab always sits at position 0, so tab positions run one ahead of the category
        // list. For example, categories [A, B] give three tabs: all, A, B.
        fragmentList.add(new LiveFragment(0L));
        titles.add("全部");
        for (Common m: maps) {
            fragmentList.add(new LiveFragment(m.getId()));
            titles.add(m.getName());
        }
        adapter=new TabLayoutFragmentAdapter(getChildFragmentManager(),fragmentList,titles);
        vp_content.setAdapter(adapter);
        tabLayout.setViewPager(vp_content);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index, which matches fragmentList
                // because both were built in the same order.
                vp_content.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initClick() {
        UIHelper.preventRepeatedClick(ll_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        UIHelper.preventRepeatedClick(ed_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search text opens SearchLiveActvity.
                startActivity(new Intent(mContext, SearchLiveActvity.class));
            }
        });
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every child gets the filter, so a tab the user swipes to later uses it on its
                // next request, but only the page now in view is refreshed at once.
                if(isChecked && fragmentList!=null){
                    for(Fragment f:fragmentList){
                        ((LiveFragment)f).type_bar = 0;
                    }
                    ((LiveFragment)fragmentList.get(vp_content.getCurrentItem())).ptrRefresh.autoRefresh();
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same as rb1, with filter value 1.
                if(isChecked && fragmentList!=null){
                    for(Fragment f:fragmentList){
                        ((LiveFragment)f).type_bar = 1;
                    }
                    ((LiveFragment)fragmentList.get(vp_content.getCurrentItem())).ptrRefresh.autoRefresh();
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same as rb1, with filter value 2.
                if(isChecked && fragmentList!=null){
                    for(Fragment f:fragmentList){
                        ((LiveFragment)f).type_bar = 2;
                    }
                    ((LiveFragment)fragmentList.get(vp_content.getCurrentItem())).ptrRefresh.autoRefresh();
                }
            }
        });
    }
}

/*
 * Hosts a two-tab product management screen for a supplier. initTab builds two list fragments in a
 * ViewPager driven by a sliding tab bar, and a search box pushes its text to both fragments. A
 * visible action button opens SupplierRepublishActivity. The search handler set up in initClick
 * reads fragmentList, so it depends on initTab (run from initView) having filled the list before a
 * search is submitted.
 */
package sollenor.com.store;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xui.widget.shadow.ShadowTextView;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.fragment.OrderFragment;
import sollenor.com.fragment.supplier.SupplierGoodInfoFragment;
import sollenor.com.fragment.supplier.SupplierGoodInfoFragment2;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.MindLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodMangerActivity extends BaseCordinActivity {

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ll_search)
    MindLinearLayout llSearch;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_next2)
    ShadowTextView tv_next;

    /**
     * Holds exactly the two fragments built in initTab, in tab order.
     */
    private ArrayList<Fragment> fragmentList;
    private TabLayoutFragmentAdapter adapter;

    @Override
    public void allowData() {
        // Nothing is fetched here, so the content is shown at once.
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品管理");

        // The button behind tv_next is bound from the tv_next2 id and is made visible here.
        tv_next.setVisibility(View.VISIBLE);
        initTab();
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers filtering; other actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    for (Fragment fragment : fragmentList) {
                        // Any fragment that is not a SupplierGoodInfoFragment is cast to
                        // SupplierGoodInfoFragment2. This cast holds because initTab adds only
                        // these two types.
                        if (fragment instanceof SupplierGoodInfoFragment) ((SupplierGoodInfoFragment) fragment).setUpdateKey(ed_content.getText().toString());
                        else ((SupplierGoodInfoFragment2) fragment).setUpdateKey(ed_content.getText().toString());
                    }
                    // After the key is sent, focus is dropped and the keyboard hidden so the
                    // filtered list is visible.
                    ed_content.clearFocus();
                    hideInput(ed_content);
                }
                // Returning false lets the editor's default handling still run after this
                // listener.
                return false;
            }

        });
        UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click accepted by UIHelper.preventRepeatedClick starts a new
                // SupplierRepublishActivity.
                startActivity(new Intent(mContext, SupplierRepublishActivity.class));
            }
        });
    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        // The two fragments get the arguments "1" and "0". Their order must match the label list
        // below: first "已上架" (listed), then "未上架" (unlisted).
        fragmentList.add(new SupplierGoodInfoFragment("1"));
        fragmentList.add(new SupplierGoodInfoFragment2("0"));

        List<String> list = new ArrayList<>();
        list.add("已上架");
        list.add("未上架");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, list);
        vpContent.setAdapter(adapter);
        tabLayout.setViewPager(vpContent);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab switches the pager page; reselecting the current tab does nothing.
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

    @Override
    public int setResLayout() {
        return R.layout.aty_storegood_manger;
    }


}

/*
 * Shows the user's orders as six swipeable tabs, one OrderFragment per status, and fetches the
 * account balance into the public balance field. The "order" extra chooses which tab starts
 * selected. The search action on the text box passes the typed key to every fragment, and a
 * separate row opens OtherOrderActivity. fragmentList is created in initTab and read by the search
 * listener, so that listener expects initTab to have run.
 */
package sollenor.com.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.domain.RestFul;
import sollenor.com.fragment.OrderFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MindOrderActivity extends BaseCordinActivity {
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private TabLayoutFragmentAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Total balance from the user-info response, kept as a String; it stays null until that
     * request succeeds and is left unchanged by a failed one.
     */
    public String balance;
    /**
     * Status from the "order" extra, matched in initTab against the Constan.ORDERSTATE values.
     */
    private String orderState;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.ll_go_other_order)
    LinearLayout ll_go_other_order;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_order;
    }

    @Override
    public void allowData() {
        orderState = getIntent().getStringExtra("order");
        // Content is shown at once; the balance request below never changes the loading state.
        statusLayoutManager.showContent();
        getMyBalence();
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Every tab receives the key, not only the visible one, and each element is
                    // cast to OrderFragment.
                    for (Fragment fragment : fragmentList) {
                        ((OrderFragment) fragment).setUpdateKey(ed_content.getText().toString());
                    }
                    ed_content.clearFocus();
                    hideInput(ed_content);
                }
                // Returning false leaves the action unconsumed, so the default handling of the key
                // still runs.
                return false;
            }
        });

        UIHelper.preventRepeatedClick(ll_go_other_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, OtherOrderActivity.class));
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);

        setTitle("我的订单");

        initTab();

    }

    private void initTab() {
        fragmentList = new ArrayList<>();
        // Fragment order must match the titles and the indices in the switch below: "all" at 0,
        // then WAITEPAY, WAITSEND, WAITRECEIVE, WAITCOMMOND and REFUND at 1 to 5.
        fragmentList.add(new OrderFragment("all"));
        fragmentList.add(new OrderFragment(Constan.ORDERSTATE.WAITEPAY));
        fragmentList.add(new OrderFragment(Constan.ORDERSTATE.WAITSEND));
        fragmentList.add(new OrderFragment(Constan.ORDERSTATE.WAITRECEIVE));
        fragmentList.add(new OrderFragment(Constan.ORDERSTATE.WAITCOMMOND));
        fragmentList.add(new OrderFragment(Constan.ORDERSTATE.REFUND));
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("退款/售后");

        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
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

        // The isEmpty check also keeps a null extra out of the switch, which would throw on null.
        // For example, "all" selects tab 0 and WAITRECEIVE selects tab 3. A value that matches no
        // case skips setCurrentTab, and the tab layout keeps whatever tab it already had.
        if (TextUtils.isEmpty(orderState)) {
            tabLayout.setCurrentTab(0);
        } else {
            switch (orderState) {
                case Constan.ORDERSTATE.WAITEPAY:
                    tabLayout.setCurrentTab(1);
                    break;
                case Constan.ORDERSTATE.WAITSEND:
                    tabLayout.setCurrentTab(2);
                    break;
                case Constan.ORDERSTATE.WAITRECEIVE:
                    tabLayout.setCurrentTab(3);
                    break;
                case Constan.ORDERSTATE.WAITCOMMOND:
                    tabLayout.setCurrentTab(4);
                    break;
                case Constan.ORDERSTATE.REFUND:
                    tabLayout.setCurrentTab(5);
                    break;
                case "all":
                    tabLayout.setCurrentTab(0);
                    break;
            }
        }

    }

    public void getMyBalence() {
        new Api(mContext).getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // A LOGINOUT status calls UIHelper.loginOut; any status other than SUCCESS is
                // otherwise ignored.
                if (restFul.getStatus() == Constan.PHPRequest.LOGINOUT) {
                    UIHelper.loginOut();
                } else if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    Map map = JsonUtil.toMap(restFul.getData());
                    // The cast expects total_balance to be a string in the data map; errors and
                    // cancellations leave balance as it was.
                    balance = (String) map.get("total_balance");
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }
}

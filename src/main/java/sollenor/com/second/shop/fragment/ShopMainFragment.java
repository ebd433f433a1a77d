/*
 * Builds the shop's top bar and a tabbed pager of goods categories. initView pushes the header
 * below the status bar, asks the server for category titles and shows the more, cart and phone
 * buttons. The tabs only appear once the title response reaches the callback, which turns it into
 * a fixed first tab plus one ShopChildFragment per category, all held by a
 * TabLayoutFragmentAdapter bound to both the pager and the tab strip. Button clicks go through one
 * shared listener that switches on the view id, while the search button gets its own listener in
 * initClick.
 */
package sollenor.com.second.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.layout.XUIButton;

import sollenor.com.R;
import sollenor.com.activity.shop.CartActivity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.domain.RestFul;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.activity.ShopGoodTypeActivity;
import sollenor.com.second.shop.activity.ShopGoodsSearchActivity;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物
 */

public class ShopMainFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.btn_search)
    XUIButton btn_search;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_more)
    Button img_more;
    @BindView(R.id.btn_go_cart)
    Button btn_go_cart;
    @BindView(R.id.btn_phone)
    Button btn_phone;
    /**
     * Created anew on each successful title response and replaced each time the titles load.
     */
    private TabLayoutFragmentAdapter adapter;
    public ArrayList<Fragment> mFragmentList;

    @Override
    protected void initView() {
        initStatusBar();
        initTab();
        btn_search.setText("搜索商品");
        img_more.setVisibility(View.VISIBLE);
        btn_go_cart.setVisibility(View.VISIBLE);
        btn_phone.setVisibility(View.VISIBLE);
        img_more.setOnClickListener(clickListener);
        btn_go_cart.setOnClickListener(clickListener);
        btn_phone.setOnClickListener(clickListener);
        img_logo.setOnClickListener(clickListener);
    }

    @Override
    protected void initClick() {
        btn_search.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ShopGoodsSearchActivity.class));
        });
    }

    /*
     * 修改StatusBar高度
     * */
    private void initStatusBar() {
        // The root layout is pushed down by the status bar height, e.g. a 72px status bar gives a
        // 72px top margin; nothing changes if its params carry no margins.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        if (cl_main.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) cl_main.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /*
     * 初始化导航栏*/

    private void initTab() {
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        tabLayout.setIndicatorColor(-1);
        // No tabs exist until this request's response reaches callback.
        new Api(mContext).getShopTitle(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_home_main_fg;
    }

    @Override
    protected void initData() {
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // img_logo is registered too but has no case here, so its clicks do nothing.
            switch (v.getId()) {
                case R.id.img_more:
                    startActivity(new Intent(mContext, ShopGoodTypeActivity.class));
                    break;
                case R.id.btn_go_cart:
                    startActivity(new Intent(mContext, CartActivity.class));
                    break;
                case R.id.btn_phone:
                    // Dialing happens only after the user confirms the dialog, through its
                    // callback.
                    UIHelper.ShowDialog(mContext, "是否确定拨打客服热线\n0123-45678901", "call", new ClickCallBack() {
                        @Override
                        public void doCallback(String str) {
                            UIHelper.callPhone(mContext, "0123-45678901");
                        }
                    });
                    break;
            }
        }
    };

    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            // Only status 200 builds tabs; any other status shows the server message, an error
            // shows its message, and cancels leave the pager empty.
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                // Categories in the data become tabs in the order the server returned them.
                List<CateGoryTabBean> goryTabBeans = JsonUtil.toList(restFul.getData(), CateGoryTabBean.class);
                mFragmentList = new ArrayList<>();
                List<String> titleList = new ArrayList<>();
                ArrayList<Fragment> fragmentList = new ArrayList<>();
                titleList.add("商城");
                // The first tab is always the whole shop with category id "0", placed ahead of the
                // server's categories; e.g. two categories from the server give three tabs.
                fragmentList.add(new ShopChildFragment("0"));
                for (CateGoryTabBean tabBean : goryTabBeans) {
                    titleList.add(tabBean.getName());
                    // Ids become strings by concatenation, so an id of 12 becomes "12".
                    fragmentList.add(new ShopChildFragment(tabBean.getId() + ""));
                }
                // The child fragment manager keeps the pages owned by this fragment; the pager
                // gets the adapter before the tab strip is bound to it.
                adapter = new TabLayoutFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
                vp_content.setAdapter(adapter);
                tabLayout.setViewPager(vp_content);
            } else UIHelper.showMsg(restFul.getMsg() + "");
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Concatenating with "" shows the text "null" rather than failing when the error has
            // no message.
            UIHelper.showMsg(e.getMessage() + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
}

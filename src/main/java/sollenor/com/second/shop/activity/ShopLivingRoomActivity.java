/*
 * Shows a screen of category tabs, each a ShopLivingRoomFragment inside a ViewPager, with a search
 * box above them. allowData reads the "type" and "cid" extras and requests one of two tab lists.
 * The shared callback builds the fragment list and the tab titles from the reply, binds them
 * through TabLayoutFragmentAdapter and attaches the sliding tab bar. initView picks the title from
 * mType, which is set only in allowData. A search submitted in the edit box is pushed to every
 * fragment in mFragmentList.
 */
package sollenor.com.second.shop.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.github.mmin18.widget.RealtimeBlurView;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.fragment.CateGoryTabBean;
import sollenor.com.second.shop.fragment.ShopLivingRoomFragment;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;
import sollenor.com.widget.MindLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播库
 */
public class ShopLivingRoomActivity extends BaseCordinActivity {
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.bg)
    RealtimeBlurView bg;
    @BindView(R.id.ll_search)
    MindLinearLayout ll_search;
    @BindView(R.id.ed_content)
    EditText ed_content;
    protected TabLayoutFragmentAdapter mAdapter;
    /**
     * Filled only by the callback, in the same order as the tab titles; the search handler casts
     * each entry to ShopLivingRoomFragment.
     */
    protected ArrayList<Fragment> mFragmentList = new ArrayList<>();
    protected String mTitle;
    protected String mType;
    protected String mCid;
    /**
     * Last submitted search text, trimmed; empty until the first search.
     */
    protected String mKeyword = "";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_living_room_fg;
    }

    @Override
    public void allowData() {
        mType = getIntent().getStringExtra("type");
        mCid = getIntent().getStringExtra("cid");
        // Content is shown before the request returns; a failed request later swaps in the error
        // view.
        statusLayoutManager.showContent();
        // A missing type falls back to the shop tab list, while a type other than "guabi" or
        // "pifa" (case ignored) sends no request, so the pager stays empty.
        if (mType != null) {
            if (mType.equalsIgnoreCase("guabi")) {
                new Api(mContext).getShopTitle(callback);
            } else if (mType.equalsIgnoreCase("pifa")) {
                new Api(mContext).getMarketTitle(callback);
            }
        } else {
            new Api(mContext).getShopTitle(callback);
        }
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        // Default title, kept when mType is null or matches neither known type.
        setTitle("直播库");
        if (mType != null) {
            if (mType.equalsIgnoreCase("guabi")) {
                setTitle("直播库");
            } else if (mType.equalsIgnoreCase("pifa")) {
                setTitle("大渠道采购");
            }
        }
        bg.setOverlayColor(getColor(R.color.red_bg));
        ll_search.setBackgroundColor(getColor(R.color.white));
    }

    @Override
    public void initClick() {
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other editor actions are ignored.
                if (i == 3) {
                    //点击了搜索
                    mKeyword = ed_content.getText().toString().trim();
                    ed_content.clearFocus();
                    // Every fragment gets the same keyword, including tabs that are not on screen.
                    for (Fragment fragment : mFragmentList) {
                        ((ShopLivingRoomFragment) fragment).setKeyword(mKeyword);
                    }
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
    }


    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // The tag is the request URL, and it tells which of the two title requests replied.
            String url = (String) tag;
            if (url.equalsIgnoreCase(new Api(mContext).getShopTitle)) {
                // A reply whose status fails this check leaves the pager without an adapter.
                if (UIHelper.CheckStatus(baseBean.getStatus())) {
                    JSONArray jsonArray = ((JSONArray) baseBean.getData());
                    List<CateGoryTabBean> mCateGoryTabBeans = jsonArray.toJavaList(CateGoryTabBean.class);
                    List<String> tabTitles = new ArrayList<>();
                    tabTitles.add("直播库");
                    // The first tab is a fixed extra one with id "0"; for example, categories with
                    // ids 5 and 7 give three tabs, 直播库 and the two names, backed by fragments for
                    // "0", "5" and "7".
                    mFragmentList.add(new ShopLivingRoomFragment("0", mType));
                    for (CateGoryTabBean cateGoryTabBean : mCateGoryTabBeans) {
                        tabTitles.add(cateGoryTabBean.getName());
                        mFragmentList.add(new ShopLivingRoomFragment("" + cateGoryTabBean.getId(), mType));
                    }
                    mAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
                    vp_content.setAdapter(mAdapter);
                    // The tab bar is attached after the adapter is set, so it reads the filled
                    // pager.
                    tabLayout.setViewPager(vp_content);
                }
            } else if (url.equalsIgnoreCase(new Api(mContext).getMarketTitle)) {
                if (UIHelper.CheckStatus(baseBean.getStatus())) {
                    JSONArray jsonArray = ((JSONArray) baseBean.getData());
                    List<CateGoryTabBean> mCateGoryTabBeans = jsonArray.toJavaList(CateGoryTabBean.class);
                    List<String> tabTitles = new ArrayList<>();
                    tabTitles.add("全部商品");
                    // Here the fixed first tab passes a null id instead of "0".
                    mFragmentList.add(new ShopLivingRoomFragment(null, mType));
                    for (CateGoryTabBean cateGoryTabBean : mCateGoryTabBeans) {
                        tabTitles.add(cateGoryTabBean.getName());
                        mFragmentList.add(new ShopLivingRoomFragment("" + cateGoryTabBean.getId(), mType));
                    }
                    mAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), mFragmentList, tabTitles);
                    vp_content.setAdapter(mAdapter);
                    tabLayout.setViewPager(vp_content);
                }
            }
        }

        // Errors show the error view, whose retry asks for the tabs again. Cancels are ignored, so
        // the pager stays without tabs.
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            statusLayoutManager.showError();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };
}

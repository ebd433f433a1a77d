/*
 * Hosts a search box and a tab strip over a ViewPager of goods lists. initView asks the server for
 * goods categories. The reply builds an "all" tab (category "0") plus one tab per category, each a
 * UserAddLiveGoodsChildFragment sharing mId and mTag. Submitting the search box sends the trimmed
 * text to every tab through changeKeywords. mFragmentList stays null until the categories arrive,
 * so a search made before then only updates mKeywords.
 */
package sollenor.com.second.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.shop.fragment.CateGoryTabBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户添加直播商品
 */
public class UserAddLiveGoodsMainFragment extends BaseFragment {
    public static final int COMMUNITYGOODS = 2;
    public static final int LIVEGOODS = 1;

    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.ed_content)
    EditText ed_content;

    private TabLayoutFragmentAdapter adapter;
    private String mId;
    private int mTag;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Given only to the "all" tab when tabs are built; category tabs start with empty keywords
     * until the next search.
     */
    private String mKeywords = "";

    public UserAddLiveGoodsMainFragment() {
    }

    /**
     * Keeps the values both in fields and in the arguments Bundle, so onCreate can restore them on
     * a system-recreated instance.
     */
    public UserAddLiveGoodsMainFragment(String id, int tag) {

        mId = id;
        mTag = tag;
        Bundle args = new Bundle();
        args.putString("mId", mId);
        args.putInt("mTag", mTag);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its constructor's values back from its
        // arguments.
        if (savedInstanceState != null) {
            mId = getArguments().getString("mId");
            mTag = getArguments().getInt("mTag");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_user_add_live_goods;
    }

    @Override

    public void initView() {
        initTab();
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mKeywords = ed_content.getText().toString().trim();
                ed_content.clearFocus();
                if (mFragmentList != null) {
                    // Each element can be cast, because the category reply is the only place that
                    // fills this list and it adds only UserAddLiveGoodsChildFragment instances.
                    for (Fragment fragment : mFragmentList) {
                        ((UserAddLiveGoodsChildFragment) fragment).changeKeywords(mKeywords);
                    }
                }
                ((InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        ed_content.getWindowToken(), 0);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });

    }

    private void initTab() {
        tabLayout.setIndicatorColor(0xffffffff);
        // The reply arrives in callback, which builds the tabs; until then the pager has no
        // adapter.
        new Api(mContext).categoryGood("0", callback);
    }

    @Override
    public void initClick() {
    }


    @Override
    protected void initData() {

    }


    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onCancel(Object o, com.tamic.novate.Throwable throwable) {

        }

        @Override
        public void onError(Object o, com.tamic.novate.Throwable throwable) {
            // Skips the toast once the fragment has no context.
            if (mContext != null) {
                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNext(Object tag, String object) {
            BaseBean bean = JsonUtil.toObject(object, BaseBean.class);
            // Replies with any other status are dropped without a message.
            if (bean.getStatus() == Constan.PHPRequest.SUCCESS || bean.getStatus() == Constan.PHPRequest.SUCCESS2) {
                String tagStr = (String) tag;
                // Goods replies need no handling here.
                if (tagStr.equalsIgnoreCase(new Api(activity).showGoods)) {
                    return;
                }
                if (tagStr.equalsIgnoreCase(new Api(activity).categoryGood)) {
                    // Serializes the data back to JSON text and then parses it as a list of
                    // categories.
                    List<CateGoryTabBean> cateGoryTabBeanList = JsonUtil.toList(JsonUtil.toJsonString(bean.getData()), CateGoryTabBean.class);
                    mFragmentList = new ArrayList<>();
                    List<String> tabTitleList = new ArrayList<>();
                    tabTitleList.add("全部");
                    // The "all" tab uses category "0" and whatever keywords were already entered.
                    mFragmentList.add(new UserAddLiveGoodsChildFragment("0", mKeywords, mId, mTag));
                    for (CateGoryTabBean bean1 : cateGoryTabBeanList) {

                        tabTitleList.add(bean1.getName());
                        // Appending "" turns the category id into the string the child expects.
                        mFragmentList.add(new UserAddLiveGoodsChildFragment(bean1.getId() + "", "", mId, mTag));
                    }
                    // The child fragment manager nests the tab fragments under this fragment.
                    adapter = new TabLayoutFragmentAdapter(getChildFragmentManager(), mFragmentList, tabTitleList);
                    vp_content.setAdapter(adapter);
                    tabLayout.setViewPager(vp_content);
                    return;
                }

                return;
            }
        }
    };


}

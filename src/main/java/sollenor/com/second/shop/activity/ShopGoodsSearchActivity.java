/*
 * Search screen for shop goods or shops. It shows server keyword suggestions and locally stored
 * search history as tappable chips, and once there is search text it puts a goods or shop list
 * fragment into the container. The keyboard's search key, a chip tap and a choice in the popup all
 * end in showList. showList hides the keyboard and shows either the chip panel or the chosen
 * fragment, refreshed with key. Both fragments are created once in initView from the intent's
 * keyword and reused for every later search.
 */
package sollenor.com.second.shop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.second.shop.fragment.ShopGoodsListLinearFragment;
import sollenor.com.second.shop.fragment.ShopShopListLinearFragment;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsSearchActivity extends BaseCordinActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ll_search)
    MindLinearLayout llSearch;
    @BindView(R.id.ll_sea)
    LinearLayout ll_sea;
    @BindView(R.id.flex_his)
    FlexboxLayout flex_his;
    @BindView(R.id.flex_keyword)
    FlexboxLayout flex_keyword;
    @BindView(R.id.ll_touch)
    LinearLayout ll_touch;
    @BindView(R.id.btn_select)
    Button btn_select;
    private ShopGoodsListLinearFragment mShopGoodsListLinearFragment;
    private ShopShopListLinearFragment mShopShopListLinearFragment;
    private List<String> keyWordList = new ArrayList<>();
    private String key = "";
    /**
     * Decides which fragment showList places in the container; the popup's two radio buttons set
     * it.
     */
    private boolean isGoods = true;
    private PopupWindow popupWindow;

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
        key = getIntent().getStringExtra("keyword");
        // Suggestions arrive asynchronously, and initTip runs only on success; it also builds the
        // history chips, so history shows only after this request succeeds. Errors and cancels are
        // ignored.
        new Api(mContext).getKeyWord(new RxMindListCallBack<List<String>>() {
            @Override
            public void onNext(Object tag, int code, String msg, List<String> data) {
                keyWordList.addAll(data);
                initTip();
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("搜索");
        setView(ll_touch);
        initPop();
        ll_touch.setFocusable(true);
        mShopGoodsListLinearFragment = new ShopGoodsListLinearFragment(mContext, key);
        mShopShopListLinearFragment = new ShopShopListLinearFragment(mContext, key);
        edContent.setText(key);
        showList();
        btn_select.setVisibility(View.VISIBLE);
    }

    private void initTip() {
        // Both panels are cleared first so that calling initTip again does not duplicate chips.
        flex_keyword.removeAllViews();
        if (keyWordList.size() > 0) {
            for (String s : keyWordList) {
                flex_keyword.addView(flexChild(s));
            }
        }
        flex_his.removeAllViews();
        // History is read from shared preferences under "keyword" in the order the search handler
        // saved it, oldest first.
        List<String> ss = SharePreferenceUtils.getList(mContext, "keyword");
        if (ss.size() > 0) {
            for (String s : ss) {
                flex_his.addView(flexChild(s));
            }
        }
    }

    private View popWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_shop_goods_list_popwindow, null);
        RadioButton rb_1 = view.findViewById(R.id.rb_1);
        RadioButton rb_2 = view.findViewById(R.id.rb_2);
        rb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGoods = true;
                btn_select.setText(rb_1.getText().toString());
                showList();
                popupWindow.dismiss();
            }
        });
        rb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGoods = false;
                btn_select.setText(rb_2.getText().toString());
                showList();
                popupWindow.dismiss();
            }
        });
        return view;
    }

    private void initPop() {
        // PopupWindow takes this width and height as raw pixels, 180 by 270.
        popupWindow = new PopupWindow(popWindow(), 180, 270);
        // A touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popwindow));
    }

    private View flexChild(String str) {
        FrameLayout view = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.flex_search, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(str);
        UIHelper.preventRepeatedClick(tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chip tap searches at once but, unlike the search key, does not add the word to
                // history.
                key = str;
                edContent.clearFocus();
                edContent.setText(key);
                showList();
            }
        });
        return view;
    }


    @Override
    public void initClick() {
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    List<String> ss = SharePreferenceUtils.getList(mContext, "keyword");
                    String keyword = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // A repeated keyword is moved to the end instead of being stored twice.
                        if (ss.contains(keyword)) {
                            ss.remove(keyword);
                        }
                        // The oldest entry is dropped only when more than 10 are stored, so the
                        // list settles at 11: with 11 stored, one is removed to make 10, and the
                        // add brings it back to 11.
                        if (ss.size() > 10) {
                            ss.remove(0);
                        }
                        ss.add(keyword);
                        SharePreferenceUtils.putList(mContext, "keyword", ss);
                    }
                    // key is set even when the trimmed text is empty; in that case showList shows
                    // the chip panel instead of a list.
                    key = keyword;
                    showList();
                }
                return false;
            }
        });
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.showAsDropDown(btn_select);
            }
        });
    }

    private void showList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideInput(edContent, imm);
        edContent.clearFocus();
        // The edit box text, not key, decides which panel shows; key is only passed to the
        // fragment.
        if (StringUtils.isEmpty(edContent.getText().toString())) {
            ll_sea.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            ll_sea.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            if (isGoods) {
                mShopGoodsListLinearFragment.refresh(key);
                // commitAllowingStateLoss lets the swap go through even after state has been
                // saved, but that change may be lost if the activity is later restored.
                transaction.replace(R.id.container, mShopGoodsListLinearFragment).commitAllowingStateLoss();
            } else {
                mShopShopListLinearFragment.refresh(key);
                transaction.replace(R.id.container, mShopShopListLinearFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_goods_search;
    }
}

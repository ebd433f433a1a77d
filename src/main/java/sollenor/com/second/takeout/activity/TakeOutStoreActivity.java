/*
 * Shows one takeout shop's storefront: a header filled from the shop bean passed in the intent, a
 * two-page pager (menu and shop details), and a cart bar with badge, totals and checkout button.
 * Every network request (cart list, shop info, add, quantity change, delete) reports to the single
 * callback, which tells them apart by request tag. Each cart change is followed by a fresh cart
 * list request, and only that response sets mTakeOutCartBean and refreshes the badge, totals and
 * cart dialog. Clicks from the page, the cart dialog, the attribute dialog and the menu fragment
 * all go through the shared listener, which reads the bean each view carries as its tag.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import sollenor.com.R;
import sollenor.com.activity.LoginActivity;
import sollenor.com.adapter.TabLayoutFragmentAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.callback.OnTabSelectListener;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.bean.ShopGoodsAttrDetailBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.takeout.bean.TakeOutCartBean;
import sollenor.com.second.takeout.bean.TakeOutCateBean;
import sollenor.com.second.takeout.bean.TakeOutShop3Bean;
import sollenor.com.second.takeout.bean.TakeOutShopBean;
import sollenor.com.second.takeout.dialog.TakeOutAttrDialog;
import sollenor.com.second.takeout.dialog.TakeOutCartDialog;
import sollenor.com.second.takeout.fragment.TakeOutStore1Fragment;
import sollenor.com.second.takeout.fragment.TakeOutStore2Fragment;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.CustomSlidingTablayout;

import java.util.ArrayList;
import java.util.List;

public class TakeOutStoreActivity extends BaseCordinActivity {

    @BindView(R.id.ll_ctb)
    LinearLayout llCtb;
    @BindView(R.id.ctb)
    CollapsingToolbarLayout ctb;
    @BindView(R.id.tabLayout)
    CustomSlidingTablayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.scroll)
    CoordinatorLayout scroll;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.iv_takeout_shop)
    ImageView iv_takeout_shop;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.tv_send)
    protected TextView tv_send;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.btn_go)
    Button btn_go;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutFragmentAdapter adapter;
    /**
     * Shop passed in as the "obj" extra; its id keys every request made here.
     */
    private TakeOutShopBean mTakeOutShopBean;
    private Badge mBadge;
    private TakeOutCartDialog mTakeOutCartDialog;
    private TakeOutAttrDialog mTakeOutAttrDialog;

    /**
     * Latest cart from the server; stays null until the first cart list response, so the cart icon
     * and checkout checks guard against null.
     */
    private TakeOutCartBean mTakeOutCartBean;
    private List<TakeOutCateBean> mTakeOutCateBeans = new ArrayList<>();
    /**
     * List handed to the cart dialog; it is cleared and refilled on each non-empty cart response
     * rather than replaced.
     */
    private List<TakeOutCartBean.CartInfo> mCartGoodsBeans = new ArrayList<>();


    @Override
    public void allowData() {
        mTakeOutShopBean = (TakeOutShopBean) getIntent().getSerializableExtra("obj");

        statusLayoutManager.showContent();

        // The cart and shop-info requests run together and may answer in either order; the
        // callback handles each by its tag.
        new Api(mContext).
                getTakeOutCartList(mTakeOutShopBean.getId(), callback);
        new Api(mContext).
                getTakeOutShopInfo(mTakeOutShopBean.getId(), callback);


    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("外卖");
        GlideUtils.into(mContext, mTakeOutShopBean.getAvatar(), iv_takeout_shop, R.drawable.ic_default_white);
        textView8.setText(mTakeOutShopBean.getName());
        tv_address.setText(mTakeOutShopBean.getAddress());
        tv_1.setText("月售" + mTakeOutShopBean.getMonthly_sale());
        tv_2.setText("起价" + mTakeOutShopBean.getStart_order_price());
        tv_3.setText("");
        // The badge hangs on the cart icon; its number is set from total_num on every cart list
        // response.
        mBadge = new BadgeView(mContext).bindTarget(iv_cart).setGravityOffset(0f, 0f, true);
        iv_cart.setOnClickListener(listener);
        btn_go.setOnClickListener(listener);
        tv_state.setText(mTakeOutShopBean.getStatus_text());
        // Color.parseColor throws IllegalArgumentException if the status colour string is not in a
        // form it accepts.
        tv_state.setTextColor(Color.parseColor(mTakeOutShopBean.getStatus_text_color()));
        mTakeOutCartDialog = new TakeOutCartDialog(mContext, listener);
        initRcy();
        initTab();
    }

    private void initTab() {
        // The menu page gets the shared listener, so clicks it forwards are dispatched by the
        // switch below.
        fragmentList.add(new TakeOutStore1Fragment(mTakeOutShopBean.getId(), listener));
        fragmentList.add(new TakeOutStore2Fragment(mTakeOutShopBean.getId()));

        // Titles must stay in the same order as fragmentList: index 0 is the menu page, index 1
        // the shop page.
        List<String> list = new ArrayList<>();
        list.add("点菜");
        list.add("商家");
        adapter = new TabLayoutFragmentAdapter(
                getSupportFragmentManager(),
                fragmentList, list);
        vpContent.setAdapter(adapter);
        vpContent.setBackgroundColor(0xfff5f5f5);
        tabLayout.setViewPager(vpContent);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cart bar belongs to the menu page only
                if (position > 0) {
                    ll_cart.setVisibility(View.GONE);
                } else {
                    ll_cart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the attribute dialog so its window is not left attached to the finished
        // activity.
        if (mTakeOutAttrDialog != null) {
            mTakeOutAttrDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initRcy() {
    }

    /**
     * Shared by this screen, both dialogs and the menu fragment; each case casts v.getTag() to the
     * bean type that view is expected to carry.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.iv_min:
                    final TakeOutCartBean.CartInfo cartInfo = (TakeOutCartBean.CartInfo) v.getTag();
                    // A quantity of 1 is removed after confirmation instead of being lowered to 0;
                    // a quantity of 3 sends a request for 2.
                    if (cartInfo.getCart_num() == 1) {
                        UIHelper.ShowDialog(mContext, "确定要删除此商品么？", "tag", new ClickCallBack() {
                            @Override
                            public void doCallback(String s) {
                                new Api(mContext).
                                        setTakeOutCartDel(mTakeOutShopBean.getId(), cartInfo.getId() + "", callback);
                                // The spinner is hidden in the cart-list branch of the callback,
                                // which every cart change re-requests, or in onError.
                                UIHelper.showLoading(mContext);

                            }
                        });

                    } else {
                        new Api(mContext).
                                setTakeOutCartNums(mTakeOutShopBean.getId(), cartInfo.getId(), cartInfo.getCart_num() - 1, callback);

                    }
                    break;
                case R.id.tv_clear:
                    UIHelper.ShowDialog(mContext, "确定清空购物车么？", "tag", new ClickCallBack() {
                        @Override
                        public void doCallback(String s) {
                            // Joins every cart line id with a trailing comma, e.g. ids 3 and 7
                            // give "3,7,", and deletes them all in one request.
                            String skustr = "";
                            for (TakeOutCartBean.CartInfo cart : mTakeOutCartBean.getCartInfo()
                            ) {
                                skustr += cart.getId() + ",";
                            }
                            new Api(mContext).
                                    setTakeOutCartDel(mTakeOutShopBean.getId(), skustr, callback);
                            UIHelper.showLoading(mContext);

                        }
                    });
                    break;
                case R.id.iv_add:
                    final TakeOutCartBean.CartInfo cartAdd = (TakeOutCartBean.CartInfo) v.getTag();
                    // Requests the current quantity plus one; the badge and totals change only
                    // when the follow-up cart list arrives.
                    new Api(mContext).
                            setTakeOutCartNums(mTakeOutShopBean.getId(), cartAdd.getId(), cartAdd.getCart_num() + 1, callback);
                    UIHelper.showLoading(mContext);

                    break;
                case R.id.fl_addcart:
                    ShopGoodsBean tag = (ShopGoodsBean) v.getTag();
                    tag.getProductAttr();
                    // Goods without attributes go straight into the cart with a null sku; goods
                    // with attributes open the attribute dialog to pick one.
                    if (tag.getProductAttr() == null ||
                            tag.getProductAttr().size() == 0) {
                        new Api(mContext).
                                getTakeOutCartAdd(mTakeOutShopBean.getId(), tag.getId(), null, callback);
                    } else {
                        // Dismisses any earlier attribute dialog before replacing the reference,
                        // so at most one stays on screen.
                        if (mTakeOutAttrDialog != null) {
                            mTakeOutAttrDialog.dismiss();
                        }
                        mTakeOutAttrDialog = new TakeOutAttrDialog(mContext, tag, listener);
                        mTakeOutAttrDialog.show();
                    }
                    break;
                case R.id.iv_cart:
                    // The cart dialog opens only once a cart has loaded and holds at least one
                    // item.
                    if (mTakeOutCartBean != null && mTakeOutCartBean.getTotal_num() > 0) {
                        mTakeOutCartDialog.show();
                    }
                    break;
                case R.id.btn_go:
                    // Logged-out users go to login; logged-in users with a non-empty cart go to
                    // the order screen with the shop id as "type2" and the cart as "obj".
                    if (UIHelper.isLogin()) {
                        if (mTakeOutCartBean != null && mTakeOutCartBean.getCartInfo().size() > 0) {
                            startActivity(new Intent(mContext, TakeOutOrder1Activity.class).putExtra("type2", mTakeOutShopBean.getId()).putExtra("obj", mTakeOutCartBean));

                        } else {
                            UIHelper.showMsg("请选择商品后提交订单");
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));

                    }

                    break;
                case R.id.tv_pop_add_card:
                    // Chosen in the attribute dialog: the bean gives the product id and the unique
                    // key of the picked variant.
                    ShopGoodsAttrDetailBean skuAddBean = (ShopGoodsAttrDetailBean) v.getTag();
                    new Api(mContext).
                            getTakeOutCartAdd(mTakeOutShopBean.getId(), skuAddBean.getProduct_id(), skuAddBean.getUnique(), callback);
                    break;
            }
        }
    };
    /**
     * One handler for every request on this screen; the tag names which request answered, compared
     * case-insensitively with the Api's request names.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {

            // Every response is first read as a BaseBean; each branch then casts its data to the
            // JSON shape that request returns.
            BaseBean mBaseBean = JsonUtil.toObject(response, BaseBean.class);

            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartAdd)) {
                // After an add, the cart is reloaded, and the attribute dialog closes only if it
                // is still showing.
                new Api(mContext).
                        getTakeOutCartList(mTakeOutShopBean.getId(), callback);
                if (mTakeOutAttrDialog != null && mTakeOutAttrDialog.isShowing()) {
                    mTakeOutAttrDialog.dismiss();
                }
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartList)) {
                mTakeOutCartBean = ((JSONObject) mBaseBean.getData()).
                        toJavaObject(TakeOutCartBean.class);
                // With items, the dialog list and badge are refreshed and the icon shows its
                // filled state; with zero, the badge is set to 0, the icon shows its empty state
                // and the cart dialog is hidden.
                if (mTakeOutCartBean.getTotal_num() > 0) {
                    mCartGoodsBeans.clear();
                    mCartGoodsBeans.addAll(mTakeOutCartBean.getCartInfo());
                    mTakeOutCartDialog.refreshList(mCartGoodsBeans);
                    mTakeOutCartDialog.setTakeOutCartBean(mTakeOutCartBean);
                    mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());
                    iv_cart.setImageResource(R.drawable.ic_gouwucwxz_h);
                } else {
                    mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());
                    iv_cart.setImageResource(R.drawable.ic_gouwucwxz_n);
                    mTakeOutCartDialog.hide();
                }
                // For postage 5 and packing 1 this reads "配送费：¥5 打包费：¥1".
                tv_send.setText("配送费：¥" + mTakeOutCartBean.getPostagePrice() + " 打包费：¥" + mTakeOutCartBean.getPackagePrice());
                tv_price.setText("¥" + mTakeOutCartBean.getTotalPrice());
                // The cart list branch is where the loading spinner shown by cart changes is
                // hidden on success.
                UIHelper.hideLoading();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutCartDel)) {
                new Api(mContext).
                        getTakeOutCartList(mTakeOutShopBean.getId(), callback);
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutCartNums)) {
                new Api(mContext).
                        getTakeOutCartList(mTakeOutShopBean.getId(), callback);
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutConfirmOrder)) {
                startActivity(new Intent(mContext, TakeOutStore1Fragment.class));
                UIHelper.hideLoading();
                UIHelper.showMsg(mBaseBean.getMsg());
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutShopInfo)) {
                // Shop info supplies the notice text and the header background image.
                TakeOutShop3Bean mShopBean3 = ((JSONObject) mBaseBean.getData()).toJavaObject(TakeOutShop3Bean.class);
                tv_tip.setText(mShopBean3.getGonggao());
                GlideUtils.into(mContext, mShopBean3.getLogo(), iv_bg, R.drawable.blue_btn_bg);
            } else {
                mTakeOutCateBeans.addAll(((JSONArray) mBaseBean.getData()).toJavaList(TakeOutCateBean.class));
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            // Hides any spinner left by a cart change and shows the error text.
            UIHelper.hideLoading();
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    @Override
    public void initClick() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_takeout_shop_homepage;
    }
}

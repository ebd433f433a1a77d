/*
 * Shows a takeout shop's page with its header details, two tabbed fragments and a cart bar, and
 * keeps the cart in step with the server. allowData reads the shop from the launching intent and
 * requests the cart list, and initView then fills the header and builds the tabs. One click
 * listener is shared with the first fragment and both dialogs. It turns add, increment, decrement,
 * delete and clear taps into Api calls. A single callback routes each response by its request tag,
 * and every cart change re-fetches the cart list, so the badge, prices and cart dialog are redrawn
 * from one place.
 */
package sollenor.com.second.takeout.activity;

import android.content.Intent;
import android.view.View;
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

public class TakeOutGoodsActivity extends BaseCordinActivity {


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


    /**
     * Created anew each time a product with attributes is tapped. It is dismissed after a
     * successful add and in onDestroy.
     */
    private TakeOutAttrDialog mTakeOutAttrDialog;
    private TakeOutCartDialog mTakeOutCartDialog;


    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<TakeOutCateBean> mTakeOutCateBeans = new ArrayList<>();
    /**
     * Backing list handed to the cart dialog. Each non-empty cart-list response clears and refills
     * it, so the same list object is passed every time.
     */
    private List<TakeOutCartBean.CartInfo> mCartGoodsBeans = new ArrayList<>();
    private Badge mBadge;
    private TabLayoutFragmentAdapter adapter;
    /**
     * Null until the first cart-list response arrives. The cart-icon tap checks for null, and the
     * clear action iterates its items.
     */
    private TakeOutCartBean mTakeOutCartBean;
    /**
     * Shop passed in the intent under "obj". Its id scopes every cart request made here.
     */
    private TakeOutShopBean mTakeOutShopBean;

    @Override
    public void allowData() {
        // The intent must carry a TakeOutShopBean under "obj". Without it, the getId call below
        // fails on null.
        Intent intent = getIntent();
        mTakeOutShopBean = (TakeOutShopBean) intent.getSerializableExtra("obj");
        statusLayoutManager.showContent();
        // Initial cart fetch. Its response, handled in callback, sets the badge, the prices and
        // the cart dialog contents.
        new Api(mContext).getTakeOutCartList(mTakeOutShopBean.getId(), callback);
    }

    /**
     * Reads mTakeOutShopBean, which only allowData assigns, so this relies on allowData having run
     * first.
     */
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
        // Badge drawn over the cart icon. Only cart-list responses set its number.
        mBadge = new BadgeView(mContext).bindTarget(iv_cart).setGravityOffset(0, 0, true);
        iv_cart.setOnClickListener(listener);
        // The dialog gets the same listener, so its plus, minus and clear buttons route back into
        // onClick below.
        mTakeOutCartDialog = new TakeOutCartDialog(mContext, listener);
        initRcy();
        initTab();
    }

    private void initTab() {
        // Only the first fragment receives the listener, so add-to-cart taps come from it.
        fragmentList.add(new TakeOutStore1Fragment(mTakeOutShopBean.getId(), listener));
        fragmentList.add(new TakeOutStore2Fragment(mTakeOutShopBean.getId()));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("点菜");
        mTitles.add("商家");
        adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpContent.setAdapter(adapter);
        vpContent.setBackgroundColor(0XFFF5F5F5);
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
                // position is the leftmost page currently on screen. The cart bar stays visible
                // while any part of page 0 shows. For example, while swiping from page 0 to 1,
                // position stays 0 until page 1 fully settles, and only then is the bar hidden.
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
        // Dismisses any open dialogs before the activity goes away, so their windows are not left
        // attached to a destroyed activity.
        if (mTakeOutAttrDialog != null) mTakeOutAttrDialog.dismiss();
        if (mTakeOutCartDialog != null) mTakeOutCartDialog.dismiss();
        super.onDestroy();
    }

    private void initRcy() {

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
        return R.layout.new_takeout_shop_homepage;
    }


    /**
     * Dispatches on the view id, and each case reads its data from the view's tag. Any view given
     * this listener must be tagged with the bean type its case casts to.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_addcart:
                    ShopGoodsBean shopGoodsBean = (ShopGoodsBean) v.getTag();
                    shopGoodsBean.getProductAttr();
                    // A product without attributes goes straight to the cart with a null attribute
                    // key. Otherwise the dialog lets the user choose, and its confirm button
                    // returns here as tv_pop_add_card.
                    if (shopGoodsBean.getProductAttr() == null || shopGoodsBean.getProductAttr().size() == 0) {
                        new Api(mContext).getTakeOutCartAdd(mTakeOutShopBean.getId(), shopGoodsBean.getId(), null, callback);//加入购物车
                    } else {
                        mTakeOutAttrDialog = new TakeOutAttrDialog(mContext, shopGoodsBean, listener);
                        mTakeOutAttrDialog.show();
                    }
                    break;
                case R.id.iv_cart:
                    // The cart dialog opens only after a cart list has loaded and it holds at
                    // least one item.
                    if (mTakeOutCartBean != null && mTakeOutCartBean.getTotal_num() > 0) {
                        mTakeOutCartDialog.show();
                    }
                    break;
                case R.id.iv_add:
                    TakeOutCartBean.CartInfo takeOutCartBean1 = (TakeOutCartBean.CartInfo) v.getTag();
                    // Sends the new absolute count, for example 2 becomes 3. The loading indicator
                    // is hidden when the cart-list response or an error arrives.
                    new Api(mContext).setTakeOutCartNums(mTakeOutShopBean.getId(), takeOutCartBean1.getId(), takeOutCartBean1.getCart_num() + 1, callback);
                    UIHelper.showLoading(mContext);
                    break;
                case R.id.iv_min:
                    TakeOutCartBean.CartInfo cartInfo = (TakeOutCartBean.CartInfo) v.getTag();
                    // At a count of 1, a decrement would reach zero, so it becomes a confirmed
                    // delete instead. Higher counts just send one less, for example 3 sends 2.
                    if (cartInfo.getCart_num() == 1) {
                        UIHelper.ShowDialog(mContext, "确定要删除此商品么？", "tag", new ClickCallBack() {
                            @Override
                            public void doCallback(String msg) {
                                new Api(mContext).setTakeOutCartDel(mTakeOutShopBean.getId(), cartInfo.getId() + "", callback);
                                UIHelper.showLoading(mContext);
                            }
                        });

                    } else {
                        new Api(mContext).setTakeOutCartNums(mTakeOutShopBean.getId(), cartInfo.getId(), cartInfo.getCart_num() - 1, callback);
                    }
                    break;
                case R.id.tv_clear:
                    UIHelper.ShowDialog(mContext, "确定清空购物车么？", "tag", new ClickCallBack() {
                        @Override
                        public void doCallback(String msg) {
                            // Joins every cart item id with a trailing comma, for example ids 5
                            // and 9 give "5,9,", so one request deletes them all.
                            String cartId = "";
                            for (TakeOutCartBean.CartInfo cartInfo2 : mTakeOutCartBean.getCartInfo()) {
                                cartId += cartInfo2.getId() + ",";
                            }
                            new Api(mContext).setTakeOutCartDel(mTakeOutShopBean.getId(), cartId, callback);
                            UIHelper.showLoading(mContext);
                        }
                    });
                    break;
                case R.id.tv_pop_add_card:
                    ShopGoodsAttrDetailBean attrDetailBean = (ShopGoodsAttrDetailBean) v.getTag();
                    // The attribute choice is identified by the detail's product id plus its
                    // unique key, not by the tapped product.
                    new Api(mContext).getTakeOutCartAdd(mTakeOutShopBean.getId(), attrDetailBean.getProduct_id(), attrDetailBean.getUnique(), callback);//加入购物车
                    break;
            }
        }
    };

    /**
     * One callback serves every request. It branches by comparing the response tag,
     * case-insensitively, with Api's request-name fields.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            // An add does not update the cart locally. It triggers a fresh cart-list fetch, which
            // redraws everything.
            if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartAdd)) {
                new Api(mContext).getTakeOutCartList(mTakeOutShopBean.getId(), callback);
                // After an add succeeds, the attribute dialog is dismissed.
                if (mTakeOutAttrDialog != null && mTakeOutAttrDialog.isShowing())
                    mTakeOutAttrDialog.dismiss();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).getTakeOutCartList)) {
                // The cart-list response's data must be a JSON object, since it is cast directly.
                mTakeOutCartBean = ((JSONObject) baseBean.getData()).toJavaObject(TakeOutCartBean.class);
                // A non-empty cart refreshes the dialog and shows the filled icon. An empty cart
                // hides the dialog and shows the empty icon. The badge number is set in both
                // cases.
                if (mTakeOutCartBean.getTotal_num() > 0) {
                    mCartGoodsBeans.clear();
                    mCartGoodsBeans.addAll(mTakeOutCartBean.getCartInfo());
                    mTakeOutCartDialog.refreshList(mCartGoodsBeans);//添加购物车物品
                    mTakeOutCartDialog.setTakeOutCartBean(mTakeOutCartBean);

                    mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());
                    iv_cart.setImageResource(R.drawable.ic_gouwucwxz_h);
                } else {
                    mBadge.setBadgeNumber(mTakeOutCartBean.getTotal_num());
                    iv_cart.setImageResource(R.drawable.ic_gouwucwxz_n);
                    mTakeOutCartDialog.hide();
                }
                // Fees and total are written whether or not the cart is empty. This branch and
                // onError are the only places the loading indicator is hidden.
                tv_send.setText("配送费：¥" + mTakeOutCartBean.getPostagePrice() + " 打包费：¥" + mTakeOutCartBean.getPackagePrice());
                tv_price.setText("¥" + mTakeOutCartBean.getTotalPrice());
                UIHelper.hideLoading();
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutCartDel)) {
                // Delete and quantity responses both show the server message and then re-fetch the
                // cart list.
                UIHelper.showMsg(baseBean.getMsg());
                new Api(mContext).getTakeOutCartList(mTakeOutShopBean.getId(), callback);
            } else if (tag.toString().equalsIgnoreCase(new Api(mContext).setTakeOutCartNums)) {
                UIHelper.showMsg(baseBean.getMsg());
                new Api(mContext).getTakeOutCartList(mTakeOutShopBean.getId(), callback);
            } else {
                // Any other tag is treated as a category list, whose data must be a JSON array.
                // The items are appended, not replaced.
                mTakeOutCateBeans.addAll(((JSONArray) baseBean.getData()).toJavaList(TakeOutCateBean.class));
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg("" + e);
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }


    };
}

/*
 * Shows one product's detail screen. The product comes from the launching intent, either as a
 * serialized bean under "obj" or as a bare "id" string. A template of detail rows is loaded from
 * the bundled goodsTag.json, and the detail and cart-count requests are sent. A single
 * RxStringCallback handles every response and picks its branch by comparing the request tag with
 * API URLs. The detail response fills the banner, filters the rows, mounts the spec-choice
 * fragment and starts a paged same-category list in the footer. One click listener serves the
 * buttons, the detail rows and the fragment, and most purchase actions only toggle the bottom spec
 * panel.
 */
package sollenor.com.second.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.CartActivity;
import sollenor.com.activity.shop.GoodCommonDetailActivity;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.domain.Ban;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.Shared;
import sollenor.com.domain.UserInfo;
import sollenor.com.second.base.bean.BaseBean;
import sollenor.com.second.icallback.ClickCallBack;
import sollenor.com.second.shop.adapter.shopDetail.ShopGoodsDetailViewTypeAdapter;
import sollenor.com.second.shop.adapter.shopMain.ShopChildLinearGoodsAdapter;
import sollenor.com.second.shop.bean.ShopGoodsAttrBean;
import sollenor.com.second.shop.bean.ShopGoodsBean;
import sollenor.com.second.shop.bean.ShopGoodsDetailInfo;
import sollenor.com.second.shop.bean.ShopGoodsReviewsInfo;
import sollenor.com.second.shop.bean.ShopShopBean;
import sollenor.com.second.shop.bean.ViewTypeItemBean;
import sollenor.com.second.shop.fragment.ShopGoodsDetailAttrFragment;
import sollenor.com.second.utils.AnimationUtil;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.StringUtils;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView reads mShopGoodsBean and setAddView unboxes mPopViewShow, so allowData has to run
 * before initView, and initView before any panel toggle.
 */
public class ShopGoodsDetailActivity extends BaseCordinActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets MessageEvent receive bus posts; onDestroy unregisters, and the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. An "order" tag sends the detail request again, so the whole
     * detail branch of the callback runs again: banner, rows, fragment and footer page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEven messageEven) {
        switch (messageEven.getTag()) {
            case "order":
                new Api(mContext).goodsDetail(mShopGoodsBean.getId() + "", callback);
                break;
            default:
                break;

        }
    }

    @BindView(R.id.btn_cart)//购物车
            Button btn_cart;
    @BindView(R.id.btn_collect)//收藏
            Button btn_collect;
    @BindView(R.id.tv_add_card)//加入购物车
            TextView tv_add_card;
    @BindView(R.id.tv_pay)//立即支付
            TextView tv_pay;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;
    @BindView(R.id.btn_go_cart)
    Button btn_go_cart;//直播按钮
    /**
     * Not bound by annotation. getFoot assigns it from the inflated footer layout, so it is null
     * until initRcy has run.
     */
    SwipeRecyclerView sw_foot;
    /**
     * Holds the template rows from goodsTag.json, and the adapter keeps this same list. After a
     * detail response its contents are replaced by the filtered rows, so a later reload filters
     * only the rows that survived.
     */
    private List<ViewTypeItemBean> mViewTypeItemBeans = new ArrayList<>();
    /**
     * The adapter receives this same list in initRcy, so clearing or adding here changes what the
     * banner shows.
     */
    private List<Ban> mBans = new ArrayList<>();
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    private ShopGoodsDetailViewTypeAdapter mShopGoodsDetailViewTypeAdapter;
    private ShopGoodsBean mShopGoodsBean;
    private ShopGoodsDetailInfo mShopGoodsDetailInfo;
    /**
     * Boxed flag that tracks whether the spec panel is open. initView sets it to false, and until
     * then setAddView would fail when unboxing null.
     */
    private Boolean mPopViewShow;

    @Override
    public void allowData() {
        try {
            // If "obj" is absent, the cast yields null and getThumb throws. That lands in the
            // catch below, which falls back to the "id" extra.
            mShopGoodsBean = (ShopGoodsBean) getIntent().getSerializableExtra("obj");
            Ban ban = new Ban();
            ban.setPic(mShopGoodsBean.getThumb());
            mBans.add(ban);
        } catch (Exception e) {
            mShopGoodsBean = new ShopGoodsBean();
            String id = getIntent().getStringExtra("id");
            // parseInt throws NumberFormatException on a missing or non-numeric id, and nothing
            // here catches it.
            mShopGoodsBean.setId(Integer.parseInt(id));
            // A null entry keeps one banner slot until the detail response rebuilds the list.
            mBans.add(null);
        }
        String json = ResourceUtils.getOriginalFundData(mContext, "goodsTag.json");
        List<ViewTypeItemBean> objects = JsonUtil.toList(json, ViewTypeItemBean.class);
        mViewTypeItemBeans.addAll(objects);
        // Both requests share callback, which tells their responses apart by the tag URL.
        new Api(mContext).goodsDetail(mShopGoodsBean.getId() + "", callback);
        new Api(mContext).cartCount(callback);
        statusLayoutManager.showContent();
    }

    private Badge badge;

    /**
     * Shared by the bottom buttons, the detail-row adapter and the attribute fragment, so it must
     * handle ids coming from all three.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The back view closes the open spec panel through the toggle instead of leaving
                // the screen.
                case R.id.back:
                    setAddView();
                    return;
                case R.id.btn_collect://收藏
                    // The selected state mirrors the collected flag set from the detail response.
                    // It flips only after the add or delete request succeeds.
                    if (v.isSelected()) {
                        new Api(mContext).collectDel(mShopGoodsBean.getId() + "", callback);
                    } else {
                        new Api(mContext).collectAdd(mShopGoodsBean.getId() + "", callback);
                    }
                    return;
                case R.id.btn_cart:
                    startActivity(new Intent(mContext, CartActivity.class));
                    return;
                case R.id.tv_add_card://加入购物车
                    setAddView();
                    return;
                case R.id.tv_pay://立即支付
                    setAddView();
                    return;
                case R.id.item_info:
                    // Appending "" turns a null tag into "null", which falls through to the
                    // default case.
                    switch (v.getTag() + "") {
                        case "choose":
                            setAddView();
                            return;
                        default:
                            break;
                        case "pifalist":    //批发
                            finish();
                            break;

                        case "reply":    //评论
                            startActivity(new Intent(mContext, GoodCommonDetailActivity.class)
                                    .putExtra("id", mShopGoodsBean.getId() + ""));
                            break;
                    }
                    return;
                case R.id.btn_go_cart:
                    // This button is shown only when the detail says the product is live. The
                    // response just displays the server message.
                    new Api(mContext).addgoods(mShopGoodsBean.getId() + "", callback);
                    break;
                case R.id.btn_share:
                    new BottomSheet.BottomListSheetBuilder(mContext)
                            .addItem("分享给好友")
                            .addItem("生成海报分享给好友")
                            .setIsCenter(true)
                            .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                    dialog.dismiss();
                                    // Item 0 builds a WeChat mini-program share. Item 1 asks the
                                    // server for a poster image, which the shareGoods branch
                                    // shows.
                                    if (position == 0) {
                                        String spid = "";
                                        // spid stays empty for guests; for logged-in users it is
                                        // the stored user's id.
                                        if (SharePreferenceUtils.getBoolean(mContext, "login", false)) {
                                            spid = ((UserInfo) SharePreferenceUtils.getObject(mContext, "user")).getId() + "";
                                        }
                                        Shared shared = new Shared();
                                        // For product 42 and user 7 the path is
                                        // "/goods/pages/goods_details/index?id=42&spid=7&mid=42".
                                        // For a guest it ends with "spid=&mid=42".
                                        shared.setWxPath("/goods/pages/goods_details/index?" + "id=" + mShopGoodsBean.getId() + "&spid=" + spid + "&mid=" + mShopGoodsBean.getId());
                                        shared.setWxUserName("MINI_PROGRAM_ID_PLACEHOLDER");
                                        shared.setTitle(mShopGoodsBean.getTitle());
                                        shared.setImageUrl(mShopGoodsBean.getThumb());
                                        shared.setType(1);
                                        shared.setPlatFormName(Wechat.NAME);
                                        ArrayList<Shared> shareds = new ArrayList<Shared>();
                                        shareds.add(shared);
                                        MobUtils.show(new BottomSheet.BottomGridSheetBuilder(mContext), shareds);
                                    } else {
                                        // The loading indicator shown here is hidden in onNext or
                                        // onError.
                                        UIHelper.showLoading(mContext);
                                        new Api(mContext).shareGoods(mShopGoodsBean.getId() + "", callback);
                                    }
                                }
                            }).build().show();
                    return;
                default:
                    return;

            }
        }
    };

    /**
     * The tag is the request URL. The detail and share tags carry the product id appended, and the
     * other requests are compared by bare URL.
     */
    RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            // Hiding runs for every response, including requests that never showed loading.
            UIHelper.hideLoading();
            BaseBean baseBean = JsonUtil.toObject(response, BaseBean.class);
            if ((UIHelper.CheckStatus(baseBean.getStatus()))) {
                Map<String, Object> data = null;
                try {
                    // If data is not a map, the cast is caught and data stays null.
                    data = (Map<String, Object>) baseBean.getData();
                } catch (Exception ne) {

                }
                String url = (String) tag;

                // For product 42 this matches goodsDetail + "42", which is the tag of the request
                // from allowData or from MessageEvent.
                if (url.equalsIgnoreCase(new Api(mContext).goodsDetail + mShopGoodsBean.getId())) {
                    Map<String, Object> stringObjectMap = (Map<String, Object>) data.get("storeInfo");
                    ShopGoodsDetailInfo shopGoodsDetailInfo = JsonUtil.toObject(JsonUtil.toJsonString(stringObjectMap), ShopGoodsDetailInfo.class);
                    ShopShopBean shopShopBean = JsonUtil.toObject(JsonUtil.toJsonString(data.get("shopInfo")), ShopShopBean.class);
                    // Permission is copied only for wholesale goods. Its message is copied only
                    // when permission is 0.
                    if (shopGoodsDetailInfo.getIs_wholesale()) {
                        shopGoodsDetailInfo.setPermission((Integer) data.get("permission"));
                        if (shopGoodsDetailInfo.getPermission() == 0) {
                            shopGoodsDetailInfo.setPermission_msg((String) data.get("permission_msg"));
                        }
                    }
                    // The intent thumbnail or null placeholder is dropped, and the server slider
                    // images take its place.
                    mBans.clear();
                    setTitle(shopGoodsDetailInfo.getStore_name());
                    if (shopGoodsDetailInfo.getSlider_image() != null)
                        for (String s : shopGoodsDetailInfo.getSlider_image()) {
                            Ban ban = new Ban();
                            ban.setPic(s);
                            mBans.add(ban);
                        }

                    // The video goes onto the first slide, or onto a slide of its own when there
                    // are no images.
                    if (!StringUtils.isEmpty(shopGoodsDetailInfo.getVideo()))
                        if (mBans.size() > 0) {
                            mBans.get(0).setVideo(shopGoodsDetailInfo.getVideo());
                        } else {
                            Ban ban = new Ban();
                            ban.setVideo(shopGoodsDetailInfo.getVideo());
                            mBans.add(ban);
                        }
                    mShopGoodsDetailViewTypeAdapter.setDetailInfo(shopGoodsDetailInfo);
                    // The review info is read from the whole data object rather than from
                    // storeInfo.
                    ShopGoodsReviewsInfo shopGoodsReviewsInfo =
                            ((JSONObject) data).toJavaObject(ShopGoodsReviewsInfo.class);
                    mShopGoodsDetailViewTypeAdapter.setShopGoodsReviewsInfo(shopGoodsReviewsInfo);
                    mShopGoodsDetailViewTypeAdapter.setShopShopBean(shopShopBean);
                    btn_collect.setSelected(shopGoodsDetailInfo.getUserCollect());
                    btn_go_cart.setVisibility((shopGoodsDetailInfo.getIs_live()) ? View.VISIBLE : View.GONE);
                    // Marker values are put into storeInfo so that template rows keyed "reply",
                    // "choose", "postprice" and "shop" have a non-empty value and pass the filter
                    // below.
                    if (shopGoodsReviewsInfo.getReply() != null) {
                        stringObjectMap.put("reply", "ok");
                    }
                    stringObjectMap.put("choose", "暂无规格");
                    // With postage 10 and no free shipping the text is "快递：¥10". With free postage
                    // it is "快递：包邮".
                    stringObjectMap.put("postprice", "快递：" + (shopGoodsDetailInfo.getIs_postage() ? "包邮" : "¥" + shopGoodsDetailInfo.getPostage()));
                    if (shopShopBean != null) {
                        stringObjectMap.put("shop", "ok");
                    }
                    List<ViewTypeItemBean> viewTypeItemBeanList = new ArrayList<>();
                    // Each template row is kept when storeInfo has a value for its key. A missing
                    // key gives the string "null" here. A valueless "pifa" row is kept only for
                    // wholesale goods. "max_gb_num" is kept only when it parses above zero: "5"
                    // becomes "最高可抵扣 ¥5", while "0" is dropped.
                    for (int i = 0; i < mViewTypeItemBeans.size(); i++) {
                        String s = stringObjectMap.get(mViewTypeItemBeans.get(i).getKey()) + "";
                        if (StringUtils.isEmpty(s) || s.equalsIgnoreCase("null")) {
                            if (mViewTypeItemBeans.get(i).getKey().equalsIgnoreCase("pifa")) {
                                if (shopGoodsDetailInfo.getIs_wholesale()) {
                                    viewTypeItemBeanList.add(mViewTypeItemBeans.get(i));
                                }
                            }
                        } else {
                            if (mViewTypeItemBeans.get(i).getKey().equalsIgnoreCase("max_gb_num")) {
                                if (Double.valueOf(Double.parseDouble(s)) > 0) {
                                    mViewTypeItemBeans.get(i).setValue("最高可抵扣 ¥" + s);
                                    viewTypeItemBeanList.add(mViewTypeItemBeans.get(i));
                                }
                            } else {
                                mViewTypeItemBeans.get(i).setValue(s);
                                viewTypeItemBeanList.add(mViewTypeItemBeans.get(i));
                            }
                        }

                    }
                    // The list is refilled in place because the adapter holds this list object.
                    mViewTypeItemBeans.clear();
                    mViewTypeItemBeans.addAll(viewTypeItemBeanList);
                    mShopGoodsDetailViewTypeAdapter.notifyDataSetChanged();
                    //加载下面布局
                    List<ShopGoodsAttrBean> shopGoodsAttrBeanList = ((JSONArray) data.get("productAttr"))
                            .toJavaList(ShopGoodsAttrBean.class);
                    Map<String, Object> productValue = null;
                    try {
                        productValue = (Map<String, Object>) data.get("productValue");
                    } catch (Exception ne) {

                    }
                    // The fragment is replaced on each detail load and gets the shared listener
                    // and callback plus clickCallBack. commitAllowingStateLoss lets the commit go
                    // through even if the response arrives after the activity state was saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new ShopGoodsDetailAttrFragment(mContext, shopGoodsAttrBeanList
                            , shopGoodsDetailInfo, productValue, clickCallBack, listener, callback)).commitAllowingStateLoss();
                    // Kept so that load-more in the footer can ask for the same category.
                    mShopGoodsDetailInfo = shopGoodsDetailInfo;
                    // Requests the first footer page using the current mPage.
                    new Api(mContext).sameShop("", shopGoodsDetailInfo.getCate_id(), mPage, callback);
                } else if (url.equalsIgnoreCase(new Api(mContext).cartCount)) {
                    // Sets the cart badge from the server's count. This branch also runs again
                    // after an item is added to the cart.
                    badge.setBadgeNumber(Integer.parseInt(data.get("count") + ""));
                } else if (url.equalsIgnoreCase(new Api(mContext).sameShop)) {
                    Map<String, Object> stringObjectMap = (Map<String, Object>) data.get("goods");
                    List<ShopGoodsBean> shopGoodsBeans = ((JSONArray) stringObjectMap.get("data")).toJavaList(ShopGoodsBean.class);
                    // The new page, its number and the status go to UIHelper.adapter together with
                    // mShopGoodsBeans and the footer list.
                    UIHelper.adapter(mPage, mShopGoodsBeans, baseBean.getStatus(), shopGoodsBeans, sw_foot);
                    mShopChildLinearGoodsAdapter.notifyDataSetChanged();
                } else if (url.equalsIgnoreCase(new Api(mContext).collectAdd)
                        || url.equalsIgnoreCase(new Api(mContext).collectDel)) {
                    // The local collected state changes only after a successful add or delete.
                    btn_collect.setSelected(!btn_collect.isSelected());
                } else if (url.equalsIgnoreCase(new Api(mContext).addgoods)) {
                    UIHelper.showMsg(baseBean.getMsg());
                } else if (url.equalsIgnoreCase(new Api(mContext).cardAdd)) {
                    // A "new" value of "0" means the item was added to the cart, so the count is
                    // refreshed and the panel closed. Any other value is buy-now: the returned
                    // cart id opens SettleDownActivity.
                    String data1 = data.get("new") + "";
                    if (data1.equalsIgnoreCase("0")) {
                        new Api(mContext).cartCount(callback);
                        setAddView();
                    } else {
                        //立即购买
                        Common object = JsonUtil.toObject(JsonUtil.toJsonString(data), Common.class);
                        startActivity(new Intent(mContext, SettleDownActivity.class)
                                .putExtra("id", object.getCartId() + ""));
                        setAddView();
                    }
                } else if (url.equalsIgnoreCase(new Api(mContext).shareGoods + mShopGoodsBean.getId())) {
                    // The raw response is parsed again to read data.pic for the poster.
                    Map<String, Object> stringObjectMap = JsonUtil.toMap(response);
                    Map<String, Object> stringObjectMap1 = (Map<String, Object>) stringObjectMap.get("data");
                    UIHelper.showShareBitmap(mContext, (String) stringObjectMap1.get("pic"));
                }

            } else {
                // A failed detail load closes the screen; failures of any request still show the
                // server message.
                if (((String) tag).equalsIgnoreCase(new Api(mContext).goodsDetail + mShopGoodsBean.getId())) {
                    finish();
                }
                UIHelper.showMsg(baseBean.getMsg());
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            // Network errors are shown as their string form.
            UIHelper.showMsg(e + "");
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };


    private ShopChildLinearGoodsAdapter mShopChildLinearGoodsAdapter;
    private List<ShopGoodsBean> mShopGoodsBeans = new ArrayList<>();
    private int mPage = 1;

    @Override
    public void initView() {
        setStatus(rl_home);
        // With the id-only fallback the bean has no title yet; the detail response later sets the
        // store name as title.
        setTitle(mShopGoodsBean.getTitle());
        initRcy();
        // The panel starts hidden, which matches mPopViewShow being false.
        ll_pop_view.setVisibility(View.GONE);
        ll_pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddView();
            }
        });
        mPopViewShow = false;
        // The badge is attached to the cart button, and the cartCount branch fills in its number.
        badge = new BadgeView(mContext).bindTarget(btn_cart)
                .setGravityOffset(0, 0, true);
    }


    /**
     * Each call reverses the panel state. When open, it slides the container down and hides the
     * overlay; when closed, it shows both and slides the container up. The flag only alternates,
     * so any other code that changes these views' visibility would invert later toggles.
     */
    private void setAddView() {
        if (mPopViewShow) {
            container.setVisibility(View.INVISIBLE);
            container.setAnimation(AnimationUtil.moveToViewBottom());
            ll_pop_view.setVisibility(View.GONE);
            ll_pop_view.setAnimation(AnimationUtil.moveToHidden());
        } else {
            ll_pop_view.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());
        }
        mPopViewShow = !mPopViewShow;
    }

    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares mViewTypeItemBeans and the click listener, so row clicks arrive in
        // the item_info case.
        mShopGoodsDetailViewTypeAdapter = new ShopGoodsDetailViewTypeAdapter(mContext, mViewTypeItemBeans, listener);
        mShopGoodsDetailViewTypeAdapter.setBanner(mBans);
        sw_rcy.setAdapter(mShopGoodsDetailViewTypeAdapter);
        sw_rcy.setBackgroundColor(-723724);
        // The footer carries the same-category list that getFoot builds.
        sw_rcy.addFooterView(getFoot());
    }

    private View getFoot() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_goods, null);
        sw_foot = view.findViewById(R.id.sw_rcy_foot);
        sw_foot.setLayoutManager(new LinearLayoutManager(mContext));
        sw_foot.useDefaultLoadMore();
        // Marks the list as non-empty with more to load, so scrolling to its end can trigger
        // onLoadMore.
        sw_foot.loadMoreFinish(false, true);
        sw_foot.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so the response handler sees the
                // page being loaded. Before the detail has come there is no category to ask by.
                if (mShopGoodsDetailInfo == null) return;
                mPage++;
                new Api(mContext).sameShop("", mShopGoodsDetailInfo.getCate_id(), mPage, callback);
            }
        });
        mShopChildLinearGoodsAdapter = new ShopChildLinearGoodsAdapter(mContext, mShopGoodsBeans);
        // Tapping a recommended item does nothing.
        mShopChildLinearGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

            }
        });
        sw_foot.setAdapter(mShopChildLinearGoodsAdapter);
        return view;
    }


    @Override
    public void initClick() {
        // Detail-row and fragment clicks reach the listener through the adapter and fragment, not
        // through these calls.
        btn_collect.setOnClickListener(listener);
        btn_cart.setOnClickListener(listener);
        tv_add_card.setOnClickListener(listener);
        tv_pay.setOnClickListener(listener);
        btn_go_cart.setOnClickListener(listener);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.new_shop_goods_detail;
    }

    /**
     * The fragment reports the chosen spec text here. It is written into every "choose" row, and
     * that row is redrawn.
     */
    private ClickCallBack clickCallBack = new ClickCallBack() {
        @Override
        public void doCallback(String callBackMsg) {
            for (int i = 0; i < mViewTypeItemBeans.size(); i++) {
                if (mViewTypeItemBeans.get(i).getKey().equalsIgnoreCase("choose")) {
                    mViewTypeItemBeans.get(i).setValue(callBackMsg);
                    mShopGoodsDetailViewTypeAdapter.notifyItemChanged(i);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's video before the bus registration is removed.
        mShopGoodsDetailViewTypeAdapter.setClearVideo();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one goods item: allowData loads its detail by the "id" extra and keeps the response in
 * map, and initView then fills the page from that map. initView also starts the countdown for
 * limited-time goods, prepares the attribute data and requests the first page of same-category
 * goods. The attribute choices live in attrMap and list, and SetGuigePriceAndStock resolves them
 * into price, stock, productId and unique, which the popup's add-to-cart and buy requests send.
 * storeMap must be set before initPop runs, because goods without attributes take their price,
 * stock and id from it. The page also handles collecting, sharing and the cart badge.
 */
package sollenor.com.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.callback.CountDownFinish;
import sollenor.com.callback.GuigeSelectCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Attr;
import sollenor.com.domain.Ban;
import sollenor.com.domain.Common;
import sollenor.com.domain.Good;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.MessageEven;
import sollenor.com.domain.Product;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.Shared;
import sollenor.com.domain.UserInfo;
import sollenor.com.domain.room;
import sollenor.com.second.base.NewWebViewAcitivty;
import sollenor.com.second.shop.adapter.shopMain.ShopChildBannerAdapter;
import sollenor.com.store.StoreHomeInfoActivity;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.HtmlFromUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements GuigeSelectCallBack so each attribute radio built in GuiView can report a new choice
 * through select, which recomputes the chosen entry and refreshes the popup.
 */
public class GoodDetailActivity extends BaseCordinActivity implements GuigeSelectCallBack{
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sell)
    TextView tv_sell;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.rl_ensures)
    RelativeLayout rl_ensures;
    @BindView(R.id.tv_ensures)
    TextView tv_ensures;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_gb_num)
    TextView  tv_gb_num;
    @BindView(R.id.rl_gb)
    RelativeLayout rl_gb;
    @BindView(R.id.tv_postage)
    TextView tv_postage;
    @BindView(R.id.tv_pin)
    TextView tv_pin;
    @BindView(R.id.tv_percen)
    TextView tv_percen;
    @BindView(R.id.tv_hao)
    TextView tv_hao;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.img_col)
    ImageView img_col;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.img_shop_head)
    ImageView img_shop_head;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.tv_enter)
    TextView tv_enter;
    @BindView(R.id.tv_add_card)
    TextView tv_add_card;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.rl_guige)
    RelativeLayout rl_guige;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.img_shared)
    ImageView img_shared;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.rl_zero)
    RelativeLayout rl_zero;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.rl_pin)
    RelativeLayout rl_pin;
    @BindView(R.id.tv_zero_price)
    TextView tv_zero_price;
    @BindView(R.id.tv_zero_price_org)
    TextView tv_zero_price_org;
    @BindView(R.id.tv_zero_qiang)
    TextView tv_zero_qiang;
    @BindView(R.id.tv_zero_time)
    TextView tv_zero_time;
    @BindView(R.id.nscrollview)
    NestedScrollView nscrollview;
    @BindView(R.id.ll_new_zero)
    LinearLayout ll_new_zero;
    @BindView(R.id.img_new_zero)
    RoundedImageView img_new_zero;
    @BindView(R.id.tv_new_zero_title)
    TextView tv_new_zero_title;
    @BindView(R.id.tv_new_zero_stock)
    TextView tv_new_zero_stock;
    @BindView(R.id.tv_new_zero_price_org)
    TextView tv_new_zero_price_org;
    @BindView(R.id.tv_new_zero_price)
    TextView tv_new_zero_price;
    @BindView(R.id.banner)
    BannerLayout banner;
    /**
     * Read from the "id" intent extra and sent with the detail, collect, add, share, poster and
     * review-screen requests.
     */
    private String goodId;
    private String productId;
    /**
     * Sent with productId in both cart requests. It is empty for goods without attribute groups,
     * and otherwise copied from the chosen guiGeMap entry.
     */
    private String unique;
    /**
     * Copied from active_zero.is_limit. A value of 1 swaps the price row for the countdown block
     * and locks the popup quantity at 1.
     */
    private int is_limit; //是否是限时与否
    /**
     * Initial value comes from storeInfo.userCollect. After that, only a successful collect or
     * uncollect response flips it.
     */
    private boolean userCollect;
    private Badge badge;
    /**
     * storeInfo converted to a plain map. initStore fills the page from it, and initPop, the popup
     * and the share sheet read name, image, price, stock and id from it.
     */
    private Map<String,Object> storeMap;
    /**
     * Data map of the last successful detail response. initView and its helpers read storeInfo,
     * shopInfo, active_zero, productAttr, productValue, link and the review fields from it.
     */
    private Map<String,Object> map;
    private JSONObject info;
    /**
     * Maps an attribute name to a Product whose proList holds that attribute's values and whose
     * index is the chosen value. initPop rebuilds it with every index at 0.
     */
    private Map<String,Product> attrMap=new HashMap<>();
    /**
     * Countdown for limited-time goods, started in initZero and cancelled in onDestroy.
     */
    private myCountTimer timmer;
    private String[] perArr;
    /**
     * Popup quantity. It is reset to 1 whenever the popup content is built, and the minus and plus
     * buttons keep it between 1 and guigeStock.
     */
    private int count=1;
    private BasePopupWindows popupWindows;
    /**
     * productValue converted to a map whose keys are combinations of attribute values and whose
     * values hold price, stock, product_id, unique and image. initPop only sets it when
     * productAttr has entries; while it is null the popup shows no attribute rows.
     */
    private Map<String,Object> guiGeMap;
    /**
     * Attribute groups from productAttr, in server order. Their order fixes the order of the
     * chosen values in SetGuigePriceAndStock.
     */
    private List<Attr> list;
    ShopChildBannerAdapter shopChildBannerAdapter;
    private List<Ban> mBans = new ArrayList<>();
    /**
     * Page number for the same-category request. sameShopCallback clears the list only when it is
     * 1.
     */
    private int recommendPage=1;
    private String cateId;
    /**
     * Rows of the recommendation list, owned by adapter2 and filled by sameShopCallback.
     */
    private List<Good> mdataList2=new ArrayList<>();
    private BaseRecyclerAdapter<Good> adapter2;

    @Override
    public void allowData() {
        // The detail request needs this id, and every later action reuses it.
        goodId=getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).goodsDetail(goodId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                UIHelper.FormatHttp(response,new HttpState(){
                    @Override
                    public void Fail(String message) {
                        // Posts the goods id under the "Good" tag before closing, so a MessageEven
                        // receiver can react when a detail can't be loaded.
                        EventBus.getDefault().post(new MessageEven("Good",goodId));
                        UIHelper.showMsg(message);
                        GoodDetailActivity.this.finish();
                    }

                    @Override
                    public void Success(String message, Map<String, Object> map) {
                        // initView reads this map, so the page can only be filled from it once
                        // this assignment has happened.
                        GoodDetailActivity.this.map=map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A network error also closes the screen, showing the error message first.
                UIHelper.showMsg(e.getMessage());
                GoodDetailActivity.this.finish();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("商品详情");
        // The badge sits on the cart button, and setCart changes its number.
        badge = new BadgeView(mContext).bindTarget(ll_cart).setGravityOffset(0,0,true);
        JSONObject storeInfo = (JSONObject) map.get("storeInfo");
        // Any failure reading or converting slider_image is swallowed, so a bad or missing image
        // list only leaves the banner empty.
        try {
            JSONArray slider_image = (JSONArray) storeInfo.get("slider_image");
            if(slider_image!=null){
                List<String> imputMessageList = JsonUtil.toList(JsonUtil.toJsonString(slider_image), String.class);
                initBanner(imputMessageList);
            }
        } catch (Exception e) {

        }

        JSONObject activeZero = (JSONObject) map.get("active_zero");
        // active_zero must be present and is_limit must be an Integer, because the cast unboxes
        // it.
        is_limit = (int) activeZero.get("is_limit");
        if (is_limit==1){ //如果是限时
            ll_price.setVisibility(View.GONE);
            rl_zero.setVisibility(View.VISIBLE);
           initZero(activeZero);
        }else{
            ll_price.setVisibility(View.VISIBLE);
            rl_zero.setVisibility(View.GONE);
        }
        // Hides the shop row when shopInfo is missing.
        initShop();
        JSONObject jsonObject = (JSONObject) map.get("storeInfo");
        // cate_id selects the same-category goods for the recommendation list and its later pages.
        cateId=""+jsonObject.get("cate_id");
        // storeMap has to be set here, before initPop, whose no-attribute branch reads price,
        // stock and id from it.
        storeMap=JsonUtil.toMap(JsonUtil.toJsonString(jsonObject));
        initStore(storeMap);
        CheckCart();
        initPop();
        getFoot();
        // Resets to page 1 so that a rebuild after the countdown ends makes sameShopCallback clear
        // the list before adding the first page again.
        recommendPage=1;
        new Api(mContext).sameShop("", cateId, recommendPage, sameShopCallback);
    }
    /**
     * Builds the recommendation list under the detail. Rows come from mdataList2, and the adapter
     * is kept in adapter2 so sameShopCallback can refresh it.
     */
    private void getFoot() {
        SwipeRecyclerView recyclerView = findViewById(R.id.sw_rcy_foot);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter2 = new BaseRecyclerAdapter<Good>(mContext, mdataList2, R.layout.item_search) {
            @Override
            public void convert(BaseRecyclerHolder holder, Good item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_sell, "已售" + item.getSale_num() + item.getUnit());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setText(R.id.tv_marketprice, "¥" + item.getProductprice());
                holder.setTextFlag(R.id.tv_marketprice, 1);
                ProgressBar pro=holder.getView(R.id.pro);
                pro.setMax(100);
                // Integer division: stock 30 and sale_num 60 give 30*100/60 = 50. Any exception,
                // such as ArithmeticException when sale_num is 0, leaves the default 50. The bar's
                // max is 100, so larger results show as a full bar.
                int progress=50;
                try{
                    progress=item.getStock() * 100 /item.getSale_num();
                }catch (Exception e){

                }
                pro.setProgress(progress);
                holder.setImageByUrl(R.id.img,item.getThumb(),R.drawable.df_good);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens another instance of this screen for the tapped goods.
                        startActivity(new Intent(mContext,GoodDetailActivity.class).putExtra("id",item.getId()+""));
                    }
                });
            }
        };
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page with the same cateId and callback.
                // sameShopCallback then tells the list whether more pages remain.
                recommendPage++;
                new Api(mContext).sameShop("", cateId, recommendPage, sameShopCallback);
            }
        });
        recyclerView.setAdapter(adapter2);

    }
    /**
     * Shared by the add and delete requests in Collect. Only a successful response flips
     * userCollect and the icon, so failures and errors change nothing.
     */
    private RxStringCallback collectCallback=new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            UIHelper.FormatHttp(response,new HttpState(){

                @Override
                public void Fail(String message) {

                }

                @Override
                public void Success(String message, Map<String, Object> map) {
                    UIHelper.showSnackMsg(message,fl_main);
                    userCollect= !userCollect;
                    img_col.setImageResource(userCollect? R.drawable.colt:R.drawable.colf);
                }
            });
        }

        @Override
        public void onError(Object tag, Throwable e) {

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };
    /**
     * Fills the limited-time block from active_zero.selling_info, starts its countdown, and shows
     * the first next_sale entry when there is one.
     */
    private void initZero(JSONObject activeZero) {
        JSONObject selling_info= (JSONObject) activeZero.get("selling_info");
        JSONObject  goods_info= (JSONObject) selling_info.get("goods_info");
        tv_zero_price.setText("¥ "+selling_info.get("goods_price"));
        tv_zero_price_org.setText("¥ "+goods_info.get("marketprice"));
        tv_zero_qiang.setText("已抢:"+"  "+selling_info.get("already_buy"));
        // A type of 0 counts down to long_time_end, and any other type counts down to
        // long_time_start. The value is taken as seconds, so 3600 becomes a 3,600,000 ms timer
        // that ticks every 1000 ms.
        Long time=0l;
         if(Integer.parseInt(""+selling_info.get("type"))==0){
             time= Long.valueOf( selling_info.get("long_time_end").toString())  ;
        }else{
             time= Long.valueOf( selling_info.get("long_time_start").toString())  ;
        }
        // When the countdown ends, the detail is fetched again and initView rebuilds the page from
        // the new map. If the goods are still limited, that rebuild also starts a new timer.
        timmer=new myCountTimer(time*1000,1000, tv_zero_time, new CountDownFinish() {
            @Override
            public void onFinish() {
                //重新获取一次信息
                new Api(mContext).goodsDetail(goodId, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Fail(String message) {
                                // Handles a failed refetch the same way as a failed first load:
                                // post the id, show the message, close.
                                EventBus.getDefault().post(new MessageEven("Good",goodId));
                                UIHelper.showMsg(message);
                                GoodDetailActivity.this.finish();
                            }

                            @Override
                            public void Success(String message, Map<String, Object> map) {
                                GoodDetailActivity.this.map=map;
                                initView();
                            }
                        });
                    }
                    @Override
                    public void onError(Object tag, Throwable e) {

                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }
                });
            }
        });
        timmer.start();
        // next_sale must be a JSON array. Only its first element is shown.
        List<room> roomList = ((JSONArray) activeZero.get("next_sale")).toJavaList(room.class);
        if(roomList.size()>0){
            ll_new_zero.setVisibility(View.VISIBLE);
            room room = roomList.get(0);
            GoodsInfo goodsInfo = room.getGoods_info();
            GlideUtils.into(mContext,goodsInfo.getThumb(),img_new_zero,R.drawable.df_good);
            tv_new_zero_title.setText(goodsInfo.getTitle());
            tv_new_zero_stock.setText("剩余 "+room.getGoods_limit_num());
            tv_new_zero_price.setText(room.getGoods_price());
            tv_new_zero_price_org.setText("¥"+goodsInfo.getMarketprice());
            // The original price is struck through, the same way tv_mark is in initStore.
            tv_new_zero_price_org.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            ll_new_zero.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer's onFinish from requesting the detail and calling initView
        // after the screen is gone.
        if(timmer!=null){
            timmer.cancel();
        }
    }

    /**
     * Static nested timer that holds only the TextView it writes to and the CountDownFinish it
     * calls at the end.
     */
    private static class myCountTimer extends CountDownTimer {
        private TextView btn;
        private CountDownFinish onFinish;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public myCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Use this constructor, because onTick and onFinish use both btn and onFinish.
         */
        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn, CountDownFinish onFinish) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
            this.onFinish = onFinish;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are passed to secondToTimes, so 2500 ms remaining becomes 2.
            String s = DateFormat.secondToTimes(millisUntilFinished / 1000);
            btn.setText("距结束 " +s);
        }

        @Override
        public void onFinish() {
            // Clears the countdown text before handing off, so the rebuild starts from an empty
            // label.
            btn.setText("");
            onFinish.onFinish();
        }
    }

    /**
     * Shows the shop row only when the detail has a shopInfo object. tv_enter then opens that
     * shop's home screen with its id.
     */
    private void initShop(){
        JSONObject shopInfo = (JSONObject) map.get("shopInfo");
        if(shopInfo==null){
            rl_shop.setVisibility(View.GONE);
        }else {
            rl_shop.setVisibility(View.VISIBLE);
            GlideUtils.into(mContext,shopInfo.get("logo")+"",img_shop_head,R.drawable.df);
            tv_shop_name.setText(shopInfo.get("name")+"");
            UIHelper.preventRepeatedClick(tv_enter, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext,StoreHomeInfoActivity.class).putExtra("id",""+shopInfo.get("id")));
                }
            });
        }
    }
    /**
     * Prepares the attribute data before the popup opens. With attribute groups, every group
     * starts on its first value and SetGuigePriceAndStock resolves the matching entry. With none,
     * price, stock and id come from storeMap and the attribute row is hidden.
     */
    private void initPop(){
        JSONArray productAttr = (JSONArray) map.get("productAttr");
        // Rebuilt on every call, so a rebuild after the countdown doesn't keep attributes from the
        // earlier response.
        attrMap=new HashMap<>();
        list =JsonUtil.toList(JsonUtil.toJsonString(productAttr), Attr.class);
        if (list.size()>0) {
            JSONObject productValue = (JSONObject) map.get("productValue");
            guiGeMap = JsonUtil.toMap(JsonUtil.toJsonString(productValue));
            //是否有多组规格
            for (Attr attr : list) {
                Product product = new Product();
                ArrayList<String> proList = new ArrayList<>();
                // Values are copied into a new list owned by the Product.
                proList.addAll(attr.getAttr_values());
                product.setIndex(0);
                product.setProList(proList);
                attrMap.put(attr.getAttr_name(), product);
            }
            SetGuigePriceAndStock();
        } else {
            //无多组规格
            guigePrice = storeMap.get("price") + "";
            guigeStock = storeMap.get("stock") + "";
            try{
                productId =   storeMap.get("id") + "";
            }catch (Exception e){
                productId =   storeMap.get("id") + "";
            }
            // Goods without attribute groups send an empty unique to the cart requests.
            unique ="";
            rl_guige.setVisibility(View.GONE);
        }
    }
    /**
     * Asks the server for the cart count and shows it on the badge. It runs when the page is built
     * and after each successful add to cart. The count must parse as an integer.
     */
    private void CheckCart() {
        new Api(mContext).cartCount(new RxDefindResultCallBack<Common>() {
            @Override
            public void success(String message, Common data) {
                String count = data.getCount();
                setCart(Integer.valueOf(count));
            }

            @Override
            public void faile(String message) {
            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Add-to-cart, buy and the attribute row all open the same popup, and the popup's own buttons
     * make the final request.
     */
    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(img_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends goodId to addgoods and shows the server message as a snackbar, whether or
                // not the call succeeded.
                new Api(mContext).addgoods(goodId, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response,new HttpState(){
                            @Override
                            public void Fail(String message) {
                                UIHelper.showSnackMsg(message, fl_main);
                            }

                            @Override
                            public void Success(String message, Map<String, Object> map) {
                                UIHelper.showSnackMsg(message, fl_main);

                            }
                        });

                    }

                    @Override
                    public void onError(Object tag, Throwable e) {

                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {

                    }
                });
            }
        });
        UIHelper.preventRepeatedClick(ll_cart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,CartActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(tv_add_card, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showGuiDialog();
            }
        });
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGuiDialog();
            }
        });
        UIHelper.preventRepeatedClick(ll_collect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collect();
            }
        });
        UIHelper.preventRepeatedClick(rl_guige, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGuiDialog();
            }
        });
        UIHelper.preventRepeatedClick(img_shared, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share sheet: the first item builds a WeChat share entry, the second requests a
                // poster image from the server.
                new BottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("分享给好友")
                        .addItem("生成海报分享给好友")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                info = (JSONObject) map.get("storeInfo");
                                if(position==0){
                                    // userId stays empty when not logged in, so spid is sent
                                    // blank.
                                    String userId="";
                                    boolean login = SharePreferenceUtils.getBoolean(mContext, "login", false);
                                    if(login){
                                        UserInfo user= (UserInfo) SharePreferenceUtils.getObject(mContext,"user");
                                        userId=user.getId()+"";
                                    }
                                    Shared shared=new Shared();
                                    // goodId fills both the id and mid parameters of the path.
                                    shared.setWxPath("/goods/pages/goods_details/index?id="+goodId+"&spid="+userId+"&mid="+goodId);
                                    shared.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                                    shared.setTitle(storeMap.get("store_name")+"");
                                    shared.setImageUrl(storeMap.get("image")+"");
                                    shared.setType(1);
                                    shared.setPlatFormName(Wechat.NAME);
                                    ArrayList<Shared> list = new ArrayList<>();
                                    list.add(shared);
                                    MobUtils.show(new BottomSheet.BottomGridSheetBuilder(GoodDetailActivity.this), list);
                                }else{
                                    // The loading dialog is hidden on a response and on an error.
                                    UIHelper.showLoading(mContext,"海报生成中");
                                    new Api(mContext).shareGoods(goodId, new RxStringCallback() {
                                        @Override
                                        public void onNext(Object tag, String response) {
                                            UIHelper.hideLoading();
                                            UIHelper.FormatHttp(response, new HttpState() {
                                                @Override
                                                public void Fail(String message) {
                                                    UIHelper.showMsg(message);
                                                }

                                                @Override
                                                public void Success(String message, Map<String, Object> data) {
                                                    // The pic value from the response is passed to
                                                    // showShareBitmap.
                                                    String pic= (String) data.get("pic");
                                                    UIHelper.showShareBitmap(mContext,pic);
                                                }
                                            });
                                        }
                                        @Override
                                        public void onError(Object tag, Throwable e) {
                                            UIHelper.hideLoading();
                                        }

                                        @Override
                                        public void onCancel(Object tag, Throwable e) {

                                        }
                                    });
                                }

                            }
                        })
                        .build()
                        .show();
            }
        });
    }
    //展示规格
    private void showGuiDialog() {
        // A link_type of 2 opens link_h5_url in a web view instead of the popup. Any exception
        // here, such as a missing link map or a null link_type being unboxed, is swallowed and the
        // popup opens as usual.
        Map<String, Object> link = (Map<String, Object>) map.get("link");
        try{
            Integer link_type= (Integer) link.get("link_type");
            if(link_type==2){
                startActivity(new Intent(mContext,NewWebViewAcitivty.class).putExtra("name","详情").putExtra("url",(String)link.get("link_h5_url")));
                return;
            }
        }catch (Exception e){

        }
        // A new popup is built on every open. convert binds its views to this activity's state:
        // storeMap for name and image, attrMap for the attribute rows, guigeStock and guigePrice
        // for the text, and count, productId and unique for the requests.
        popupWindows = new BasePopupWindows(mContext, R.layout.pop_choose_good, fl_main, true) {
            @Override
            public void convert(View contentView) {
                FrameLayout fl_pop= (FrameLayout) contentView.findViewById(R.id.fl_pop);
                ImageView img_close=contentView.findViewById(R.id.back);
                LinearLayout ll_main=contentView.findViewById(R.id.ll_main);
                RoundedImageView img_good = contentView.findViewById(R.id.img);
                TextView tv_name = contentView.findViewById(R.id.tv_name);
                TextView tv_price = contentView.findViewById(R.id.tv_price);
                TextView tv_stock = contentView.findViewById(R.id.tv_stock);
                TextView tv_del=contentView.findViewById(R.id.tv_del);
                TextView tv_gecount=contentView.findViewById(R.id.tv_gecount);
                TextView tv_add=contentView.findViewById(R.id.tv_add);
                TextView tv_add_card=contentView.findViewById(R.id.tv_add_card);
                TextView tv_pay=contentView.findViewById(R.id.tv_pay);
                LinearLayout ll_guige=contentView.findViewById(R.id.ll_guige);
                tv_name.setText((String) storeMap.get("store_name"));
                GlideUtils.into(mContext, (String) storeMap.get("image"),img_good,R.drawable.df_good);
                // Every open starts from quantity 1, whatever was chosen last time.
                count=1;
                // Limited-time goods disable all three quantity controls, so they can only be
                // bought one at a time.
                if(is_limit==1){
                    tv_del.setEnabled(false);
                    tv_gecount.setEnabled(false);
                    tv_add.setEnabled(false);
                }else{
                    tv_del.setEnabled(true);
                    tv_gecount.setEnabled(true);
                    tv_add.setEnabled(true);
                }
                // Each GuiView row checks its first radio, which calls select, so stock, price and
                // image are updated as every row is added. Without guiGeMap, the values set by
                // initPop's no-attribute branch are shown.
                if (guiGeMap != null) {
                    for (Map.Entry<String, Product> item : attrMap.entrySet()) {
                        View view=GuiView(item,GoodDetailActivity.this,tv_stock,tv_price,img_good);
                        ll_guige.addView(view);
                    }
                }else{
                    tv_stock.setText(guigeStock);
                    tv_price.setText(guigePrice);
                }
                UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindows.dissmiss();
                    }
                });
                // A tap on the popup's fl_pop also closes it.
                UIHelper.preventRepeatedClick(fl_pop, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindows.dissmiss();
                    }
                });
                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At 1, the minus button only disables itself. From 3, a tap gives 2 and
                        // re-enables plus, which the stock limit may have disabled.
                        if(count==1){
                            tv_del.setEnabled(false);
                            return;
                        }else{
                            count--;
                            tv_gecount.setText(count+"");
                            tv_add.setEnabled(true);
                        }
                    }
                });
                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.e("tv_add"+count+guigeStock);
                        // guigeStock must parse as an integer. With stock 5, taps raise count from
                        // 1 to 5, and the next tap finds 5 >= 5 and disables plus without changing
                        // count. A stock of 0 disables it on the first tap.
                        if(count>= Integer.valueOf(guigeStock)){
                            tv_add.setEnabled(false);
                            return;
                        }else{
                            count++;
                            tv_gecount.setText(count+"");
                            tv_del.setEnabled(true);
                        }
                    }
                });
                UIHelper.preventRepeatedClick(tv_add_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds the chosen quantity of the resolved productId and unique. On
                        // success it refreshes the badge and closes the popup, and on failure it
                        // shows the message.
                        new Api(mContext).CardAdd(count + "", productId, unique, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Fail(String message) {
                                        UIHelper.showMsg(message);
                                    }

                                    @Override
                                    public void Success(String message, Map<String, Object> map) {
                                        CheckCart();
                                        popupWindows.dissmiss();
                                    }
                                });
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {

                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    }
                });
                UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Api(mContext).CardAdd2(count + "", productId, unique, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                // The raw response is parsed into RestFul separately because the
                                // map passed to Success isn't used. Its data must contain cartId,
                                // which SettleDownActivity receives as the "id" extra.
                                RestFul   data = JsonUtil.toObject(response, RestFul.class);
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Fail(String message) {
                                        UIHelper.showSnackMsg(message,fl_main);
                                    }

                                    @Override
                                    public void Success(String message, Map<String, Object> map) {
                                        popupWindows.dissmiss();
                                        Common table = JsonUtil.toObject(data.getData(), Common.class);
                                        startActivity(new Intent(mContext,SettleDownActivity.class).putExtra("id",""+table.getCartId()));
                                    }
                                });
                            }

                            @Override
                            public void onError(Object tag, Throwable e) {

                            }

                            @Override
                            public void onCancel(Object tag, Throwable e) {

                            }
                        });
                    }
                });


            }
        };

    }

    /**
     * Inflates one attribute row: a title with the attribute name and one radio per value.
     * Checking a radio stores its position in the shared Product and calls
     * guigeSelectCallBack.select, so attrMap and the popup texts change together.
     */
    private  View GuiView(  Map.Entry<String, Product> item,  GuigeSelectCallBack guigeSelectCallBack,TextView tv_stock,TextView tv_price, ImageView img){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View inflate = inflater.inflate(R.layout.pop_guige, null);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        MyRadioGroup mrg = inflate.findViewById(R.id.mrg);
        tv_name.setText(item.getKey());
        Product product = item.getValue();
        for (int i=0;i<product.getProList().size();i++){
            String value = product.getProList().get(i);
            RadioButton radio = new  RadioButton(mContext);
            // The listener needs an effectively final copy of the loop position.
            int finalI = i;
            // With no button drawable, the checked state shows only through the check_good
            // background and the check_color_good text colors.
            radio.setButtonDrawable(null);
            radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ColorStateList stateList= getResources().getColorStateList(R.color.check_color_good);
            radio.setTextColor(stateList);
            Drawable drawable=  getResources().getDrawable(R.drawable.check_good);
            radio.setBackground(drawable);
            radio.setText(value);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,DensityUtils.dp2px(10),DensityUtils.dp2px(10),0);
            radio.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(3),DensityUtils.dp2px(10),DensityUtils.dp2px(3));
            radio.setGravity(Gravity.CENTER);
            radio.setLayoutParams(lp);
            radio.setClickable(true);
            // Only the newly checked radio acts; the unchecked one is ignored because b is false.
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        product.setIndex(finalI);
                        guigeSelectCallBack.select(tv_stock,tv_price,img);
                    }

                }
            });
            mrg.addView(radio);
        }
        // Checking the first radio fires its listener, so every new row starts on index 0 and
        // causes one select call. The attribute needs at least one value, or getChildAt(0) returns
        // null.
        RadioButton viewById = (RadioButton)mrg.getChildAt(0);
        viewById.setChecked(true);
        return inflate;
    }
    /**
     * userCollect picks delete or add, and collectCallback flips the flag once the server
     * confirms.
     */
    private void Collect() {
        if (userCollect) {
            new Api(mContext).collectDel(goodId, collectCallback);
        } else {
            new Api(mContext).collectAdd(goodId, collectCallback);
        }
    }

    /**
     * Fills price, sales, stock, postage, deduction, guarantee, collect and description from
     * storeInfo, and the review row from map.
     */
    private void initStore(Map<String,Object> store){
        tv_mark.setText("¥"+store.get("ot_price"));
        // An ot_price of 0 or less hides the struck-through price. The value must parse as a
        // double.
        if( Double.parseDouble(""+store.get("ot_price"))<=0){
            tv_mark.setVisibility(View.GONE);
        }else{
            tv_mark.setVisibility(View.VISIBLE);
        }
        tv_tag.setText(""+store.get("price_title"));
        // level_id must be an Integer. A value of 0 hides tv_vip and shows tv_tag, while any other
        // value puts commonprice in tv_vip. marketprice fills tv_sell in both branches.
        int level_id = (int) store.get("level_id");
        if(level_id==0){
            tv_vip.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_sell.setText("¥"+ store.get("marketprice"));
        }else{
            tv_sell.setText("¥"+store.get("marketprice"));
            tv_vip.setText("会员价：¥"+store.get("commonprice"));
        }
        tv_mark.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_name.setText((String)store.get("store_name"));

        // Sales and stock both get unit_name appended, so 12 and a unit of "件" show as "12件".
        tv_count.setText(""+store.get("sales")+store.get("unit_name"));
        tv_stock.setText(""+store.get("stock")+store.get("unit_name"));
        // postage must parse as a double. A positive value is shown as is, and 0 or less shows the
        // free-shipping text.
        Double postage = Double.valueOf("" + store.get("postage"));
        String max_gb_num= store.get("max_gb_num")+"";
        // A missing max_gb_num becomes the string "null" through concatenation, so both that and
        // an empty value hide the row.
        if(TextUtils.isEmpty(max_gb_num)|| "null".equals(max_gb_num)){
            rl_gb.setVisibility(View.GONE);
        }else{
            rl_gb.setVisibility(View.VISIBLE);
            tv_gb_num.setText("最高可抵扣"+" ¥"+max_gb_num);
        }
        if(postage==null){
            Double post = (Double) store.get("postage");
            tv_postage.setText("快递:" + post);
        }else{
            if(postage>0){
                tv_postage.setText("快递: "+postage);
            }else{
                tv_postage.setText("快递: "+"包邮");
            }

        }

        // ensures must be a String or absent. Empty or null hides the row; otherwise only the text
        // changes.
        String ensures = (String) store.get("ensures");
        if(TextUtils.isEmpty(ensures)){
            rl_ensures.setVisibility(View.GONE);
        }else {
            tv_ensures.setText(ensures);
        }

        //评价
        Integer replyCount = (Integer) map.get("replyCount");
        // replyCount must be present as an Integer, because the check below unboxes it. With
        // reviews, tv_hao shows replyChance with a percent sign (95 gives "95%") and rl_pin opens
        // the review list. With none, the percentage label is hidden and rl_pin gets no listener.
        tv_pin.setText("用户评价"+"(" +map.get("replyCount")+")");
        if(replyCount>0){
            tv_hao.setText(map.get("replyChance")+"%");
            UIHelper.preventRepeatedClick(rl_pin, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext,GoodCommonDetailActivity.class).putExtra("id",goodId));
                }
            });
        }else{
            tv_hao.setText("暂无评价");
            tv_percen.setVisibility(View.GONE);
        }
        // userCollect must be a Boolean. It sets the starting icon, and collectCallback toggles it
        // later.
        userCollect = (Boolean) store.get("userCollect");
        img_col.setImageResource(userCollect ? R.drawable.colt : R.drawable.colf);
        HtmlFromUtils.setTextFromHtml(this,tv_intro,(String)store.get("description"));
    }

    /**
     * The number comes from CheckCart's cart count request.
     */
    public void setCart(int cardNum) {
        badge.setBadgeNumber(cardNum);
    }


    /**
     * Called from GuiView's radio listener after the Product index changes. It recomputes the
     * chosen entry and copies its stock, price and image into the popup views passed in.
     */
    @Override
    public void select(TextView tv_stock,TextView tv_price, ImageView img) {
        SetGuigePriceAndStock();
        tv_stock.setText(guigeStock);
        tv_price.setText(guigePrice);
        GlideUtils.into(mContext,imgUrl,img,R.drawable.df_good);
    }

    /**
     * Filled by SetGuigePriceAndStock or by initPop's no-attribute branch. The popup shows them,
     * and the plus button uses guigeStock as its limit.
     */
    private String guigePrice="";
    private String guigeStock="";
    private String imgUrl="";
    
    /**
     * Turns the current index of each attribute in attrMap into a guiGeMap key, then copies that
     * entry's price, stock, product_id, unique and image into the fields used by the popup and the
     * cart requests.
     */
    private void SetGuigePriceAndStock(){
        String key="";
        // With a single attribute, the chosen value itself is the key.
        if (list.size() == 1) {
            Product product = attrMap.get(list.get(0).getAttr_name());
            key= product.getProList().get(product.getIndex());
             Map<String, Object> productValue = JsonUtil.toMap(JsonUtil.toJsonString( guiGeMap.get(key)));
            guigePrice=productValue.get("price")+"";
            guigeStock=productValue.get("stock")+"";
            productId=productValue.get("product_id")+"";
            unique=(String)productValue.get("unique");
            imgUrl=""+productValue.get("image");
        }else{
            // One chosen value per attribute, in the order of list.
            List<String> guigeList=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Product product = attrMap.get(list.get(i).getAttr_name());
                guigeList.add(product.getProList().get(product.getIndex()));
            }
            // A key is accepted only if it contains every selected value as a substring. The inner
            // loop breaks at the first value that is missing, and sets the key only when it
            // reaches the last index. A value "L" also passes a key holding "XL", so the shortest
            // key that passes wins. If none passes, the key stays empty.
            for (Map.Entry<String, Object> item:guiGeMap.entrySet()){
                String keyItem = item.getKey();
                for (int i=0;i<guigeList.size();i++){
                    if(keyItem.contains(guigeList.get(i))){
                        if(i==guigeList.size()-1 && (key.isEmpty() || keyItem.length() < key.length())){
                            key=keyItem;
                        }
                    }else{
                      break;
                    }
                }
            }
            // The matched entry is round-tripped through JSON to get a map. Here unique is built
            // by concatenation, so a missing unique becomes "null", while the single-attribute
            // branch casts it and leaves null.
            Map<String, Object> productValue = JsonUtil.toMap(JsonUtil.toJsonString( guiGeMap.get(key)));
            guigePrice=productValue.get("price")+"";
            guigeStock=productValue.get("stock")+"";
            productId=productValue.get("product_id")+"";
            unique=productValue.get("unique")+"";
            imgUrl=""+productValue.get("image");
        }
        // The resolved key is what tv_guige shows on the page.
        initGuige(key);
    }
    private  void initGuige(String s){
        tv_guige.setText(s);
    }
    /**
     * Wraps each image URL in a Ban and gives a new ShopChildBannerAdapter to the banner. mBans is
     * cleared first, so a rebuild doesn't repeat images.
     */
    private void initBanner(List<String> imputMessageList) {
        mBans.clear();
        for (String item : imputMessageList) {
            Ban ban = new Ban();
            ban.setPic(item);
            mBans.add(ban);
        }
        shopChildBannerAdapter = new ShopChildBannerAdapter(mContext, mBans);
        banner.setAdapter(shopChildBannerAdapter);
        shopChildBannerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles every recommendation page. Page 1 clears mdataList2 first, so a fresh load replaces
     * the list and later pages extend it.
     */
    private RxStringCallback sameShopCallback=new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            if (recommendPage == 1) {
                mdataList2.clear();
            }
            // Expects data.goods.data in the response to be a list of goods.
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            Map<String, Object> stringObjectMap1 = JsonUtil.toMap(restFul.getData());
            Map<String, Object> goods = (Map<String, Object>) stringObjectMap1.get("goods");
            Object data =goods.get("data");
            String objectToJson= JsonUtil.toJsonString(data);
            List<Good> goodList = JsonUtil.toList(objectToJson, Good.class);
            mdataList2.addAll(goodList);
            adapter2.notifyDataSetChanged();
            SwipeRecyclerView recyclerView = findViewById(R.id.sw_rcy_foot);
            // loadMoreFinish gets whether the whole list is empty and whether this page returned
            // anything. An empty page, such as page 3 with no goods, stops further onLoadMore
            // calls.
            recyclerView.loadMoreFinish(mdataList2.isEmpty(), !goodList.isEmpty());
        }

        @Override
        public void onError(Object tag, Throwable e) {

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };
    /**
     * Layout that holds every view bound above and the sw_rcy_foot list.
     */
    @Override
    public int setResLayout() {
        return R.layout.aty_good_detail;
    }
}

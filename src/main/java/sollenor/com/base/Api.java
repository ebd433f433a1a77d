/*
 * Sends the app's backend requests through one Novate HTTP client, one method per endpoint. Each
 * method puts its arguments into a shared parameter map and passes that map to an asynchronous GET
 * or POST, and the reply is delivered to the caller's ResponseCallback. The two upload methods use
 * a multipart body and an rx Subscriber instead. The constructor builds the client once, with a
 * base URL, fixed headers, timeouts and a LogInterceptor. Nothing in the class removes entries
 * from the shared map, so keys put by earlier calls on the same instance are sent again with later
 * requests unless a later call overwrites them. The four goods save and update methods build a
 * fresh TreeMap instead, and several methods flatten lists into indexed form keys such as
 * thumbs[0] or banners[0][url].
 */
package sollenor.com.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.ResponseCallback;

import sollenor.com.domain.Common;
import sollenor.com.domain.PriceTest;
import sollenor.com.domain.ProductInfo;
import sollenor.com.domain.ProductInfo2;
import sollenor.com.domain.Region;
import sollenor.com.domain.StoreAttr;
import sollenor.com.domain.StoreAttrDetail;
import sollenor.com.domain.StroreInfo;
import sollenor.com.second.user.bean.AddressBean;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.SharePreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * An instance owns one Novate client and one parameter map, and every request made through it uses
 * both. A request therefore carries whatever keys earlier requests on that instance left in the
 * map, so callers that need a clean parameter set must use a new instance.
 */
public class Api {
    /**
     * Path for merchTake(String), relative to BASE_URL like the other unslashed paths; it sits
     * apart from the other path fields but is used the same way.
     */
    public String merchTake = "api/shop/order/merch_take";
    /**
     * Read once per instance from the JVM system property sollenor.api.url, with a built-in
     * default when the property is unset; every relative path below is resolved against it.
     */
    private String BASE_URL = System.getProperty("sollenor.api.url", "https://api.shop.example/");
    /**
     * Created in the constructor and used by every request method; this class never rebuilds it,
     * so configuration changes need a new Api instance.
     */
    private Novate novate;
    /**
     * Parameters shared by every ResponseCallback method except savegood, supplierSavegood,
     * updateGood and supplierUpdateGood. Methods only put into it, so a key survives until a later
     * call puts the same key again.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Headers handed to the Novate builder, filled only in the constructor, so a token saved to
     * preferences after construction is not added by this class.
     */
    private HashMap<String, Object> headmap = new HashMap<>();
    private Context context;

    public Api(Context context) {
        this.context = context;
        // The Authori-zation header is added only when the boolean "login" preference is true at
        // construction time; its value is "Bearer " followed by the stored token string.
        if (SharePreferenceUtils.getBoolean(context, "login", false)) {
            headmap.put("Authori-zation", "Bearer " + SharePreferenceUtils.getString(context, "token"));
        }
        // The platform and DGGKEY headers go out on every instance, logged in or not.
        headmap.put("platform", "Android");
        headmap.put("DGGKEY", "API_KEY_PLACEHOLDER");
        // One client per instance: connect, write and read timeouts of 60 each, logging on,
        // caching off, the header map above, and LogInterceptor added to the chain.
        novate = new Novate.Builder(context)
                .baseUrl(BASE_URL)
                .connectTimeout(60)
                .writeTimeout(60)
                .readTimeout(60)
                .addLog(true)
                .addHeader(headmap)
                .addCache(false)
                .addInterceptor(new LogInterceptor())
                .build();
    }

    /**
     * 市场
     */
    public String marketSort = "api/market/market_sort";
    /**
     * These market paths, together with marketSort above, are read by the methods of the same
     * names further down, which pass them unchanged to rxGet.
     */
    public String midSortData = "api/market/mid_sort_data";
    public String niceChoiceGoods = "api/market/niceChoiceGoods";
    public String niceMore = "api/market/niceMore";


    public String recommendLive = "api/video/get-recommend-live";
    public String getCategory = "api/common/get-category";
    /**
     * The trailing 3 and 4 are fixed path segments: the detail list and getCommissionDetail use 3,
     * getCommissionDetail2 uses 4, and getCommissionTXDetailList writes its own path ending in 4.
     */
    public String getCommissionDetailList = "api/spread/commission-list/3";
    public String getCommissionDetail = "api/spread/commission-count/3";
    public String getCommissionDetail2 = "api/spread/commission-count/4";
    /**
     * Paths ending in a slash expect the calling method to append an id, e.g. goodsDetail plus
     * "88" gives api/shop/goods/detail/88.
     */
    public String goodsDetail = "api/shop/goods/detail/";
    public String cartCount = "api/shop/cart/count";
    public String collectDel = "api/shop/goods/collect/del";
    public String collectAdd = "api/shop/goods/collect/add";

    public String sucai = "api/sucai/get_lists";
    public String communityLists = "api/sucai/new_get_lists";
    public String communityPublish = "api/sucai/do_sucai";
    public String topicList = "api/sucai/topicList";
    public String doLike = "api/sucai/do_zan";
    public String communityReplayLists = "api/sucai/replay_list";
    public String communityDetail = "api/sucai/sucai_detail";
    public String communityDoReplay = "api/sucai/do_replay";
    public String getRTMPAddress = "api/live/lv_live";
    public String startRTMPAddress = "api/live/lv_live_start";
    public String endRTMPAddress = "api/live/lv_live_end";
    public String communityDoReplayLike = "api/sucai/zan_replay";
    public String grab = "api/grab/grab";
    public String checkvertify = "api/member/certification/info";
    public String orderTake = "api/shop/order/take";
    public String cardAdd = "api/shop/cart/add";
    public String orderConfirm = "api/shop/order/confirm";
    public String addressSave = "api/address/store";
    public String addressDel = "api/address/del";

    public String address = "api/address";
    public String sendPacket = "api/cardrecharge/send_packet";
    public String orderDetail = "api/shop/order/detail/";
    public String getLiveGoods = "api/goods/get-live-goods/";
    public String getAnchor = "api/anchor/get-anchor-info";
    public String changTop = "api/goods/chang-top/";
    public String exposure = "api/goods/exposure/";
    public String delLiveGoods = "api/goods/del-live-goods/";
    public String upGoods = "api/goods/up/";
    public String downGoods = "api/goods/down/";
    public String brandList = "api/shop/goods/brand_list/";
    public String showGoods = "api/goods/show-commission-goods/";
    public String addLiveGoods = "api/goods/add-live-goods/";
    public String merchGoods = "api/merch/user/goods/list/";
    public String piHuoList = "api/market/piHuoList/";
    public String intro = "api/merch/common/apply/intro";
    /**
     * Ends in a query prefix; payforopen appends the apply type directly, so "1" gives
     * api/merch/common/apply/pay?payType=1, while discount_code travels in the map.
     */
    public String payforopen = "api/merch/common/apply/pay?payType=";
    public String search = "api/shop/goods/list";
    public String sameShop = "api/shop/goods/same_shop";
    public String startLive = "api/live/live-start";
    public String getLiveInfo = "api/anchor/get-live-info";
    public String getLiveInfo2 = "api/live/get-live-info/";
    public String getLivedata = "api/video/get_data/";
    public String blackList = "api/anchor/get-black-lists/";
    public String shutupList = "api/anchor/get-shutup-lists/";
    public String getPush = "api/anchor/get-push-info";
    public String liveFinish = "api/live/live-end";
    public String shutup = "api/anchor/set-user-shutup/";
    public String shareGoods = "api/shop/goods/share_goods/";
    public String categoryGood = "api/shop/goods/category";
    /**
     * Carries a fixed 0 as its last segment, unlike addLiveGoods, whose id comes from the caller.
     */
    public String addgoods = "api/goods/add-live-goods/0";
    public String shareUser = "api/anchor/user-share-user";
    public String getShopTitle = "api/market/cate_list";
    public String getMarketTitle = "api/market/piHuoCategory";
    public String gbGoodsList = "api/market/gbGoodsList";
    public String secondTitle = "api/market/category_detail";
    public String secondGoods = "api/market/category_goods";
    public String liveGoods = "api/market/live_goods";
    public String cateGoodsList = "/api/market/small_cate_goods";
    public String getTakeOut = "/api/toschool/index/indexData";
    public String getTakeOutNews = "/api/toschool/index/news";
    public String getTakeOutSchoolList = "/api/toschool/common/area_school_list";
    public String getTakeOutShops = "/api/toschool/index/shops";
    /**
     * Same path as getTakeOutShops; the detail call differs only in sending shop_id instead of
     * is_recommend and page.
     */
    public String getTakeOutShopDetail = "/api/toschool/index/shops";
    public String getTakeOutShopGoods = "/api/toschool/shop/goods";
    public String getTakeOutShopCategory = "/api/toschool/shop/category";
    public String getTakeOutShopInfo = "/api/toschool/shop/shopInfo";
    public String getTakeOutCartAdd = "/api/toschool/cart/cart_add";
    public String getTakeOutCartList = "/api/toschool/cart/cart_list";
    public String setTakeOutCartNums = "/api/toschool/cart/cart_nums";
    public String setTakeOutCartDel = "/api/toschool/cart/cart_del";
    public String setTakeOutCreateOrder = "/api/toschool/order/create_order";
    public String setTakeOutConfirmOrder = "/api/toschool/order/confirm_order";
    public String getAddressList = "/api/toschool/address/address_list";
    public String getUpdatePifa = "/api/member/update_pifa_before";
    public String getUpdatePifaPay = "/api/member/update_pifa_pay";
    public String setTakeOutApplyShop = "/api/toschool/member/apply_shop";
    public String getShopCenter = "/api/toschool/shopcenter/indexData";
    public String getShopConfig = "/api/toschool/shopcenter/shop_config";
    public String setTakeOutApplyCourier = "/api/toschool/member/apply_courier";
    /**
     * Same resource as getTakeOutSchoolList and takeOutAreaSchoolList; setAreaSchoolList posts to
     * it, while those two read it with GET.
     */
    public String setAreaSchoolList = "/api/toschool/common/area_school_list";
    public String getBalanceInfo = "/api/toschool/shopcenter/balance_info";
    public String getTradeDetail = "/api/toschool/shopcenter/trade_detail";
    public String takeoutReceiveOrder = "/api/toschool/shopcenter/receiveOrder";
    public String getTakeOutStoreOrderList = "/api/toschool/shopcenter/order_list";
    public String getTakeOutStoreOrderDetail = "/api/toschool/shopcenter/order_detail";
    public String getTakeOutOrderDetail = "api/toschool/order/order_detail";
    public String getTakeOutNPCOrderDetail = "api/toschool/courier/order_detail";
    public String getTakeAddressDel = "/api/toschool/address/address_del";
    public String getTakeAddressAdd = "/api/toschool/address/address_add";
    public String getTakeAddressDoAdd = "/api/toschool/address/do_add";
    /**
     * Package-private, unlike its neighbours, so only code in the same package can read it;
     * takeOutPayOrder below uses it.
     */
    String takeOutPayOrder = "api/toschool/order/pay_order";
    public String getTakeOutOrderList = "api/toschool/order/order_list";
    public String takeOutCancelOrder = "api/toschool/order/cancel_order";
    public String takeOutCourierOrderList = "api/toschool/courier/order_list";
    public String takeOutDeliver = "api/toschool/shopcenter/deliver";
    public String takeOutGrabOrder = "api/toschool/courier/grab_order";
    public String takeOutFinishOrder = "api/toschool/courier/finish_order";
    public String takeOutBalacnceInfo = "api/toschool/courier/balance_info";
    public String takeOutTradeDetail = "api/toschool/courier/trade_detail";
    public String takeOutExtractBalance = "api/toschool/index/extractBalance";
    public String takeOutCashList = "api/toschool/index/cash_list";
    public String takeOutAreaList = "api/toschool/common/area_list";
    public String takeOutAreaSchoolList = "api/toschool/common/area_school_list";
    public String takeOutBandSchool = "api/toschool/common/band_school";
    public String takeOutSetStatus = "api/toschool/shopcenter/set_status";

    /**
     * keywords is reset to an empty string on each call, which also replaces any keywords value an
     * earlier call left in the shared map.
     */
    public void active_zero(int page,String activeType, ResponseCallback subscriber) {
        map.put("active_type", activeType);
        map.put("page", page);
        map.put("keywords", "");
        novate.rxPost("api/market/active_zero", map, subscriber);
    }

    /**
     * Sends a fixed pid of 2540 and type 1 along with the caller's search text; newCategoryChild
     * below builds the same three parameters for the new_category path.
     */
    public void categoryChild(String search, ResponseCallback subscriber) {
        map.put("pid", 2540);
        map.put("type", 1);
        map.put("search", search);
        novate.rxGet("api/shop/goods/category", map, subscriber);
    }public void newCategoryChild(String search, ResponseCallback subscriber) {
        map.put("pid", 2540);
        map.put("type", 1);
        map.put("search", search);
        novate.rxGet("api/shop/goods/new_category", map, subscriber);
    }

    /**
     * Posts only the mobile number; the verdict arrives on the callback, since these methods
     * return nothing themselves.
     */
    public void verifyMobile(String mobile, ResponseCallback subscriber) {

        map.put("mobile", mobile);
        novate.rxPost("api/app/verifyMobile", map, subscriber);

    }



    /**
     * Password login posts mobile and password to api/app/login, the same path regist uses with
     * its extra code and confirm_password fields.
     */
    public void loginNoCode(String mobile, String password, ResponseCallback subscriber) {

        map.put("mobile", mobile);
        map.put("password", password);
        novate.rxPost("api/app/login", map, subscriber);

    }
    /**
     * Reads the merch_xieyi text with a GET; yinsi and reg read sibling paths under live/config
     * the same way.
     */
    public void xieyi(ResponseCallback subscriber) {

        novate.rxGet("live/config/merch_xieyi", map, subscriber);

    }

    /**
     * isRegster true sends type=register and false sends type=reset; the code is requested with
     * GET, unlike the POSTs in regist and resetPassword that consume it.
     */
    public void getCode(String mobile, boolean isRegster, ResponseCallback subscriber) {

        map.put("mobile", mobile);
        map.put("type", isRegster ? "register" : "reset");
        novate.rxGet("api/app/verifyCode", map, subscriber);

    }

    /**
     * category and page are sent as given, with no defaults filled in here.
     */
    public void getStrategyList(String category, int page, ResponseCallback subscriber) {

        map.put("category", category);
        map.put("page", page);
        novate.rxGet("api/strategy/list", map, subscriber);

    }

    /**
     * The same password goes out as both password and confirm_password, so the two always match,
     * and the request posts to the login path with the verification code attached.
     */
    public void regist(String mobile, String password, String code, ResponseCallback subscriber) {

        map.put("mobile", mobile);
        map.put("confirm_password", password);
        map.put("code", code);
        map.put("password", password);
        novate.rxPost("api/app/login", map, subscriber);

    }

    /**
     * Builds the same four fields as regist but posts them to api/app/resetPassword.
     */
    public void resetPassword(String mobile, String password, String code, ResponseCallback subscriber) {

        map.put("mobile", mobile);
        map.put("confirm_password", password);
        map.put("code", code);
        map.put("password", password);
        novate.rxPost("api/app/resetPassword", map, subscriber);

    }

    /**
     * 首页
     *
     * @param subscriber
     */
    public void initBanner(ResponseCallback subscriber) {

        // Takes no arguments, so the query it sends is whatever the shared map already holds from
        // earlier calls.
        novate.rxGet("api/common/indexData", map, subscriber);
    }

    public void marketSort(ResponseCallback subscriber) {

        // The marketSort path field is read here; Java keeps fields and methods in separate
        // namespaces, so the name inside the method is the String, not the method.
        novate.rxGet(marketSort, map, subscriber);
    }

    public void midSortData(String type, ResponseCallback subscriber) {
        // type is passed as the caller's string with no check for null or empty.
        map.put("type", type);
        novate.rxGet(midSortData, map, subscriber);
    }

    public void niceChoiceGoods(String cateIds, ResponseCallback subscriber) {
        // cateIds goes out as one string under cate_ids; any joining of several ids is left to the
        // caller.
        map.put("cate_ids", cateIds);
        novate.rxGet(niceChoiceGoods, map, subscriber);
    }

    public void niceMore(int page, ResponseCallback subscriber) {
        // Only page is set, so other market filters from earlier calls stay in the map.
        map.put("page", page);
        novate.rxGet(niceMore, map, subscriber);
    }

    /**
     * 首先看看有没有置顶的短视频
     *
     * @param subscriber
     */
    public void getTop(ResponseCallback subscriber) {

        // page is the fixed string "1", so this call always asks for the first page;
        // getRecommendLive below does the same.
        map.put("page", "1");
        novate.rxGet("api/video/get_top", map, subscriber);
    }

    public void getRecommendLive(ResponseCallback subscriber) {

        map.put("page", "1");
        novate.rxGet(recommendLive, map, subscriber);
    }

    /**
     * 地址解析
     *
     * @param subscriber
     */
    public void parseAddress(String address, ResponseCallback subscriber) {

        // The free-text address is posted unchanged for the server to parse.
        map.put("address", address);
        novate.rxPost("api/shop/order/parseAddress", map, subscriber);
    }

    /**
     * 获得短视频列表
     *
     * @param subscriber
     */
    public void getShortLive(int page, String cateId, String keywords, ResponseCallback subscriber) {

        // page, cate_id and keywords are all put, even when cateId or keywords is null.
        map.put("page", page);
        map.put("cate_id", cateId);
        map.put("keywords", keywords);
        novate.rxPost("api/video/get_lists", map, subscriber);
    }

    public void getCategory(String type, ResponseCallback subscriber) {

        // Only type is set before the GET.
        map.put("type", type);
        novate.rxGet(getCategory, map, subscriber);
    }

    /**
     * 申请成为优选货主播
     *
     * @param subscriber
     */
    public void applyShareLiveRoom(String uid, String name, String phone, String info, ResponseCallback subscriber) {

        // The four applicant fields are posted as given to the apply_share_live_room path.
        map.put("uid", uid);
        map.put("name", name);
        map.put("phone", phone);
        map.put("info", info);
        novate.rxPost("api/common/config/apply_share_live_room", map, subscriber);
    }

    /**
     * 瀑布流列表
     *
     * @param subscriber
     */
    public void getWaterfallList(int page, String cateId, int type_bar, String userLat, String userLng, String keywords, ResponseCallback subscriber) {

        // from is fixed at 2, and type_bar is turned into a string by concatenation, e.g. 3
        // becomes "3".
        map.put("page", page);
        map.put("from", 2);
        map.put("cate_id", cateId);
        map.put("type_bar", "" + type_bar);
        map.put("keywords", keywords);
        // Coordinates are added only when non-empty; an empty value adds nothing and leaves any
        // coordinate an earlier call put in the map.
        if (!TextUtils.isEmpty(userLng)) {
            map.put("user_lng", userLng);
        }
        if (!TextUtils.isEmpty(userLat)) {
            map.put("user_lat", userLat);
        }
        novate.rxGet("api/category/waterfall-live-lists", map, subscriber);
    }

    public void getWaterfallList(int page, ResponseCallback subscriber) {

        // Sends only page; filters set by the longer overload stay in the map if that overload ran
        // earlier on this instance.
        map.put("page", page);
        novate.rxGet("api/category/waterfall-live-lists", map, subscriber);
    }

    public void getWaterfallNoticeList(int page, ResponseCallback subscriber) {

        // Same page-only pattern as getWaterfallList(int), aimed at the notices list.
        map.put("page", page);
        novate.rxGet("api/category/waterfall-live-notices", map, subscriber);
    }

    public void getWaterfallLogList(int page, ResponseCallback subscriber) {

        // Same page-only pattern, aimed at the logs list.
        map.put("page", page);
        novate.rxGet("api/category/waterfall-live-logs", map, subscriber);
    }

    /**
     * 用户中心
     *
     * @param subscriber
     */
    public void getUserInfo(ResponseCallback subscriber) {

        // Same GET as userinfo() below; both read api/userinfo with whatever the map holds.
        novate.rxGet("api/userinfo", map, subscriber);
    }

    /**
     * 获取佣金信息
     *
     * @param subscriber
     */
    public void getCommission(ResponseCallback subscriber) {

        novate.rxGet("api/spread/commission?", map, subscriber);
    }

    public void getCommissionDetailList(int page, ResponseCallback subscriber) {

        // Page size is fixed at 10 here and in getCommissionTXDetailList, unlike the
        // Constan.PAGESIZE used by other paged calls.
        map.put("limit", 10);
        map.put("page", page);
        novate.rxGet(getCommissionDetailList, map, subscriber);
    }

    /**
     * No parameters of its own; the path field ends in the fixed segment 3.
     */
    public void getCommissionDetail(ResponseCallback subscriber) {

        novate.rxGet(getCommissionDetail, map, subscriber);
    }

    /**
     * Uses a literal path ending in 4 rather than a field, with the same limit and page as the
     * list above.
     */
    public void getCommissionTXDetailList(int page, ResponseCallback subscriber) {

        map.put("limit", 10);
        map.put("page", page);
        novate.rxGet("api/spread/commission-list/4", map, subscriber);
    }

    public void getCommissionDetail2(ResponseCallback subscriber) {

        // Reads the commission-count path ending in 4.
        novate.rxGet(getCommissionDetail2, map, subscriber);
    }

    public void spreadorderlist(int page, ResponseCallback subscriber) {
        // Both spread order lists post only a page number; this one targets api/spread/order, and
        // spreadorder below targets api/spread/live-order.
        map.put("page", page);
        novate.rxPost("api/spread/order", map, subscriber);
    }

    public void spreadorder(int page, ResponseCallback subscriber) {
        map.put("page", page);
        novate.rxPost("api/spread/live-order", map, subscriber);
    }

    /**
     * No parameters of its own; posts whatever the map holds.
     */
    public void orderTypeList(ResponseCallback subscriber) {
        novate.rxPost("api/shop/order/order_type_list", map, subscriber);
    }

    /**
     * Reads the spread picture with a GET.
     */
    public void picture(ResponseCallback subscriber) {
        novate.rxGet("api/spread/picture", map, subscriber);
    }

    /**
     * Posts with no fields of its own.
     */
    public void subordinate(ResponseCallback subscriber) {
        novate.rxPost("api/spread/subordinate", map, subscriber);
    }

    /**
     * Posts a withdrawal request whose type is fixed to "alipay", with the caller's phone and real
     * name.
     */
    public void cashApply(String alipayCode, String phone, String realName, ResponseCallback subscriber) {
        map.put("alipay_code", alipayCode);
        map.put("name", alipayCode);
        map.put("phone", phone);
        map.put("real_name", realName);
        map.put("type", "alipay");
        novate.rxPost("api/commission/cash-apply", map, subscriber);
    }

    /**
     * 市场模块
     *
     * @param subscriber
     */

    public void category(Long pid, int type, ResponseCallback subscriber) {

        // pid is boxed as a Long and stored as that object; newCategory below sends the same two
        // fields to the new_category path.
        map.put("type", type);
        map.put("pid", pid);
        novate.rxGet("api/shop/goods/category", map, subscriber);
    }
    public void newCategory(Long pid, int type, ResponseCallback subscriber) {

        map.put("type", type);
        map.put("pid", pid);
        novate.rxGet("api/shop/goods/new_category", map, subscriber);
    }

    /**
     * cid, sid and brand_id are added only when non-null, while keyword, news, priceOrder and
     * salesOrder are put even when null.
     */
    public void goodList(int page, String keyword, String cid, String news, String priceOrder, String salesOrder, String sid, String brand_id, int merchId, ResponseCallback subscriber) {

        if (cid != null) {
            map.put("cid", cid);
        }
        map.put("keyword", keyword);
        map.put("limit", 10);
        map.put("news", news);
        map.put("page", page);
        map.put("priceOrder", priceOrder);
        map.put("salesOrder", salesOrder);
        if (sid != null) {
            map.put("sid", sid);
        }
        if (brand_id != null) {
            map.put("brand_id", brand_id);
        }
        // A non-zero merchId switches to that merchant's goods list, e.g. 15 requests
        // api/merch/user/goods/list/15; 0 uses the general search path.
        if (merchId != 0) {
            novate.rxGet(merchGoods + merchId, map, subscriber);
        } else {
            novate.rxGet(search, map, subscriber);
        }
    }

    public void goodsDetail(String id, ResponseCallback subscriber) {

        // id is appended to the detail path with no parameters of its own.
        novate.rxGet(goodsDetail + id, map, subscriber);
    }

    public void cartCount(ResponseCallback subscriber) {

        // numType is the string "true", not a boolean.
        map.put("numType", "true");
        novate.rxGet(cartCount, map, subscriber);
    }

    public void collectDel(String id, ResponseCallback subscriber) {

        // category is fixed to "goods" for both collectDel and collectAdd, so the two differ only
        // in path.
        map.put("category", "goods");
        map.put("id", id);
        novate.rxPost(collectDel, map, subscriber);
    }

    public void storecollectDel(String id, ResponseCallback subscriber) {

        // The store id goes only into the path; nothing is put in the map.
        novate.rxPost("api/merch/user/store/collect/" + id, map, subscriber);
    }

    public void collectAdd(String id, ResponseCallback subscriber) {

        // Same fields as collectDel, posted to the add path.
        map.put("category", "goods");
        map.put("id", id);
        novate.rxPost(collectAdd, map, subscriber);
    }

    public void center(ResponseCallback subscriber) {

        // No parameters; reads the member center with a GET.
        novate.rxGet("api/menu1/center", map, subscriber);
    }

    public void CartList(ResponseCallback subscriber) {

        // Reads the cart with no parameters of its own.
        novate.rxGet("api/shop/cart/list", map, subscriber);
    }

    public void storeCenter(ResponseCallback subscriber) {

        // Reads the merchant store info.
        novate.rxGet("api/merch/store/manager/info", map, subscriber);
    }

    public void parentuid(ResponseCallback subscriber) {

        // Reads the stored parent uid; parent(String) below writes it.
        novate.rxGet("api/userinfo/get-parent-uid", map, subscriber);
    }

    /**
     * 我的收藏
     *
     * @param page
     * @param subscriber
     */
    public void collectList(int page, ResponseCallback subscriber) {

        // Page size comes from Constan.PAGESIZE, shared with shopCollectList and other paged calls
        // below.
        map.put("page", page);
        map.put("limit", Constan.PAGESIZE);
        novate.rxGet("api/goods/collect/list", map, subscriber);
    }

    public void shopCollectList(int page, ResponseCallback subscriber) {

        // Same paging as collectList, aimed at the store favourites list.
        map.put("page", page);
        map.put("limit", Constan.PAGESIZE);
        novate.rxGet("api/merch/user/store/collect-list", map, subscriber);
    }

    public void myfollow(int page, int type, ResponseCallback subscriber) {

        // page and type are sent as ints.
        map.put("page", page);
        map.put("type", type);
        novate.rxGet("api/follow/my-follow", map, subscriber);
    }

    /**
     * 素材中心
     *
     * @param page
     * @param subscriber
     */
    public void sucai(int page, String keywords, ResponseCallback subscriber) {

        // Posts the page and keywords for the material list; communityLists below sends the same
        // pair to the new list path.
        map.put("page", page);
        map.put("keywords", keywords);
        novate.rxPost(sucai, map, subscriber);
    }

    public void communityLists(int page, String keywords, ResponseCallback subscriber) {

        // Same fields as sucai, posted to the new_get_lists path.
        map.put("page", page);
        map.put("keywords", keywords);
        novate.rxPost(communityLists, map, subscriber);
    }

    /**
     * 新建素材
     *
     * @param content
     * @param subscriber
     */
    public void communityPublish(String content, String goods_ids, List<LocalMedia> thumbs, String topicId, String video, ResponseCallback subscriber) {

        // content goes out twice, as intro and as title.
        map.put("intro", content);
        map.put("title", content);
        map.put("goods_ids", goods_ids);
        map.put("topic_id", topicId);
        map.put("video", video);
        // Each selected media path becomes thumbs[i], e.g. two images give thumbs[0] and
        // thumbs[1]; thumbs must not be null, or size() throws NullPointerException.
        for (int i = 0; i < thumbs.size(); i++) {
            LocalMedia localMedia = thumbs.get(i);
            map.put("thumbs[" + i + "]", localMedia.getPath());
        }
        novate.rxPost(communityPublish, map, subscriber);
    }

    /**
     * 话题列表
     *
     * @param subscriber
     */
    public void topicList(ResponseCallback subscriber) {

        // No parameters; reads the topic list.
        novate.rxGet(topicList, map, subscriber);
    }

    /**
     * 素材点赞
     *
     * @param id
     * @param subscriber
     */
    public void doLike(String id, ResponseCallback subscriber) {

        // Posts only the item id to the like path.
        map.put("id", id);
        novate.rxPost(doLike, map, subscriber);
    }

    /**
     * 素材的留言列表
     *
     * @param id
     * @param subscriber
     */
    public void communityReplayLists(String id, int page, ResponseCallback subscriber) {

        // id names the item and page picks the reply page.
        map.put("id", id);
        map.put("page", page);
        novate.rxGet(communityReplayLists, map, subscriber);
    }

    /**
     * 素材详情
     *
     * @param id
     * @param subscriber
     */
    public void communityDetail(String id, ResponseCallback subscriber) {

        // Reads one item's detail by id.
        map.put("id", id);
        novate.rxGet(communityDetail, map, subscriber);
    }

    /**
     * 素材留言功能
     *
     * @param id
     * @param content
     * @param subscriber
     */
    public void communityDoReplay(String id, String content, ResponseCallback subscriber) {

        // The reply text goes under words, and id names the item replied to.
        map.put("id", id);
        map.put("words", content);
        novate.rxPost(communityDoReplay, map, subscriber);
    }

    /**
     * 获取直播地址
     */
    public void getRTMPAddress(ResponseCallback subscriber) {

        // No parameters; reads the push address with a GET.
        novate.rxGet(getRTMPAddress, map, subscriber);
    }

    /**
     * 开始直播录屏
     */
    public void startRTMPAddress(String title, String wechat_id, String live_cover, ResponseCallback subscriber) {

        // live_cover is sent under the key cover.
        map.put("title", title);
        map.put("wechat_id", wechat_id);
        map.put("cover", live_cover);
        novate.rxPost(startRTMPAddress, map, subscriber);
    }

    /**
     * 结束直播录屏
     */
    public void endRTMPAddress(ResponseCallback subscriber) {

        // Ends the recording with a GET and no fields of its own.
        novate.rxGet(endRTMPAddress, map, subscriber);
    }

    /**
     * 素材的留言功能
     *
     * @param replay_id
     * @param subscriber
     */
    public void communityDoReplayLike(String replay_id, ResponseCallback subscriber) {

        // Only replay_id is posted, naming the reply to like.
        map.put("replay_id", replay_id);
        novate.rxPost(communityDoReplayLike, map, subscriber);
    }


    /**
     * 抢单
     *
     * @param grab_id
     * @param subscriber
     */
    public void grab(String grab_id, ResponseCallback subscriber) {
        // Only grab_id is posted.
        map.put("grab_id", grab_id);
        novate.rxPost(grab, map, subscriber);
    }








    /**
     * 获得用户说的信息
     *
     * @param subscriber
     */
    public void userinfo(ResponseCallback subscriber) {
        // Same request as getUserInfo().
        novate.rxGet("api/userinfo", map, subscriber);
    }

    public void yinsi(ResponseCallback subscriber) {
        // Reads the ys_xieyi text under live/config.
        novate.rxGet("live/config/ys_xieyi", map, subscriber);
    }

    public void reg(ResponseCallback subscriber) {
        // Reads the reg_xieyi text under live/config.
        novate.rxGet("live/config/reg_xieyi", map, subscriber);
    }

    public void updateInfo(String nickname, String phone, String realname, String avatar, ResponseCallback subscriber) {
        // All four profile fields are put, including nulls, so callers pass the current value for
        // anything unchanged.
        map.put("avatar", avatar);
        map.put("nickname", nickname);

        map.put("phone", phone);
        map.put("realname", realname);
        novate.rxPost("api/userinfo/update", map, subscriber);
    }

    /**
     * is_default is fixed at 1; both photo arguments are sent as given strings.
     */
    public void certification(String idcard, String realname, String idcard_behind_photo, String idcard_front_photo, ResponseCallback subscriber) {
        map.put("idcard", idcard);
        map.put("idcard_behind_photo", idcard_behind_photo);
        map.put("idcard_front_photo", idcard_front_photo);
        map.put("realname", realname);
        map.put("is_default", 1);
        novate.rxPost("api/member/certification/add", map, subscriber);
    }


    /**
     * Builds a multipart form with one image part named after the file. OkHttp's
     * MultipartBody.Builder.build() throws IllegalStateException when no part was added, so an
     * empty or null imgpath fails before any request.
     */
    public void imagesave(String imgpath, Subscriber subscriber) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (!TextUtils.isEmpty(imgpath)) {
            File file = new File(imgpath);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        MultipartBody requestBody = builder.build();

        // The shared map is not passed here, so no earlier parameters go with the upload, and the
        // reply goes to an rx Subscriber instead of a ResponseCallback.
        novate.upload("api/common/upload/image", requestBody, subscriber);
    }

    public void videosave(String videopath, Subscriber subscriber) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (!TextUtils.isEmpty(videopath)) {
            File file = new File(videopath);
            builder.addFormDataPart("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
        }
        MultipartBody requestBody = builder.build();

        novate.upload("/api/common/upload/video", requestBody, subscriber);
    }


    /**
     * 检查认证
     *
     * @param subscriber
     */
    public void checkvertify(ResponseCallback subscriber) {

        // Same path and verb as cert() below.
        novate.rxGet(checkvertify, map, subscriber);
    }

    /**
     * 积分明细
     *
     * @param pm
     * @param subscriber
     */
    public void creditbill(int pm, int page, ResponseCallback subscriber) {
        // pm and page come from the caller; the page size is Constan.PAGESIZE.
        map.put("page", page);
        map.put("pm", pm);
        map.put("limit", Constan.PAGESIZE);
        novate.rxGet("api/member/credit/bill", map, subscriber);
    }

    /**
     * type is fixed at 1 beside the caller's amount and payType.
     */
    public void rechargeBalance(String money, String payType, ResponseCallback subscriber) {
        map.put("money", money);
        map.put("payType", payType);
        map.put("type", 1);

        novate.rxPost("api/member/credit/rechargeBalance", map, subscriber);
    }

    /**
     * type picks the endpoint: 0 posts to the member credit path, 1 to the merchant store path;
     * any other value sends nothing and leaves the callback uncalled, though the map has already
     * been filled.
     */
    public void extractBalance(String money, String real_name, String phone, String alipay_code, int type, ResponseCallback subscriber) {
        map.put("alipay_code", alipay_code);
        map.put("extract_type", "alipay");
        map.put("money", money);
        map.put("phone", phone);
        map.put("real_name", real_name);
        if (type == 0) {
            novate.rxPost("api/member/credit/extractBalance", map, subscriber);
        } else if (type == 1) {
            novate.rxPost("api/merch/store/manager/extractBalance", map, subscriber);
        }
    }

    /**
     * 提现
     * @param money
     * @param real_name
     * @param phone
     * @param alipay_code
     * @param cash_type
     * @param type
     * @param subscriber
     */
    public void extractBalance(String money, String real_name, String phone, String alipay_code, String cash_type, int type, ResponseCallback subscriber) {
        // Same routing as the six-argument overload, with cash_type added to the fields.
        map.put("alipay_code", alipay_code);
        map.put("extract_type", "alipay");
        map.put("money", money);
        map.put("phone", phone);
        map.put("real_name", real_name);
        map.put("cash_type",cash_type);
        if (type == 0) {
            novate.rxPost("api/member/credit/extractBalance", map, subscriber);
        } else if (type == 1) {
            novate.rxPost("api/merch/store/manager/extractBalance", map, subscriber);
        }
    }

    /**
     * 确认订单
     *
     * @param uni
     * @param subscriber
     */
    public void orderTake(String uni, ResponseCallback subscriber) {
        // uni is the only field posted.
        map.put("uni", uni);
        novate.rxPost(orderTake, map, subscriber);
    }


    /**
     * 添加购物车
     *
     * @param cartNum
     * @param productId
     * @param uniqueId
     * @param subscriber
     */
    public void CardAdd(String cartNum, String productId, String uniqueId, ResponseCallback subscriber) {

        // new is 0 here; LiveCardAdd and CardAdd2 post the same cart fields with new set to 1.
        map.put("cartNum", cartNum);
        map.put("productId", productId);
        map.put("uniqueId", uniqueId);
        map.put("new", 0);
        novate.rxPost(cardAdd, map, subscriber);
    }

    /**
     * 总主播添加商品
     * @param cartNum
     * @param productId
     * @param uniqueId
     * @param relation_id
     * @param subscriber
     */
    public void LiveCardAdd(String cartNum, String productId, String uniqueId, String relation_id, ResponseCallback subscriber) {

        // relation_type is fixed at 1, paired with the caller's relation_id.
        map.put("cartNum", cartNum);
        map.put("productId", productId);
        map.put("uniqueId", uniqueId);
        map.put("new", 1);
        map.put("relation_id", relation_id);
        map.put("relation_type", 1);
        novate.rxPost(cardAdd, map, subscriber);
    }

    /**
     * @param cartId
     * @param subscriber
     */
    public void orderConfirm(String cartId, ResponseCallback subscriber) {
        // cartId is posted as given, as one string.
        map.put("cartId", cartId);
        novate.rxPost(orderConfirm, map, subscriber);
    }

    /**
     * @param city
     * @param district
     * @param province
     * @param address_Info
     * @param mobile
     * @param realname
     * @param id
     * @param is_default
     * @param subscriber
     */
    public void addressSave(String city, String district, String province, String address_Info, String mobile, String realname, long id, int is_default, ResponseCallback subscriber) {
        // Province, city and district go out as bracketed address[...] keys; id and is_default are
        // sent as numbers.
        map.put("address[city]", city);
        map.put("address[district]", district);
        map.put("address[province]", province);
        map.put("address_info", address_Info);
        map.put("id", id);
        map.put("is_default", is_default);
        map.put("mobile", mobile);
        map.put("realname", realname);
        novate.rxPost(addressSave, map, subscriber);
    }

    /**
     * @param id
     * @param subscriber
     */
    public void addressDel(long id, ResponseCallback subscriber) {
        // id is boxed as a Long.
        map.put("id", id);
        novate.rxPost(addressDel, map, subscriber);
    }

    /**
     * @param cartId
     * @param addressId
     * @param couponMap
     * @param payType
     * @param is_use_gb
     * @param subscriber
     */
    public void goodCreateOrder(String cartId, String addressId, Map<String, String> couponMap, String payType, int is_use_gb, ResponseCallback subscriber) {

        // addressId may be a numeric id or a JSON object. If Integer.parseInt accepts it, e.g.
        // "42", the string itself is sent; anything else, including numbers beyond int range such
        // as "3000000000", takes the catch branch.
        try {
            Integer.parseInt(addressId);
            map.put("addressId", addressId);
        } catch (Exception e) {
            // JsonUtil.toMap parses the JSON, and its realname, mobile and address_info become
            // addressId[...] keys.
            Map mapp = JsonUtil.toMap(addressId);
            map.put("addressId[realname]", mapp.get("realname"));
            map.put("addressId[mobile]", mapp.get("mobile"));
            map.put("addressId[address_info]", mapp.get("address_info"));
        }
        // Defaults are set before the coupon loop: couponId, pinkId and seckill_id 0, useIntegral
        // false.
        map.put("couponId", 0);
        map.put("payType", payType);
        map.put("pinkId", 0);
        map.put("seckill_id", 0);
        map.put("useIntegral", false);
        map.put("is_use_gb", is_use_gb);
        // couponMap is copied last, so its entries overwrite any default with the same key, e.g.
        // an entry couponId "7" replaces the 0 above; a null couponMap throws
        // NullPointerException.
        for (Map.Entry<String, String> entry : couponMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        // cartId becomes the final path segment of the create path.
        novate.rxPost("api/shop/order/create/" + cartId, map, subscriber);
    }

    public void payOrder(String payType, String uni, ResponseCallback subscriber) {

        // from is fixed to "routine"; the pay type goes under the lower-case key paytype.
        map.put("from", "routine");
        map.put("paytype", payType);
        map.put("uni", uni);
        novate.rxPost("api/shop/order/pay", map, subscriber);
    }

    /**
     * @param subscriber
     */
    public void address(String keywords, int page, ResponseCallback subscriber) {
        // limit 99999 asks for up to that many addresses in one page.
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("limit", 99999);
        novate.rxGet(address, map, subscriber);
    }

    /**
     * All four values are sent as strings with no checks.
     */
    public void sendPacket(String money, String size, String type, String from_type, ResponseCallback subscriber) {
        map.put("money", money);
        map.put("size", size);
        map.put("type", type);
        map.put("from_type", from_type);
        novate.rxPost(sendPacket, map, subscriber);
    }

    /**
     * 订单列表页面
     *
     * @param page
     * @param type
     * @param search
     * @param subscriber
     */
    public void orderList(int page, String type, String search, ResponseCallback subscriber) {
        // Page size is fixed at 10.
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", type);
        map.put("search", search);
        novate.rxGet("api/shop/order/list", map, subscriber);
    }

    public void otherOrders(int page, long type, ResponseCallback subscriber) {
        // type is a long here, unlike the String type of orderList.
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", type);
        novate.rxPost("api/shop/order/other_orders", map, subscriber);
    }

    public void merchOrderList(int page, String status, ResponseCallback subscriber) {
        // Page size 10; status is the caller's string.
        map.put("page", page);
        map.put("limit", 10);
        map.put("status", status);
        novate.rxGet("api/merch/store/order/list", map, subscriber);
    }

    public void orderDetail(String id, ResponseCallback subscriber) {
        // id is appended to the orderDetail path field.
        novate.rxGet(orderDetail + id, map, subscriber);
    }

    public void otherOrderDetail(String orderId, ResponseCallback subscriber) {
        // order_id travels in the body, not in the path.
        map.put("order_id", orderId);
        novate.rxPost("api/shop/order/other_order_detail", map, subscriber);
    }

    public void storeorderDetail(String id, ResponseCallback subscriber) {
        // id becomes the last path segment.
        novate.rxGet("api/merch/store/order/detail/" + id, map, subscriber);
    }

    public void orderDel(String uni, ResponseCallback subscriber) {
        // uni is the only field.
        map.put("uni", uni);
        novate.rxPost("api/shop/order/del", map, subscriber);
    }

    /**
     * Each url becomes pics[i], e.g. two urls give pics[0] and pics[1]; an empty list adds no pics
     * keys, and a null list throws NullPointerException at size().
     */
    public void orderComment(String unique, String comment, String product_score, String service_score, List<String> urls, ResponseCallback subscriber) {
        map.put("unique", unique);
        if (urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                map.put("pics[" + i + "]", urls.get(i));
            }
        }
        map.put("comment", comment);
        map.put("product_score", product_score);
        map.put("service_score", service_score);
        novate.rxPost("api/shop/order/comment", map, subscriber);
    }

    public void storePageCenter(ResponseCallback subscriber) {
        // No fields of its own; reads the store page center.
        novate.rxGet("api/merch/store/page/center", map, subscriber);
    }

    public void getLiveGoods(String id, int page, ResponseCallback subscriber) {
        // id goes into the path and page into the map.
        map.put("page", page);
        novate.rxGet(getLiveGoods + id, map, subscriber);
    }
    public void getReplayGood(String id, int page, ResponseCallback subscriber) {
        // Same shape as getLiveGoods for the playback goods path.
        map.put("page", page);
        novate.rxGet( "api/goods/get-playback-goods/" + id, map, subscriber);
    }
    public void getAnchor(ResponseCallback subscriber) {
        // Reads the anchor info path field with no fields of its own.
        novate.rxGet(getAnchor, map, subscriber);
    }

    /**
     * 置顶 / 取消置顶
     *
     * @param id
     * @param gid
     * @param type
     * @param subscriber
     */
    public void changTop(String id, String gid, int type, ResponseCallback subscriber) {

        // type 0 sends sort 1, and any other value, e.g. 1, sends 0; id goes into the path and gid
        // into goods_id.
        map.put("goods_id", gid);
        map.put("sort", type == 0 ? 1 : 0);
        novate.rxPost(changTop + id, map, subscriber);
    }

    /**
     * 在直播间显示 / 不显示
     *
     * @param id
     * @param gid
     * @param type
     * @param subscriber
     */
    public void exposure(String id, String gid, int type, ResponseCallback subscriber) {

        // Same inversion as changTop: type 0 sends status 1, anything else sends 0.
        map.put("goods_id", gid);
        map.put("status", type == 0 ? 1 : 0);
        novate.rxPost(exposure + id, map, subscriber);
    }

    /**
     * 删除商品
     *
     * @param id
     * @param gid
     * @param subscriber
     */
    public void delLiveGoods(String id, String gid, ResponseCallback subscriber) {
        // id picks the room in the path; gid names the goods.
        map.put("goods_id", gid);
        novate.rxPost(delLiveGoods + id, map, subscriber);
    }

    /**
     * 上架
     *
     * @param id
     * @param gid
     * @param subscriber
     */
    public void upGoods(String id, String gid, ResponseCallback subscriber) {
        // Same id and gid split as delLiveGoods, posted to the up path.
        map.put("goods_id", gid);
        novate.rxPost(upGoods + id, map, subscriber);
    }

    /**
     * 下架
     *
     * @param id
     * @param gid
     * @param subscriber
     */
    public void downGoods(String id, String gid, ResponseCallback subscriber) {
        // Same id and gid split, posted to the down path.
        map.put("goods_id", gid);
        novate.rxPost(downGoods + id, map, subscriber);
    }

    /**
     * 品牌列表
     *
     * @param subscriber
     */
    public void brandList(ResponseCallback subscriber) {
        // No fields of its own; the path ends in a slash with nothing appended.
        novate.rxGet(brandList, map, subscriber);
    }

    public void showGoods(String id, String keywords, int page, String cateId, ResponseCallback subscriber) {
        map.put("keywords", keywords);
        map.put("page", page);
        // cateId is skipped when empty or equal to the text null in any letter case, e.g. "NULL";
        // TextUtils.isEmpty also returns true for a null reference, so equalsIgnoreCase is never
        // called on null.
        if (!TextUtils.isEmpty(cateId) && !cateId.equalsIgnoreCase("null")) {
            map.put("cate_id", cateId);
        }
        novate.rxPost(showGoods + id, map, subscriber);
    }

    public void addLiveGoods(String id, String gid, ResponseCallback subscriber) {
        // gid goes under goods_id, and id is appended to the add path.
        map.put("goods_id", gid);
        novate.rxPost(addLiveGoods + id, map, subscriber);
    }

    /**
     * 短视频详情
     *
     * @param id
     * @param subscriber
     */
    public void getVideoDetail(String id, ResponseCallback subscriber) {
        // id is appended to the path, and the request is a POST even though it only reads detail.
        novate.rxPost("api/video/get_detail/" + id, map, subscriber);
    }

    /**
     * 短视频和用户数据中心
     *
     * @param id
     * @param subscriber
     */
    public void anchorCenter(String id, ResponseCallback subscriber) {
        // id is the last path segment.
        novate.rxGet("api/anchor/center/" + id, map, subscriber);
    }

    public void anchorCenterGoods(String id, int page, ResponseCallback subscriber) {
        // page in the map and id in the path.
        map.put("page", page);
        novate.rxGet("api/anchor/get-anchor-center-goods/" + id, map, subscriber);
    }

    public void anchorLiveGoods(String id, int page, ResponseCallback subscriber) {
        // Same shape as anchorCenterGoods for the live logs path.
        map.put("page", page);
        novate.rxGet("api/anchor/get-anchor-live-logs/" + id, map, subscriber);
    }

    /**
     * 直播回放链接
     * @param id
     * @param subscriber
     */
    public void playBlack(String id, ResponseCallback subscriber) {
        // id is appended to the get-playblack path.
        novate.rxGet("api/live/get-playblack/" + id, map, subscriber);
    }

    public void follow(String id, ResponseCallback subscriber) {
        // The id is followed by a fixed /1 segment, e.g. id 9 requests api/follow/follow/9/1.
        novate.rxGet("api/follow/follow/" + id + "/1", map, subscriber);
    }

    public void noticeLive(String id, ResponseCallback subscriber) {
        // id is appended to the notice info path.
        novate.rxGet("/api/live/notice-live-info/" + id, map, subscriber);
    }

    /**
     * 预告直播间分享
     *
     * @param live_id
     * @param subscriber
     */
    public void noticeLiveShare(String live_id, ResponseCallback subscriber) {
        // live_id goes in the map for a GET.
        map.put("live_id", live_id);
        novate.rxGet("/api/anchor/user-share-notice", map, subscriber);
    }

    public void liveLog(String id, ResponseCallback subscriber) {
        // id is appended to the live-log path.
        novate.rxGet("api/live-notity/live-log/" + id, map, subscriber);
    }

    public void hidelog(String id, ResponseCallback subscriber) {
        // The caller's id is sent under log_id.
        map.put("log_id", id);
        novate.rxPost("api/live-notity/hide-log", map, subscriber);
    }

    public void liveSubscribe(String id, Integer type, ResponseCallback subscriber) {
        // type is an Integer compared with ==, which unboxes it, so a null type throws
        // NullPointerException; 0 subscribes and any other value unsubscribes.
        if (type == 0) {
            novate.rxPost("api/live/live-subscribe/" + id, map, subscriber);
        } else {
            novate.rxPost("api/live/live-unsubscribe/" + id, map, subscriber);
        }
    }

    /**
     * 查看抽奖信息
     * @param subscriber
     */
    public void lotteryInfo(ResponseCallback subscriber) {
        // No fields of its own.
        novate.rxGet("api/lottery/lotteryInfo", map, subscriber);
    }

    /**
     * 抽奖列表
     * @param id
     * @param subscriber
     */
    public void awardList(String id, ResponseCallback subscriber) {
        // id names the lottery whose awards are listed.
        map.put("id", id);
        novate.rxGet("api/lottery/awardList", map, subscriber);
    }

    /**
     * 抽奖
     * @param id
     * @param subscriber
     */
    public void lottery(String id, ResponseCallback subscriber) {
        // Posts the lottery id to draw.
        map.put("id", id);
        novate.rxPost("api/lottery/lottery", map, subscriber);
    }

    public void livenoticeinfo(ResponseCallback subscriber) {
        // Reads the live notice info with no fields of its own.
        novate.rxGet("api/live/live-notice-info", map, subscriber);
    }

    public void vircoinInfo(ResponseCallback subscriber) {
        // Posts with no fields of its own to the vircoin index.
        novate.rxPost("api/vircoin/index", map, subscriber);
    }

    public void getgift(ResponseCallback subscriber) {
        // Posts with no fields of its own to claim the free gift.
        novate.rxPost("api/vircoin/get_free_gift", map, subscriber);
    }

    public void exchangelog(int page, ResponseCallback subscriber) {
        // page is the only field.
        map.put("page", page);
        novate.rxGet("api/vircoin/exchange_log", map, subscriber);
    }

    public void exchange_gua(String num, ResponseCallback subscriber) {
        // num is sent as a string.
        map.put("num", num);
        novate.rxPost("api/vircoin/exchange_gua", map, subscriber);
    }

    public void cert(ResponseCallback subscriber) {
        // Same path as checkvertify().
        novate.rxGet("api/member/certification/info", map, subscriber);
    }


    /**
     * Entries whose type is 0 are skipped; the rest go in under their own keys with their raw
     * values.
     */
    public void merchsubmit(List<StroreInfo> list, List<String> status, int applyType, List<String> idcards, List<String> businessImgs, List<String> otherBusinessImgs, ResponseCallback subscriber) {
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                map.put(stroreInfo.getKey(), stroreInfo.getValue());
            }
        }
        // The status strings are joined by appending a comma after each and then cutting the last
        // character, e.g. "a","b" gives "a,b," and then "a,b". An empty list makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        String str = "";
        for (String s : status) {
            str += s + ",";
        }
        String newStr = str.substring(0, str.length() - 1);
        map.put("banners", newStr);

        String url = "";
        // applyType 0 sends apply_type 0 and the joined idcards as person_info[idcard]. Any other
        // value sends apply_type 1 and three company_info fields joined the same way, so idcards,
        // businessImgs and otherBusinessImgs must all be non-empty on that branch.
        if (applyType == 0) {
            map.put("apply_type", 0);
            for (String s : idcards) {
                url += s + ",";
            }
            String newUrl = url.substring(0, url.length() - 1);
            map.put("person_info[idcard]", newUrl);
        } else {
            map.put("apply_type", 1);

            for (String s : idcards) {
                url += s + ",";
            }
            String newUrl = url.substring(0, url.length() - 1);
            map.put("company_info[idcard]", newUrl);

            // url is reset before each join so the previous list's text does not prefix the next
            // field.
            url = "";
            for (String s : businessImgs) {
                url += s + ",";
            }
            newUrl = url.substring(0, url.length() - 1);
            map.put("company_info[business_img]", newUrl);

            url = "";
            for (String s : otherBusinessImgs) {
                url += s + ",";
            }
            newUrl = url.substring(0, url.length() - 1);
            map.put("company_info[other_business_img]", newUrl);
        }
        novate.rxPost("api/merch/common/apply/submit", map, subscriber);
    }

    public void storeNotice(String notice, ResponseCallback subscriber) {
        // notice is the only field.
        map.put("notice", notice);
        novate.rxPost("api/merch/store/manager/notice", map, subscriber);
    }

    public void categoryList(ResponseCallback subscriber) {
        // Reads the store's category list.
        novate.rxGet("api/merch/store/category/list", map, subscriber);
    }

    public void categoryUpdate(String id, String s, int type, ResponseCallback subscriber) {
        // type 1 sends the value as sort and 2 as name; any other type posts with neither key set
        // by this call.
        if (type == 1) {
            map.put("sort", s);
        } else if (type == 2) {
            map.put("name", s);
        }
        novate.rxPost("api/merch/store/category/update/" + id, map, subscriber);
    }

    public void categoryDel(String id, ResponseCallback subscriber) {
        // Deletes through a GET with id in the path.
        novate.rxGet("api/merch/store/category/destory/" + id, map, subscriber);
    }

    public void stat(int type, ResponseCallback subscriber) {
        // type picks the statistic.
        map.put("type", type);
        novate.rxGet("api/merch/store/manager/stat", map, subscriber);
    }

    public void categoryAdd(String name, ResponseCallback subscriber) {
        // name is the only field.
        map.put("name", name);
        novate.rxPost("api/merch/store/category/store", map, subscriber);
    }

    public void bill(int income, int page, ResponseCallback subscriber) {
        // income and page from the caller, page size Constan.PAGESIZE.
        map.put("income", income);
        map.put("page", page);
        map.put("limit", Constan.PAGESIZE);
        novate.rxGet("api/merch/store/manager/bill", map, subscriber);
    }

    public void merchDetail(String id, ResponseCallback subscriber) {
        // id is appended to the store detail path.
        novate.rxGet("api/merch/user/store/detail/" + id, map, subscriber);
    }

    public void category(String merch_id, int page, ResponseCallback subscriber) {
        // merch_id becomes the last path segment.
        novate.rxGet("api/merch/user/goods/category/" + merch_id, map, subscriber);
    }

    public void storeInfo(ResponseCallback subscriber) {
        // Reads the store info with no fields of its own.
        novate.rxGet("api/merch/store/manager/store_info", map, subscriber);
    }

    public void merchGoods(String merch_id, int page, String keywords, String news, String priceOrder, String salesOrder, ResponseCallback subscriber) {
        // cid is fixed at 0 and the page size is Constan.PAGESIZE; the URL is merchGoods plus
        // merch_id, the same one goodList builds for a non-zero merchId.
        map.put("cid", 0);
        map.put("keyword", keywords);
        map.put("page", page);
        map.put("limit", Constan.PAGESIZE);
        map.put("news", news);
        map.put("priceOrder", priceOrder);
        map.put("salesOrder", salesOrder);

        novate.rxGet(merchGoods + merch_id, map, subscriber);
    }

    public void piHuoList(String keyword, String cate_id, int page, ResponseCallback subscriber) {
        // cate_id is added only when non-null.
        if (cate_id != null) {

            map.put("cate_id", cate_id);
        }
        map.put("page", page);
        map.put("keyword", keyword);
        novate.rxGet(piHuoList, map, subscriber);
    }

    /**
     * 资料修改
     *
     * @param list
     * @param applyType
     * @param list2
     * @param subscriber
     */
    public void updateStoreInfo(List<StroreInfo> list, int type, List<LocalMedia> list2, String applyType, ResponseCallback subscriber) {
        // Each StroreInfo of non-zero type is mapped by key. The region JSON is parsed into Region
        // and split into region[city], region[district] and region[province]; the category_id JSON
        // is parsed into Common and only its id is sent; the logo goes under logo[0][url]; any
        // other key is sent as is.
        map.put("apply_type", applyType);
        map.put("type", type);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                // getKey() is dereferenced, so a null key throws NullPointerException.
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        // Banner media paths become banners[i][url], e.g. two banners give banners[0][url] and
        // banners[1][url].
        for (int i = 0; i < list2.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, list2.get(i).getPath());
        }
        novate.rxPost("api/merch/store/manager/update", map, subscriber);

    }

    /**
     * Same field mapping as the LocalMedia overload, but the banners arrive as URL strings and
     * list3 fills person_info[idcard][i][url].
     */
    public void updateStoreInfo(List<StroreInfo> list, int type, List<String> list2, String applyType, List<String> list3, ResponseCallback subscriber) {
        map.put("apply_type", applyType);
        map.put("type", type);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        for (int i = 0; i < list2.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, list2.get(i));
        }
        for (int i = 0; i < list3.size(); i++) {
            String key = "person_info[idcard][" + i + "][url]";
            map.put(key, list3.get(i));
        }
        novate.rxPost("api/merch/store/manager/update", map, subscriber);

    }

    /**
     * Same mapping again, filling company_info idcard, business_img and other_business_img lists
     * instead of person_info; an empty otherBusinessImgs list adds no keys.
     */
    public void updateStoreInfo(List<StroreInfo> list, int type, List<String> list2, String applyType, List<String> list3, List<String> businessImgs, List<String> otherBusinessImgs, ResponseCallback subscriber) {
        map.put("apply_type", applyType);
        map.put("type", type);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        for (int i = 0; i < list2.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, list2.get(i));
        }
        for (int i = 0; i < list3.size(); i++) {
            String key = "company_info[idcard][" + i + "][url]";
            map.put(key, list3.get(i));
        }
        for (int i = 0; i < businessImgs.size(); i++) {
            String key = "company_info[business_img][" + i + "][url]";
            map.put(key, businessImgs.get(i));
        }
        if (otherBusinessImgs.size() > 0) {
            for (int i = 0; i < otherBusinessImgs.size(); i++) {
                String key = "company_info[other_business_img][" + i + "][url]";
                map.put(key, otherBusinessImgs.get(i));
            }
        }
        novate.rxPost("api/merch/store/manager/update", map, subscriber);
    }

    /**
     * vip相关接口
     *
     * @param responseCallback
     */
    public void getVipList(ResponseCallback responseCallback) {
        // No fields of its own; lists the member's VIP codes.
        novate.rxGet("api/user/vipCodeList", map, responseCallback);
    }

    public void getVipCode(ResponseCallback responseCallback) {
        // Posts with no fields of its own to generate a code.
        novate.rxPost("/api/user/generateVipCode", map, responseCallback);
    }

    public void checkUser(String uid, ResponseCallback responseCallback) {
        // uid is the only field.
        map.put("uid", uid);
        novate.rxPost("/api/user/checkUser", map, responseCallback);
    }

    public void useVipCode(String uid, String code, ResponseCallback responseCallback) {
        // Posts the target uid and the code together.
        map.put("uid", uid);
        map.put("code", code);
        novate.rxPost("/api/user/upgrade", map, responseCallback);
    }

    /**
     * Mirrors the person variant of updateStoreInfo but fixes type at 1; banners come from strings
     * and idcards from strings1.
     */
    public void StoreInfoSubmit(List<StroreInfo> list, List<String> strings, String applyType, List<String> strings1, ResponseCallback subscriber) {
        map.put("apply_type", applyType);
        map.put("type", 1);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, strings.get(i));
        }
        for (int i = 0; i < strings1.size(); i++) {
            String key = "person_info[idcard][" + i + "][url]";
            map.put(key, strings1.get(i));
        }
        novate.rxPost("api/merch/store/manager/update", map, subscriber);

    }

    /**
     * Company variant: strings1 fills idcard, strings2 business_img and otherBusinessImgs
     * other_business_img, under company_info with indexed url keys; type is fixed at 1.
     */
    public void StoreInfoSubmit(List<StroreInfo> list, List<String> strings, String applyType, List<String> strings1, List<String> strings2, List<String> otherBusinessImgs, ResponseCallback subscriber) {
        map.put("apply_type", applyType);
        map.put("type", 1);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, strings.get(i));
        }
        for (int i = 0; i < strings1.size(); i++) {
            String key = "company_info[idcard][" + i + "][url]";
            map.put(key, strings1.get(i));
        }
        for (int i = 0; i < strings2.size(); i++) {
            String key = "company_info[business_img][" + i + "][url]";
            map.put(key, strings2.get(i));
        }
        if(otherBusinessImgs.size()>0){
            for (int i = 0; i < otherBusinessImgs.size(); i++) {
                String key = "company_info[other_business_img][" + i + "][url]";
                map.put(key, otherBusinessImgs.get(i));
            }
        }

        novate.rxPost("api/merch/store/manager/update", map, subscriber);
    }

    /**
     * LocalMedia variant: banner paths come from each LocalMedia, and no identity images are sent.
     */
    public void StoreInfoSubmit(List<
            StroreInfo> list, List<LocalMedia> strings, String applyType, ResponseCallback subscriber) {
        map.put("apply_type", applyType);
        map.put("type", 1);
        for (StroreInfo stroreInfo : list) {
            if (stroreInfo.getType() != 0) {
                if (stroreInfo.getKey().equals("region")) {
                    Region region = JsonUtil.toObject(stroreInfo.getValue(), Region.class);
                    map.put("region[city]", region.getCity());
                    map.put("region[district]", region.getDistrict());
                    map.put("region[province]", region.getProvince());
                } else if (stroreInfo.getKey().equals("category_id")) {
                    Common common = JsonUtil.toObject(stroreInfo.getValue(), Common.class);
                    map.put("category_id", common.getId());
                } else if (stroreInfo.getKey().equals("logo")) {
                    map.put("logo[0][url]", stroreInfo.getValue());
                } else {
                    map.put(stroreInfo.getKey(), stroreInfo.getValue());
                }
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            String key = "banners[" + i + "][url]";
            map.put(key, strings.get(i).getPath());
        }
        novate.rxPost("api/merch/store/manager/update", map, subscriber);
    }

    public void intro(ResponseCallback subscriber) {
        // Reads the intro path with no fields of its own.
        novate.rxGet(intro, map, subscriber);
    }

    public void payforopen(String applyType, String code, ResponseCallback subscriber) {

        // discount_code goes in the map while applyType is appended to the query prefix in the
        // path.
        map.put("discount_code", code);
        novate.rxGet(payforopen + applyType, map, subscriber);
    }

    public void createLiveNotice(String cover, String intro, String start_at, String title, ResponseCallback subscriber) {
        // start_at is passed as the caller's string, with no date parsing here.
        map.put("cover", cover);
        map.put("intro", intro);
        map.put("start_at", start_at);
        map.put("title", title);
        novate.rxPost("api/live/create-live-notice", map, subscriber);
    }

    public void delLiveNotice(String live_id, ResponseCallback subscriber) {
        // live_id is the only field.
        map.put("live_id", live_id);
        novate.rxPost("api/live/del-live-notice", map, subscriber);
    }

    public void goodsInfo(String id, ResponseCallback subscriber) {
        // The merchant goods info path takes id as its last segment.
        novate.rxGet("api/merch/store/goods/info/" + id, map, subscriber);
    }

    public void supplierGoodsInfo(String id, ResponseCallback subscriber) {
        // The supplier variant reads from the api/shop/gys path.
        novate.rxGet("api/shop/gys/info/" + id, map, subscriber);
    }

    public void goodsList(String keyword, int page, ResponseCallback subscriber) {

        // The keyword argument is sent as type, not as a search term.
        map.put("type", keyword);
        map.put("page", page);
        novate.rxGet("api/merch/store/goods/list", map, subscriber);
    }

    public void supplierGoodsList(String keyword, int page,String key, ResponseCallback subscriber) {

        // keyword goes under type and key under keywords.
        map.put("type", keyword);
        map.put("page", page);
        map.put("keywords",key);
        novate.rxGet("api/shop/gys/get_list", map, subscriber);
    }

    public void goodDelete(String id, ResponseCallback subscriber) {
        // Deletes with a POST and id in the path.
        novate.rxPost("api/merch/store/goods/delete/" + id, map, subscriber);
    }

    public void supplierGoodDelete(String id, ResponseCallback subscriber) {
        // Supplier counterpart of goodDelete.
        novate.rxPost("api/shop/gys/delete/" + id, map, subscriber);
    }

    public void goodRemove(String id, ResponseCallback subscriber) {
        // Posts with id in the path and no fields of its own.
        novate.rxPost("api/merch/store/goods/liveGoodsUpdate/" + id, map, subscriber);
    }

    public void goodUpdate(String id, int type, ResponseCallback subscriber) {
        // type is sent under state.
        map.put("state", type);
        novate.rxPost("api/merch/store/goods/upState/" + id, map, subscriber);
    }

    public void supplierGoodUpdate(String id, int type, ResponseCallback subscriber) {
        // Supplier counterpart of goodUpdate.
        map.put("state", type);
        novate.rxPost("api/shop/gys/upState/"+id, map, subscriber);
    }

    public void getKeyWord(ResponseCallback responseCallback) {
        // Reads the search keywords with no fields of its own.
        novate.rxGet("api/shop/goods/search/keywords", map, responseCallback);
    }






    /**
     * Builds its own TreeMap instead of the shared map, so no earlier call's parameters are sent,
     * and keys are ordered lexicographically, e.g. specs[10][title] sorts before specs[2][title].
     */
    public void savegood(List<StoreAttr> specs, List<ProductInfo> productInfos, List<LocalMedia> thumbs, List<StroreInfo> addGood, String desc, String state, ResponseCallback subscriber) {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("state", state);
        if (!TextUtils.isEmpty(desc)) {
            treeMap.put("description", desc);
        }
        for (StroreInfo info : addGood) {
            // StroreInfo entries of type 0 or with an empty key are left out.
            if (info.getType() != 0 && !TextUtils.isEmpty(info.getKey())) {
                treeMap.put(info.getKey(), info.getValue());
            }
        }

        // A spec with an empty name is skipped along with its rules, and a rule with an empty name
        // is skipped, but indexes are not renumbered: if spec 1 is empty, the keys jump from
        // specs[0] to specs[2].
        for (int i = 0; i < specs.size(); i++) {

            StoreAttr attr = specs.get(i);
            if (!TextUtils.isEmpty(attr.getName())) {
                treeMap.put("specs[" + i + "][title]", attr.getName());
                for (int j = 0; j < attr.getList().size(); j++) {
                    StoreAttrDetail detail = attr.getList().get(j);
                    if (!TextUtils.isEmpty(detail.getName())) {
                        treeMap.put("specs[" + i + "][rule][" + j + "][title]", detail.getName());
                        treeMap.put("specs[" + i + "][rule][" + j + "][image]", detail.getUrl());
                    }
                }
            }
        }
        // Each ProductInfo becomes one spec_items[i] group with marketprice, productprice, stock
        // and title.
        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo productInfo = productInfos.get(i);
            treeMap.put("spec_items[" + i + "][marketprice]", productInfo.getMarkPrice());
            treeMap.put("spec_items[" + i + "][productprice]", productInfo.getPrice());
            treeMap.put("spec_items[" + i + "][stock]", productInfo.getStock());
            treeMap.put("spec_items[" + i + "][title]", productInfo.getName());
        }

        // Each thumb path becomes thumbs[i][url].
        for (int i = 0; i < thumbs.size(); i++) {

            LocalMedia localMedia = thumbs.get(i);
            treeMap.put("thumbs[" + i + "][url]", localMedia.getPath());
        }

        // Every assembled entry is logged at error level under the tag merch before the request is
        // sent.
        Set set = treeMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            Log.e("merch", mapentry.getKey() + "-----" + mapentry.getValue());
        }
        novate.rxPost("api/merch/store/goods/store", treeMap, subscriber);
    }

    /**
     * Same assembly as savegood without a state field; spec items carry purchaseprice, stock,
     * title and productssn from ProductInfo2.
     */
    public void supplierSavegood(List<StoreAttr> specs, List<ProductInfo2> productInfos, List<LocalMedia> thumbs, List<StroreInfo> addGood, String desc, ResponseCallback subscriber) {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(desc)) {
            treeMap.put("description", desc);
        }
        for (StroreInfo info : addGood) {
            if (info.getType() != 0 && !TextUtils.isEmpty(info.getKey())) {
                treeMap.put(info.getKey(), info.getValue());
            }
        }

        for (int i = 0; i < specs.size(); i++) {

            StoreAttr attr = specs.get(i);
            if (!TextUtils.isEmpty(attr.getName())) {
                treeMap.put("specs[" + i + "][title]", attr.getName());
                for (int j = 0; j < attr.getList().size(); j++) {
                    StoreAttrDetail detail = attr.getList().get(j);
                    if (!TextUtils.isEmpty(detail.getName())) {
                        treeMap.put("specs[" + i + "][rule][" + j + "][title]", detail.getName());
                        treeMap.put("specs[" + i + "][rule][" + j + "][image]", detail.getUrl());
                    }
                }
            }
        }
        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo2 productInfo = productInfos.get(i);
            treeMap.put("spec_items[" + i + "][purchaseprice]", productInfo.getPurchaseprice());
            treeMap.put("spec_items[" + i + "][stock]", productInfo.getStock());
            treeMap.put("spec_items[" + i + "][title]", productInfo.getName());
            treeMap.put("spec_items[" + i + "][productssn]", productInfo.getProductssn());
        }

        for (int i = 0; i < thumbs.size(); i++) {

            LocalMedia localMedia = thumbs.get(i);
            treeMap.put("thumbs[" + i + "][url]", localMedia.getPath());
        }

        Set set = treeMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            Log.e("merch", mapentry.getKey() + "-----" + mapentry.getValue());
        }
        novate.rxPost("api/shop/gys/store", treeMap, subscriber);
    }

    /**
     * Same assembly as savegood, with id appended to the update path; its spec_items groups carry
     * marketprice, productprice and stock but no title.
     */
    public void updateGood(String id, List<StoreAttr> specs, List<ProductInfo> productInfos, List<LocalMedia> thumbs, List<StroreInfo> addGood, String state, String desc, ResponseCallback subscriber) {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("state", state);
        if (!TextUtils.isEmpty(desc)) {
            treeMap.put("description", desc);
        }
        for (StroreInfo info : addGood) {
            if (info.getType() != 0 && !TextUtils.isEmpty(info.getKey())) {
                treeMap.put(info.getKey(), info.getValue());
            }
        }

        for (int i = 0; i < specs.size(); i++) {

            StoreAttr attr = specs.get(i);
            if (!TextUtils.isEmpty(attr.getName())) {
                treeMap.put("specs[" + i + "][title]", attr.getName());
                for (int j = 0; j < attr.getList().size(); j++) {
                    StoreAttrDetail detail = attr.getList().get(j);
                    if (!TextUtils.isEmpty(detail.getName())) {
                        treeMap.put("specs[" + i + "][rule][" + j + "][title]", detail.getName());
                        treeMap.put("specs[" + i + "][rule][" + j + "][image]", detail.getUrl());
                    }
                }
            }
        }
        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo productInfo = productInfos.get(i);
            treeMap.put("spec_items[" + i + "][marketprice]", productInfo.getMarkPrice());
            treeMap.put("spec_items[" + i + "][productprice]", productInfo.getPrice());
            treeMap.put("spec_items[" + i + "][stock]", productInfo.getStock());
        }

        for (int i = 0; i < thumbs.size(); i++) {

            LocalMedia localMedia = thumbs.get(i);
            treeMap.put("thumbs[" + i + "][url]", localMedia.getPath());
        }

        Set<Map.Entry<String, Object>> set = treeMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            Log.e("merch", mapentry.getKey() + "-----" + mapentry.getValue());
        }
        novate.rxPost("api/merch/store/goods/update/" + id, treeMap, subscriber);
    }


    /**
     * Supplier counterpart of updateGood, with ProductInfo2 fields and id appended to the gys
     * update path.
     */
    public void supplierUpdateGood(String id, List<StoreAttr> specs, List<ProductInfo2> productInfos, List<LocalMedia> thumbs, List<StroreInfo> addGood, String desc, ResponseCallback subscriber) {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        if (!TextUtils.isEmpty(desc)) {
            treeMap.put("description", desc);
        }
        for (StroreInfo info : addGood) {
            if (info.getType() != 0 && !TextUtils.isEmpty(info.getKey())) {
                treeMap.put(info.getKey(), info.getValue());
            }
        }

        for (int i = 0; i < specs.size(); i++) {

            StoreAttr attr = specs.get(i);
            if (!TextUtils.isEmpty(attr.getName())) {
                treeMap.put("specs[" + i + "][title]", attr.getName());
                for (int j = 0; j < attr.getList().size(); j++) {
                    StoreAttrDetail detail = attr.getList().get(j);
                    if (!TextUtils.isEmpty(detail.getName())) {
                        treeMap.put("specs[" + i + "][rule][" + j + "][title]", detail.getName());
                        treeMap.put("specs[" + i + "][rule][" + j + "][image]", detail.getUrl());
                    }
                }
            }
        }
        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo2 productInfo = productInfos.get(i);
            treeMap.put("spec_items[" + i + "][purchaseprice]", productInfo.getPurchaseprice());
            treeMap.put("spec_items[" + i + "][stock]", productInfo.getStock());
            treeMap.put("spec_items[" + i + "][title]", productInfo.getName());
            treeMap.put("spec_items[" + i + "][productssn]", productInfo.getProductssn());
        }

        for (int i = 0; i < thumbs.size(); i++) {

            LocalMedia localMedia = thumbs.get(i);
            treeMap.put("thumbs[" + i + "][url]", localMedia.getPath());
        }

        Set<Map.Entry<String, Object>> set = treeMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            Log.e("merch", mapentry.getKey() + "-----" + mapentry.getValue());
        }
        novate.rxPost("api/shop/gys/update/" + id, treeMap, subscriber);
    }

    /**
     * This overload does not touch search_type, so a value put by the four-argument overload stays
     * in the map for this one.
     */
    public void search(String keywords, int page, ResponseCallback subscriber) {
        map.put("keyword", keywords);
        map.put("limit", Constan.PAGESIZE);
        map.put("page", page);
        novate.rxGet(search, map, subscriber);
    }
    /**
     * Adds search_type to the same search request.
     */
    public void search(String keywords, int page, int type, ResponseCallback subscriber) {
        map.put("keyword", keywords);
        map.put("limit", Constan.PAGESIZE);
        map.put("page", page);
        map.put("search_type", type);
        novate.rxGet(search, map, subscriber);
    }

    /**
     * keywords with paging on the same-shop path.
     */
    public void sameShop(String keywords, int page, ResponseCallback subscriber) {
        map.put("keywords", keywords);
        map.put("limit", Constan.PAGESIZE);
        map.put("page", page);
        novate.rxGet(sameShop, map, subscriber);
    }

    /**
     * cate_id and paging on the same-shop path.
     */
    public void sameShop(String shop_id, String cate_id, int page, ResponseCallback subscriber) {
        map.put("cate_id", cate_id);
        map.put("limit", Constan.PAGESIZE);
        map.put("page", page);
        novate.rxGet(sameShop, map, subscriber);
    }

    /**
     * cate_id is added only when non-empty.
     */
    public void addGoods(String keywords, int page, String cate_id, ResponseCallback subscriber) {
        map.put("keywords", keywords);
        map.put("limit", Constan.PAGESIZE);
        map.put("page", page);
        if (!TextUtils.isEmpty(cate_id)) {
            map.put("cate_id", cate_id);
        }
        novate.rxPost("api/video/to_add_goods", map, subscriber);
    }

    /**
     * 短视频顶购
     *
     * @param cate_id
     * @param cover
     * @param goods
     * @param title
     * @param video
     * @param subscriber
     */
    public void addVideo(String cate_id, String cover, String goods, String title, String video, ResponseCallback subscriber) {
        // goods is sent as one string as given.
        map.put("cate_id", cate_id);
        map.put("cover", cover);
        map.put("goods", goods);
        map.put("title", title);
        map.put("video", video);
        novate.rxPost("api/video/add_video", map, subscriber);
    }

    /**
     * 主播审核
     * @param subscriber
     *        */
    public void applyAnchor(ResponseCallback subscriber) {
        // Posts with no fields of its own.
        novate.rxPost("api/anchor/get_apply_anchor_info", map, subscriber);
    }

    /**
     * 主播信息详情
     * @param id
     * @param subscriber
     *        */
    public void AnchorDetail(String id, ResponseCallback subscriber) {
        // id names the application whose detail is fetched.
        map.put("id", id);
        novate.rxPost("api/anchor/apply_anchor_detail", map, subscriber);
    }

    /**
     * lat and lng are fixed strings, not taken from any argument, and live_cover is sent under the
     * same key name.
     */
    public void startLive(String title, String cate_id, String wechat_id, String live_cover, String live_cover_c, String live_cover_v, ResponseCallback subscriber) {
        map.put("cate_id", cate_id);
        map.put("title", title);
        map.put("live_cover", live_cover);
        map.put("lat", "31.757931");
        map.put("lng", "119.945861");
        map.put("wechat_id", wechat_id);
        novate.rxPost(startLive, map, subscriber);
    }

    /**
     * Unlike the no-argument overload, this one appends id to the get-live-info path.
     */
    public void getLiveInfo(String id, ResponseCallback subscriber) {
        novate.rxGet("api/live/get-live-info/" + id, map, subscriber);
    }

    /**
     * 直播间顶购链接
     *
     * @param subscriber
     */
    public void getLiveInfo(ResponseCallback subscriber) {
        // Reads the getLiveInfo path field, which has no id segment.
        novate.rxGet(getLiveInfo, map, subscriber);
    }

    /**
     * 顶购的链接
     *
     * @param id
     * @param subscriber
     */
    public void getLiveInfo2(String id, ResponseCallback subscriber) {
        // The id string itself is the request path.
        novate.rxGet("" + id, map, subscriber);
    }

    /**
     * 获得直播间的数据
     *
     * @param id
     * @param subscriber
     */
    public void getLivedata(String id, ResponseCallback subscriber) {
        // id is appended to the get_data path.
        novate.rxGet(getLivedata + id, map, subscriber);
    }

    /**
     * 获得直播间的下单用户
     *
     * @param id
     * @param subscriber
     */
    public void getLiveorder(String id, ResponseCallback subscriber) {
        // limit 99999 asks for every order row in one page.
        map.put("limit", 99999);
        novate.rxGet(" api/anchor/get-live-orders/" + id, map, subscriber);
    }

    /**
     * 礼物总榜
     *
     * @param id
     * @param subscriber
     */
    public void giftTotal(String id, ResponseCallback subscriber) {
        // e.g. id 5 gives api/live/gift-rank/5/total; giftWeek builds the same path ending in
        // week.
        novate.rxGet("api/live/gift-rank/" + id + "/total", map, subscriber);
    }

    /**
     * 礼物周榜
     *
     * @param id
     * @param subscriber
     */
    public void giftWeek(String id, ResponseCallback subscriber) {
        // Weekly counterpart of giftTotal.
        novate.rxGet("api/live/gift-rank/" + id + "/week", map, subscriber);
    }

    /**
     * 直播间分享设置
     *
     * @param id
     * @param subscriber
     */
    public void liveShare(String id, ResponseCallback subscriber) {
        // The user id is placed in the query string written into the path itself.
        novate.rxGet("api/anchor/live-share-user?user_id=" + id, map, subscriber);
    }

    public void blackList(String id, ResponseCallback subscriber) {
        // id is appended to the black list path.
        novate.rxGet("api/anchor/get-black-lists/" + id, map, subscriber);
    }

    public void shutupList(String id, ResponseCallback subscriber) {
        // id is appended to the shutup list path.
        novate.rxGet("api/anchor/get-shutup-lists/" + id, map, subscriber);
    }

    public void getPush(ResponseCallback subscriber) {
        // Reads the push info path field.
        novate.rxGet(getPush, map, subscriber);
    }

    public void getLiveGift(String id, ResponseCallback subscriber) {
        // id is appended to the live-gift path.
        novate.rxGet("api/live-gift/" + id, map, subscriber);
    }

    /**
     * 举报内容
     *
     * @param subscriber
     */
    public void reportContent(ResponseCallback subscriber) {
        // Posts with no fields of its own to fetch the report options.
        novate.rxPost("api/common/config/report", map, subscriber);
    }

    public void doReport(String uid, String reason, String live_id, String describe, String image, ResponseCallback subscriber) {
        // All five report fields are sent as given, image as one string.
        map.put("uid", uid);
        map.put("reason", reason);
        map.put("live_id", live_id);
        map.put("describe", describe);
        map.put("image", image);
        novate.rxPost("api/common/config/do_report", map, subscriber);
    }


    public void payGift(String live_id, String gift_id, String gift_num, ResponseCallback subscriber) {
        // payType is fixed to "yue"; live_id goes into the path.
        map.put("gift_id", gift_id);
        map.put("gift_num", gift_num);
        map.put("payType", "yue");
        novate.rxPost("api/live/pay_gift/" + live_id, map, subscriber);
    }

    /**
     * 删除购物车
     *
     * @param carts
     * @param subscriber
     */
    public void delCart(List<PriceTest> carts, ResponseCallback subscriber) {
        // Each cart item's id becomes ids[i], e.g. three items give ids[0] to ids[2].
        for (int i = 0; i < carts.size(); i++) {
            map.put("ids[" + i + "]", carts.get(i).getId());
        }
        novate.rxPost("api/shop/cart/del", map, subscriber);
    }

    /**
     * 从购物车移入收藏
     *
     * @param id
     * @param subscriber
     */
    public void move2Collect(String id, ResponseCallback subscriber) {
        // Same category and id fields as collectAdd, posted to the collect/all path.
        map.put("category", "goods");
        map.put("id", id);
        novate.rxPost("api/shop/goods/collect/all", map, subscriber);
    }

    public void searchLive(String keywords, int page, ResponseCallback subscriber) {
        // limit is the string "20", fixed.
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("limit", "20");
        novate.rxPost("api/category/live_search", map, subscriber);
    }

    /**
     * 退款原因列表
     *
     * @param subscriber
     */
    public void reason(ResponseCallback subscriber) {

        // Reads the refund reasons with no fields of its own.
        novate.rxGet("api/shop/order/refund/reason", map, subscriber);

    }

    public void refund(String goodId, String cartInfoId, String id, String applyType, String messageText, String reason, List<String> list, ResponseCallback subscriber) {
        // goodId is sent as goods_id, id as oid, and applyType as type.
        map.put("cart_info_id", cartInfoId);
        map.put("goods_id", goodId);
        map.put("oid", id);
        map.put("type", applyType);
        map.put("text", messageText);
        map.put("refund_reason_wap_explain", reason);
        // Image URLs are joined with commas and the trailing comma is cut; an empty list is
        // guarded and yields "", e.g. "x","y" gives "x,y".
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i) + ",";
        }
        String newStr = "";
        if (str.length() > 0) {
            newStr = str.substring(0, str.length() - 1);
        } else {
            newStr = str;
        }
        map.put("refund_reason_wap_img", newStr);


        novate.rxPost("api/shop/order/refund_new_verify", map, subscriber);
    }

    /**
     * 快递公司列表
     *
     * @param subscriber
     */
    public void express(ResponseCallback subscriber) {
        // The path ends in a slash with nothing after it; the overload below appends an id.
        novate.rxGet("api/shop/order/express/", map, subscriber);
    }

    /**
     * 订单商品物流
     *
     * @param id         cart_info_id
     * @param subscriber
     */
    public void express(String id, ResponseCallback subscriber) {
        // id is appended to the express path.
        novate.rxGet("api/shop/order/express/" + id, map, subscriber);
    }

    /**
     * 货品物流推送
     *
     * @param subscriber
     */
    public void merchExpress(String id, ResponseCallback subscriber) {
        // id is appended to the merch_express path.
        novate.rxGet("api/shop/order/merch_express/" + id, map, subscriber);
    }

    /**
     * 订单取消
     *
     * @param id
     * @param subscriber
     */
    public void cancelOrder(String id, ResponseCallback subscriber) {
        // Cancels with a GET and id in the path.
        novate.rxGet("api/merch/store/order/cancel/" + id, map, subscriber);
    }

    /**
     * 修改收货地址
     *
     * @param id
     * @param addressBean
     * @param address
     * @param name
     * @param phone
     * @param subscriber
     */
    public void changeAddress(String id, AddressBean addressBean, String address, String name, String phone, ResponseCallback subscriber) {

        // The address parts come from addressBean, so a null bean throws NullPointerException at
        // getCity().
        map.put("address[city]", addressBean.getCity());
        map.put("address[district]", addressBean.getDistrict());
        map.put("address[province]", addressBean.getProvince());
        map.put("address_info", address);
        map.put("mobile", phone);
        map.put("realname", name);
        novate.rxPost("api/merch/store/order/change_address/" + id, map, subscriber);
    }

    /**
     * 订单改价
     *
     * @param id
     * @param money
     * @param postage_price
     * @param subscriber
     */
    public void changePrice(String id, String money, String postage_price, ResponseCallback subscriber) {

        // postage_price goes under pay_postag and money under pay_price.
        map.put("pay_postag", postage_price);
        map.put("pay_price", money);
        novate.rxPost("api/merch/store/order/change_price/" + id, map, subscriber);
    }

    /**
     * 发货
     *
     * @param id             订单id
     * @param delivery_name  快递公司名字
     * @param delivery_id    快递公司单号
     * @param subscriber
     */
    public void deliver(String id, String delivery_name, String delivery_id, ResponseCallback subscriber) {

        // delivery_name goes under express_id, and delivery_id under its own name.
        map.put("express_id", delivery_name);
        map.put("delivery_id", delivery_id);
        novate.rxPost("api/merch/store/order/deliver/" + id, map, subscriber);
    }

    /**
     * 退款申请聚合数据
     *
     * @param id
     * @param subscriber
     */
    public void refundAgg(String id, ResponseCallback subscriber) {

        // id is appended to the refund path.
        novate.rxGet("api/merch/store/order/refund/" + id, map, subscriber);
    }

    /**
     * 供货商确认订单
     *
     * @param uni
     * @param subscriber
     */
    public void merchTake(String uni, ResponseCallback subscriber) {

        // Posts uni to the merchTake path field.
        map.put("uni", uni);
        novate.rxPost(merchTake, map, subscriber);
    }

    /**
     * 供货商拒绝退款
     *
     * @param id
     * @param reason
     * @param subscriber
     */
    public void refundReject(String id, String reason, ResponseCallback subscriber) {

        // Rejects through a GET, with the reason in the map and id in the path.
        map.put("reason", reason);
        novate.rxGet("api/merch/store/order/refund_reject/" + id, map, subscriber);
    }

    /**
     * 结束直播
     *
     * @param subscriber
     */
    public void liveFinish(ResponseCallback subscriber) {
        // Posts with no fields of its own to end the live.
        novate.rxPost(liveFinish, map, subscriber);
    }

    /**
     * 开始直播
     *
     * @param subscriber
     */
    public void liveStart(ResponseCallback subscriber) {
        // Posts to the same path as the startLive field but adds no fields, unlike startLive(...).
        novate.rxPost("api/live/live-start", map, subscriber);
    }

    /**
     * 关闭直播获取视频信息
     *
     * @param subscriber
     */
    public void liveCount(ResponseCallback subscriber) {
        // Posts with no fields of its own.
        novate.rxPost("api/live/live-end-count", map, subscriber);
    }


    /**
     * fliter
     *
     * @param content
     * @param subscriber
     */
    public void liveCount(String uid, String content, ResponseCallback subscriber) {
        // content_type is fixed to "1"; uid goes into the filter path.
        map.put("content", content);
        map.put("content_type", "1");
        novate.rxPost("api/comments/filter-content/" + uid, map, subscriber);
    }

    /**
     * @param subscriber
     */
    public void mgc(ResponseCallback subscriber) {

        // Posts with no fields of its own.
        novate.rxPost("api/common/config/mgc", map, subscriber);
    }


    public void applypay(String title, String payType, String phone, String merch_id, ResponseCallback subscriber) {

        // title is the path segment, phone goes under apply_address, merch_id under payid, and
        // diyformDataId is fixed to "0".
        map.put("payType", payType);
        map.put("diyformDataId", "0");
        map.put("apply_address", phone);
        map.put("payid", merch_id);
        novate.rxPost("api/anchor/apply-pay/" + title, map, subscriber);
    }

    /**
     * 禁言
     *
     * @param id         直播间
     * @param uid        被禁言的人的uid
     * @param shutup
     * @param subscriber
     */
    public void shutup(String id, String uid, int shutup, ResponseCallback subscriber) {

        map.put("uid", uid);
        map.put("type", shutup);
        // this.shutup names the path field, since the int parameter shutup hides it inside this
        // method.
        novate.rxPost(this.shutup + id, map, subscriber);
    }

    /**
     * 拉黑
     *
     * @param id         直播间
     * @param uid        被拉黑的人的uid
     * @param shutup
     * @param subscriber
     */
    public void black(String id, String uid, int shutup, ResponseCallback subscriber) {

        // Same uid and type fields as shutup, posted to the set-user-black path.
        map.put("uid", uid);
        map.put("type", shutup);
        novate.rxPost("api/anchor/set-user-black/" + id, map, subscriber);
    }

    /**
     * 获得二维码
     *
     * @param id
     * @param subscriber
     */
    public void qrccode(String id, ResponseCallback subscriber) {

        // user_type is fixed to "routine".
        map.put("user_type", "routine");
        novate.rxGet("api/shop/goods/qrccode/" + id, map, subscriber);
    }

    public void shareGoods(String id, ResponseCallback subscriber) {
        // id is appended to the share_goods path field.
        novate.rxGet(shareGoods + id, map, subscriber);
    }

    /**
     * @param live_id    直播间id
     * @param subscriber
     */
    public void get_fic(String live_id, ResponseCallback subscriber) {
        // ac is fixed to "0".
        map.put("ac", "0");
        map.put("live_id", live_id);
        novate.rxPost("api/video/get_fic", map, subscriber);
    }

    public void parent(String parent_uid, ResponseCallback subscriber) {

        // Writes the parent uid that parentuid() reads.
        map.put("parent_uid", parent_uid);
        novate.rxPost("api/userinfo/store-parent-uid", map, subscriber);
    }

    /**
     * 好评列表
     *
     * @param id
     * @param subscriber
     *        */
    public void CommonDetail(String id, ResponseCallback subscriber) {

        // id is appended to the reply config path.
        novate.rxGet("api/shop/goods/reply/config/"+id, map, subscriber);
    }
    public void CommonDetailList(String id,int page,int type,ResponseCallback subscriber) {
        // page, type and Constan.PAGESIZE go with id in the path.
        map.put("page",page);
        map.put("type",type);
        map.put("limit",Constan.PAGESIZE);
        novate.rxGet("api/shop/goods/reply/list/"+id, map, subscriber);
    }



    public void paystore(ResponseCallback subscriber) {

        // payType is fixed to "aliapp".
        map.put("payType", "aliapp");
        novate.rxPost("api/merch/common/apply/pay", map, subscriber);
    }

    public void categoryGood(String id, ResponseCallback subscriber) {

        // id is sent as pid.
        map.put("pid", id);
        novate.rxGet(categoryGood, map, subscriber);
    }

    public void refund_info(String cart_info_id, ResponseCallback subscriber) {

        // cart_info_id is the only field.
        map.put("cart_info_id", cart_info_id);
        novate.rxPost("api/shop/order/refund_info", map, subscriber);
    }

    /**
     * 快递公司列表
     *
     * @param subscriber
     *        */
    public void expressList(ResponseCallback subscriber) {

        // Reads the express company list.
        novate.rxGet("api/shop/common/express-list", map, subscriber);
    }

    /**
     * 厂家充值卡
     *
     * @param subscriber
     *        */
    public void cardrechargeIndex(ResponseCallback subscriber) {
        // Posts with no fields of its own.
        novate.rxPost("api/cardrecharge/index", map, subscriber);
    }


    public void present(String present_uid, String num, ResponseCallback subscriber) {
        // The recipient uid and the count go as strings.
        map.put("present_uid", present_uid);
        map.put("num", num);
        novate.rxPost("api/cardrecharge/present", map, subscriber);
    }

    public void gb_recharge(String card_id, String card_pass, ResponseCallback subscriber) {
        // Card id and password are posted as given.
        map.put("card_id", card_id);
        map.put("card_pass", card_pass);
        novate.rxPost("api/cardrecharge/gb_recharge", map, subscriber);
    }

    /**
     * 消费明细或充值明细
     *
     * @param pm
     * @param page
     * @param subscriber
     *        */
    public void gb_record(int pm, int page, ResponseCallback subscriber) {
        // pm and page from the caller, page size Constan.PAGESIZE.
        map.put("pm", pm);
        map.put("page", page);
        map.put("limit", Constan.PAGESIZE);
        novate.rxPost("api/cardrecharge/gb_record", map, subscriber);
    }

    /**
     * 修改商品的购买数量
     *
     * @param num
     * @param id
     * @param subscriber
     *        */
    public void num(String id, int num, ResponseCallback subscriber) {
        // num is sent under number.
        map.put("id", id);
        map.put("number", num);
        novate.rxPost("api/shop/cart/num", map, subscriber);
    }

    public void addgoods(String game_id, ResponseCallback subscriber) {

        // game_id is sent under goods_id to the addgoods path, whose last segment is fixed at 0.
        map.put("goods_id", game_id);
        novate.rxPost(addgoods, map, subscriber);
    }

    /**
     * 获得直播间内带分享id
     *
     * @param live_id
     * @param user_id
     * @param subscriber
     *        */
    public void shareUser(String live_id, String user_id, ResponseCallback subscriber) {

        // Both ids go in the map for a GET.
        map.put("live_id", live_id);
        map.put("user_id", user_id);
        novate.rxGet(shareUser, map, subscriber);
    }

    /**
     * 线下贡献值和访问量
     *
     * @param id
     * @param page
     * @param subscriber
     *        */
    public void offline(String id, int page, ResponseCallback subscriber) {

        // id in the path, page in the map.
        map.put("page", page);
        novate.rxPost("api/spread/offline-lists/" + id, map, subscriber);
    }


    /**
     * 获得一级市场分类
     *
     * @param subscriber
     */
    public void getShopTitle(ResponseCallback subscriber) {
        // Reads the top market categories.
        novate.rxGet(getShopTitle, map, subscriber);
    }

    /**
     * 获得市场分类的title
     *
     * @param subscriber
     */
    public void getMarketTitle(ResponseCallback subscriber) {
        // this. qualifies the path field; the method of the same name is not a value, so the field
        // is what gets passed.
        novate.rxGet(this.getMarketTitle, map, subscriber);
    }

    public void gbGoodsList(String keywords, int page, ResponseCallback subscriber) {
        // keywords go under keyword, with page.
        map.put("keyword", keywords);
        map.put("page", page);
        novate.rxGet(gbGoodsList, map, subscriber);
    }

    /**
     * @param cate_id
     * @param hasMerch
     * @param subscriber
     */
    public void secondTitle(String cate_id, String hasMerch, ResponseCallback subscriber) {
        // hasMerch goes under more_cate.
        map.put("cate_id", cate_id);
        map.put("more_cate", hasMerch);
        novate.rxPost(secondTitle, map, subscriber);
    }

    /**
     * @param cate_id
     * @param page
     * @param subscriber
     */
    public void secondGoods(String cate_id, int page, ResponseCallback subscriber) {

        // A cate_id of "0" is not put, but that leaves any cate_id an earlier call put in the map.
        if (!"0".equals(cate_id)) {
            map.put("cate_id", cate_id);
        }
        map.put("page", page);
        novate.rxPost(secondGoods, map, subscriber);
    }

    /**
     * @param cate_id
     * @param key
     * @param page
     * @param subscriber
     */
    public void liveGoods(String cate_id, String key, int page, ResponseCallback subscriber) {

        // All three are put, including a null key.
        map.put("cate_id", cate_id);
        map.put("keywords", key);
        map.put("page", page);
        novate.rxPost(liveGoods, map, subscriber);
    }

    /**
     * 扣啦的积分配置
     *
     * @param subscriber
     */
    public void clockConfig(ResponseCallback subscriber) {
        // Reads the clock config.
        novate.rxGet("api/clock/clock_config", map, subscriber);
    }

    public void userShareClock(String user_id, ResponseCallback subscriber) {
        // user_id is the only field.
        map.put("user_id", user_id);
        novate.rxPost("api/clock/user_share_clock", map, subscriber);
    }

    public void clock(ResponseCallback subscriber) {
        // Posts with no fields of its own.
        novate.rxPost("api/clock/clock", map, subscriber);
    }

    public void address(ResponseCallback subscriber) {
        // POST to api/address, the same path address(String, int) reads with GET.
        novate.rxPost("api/address", map, subscriber);
    }

    public void addressDefault(ResponseCallback subscriber) {
        // Reads the default address.
        novate.rxGet("api/address/default", map, subscriber);
    }


    /**
     * 获得当月的累计积分
     *
     * @param month
     * @param subscriber
     */
    public void myClockInfo(String month, ResponseCallback subscriber) {

        // month is passed as the caller's string.
        map.put("month", month);
        novate.rxGet("api/clock/my_clock_info", map, subscriber);

    }

    /**
     * 当月的某一天的金额和积分
     *
     * @param day
     * @param subscriber
     */
    public void detailDay(String day, ResponseCallback subscriber) {

        // day is passed as the caller's string.
        map.put("day", day);
        novate.rxGet("api/clock/detail_day", map, subscriber);
    }

    /**
     * 奖金日志
     *
     * @param type
     * @param page
     * @param subscriber
     */
    public void bonusDetail(String type, int page, ResponseCallback subscriber) {

        // type and page for the bonus log.
        map.put("type", type);
        map.put("page", page);
        novate.rxGet("api/clock/bonus_detail", map, subscriber);
    }

    /**
     * @param page
     * @param subscriber
     */
    public void sliceDetail(int page, ResponseCallback subscriber) {

        // page is the only field.
        map.put("page", page);
        novate.rxGet("api/clock/slice_detail", map, subscriber);
    }

    public void clockOrderAdd(String address_id, String sliceMoney, List<Map<String, Object>> list, ResponseCallback subscriber) {

        // sliceMoney goes under share_uid. list is serialized to JSON and parsed back into a
        // fastjson JSONArray, so the map holds a JSONArray object, not the original list.
        map.put("id", address_id);
        map.put("share_uid", sliceMoney);
        map.put("goods_info", JSONArray.parseArray(JsonUtil.toJsonString(list)));
        novate.rxPost("api/clock/clock_order_add", map, subscriber);
    }

    public void clockShopDetail(String id, ResponseCallback subscriber) {
        // id goes in the map for a GET.
        map.put("id", id);
        novate.rxGet("api/clock/clock_shop_detail", map, subscriber);
    }

    public void clockShopPay(String payType, String remark, String addressId, String uid, ResponseCallback subscriber) {

        // remark goes under mark and payType under paytype; uid is the path segment.
        map.put("address_id", addressId);
        map.put("mark", remark);
        map.put("paytype", payType);
        novate.rxPost("api/clock/clock_shop_pay/" + uid, map, subscriber);
    }

    public void mealPay(String payType, String remark, String addressId, String uid, ResponseCallback subscriber) {

        // Same fields as clockShopPay, posted to the meal_pay path.
        map.put("address_id", addressId);
        map.put("mark", remark);
        map.put("paytype", payType);
        novate.rxPost("api/market/meal_pay/" + uid, map, subscriber);
    }

    public void clockOrderDetail(String id, ResponseCallback subscriber) {

        // id is appended to the clock order detail path.
        novate.rxGet("api/clock/clock_order_detail/" + id, map, subscriber);
    }

    public void mealDetail(long id,  ResponseCallback subscriber) {

        // id is boxed as a Long.
        map.put("id", id);
        novate.rxPost("api/market/meal_detail" , map, subscriber);
    }
    public void mealOrder(long meal_id, List<Map<String, Object>> shopList,  ResponseCallback subscriber) {
        // shopList gets the same JSON round trip into a JSONArray as clockOrderAdd.
        map.put("id", meal_id);
        map.put("goods_info", JSONArray.parseArray(JsonUtil.toJsonString(shopList)));
        novate.rxPost("api/market/meal_order" , map, subscriber);
    }
    public void mealOrderDetail(String id, ResponseCallback subscriber) {

        // id is appended to the meal order detail path.
        novate.rxPost("api/market/meal_order_detail/"+id , map, subscriber);
    }

    public void shopMealList(ResponseCallback responseCallback) {
        // Reads the meal list.
        novate.rxGet("api/market/meal_list", map, responseCallback);

    }

    public void CardAdd2(String cartNum, String productId, String uniqueId, ResponseCallback subscriber) {

        // Same cart fields as CardAdd but with new set to 1 and no relation fields.
        map.put("cartNum", cartNum);
        map.put("productId", productId);
        map.put("uniqueId", uniqueId);
        map.put("new", 1);
        novate.rxPost(cardAdd, map, subscriber);
    }

    public void ActiveCate(String active_id, ResponseCallback subscriber){
        // active_id is the only field.
        map.put("active_id",active_id);
        novate.rxPost("api/market/active_categroy",map,subscriber);

    }
    public void SpeacialSale(String active_id,String cate_id,String keyword,int page, ResponseCallback subscriber){
        // keyword goes under keywords.
        map.put("active_id",active_id);
        map.put("cate_id",cate_id);
        map.put("keywords",keyword);
        map.put("page",page);
        novate.rxPost("/api/market/active_goods",map,subscriber);

    }
    public void hotGoodsList(String type,String key,int page, ResponseCallback subscriber){

        // key goes under keywords.
        map.put("type",type);
        map.put("keywords",key);
        map.put("page",page);
        novate.rxPost("/api/market/hot_new_goods",map,subscriber);

    }

    public void cateGoodsList(String small_cate_id, int page, String key, ResponseCallback subscriber) {

        // Posts to the cateGoodsList path field.
        map.put("small_cate_id",small_cate_id);
        map.put("page",page);
        map.put("keywords",key);
        novate.rxPost(cateGoodsList,map,subscriber);
    }


    public void signAward(String id, String award_id, String mobile, String username, ResponseCallback subscriber) {
        // All four fields are sent as given.
        map.put("id",id);
        map.put("award_id",award_id);
        map.put("mobile",mobile);
        map.put("username",username);
        novate.rxPost("/api/lottery/signAward ",map,subscriber);
    }

    public void writeOffAward(String id, String award_id, ResponseCallback subscriber) {
        // id and award_id only.
        map.put("id",id);
        map.put("award_id",award_id);
        novate.rxPost("/api/lottery/writeOffAward ",map,subscriber);
    }

    /**
     * 团油
     * @param page
     * @param pageSize
     * @param oilNo
     * @param sort
     * @param distance
     * @param longi
     * @param lati
     * @param responseCallback
     */
    public void TuanOilList(int page, int pageSize, String oilNo, String sort, String distance, String longi, String lati, ResponseCallback responseCallback) {
        // Coordinates and sort settings are sent as the caller's strings under longi and lati.
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("oilNo",oilNo);
        map.put("sort",sort);
        map.put("distance",distance);
        map.put("longi",longi);
        map.put("lati",lati);
        novate.rxPost("/api/groupOil/getGasList",map,responseCallback);
    }

    public void GetOilNoList(ResponseCallback subscriber) {

        // Reads the fuel number list.
        novate.rxGet("/api/groupOil/getOilNos",map, subscriber);

    }

    /**
     * 外卖首页
     * @param subscriber
     *        */
    public void getTakeOut(ResponseCallback subscriber) {

        // Reads the takeout index data.
        novate.rxGet(getTakeOut, map, subscriber);
    }
    public void getTakeOutNews(ResponseCallback subscriber) {

        // No fields of its own; the two-argument overload adds page and type.
        novate.rxGet(getTakeOutNews, map, subscriber);
    }
    public void getTakeOutNews(int page,int type, ResponseCallback subscriber) {

        // page and type go with the news path.
        map.put("page",page);
        map.put("type",type);
        novate.rxGet(getTakeOutNews, map, subscriber);
    }


    public void getTakeOutSchoolList(ResponseCallback subscriber) {

        // Reads the school list path with whatever the map holds.
        novate.rxGet(getTakeOutSchoolList, map, subscriber);
    }

    public void getTakeOutShops(Boolean is_recommend, Integer page, ResponseCallback callback) {
        // is_recommend is a Boolean tested directly, so null throws NullPointerException; true
        // sends 1 and false sends 0.
        if(is_recommend) {
            map.put("is_recommend", 1);
        } else {
            map.put("is_recommend", 0);
        }
        // A null page is left out, which keeps any page an earlier call put.
        if(page != null) {
            map.put("page", page);
        }
        novate.rxGet(getTakeOutShops, map, callback);
    }

    public void getTakeOutShopDetail(Integer shop_id, ResponseCallback callback) {
        // shop_id is the only field of its own.
        map.put("shop_id", shop_id);
        novate.rxGet(getTakeOutShopDetail, map, callback);
    }

    public void getTakeOutShopGoods(Integer shop_id, ResponseCallback callback) {
        // Delegates with a null cate_id, so this call adds no category filter.
        getTakeOutShopGoods(shop_id, null, callback);
    }

    public void getTakeOutShopGoods(Integer shop_id, Integer cate_id, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        // cate_id is added only when non-null.
        if (cate_id != null){
            map.put("cate_id", cate_id);
        }
        novate.rxGet(getTakeOutShopGoods, map, callback);
    }

    public void getTakeOutShopCategory(Integer shop_id, ResponseCallback callback) {
        // shop_id only.
        map.put("shop_id", shop_id);

        novate.rxGet(getTakeOutShopCategory, map, callback);
    }

    public void getTakeOutShopInfo(Integer shop_id, ResponseCallback callback) {
        // shop_id only.
        map.put("shop_id", shop_id);

        novate.rxGet(getTakeOutShopInfo, map, callback);
    }

    public void getTakeOutCartAdd(Integer shop_id, Integer goods_id, String spec_item_ids, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);

        // spec_item_ids is added only when non-null; is_new is fixed at 0.
        if(spec_item_ids != null){
            map.put("spec_item_ids", spec_item_ids);
        }
        map.put("is_new", 0);

        novate.rxPost(getTakeOutCartAdd, map, callback);
    }

    public void getTakeOutCartList(Integer shop_id, ResponseCallback callback) {
        // shop_id only.
        map.put("shop_id", shop_id);

        novate.rxGet(getTakeOutCartList, map, callback);
    }

    public void setTakeOutCartNums(Integer shop_id, Integer cart_id, Integer nums, ResponseCallback callback) {
        // Sets the count of one cart line.
        map.put("shop_id", shop_id);
        map.put("cart_id", cart_id);
        map.put("nums", nums);
        novate.rxPost(setTakeOutCartNums, map, callback);
    }

    public void setTakeOutCartDel(Integer shop_id, String cart_ids, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        // The joined cart ids go under cart_id.
        map.put("cart_id", cart_ids);
        novate.rxPost(setTakeOutCartDel, map, callback);
    }

    public void setTakeOutCreateOrder(Integer shop_id, String cart_ids, String address_id,
                                      String mark, String payType, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        map.put("cart_ids", cart_ids);
        map.put("address_id", address_id);
        // payType is added only when non-null.
        if (payType != null) {
            map.put("payType", payType);
        }
        map.put("mark", mark);
        novate.rxPost(setTakeOutCreateOrder, map, callback);
    }

    public void setTakeOutConfirmOrder(Integer shop_id, String cart_ids, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        // The cart ids go under cart_id, read with GET.
        map.put("cart_id", cart_ids);
        novate.rxGet(setTakeOutConfirmOrder,  map, callback);
    }

    public void getAddressList(Integer page, ResponseCallback callback) {
        // page is the only field.
        map.put("page", page);
        novate.rxGet(getAddressList, map, callback);
    }

    public void getUpdatePifa(ResponseCallback callback) {
        // Reads the upgrade info.
        novate.rxGet(getUpdatePifa,  map, callback);
    }

    public void getUpdatePifaPay(String type, ResponseCallback callback) {
        // type is sent under paytype.
        map.put("paytype", type);
        novate.rxPost(getUpdatePifaPay,  map, callback);
    }

    public void setTakeOutApplyShop(String name, String avatar, String address, String phone,
                                    String logo, String business_id, Map<String, String> material,
                                    ResponseCallback callback) {

        map.put("name", name);
        map.put("avatar", avatar);
        map.put("address", address);
        map.put("logo", logo);
        map.put("business_id", business_id);
        map.put("phone", phone);
        // Each material entry becomes material[key], e.g. an entry named license gives
        // material[license].
        for (Map.Entry<String, String> item: material.entrySet()) {
            map.put("material[" + item.getKey() + "]", item.getValue());
        }

        novate.rxPost(setTakeOutApplyShop, map, callback);
    }

    public void getShopCenter(ResponseCallback callback) {
        novate.rxGet(getShopCenter, map, callback);
    }

    public void getShopConfig(Integer shop_id, ResponseCallback callback) {
        map.put("shop_id", shop_id);
        novate.rxGet(getShopConfig, map, callback);
    }

    public void setTakeOutApplyCourier(String realname, String address, String phone, String idcard,
                                       Map<String, String> material, ResponseCallback callback) {
        map.put("realname", realname);
        map.put("phone", phone);
        // material is sent twice: the whole Map object under material and each entry flattened as
        // material[key].
        map.put("material", material);
        map.put("address", address);
        map.put("idcard", idcard);
        for (Map.Entry<String, String> item: material.entrySet()) {
            map.put("material[" + item.getKey() + "]", item.getValue());
        }

        novate.rxPost(setTakeOutApplyCourier, map, callback);
    }

    public void setAreaSchoolList(String realname, String address, String phone, String idcard,
                                       Map<String, String> material, ResponseCallback callback) {
        // Same fields and double material encoding as setTakeOutApplyCourier, posted to the
        // area_school_list path.
        map.put("realname", realname);
        map.put("phone", phone);
        map.put("material", material);
        map.put("address", address);
        map.put("idcard", idcard);
        for (Map.Entry<String, String> item: material.entrySet()) {
            map.put("material[" + item.getKey() + "]", item.getValue());
        }

        novate.rxPost(setAreaSchoolList, map, callback);
    }

    public void getBalanceInfo(Integer shop_id, ResponseCallback callback) {
        // shop_id only.
        map.put("shop_id", shop_id);
        novate.rxGet(getBalanceInfo, map, callback);
    }

    public void getTradeDetail(Integer shop_id, Integer category, ResponseCallback callback) {
        // category picks the trade type.
        map.put("shop_id", shop_id);
        map.put("category", category);
        novate.rxGet(getTradeDetail, map, callback);
    }

    public void takeoutReceiveOrder(String order_id, ResponseCallback callback) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxPost(takeoutReceiveOrder, map, callback);
    }

    public void getTakeOutStoreOrderList(Integer shop_id, Integer type, Integer page, ResponseCallback callback) {
        // shop_id, type and page go together.
        map.put("shop_id", shop_id);
        map.put("type", type);
        map.put("page", page);
        novate.rxGet(getTakeOutStoreOrderList, map, callback);
    }

    public void getTakeOutStoreOrderDetail(Integer shop_id, String order_id, ResponseCallback callback) {
        // shop_id and order_id.
        map.put("shop_id", shop_id);
        map.put("order_id", order_id);
        novate.rxGet(getTakeOutStoreOrderDetail, map, callback);
    }

    public void getTakeOutOrderDetail(String order_id, ResponseCallback callback) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxGet(getTakeOutOrderDetail, map, callback);
    }

    public void getTakeOutNPCOrderDetail(String order_id, ResponseCallback callback) {
        // The courier-side detail path, with order_id.
        map.put("order_id", order_id);
        novate.rxGet(getTakeOutNPCOrderDetail, map, callback);
    }

    public void getTakeAddressDel(Integer address_id, ResponseCallback callback) {
        // address_id only.
        map.put("address_id", address_id);
        novate.rxPost(getTakeAddressDel, map, callback);
    }

    public void getTakeAddressAdd(ResponseCallback callback) {
        // Reads the add-address form data.
        novate.rxGet(getTakeAddressAdd, map, callback);
    }

    public void getTakeAddressDoAdd(String username, String phone, Integer zpoint_id, Integer dorm_id, String detail,
                               Boolean is_default, Integer address_id, ResponseCallback callback) {
        map.put("username", username);
        map.put("phone", phone);
        map.put("zpoint_id", zpoint_id);
        map.put("dorm_id", dorm_id);
        map.put("detail", detail);
        // is_default is put as a Boolean object; address_id below is added only when non-null.
        map.put("is_default", is_default);
        if(address_id != null) {
            map.put("address_id", address_id);
        }
        novate.rxPost(getTakeAddressDoAdd, map, callback);
    }

    public void takeOutPayOrder(String payType, String order, ResponseCallback subscriber) {
        // order goes under order_id and payType under paytype.
        map.put("order_id", order);
        map.put("paytype", payType);
        novate.rxPost(takeOutPayOrder, map, subscriber);
    }

    public void getTakeOutOrderList(String type, int page, ResponseCallback subscriber) {
        // type and page.
        map.put("type", type);
        map.put("page", page);
        novate.rxGet(getTakeOutOrderList, map, subscriber);
    }

    public void takeOutCancelOrder(String order_id, ResponseCallback subscriber) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxPost(takeOutCancelOrder, map, subscriber);
    }

    public void takeOutCourierOrderList(Integer type, Integer page, ResponseCallback subscriber) {
        // page and type.
        map.put("page", page);
        map.put("type", type);
        novate.rxGet(takeOutCourierOrderList, map, subscriber);
    }

    public void takeOutDeliver(String order_id, ResponseCallback subscriber) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxPost(takeOutDeliver, map, subscriber);
    }

    public void takeOutGrabOrder(String order_id, ResponseCallback subscriber) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxPost(takeOutGrabOrder, map, subscriber);
    }

    public void takeOutFinishOrder(String order_id, ResponseCallback subscriber) {
        // order_id only.
        map.put("order_id", order_id);
        novate.rxPost(takeOutFinishOrder, map, subscriber);
    }

    public void takeOutBalacnceInfo(ResponseCallback callback) {
        // Reads the courier balance.
        novate.rxGet(takeOutBalacnceInfo, map, callback);
    }

    public void takeOutTradeDetail(Integer page, ResponseCallback callback) {
        // page only.
        map.put("page", page);
        novate.rxGet(takeOutTradeDetail, map, callback);
    }

    public void takeOutExtractBalance(String type, String extract_type, String money, String real_name,
                                      String alipay_code, String phone_number, ResponseCallback callback) {
        // type and extract_type both come from the caller here, unlike extractBalance, which fixes
        // extract_type to "alipay".
        map.put("type", type);
        map.put("extract_type", extract_type);
        map.put("money", money);
        map.put("real_name", real_name);
        map.put("alipay_code", alipay_code);
        map.put("phone:", phone_number);
        novate.rxPost(takeOutExtractBalance, map, callback);
    }

    public void takeOutCashList(Integer page, ResponseCallback callback) {
        map.put("page", page);
        // type is fixed at 2.
        map.put("type", 2);
        novate.rxGet(takeOutCashList, map, callback);
    }

    public void takeOutAreaList(ResponseCallback callback) {
        // Reads the area list.
        novate.rxGet(takeOutAreaList, map, callback);
    }

    public void takeOutAreaSchoolList(Integer p_id, Integer c_id, ResponseCallback callback) {
        // p_id and c_id narrow the school list.
        map.put("p_id", p_id);
        map.put("c_id", c_id);
        novate.rxGet(takeOutAreaSchoolList, map, callback);
    }

    public void takeOutBandSchool(Integer school_id, ResponseCallback callback) {
        // school_id only.
        map.put("school_id", school_id);
        novate.rxPost(takeOutBandSchool, map, callback);
    }

    public void takeOutSetStatus(Integer status, ResponseCallback callback) {
        map.put("status", status);
        // Status changes are sent through rxGet, not rxPost.
        novate.rxGet(takeOutSetStatus, map, callback);
    }

}

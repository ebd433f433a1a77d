/*
 * Builds the user's profile tab: a header with avatar, name, ID, balance and commission figures,
 * five order-status shortcuts with count badges, and three grids of server-supplied tiles.
 * initData creates the badges and fires three independent requests. The user-info request fills
 * the header through initUi and stores the response map, the center request fills the shop, live
 * and service grids, and the verification request sets isVertify. A pull-to-refresh gesture calls
 * refreshData, which reissues the same three requests, with the grids rebuilt by UpdataCenter
 * after clearing. Tile clicks dispatch on each item's app_url string, and several read the shared
 * map or isVertify, so what they do depends on which responses have already arrived. Failed or
 * cancelled requests are ignored, leaving the previous content on screen.
 */
package sollenor.com.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import sollenor.com.R;
import sollenor.com.activity.Anchor.AnchorApplyActivity;
import sollenor.com.activity.Integral.MindIntegralActivity;
import sollenor.com.activity.UpLoadVideoActivity;
import sollenor.com.activity.commission.CommissionActivity;
import sollenor.com.activity.commission.CommossionCardActivity;
import sollenor.com.activity.order.MindOrderActivity;
import sollenor.com.activity.shop.MyShopMakerActivity;
import sollenor.com.activity.store.LiveEditNoticeActivity;
import sollenor.com.activity.user.DidNotVertifyActivity;
import sollenor.com.activity.user.MindGuaActivity;
import sollenor.com.activity.user.MyAttentionActivity;
import sollenor.com.activity.user.MyCollectActivity;
import sollenor.com.activity.user.MyMaterialActivity;
import sollenor.com.activity.user.MyRecommendActivity;
import sollenor.com.activity.user.MyShopCollectActivity;
import sollenor.com.activity.user.SettingActivity;
import sollenor.com.activity.user.UserInfoActivity;
import sollenor.com.activity.video.ReplayLiveActivity;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.domain.Cen;
import sollenor.com.domain.Center;
import sollenor.com.domain.RestFul;
import sollenor.com.second.live.activity.LiveConfigStreamerActivity;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.second.shop.activity.ShopLivingRoomActivity;
import sollenor.com.second.user.activity.GetRTMPUrlActivity;
import sollenor.com.second.user.activity.UserAddressListActivity;
import sollenor.com.second.user.activity.UserSetLiveGoodsActivity;
import sollenor.com.second.user.activity.openstore.PayForOpenStoreActivity;
import sollenor.com.store.StoreCenterActivity;
import sollenor.com.store.SupplierGoodMangerActivity;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.MindReletiveLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

public class MindFragment extends BaseFragment {


    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.ll_reveive)
    LinearLayout ll_reveive;
    @BindView(R.id.ll_commend)
    LinearLayout ll_commend;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_fxs)
    TextView tv_fxs;
    @BindView(R.id.ll_vertify)
    LinearLayout ll_vertify;
    @BindView(R.id.ll_com_avi)
    LinearLayout ll_com_avi;
    @BindView(R.id.ll_com_all)
    LinearLayout ll_com_all;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.rl_pay)
    MindReletiveLayout rl_pay;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ids)
    TextView tv_ids;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_commission_avi)
    TextView tv_commission_avi;
    @BindView(R.id.tv_commission_all)
    TextView tv_commission_all;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.img_set)
    ImageView img_set;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.flex_app)
    FlexboxLayout flex_app;
    @BindView(R.id.flex_live)
    FlexboxLayout flex_live;
    @BindView(R.id.flex_ser)
    FlexboxLayout flex_ser;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * One badge per order-status shortcut, created in initData and bound to its LinearLayout;
     * initUi only updates their numbers, so they must exist before any user-info response is
     * handled.
     */
    private Badge unpaid_count;
    private Badge unshipped_count;
    private Badge received_count;
    private Badge evaluated_count;
    private Badge refund_count;
    /**
     * Replaced wholesale by each successful user-info response; the live tiles read "id" from it
     * at click time, so they always use the latest response that has arrived.
     */
    public Map<String, Object> map;

    /**
     * Set only by a successful checkvertify response, true when its data has a non-empty idcard.
     * It starts false, so gated tiles send the user to the verification screen until that response
     * arrives.
     */
    private boolean isVertify;
    /**
     * Filled by initUi from the orderStatusNum sub-map of the user info.
     */
    private String idcard;


    @Override
    protected int getLayoutId() {
        // fg_mind must contain every id bound above, including the three flexbox grids and
        // ptrRefresh.
        return R.layout.fg_mind;
    }

    @Override
    protected void initView() {
        // setState comes from BaseFragment and is given rl_main; initHead then wires the
        // pull-to-refresh container.
        setState(mContext, rl_main);
        initHead();
    }

    private void initHead() {
        // The classic header is both the visible header view and a UI handler; registering it as a
        // handler is what lets it react to pull, release and completion events.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal drags are not taken as a pull, so sideways swipes inside the page don't start
        // a refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
                // refreshData only starts asynchronous requests, so this closes the header right
                // away, before any response has come back; the content updates later when the
                // callbacks run.
                ptrRefresh.refreshComplete(); //刷新成功
            }
        });
    }

    @Override
    protected void initClick() {
        // Both the info text and the tv_fxs prompt open the user info screen; each listener here
        // is wrapped by UIHelper.preventRepeatedClick.
        UIHelper.preventRepeatedClick(tv_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserInfoActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(tv_fxs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserInfoActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_vertify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转认证界面
                startActivity(new Intent(mContext, DidNotVertifyActivity.class));
            }
        });


        // The "order" extra tells MindOrderActivity which list to show: the literal "all" here,
        // and a Constan.ORDERSTATE value for each status shortcut below.
        UIHelper.preventRepeatedClick(tv_all_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转所有订单
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", "all"));
            }
        });


        UIHelper.preventRepeatedClick(ll_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转代付款
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", Constan.ORDERSTATE.WAITEPAY));
            }
        });

        UIHelper.preventRepeatedClick(ll_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转代发货
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", Constan.ORDERSTATE.WAITSEND));
            }
        });

        UIHelper.preventRepeatedClick(ll_reveive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转代收货
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", Constan.ORDERSTATE.WAITRECEIVE));

            }
        });


        UIHelper.preventRepeatedClick(ll_commend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转代评价
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", Constan.ORDERSTATE.WAITCOMMOND));
            }
        });

        UIHelper.preventRepeatedClick(ll_refund, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退款
                startActivity(new Intent(mContext, MindOrderActivity.class).putExtra("order", Constan.ORDERSTATE.REFUND));
            }
        });

        // The settings icon is a plain navigation entry with no extras.
        UIHelper.preventRepeatedClick(img_set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });

        // The points screen is reachable from both the tv_pay text and the whole rl_pay row.
        UIHelper.preventRepeatedClick(tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //积分
                startActivity(new Intent(mContext, MindIntegralActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(rl_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //积分
                startActivity(new Intent(mContext, MindIntegralActivity.class));
            }
        });
        // Three views, the commission text and both commission blocks, lead to the same commission
        // screen.
        UIHelper.preventRepeatedClick(tv_commission, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //佣金
                startActivity(new Intent(mContext, CommissionActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_com_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //佣金
                startActivity(new Intent(mContext, CommissionActivity.class));
            }
        });
        UIHelper.preventRepeatedClick(ll_com_avi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //佣金
                startActivity(new Intent(mContext, CommissionActivity.class));
            }
        });

    }

    @Override
    protected void initData() {
        // Badges are created synchronously before the requests below are sent, so initUi, which
        // runs only in a response callback, finds them non-null. Each is drawn on its shortcut
        // with a 10 by 10 offset through setGravityOffset.
        unpaid_count = new BadgeView(getContext()).bindTarget(ll_pay).setGravityOffset(10, 10, true);
        unshipped_count = new BadgeView(getContext()).bindTarget(ll_send).setGravityOffset(10, 10, true);
        received_count = new BadgeView(getContext()).bindTarget(ll_reveive).setGravityOffset(10, 10, true);
        evaluated_count = new BadgeView(getContext()).bindTarget(ll_commend).setGravityOffset(10, 10, true);
        refund_count = new BadgeView(getContext()).bindTarget(ll_refund).setGravityOffset(10, 10, true);
        // First load of the user info; this handler matches the one in refreshData except that it
        // also logs the raw response.
        new Api(mContext).getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                // RestFul carries a status code and a data payload; only LOGINOUT and SUCCESS are
                // acted on, and any other status leaves the screen as it is.
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.LOGINOUT) {
                    // A LOGINOUT status hands off to UIHelper.loginOut and skips the UI update.
                    UIHelper.loginOut();
                } else if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // map is assigned only here and in refreshData. Until one of them gets a 200
                    // response it stays null, and the live tiles that read it do nothing.
                    map = JsonUtil.toMap(restFul.getData());
                    initUi(map);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

        // The first grid fill appends to the empty containers without clearing them; UpdataCenter
        // is the clearing version used on refresh.
        new Api(mContext).center(new RxDefindResultCallBack<Center>() {
            @Override
            public void success(String response, Center center) {
                List<Cen> my_shop = center.getMy_shop();
                List<Cen> my_live = center.getMy_live();
                List<Cen> my_servers = center.getMy_servers();
                // Each list becomes one tile per Cen, in the order the server sent them, built by
                // the builder for that grid.
                for (Cen cen : my_shop) {
                    flex_app.addView(flexChildShop(cen));
                }
                for (Cen cen : my_live) {
                    flex_live.addView(flexChildLive(cen));
                }
                for (Cen cen : my_servers) {
                    flex_ser.addView(flexChildService(cen));
                }
            }

            @Override
            public void faile(String error) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

        // Verification state is fetched independently of the user info, so the two responses may
        // arrive in either order.
        new Api(mContext).checkvertify(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                // Statuses other than SUCCESS leave isVertify at its previous value.
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // This local map shadows the field, so verification data never replaces the
                    // stored user info.
                    Map<String, Object> map = JsonUtil.toMap(restFul.getData());
                    if (map != null) {
                        // The idcard value is cast to String; null or "" counts as unverified and
                        // any other text as verified. For example, {"idcard":""} gives false.
                        if (TextUtils.isEmpty((String) map.get("idcard"))) {
                            isVertify = false;
                        } else {
                            isVertify = true;
                        }
                    } else {
                        isVertify = false;
                    }
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

    }

    /**
     * Called by the pull-to-refresh handler. It calls the base implementation first, then repeats
     * initData's three requests; the badges from initData are not recreated, only their numbers
     * change through initUi.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        new Api(mContext).getUserInfo(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.LOGINOUT) {
                    UIHelper.loginOut();
                } else if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    map = JsonUtil.toMap(restFul.getData());
                    initUi(map);
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });

        // The grid request goes through UpdataCenter, which clears old tiles, so a refresh does
        // not duplicate them.
        UpdataCenter();
        new Api(mContext).checkvertify(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                    // Same verification rule as in initData: a non-empty idcard means verified,
                    // and this local map again shadows the field.
                    Map<String, Object> map = JsonUtil.toMap(restFul.getData());
                    if (map != null) {
                        if (TextUtils.isEmpty((String) map.get("idcard"))) {
                            isVertify = false;
                        } else {
                            isVertify = true;
                        }
                    } else {
                        isVertify = false;
                    }
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    /**
     * Public so callers can rebuild the three grids on demand. Views are removed only inside the
     * success callback, so a failed request leaves the current tiles in place instead of emptying
     * the grids.
     */
    public void UpdataCenter() {
        new Api(mContext).center(new RxDefindResultCallBack<Center>() {
            @Override
            public void success(String response, Center center) {
                List<Cen> my_shop = center.getMy_shop();
                List<Cen> my_live = center.getMy_live();
                List<Cen> my_servers = center.getMy_servers();
                // All three grids are cleared before any is refilled, so each ends up holding
                // exactly the tiles for the lists in this response.
                flex_app.removeAllViews();
                flex_live.removeAllViews();
                flex_ser.removeAllViews();
                for (Cen cen : my_shop) {
                    flex_app.addView(flexChildShop(cen));
                }
                for (Cen cen : my_live) {
                    flex_live.addView(flexChildLive(cen));
                }
                for (Cen cen : my_servers) {
                    flex_ser.addView(flexChildService(cen));
                }
            }

            @Override
            public void faile(String error) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    /**
     * Fills the header and badges from one user-info map. Each text is built with + "", so a
     * missing key shows as the word "null" instead of throwing, and the ID line is "ID:" followed
     * by the id value as text.
     */
    private void initUi(Map<String, Object> map) {
        // R.drawable.df is passed to GlideUtils along with the avatar value turned into text.
        GlideUtils.into(mContext, map.get("avatar") + "", img_head, R.drawable.df);
        tv_name.setText(map.get("nickname") + "");
        tv_ids.setText("ID:" + map.get("id"));
        tv_num.setText(map.get("total_balance") + "");
        tv_commission_all.setText(map.get("commission") + "");
        tv_commission_avi.setText(map.get("commission_tx") + "");
        // A missing or empty realname shows the tv_fxs prompt, and any other string hides it.
        if (map.get("realname") == null || TextUtils.isEmpty(map.get("realname") + "")) {
            tv_fxs.setVisibility(View.VISIBLE);
        } else {
            tv_fxs.setVisibility(View.GONE);
        }
        // orderStatusNum is serialized back to JSON and parsed again, which yields it as a map
        // whatever type the first parse gave the nested object.
        Map<String, Object> map2 = JsonUtil.toMap(JsonUtil.toJsonString(map.get("orderStatusNum")));
        // The VIP icon shows only when level_id is exactly 1: level 1 gives VISIBLE, while 0 or 2
        // give GONE. The cast requires level_id to come back as an Integer.
        img_vip.setVisibility(((Integer) map.get("level_id")).intValue() != 1 ? View.GONE : View.VISIBLE);
        // Each count is cast to Integer, so the parsed counts must be Integer objects;
        // setBadgeNumber then shows the number on its shortcut.
        unpaid_count.setBadgeNumber((Integer) map2.get("unpaid_count"));
        unshipped_count.setBadgeNumber((Integer) map2.get("unshipped_count"));
        received_count.setBadgeNumber((Integer) map2.get("received_count"));
        evaluated_count.setBadgeNumber((Integer) map2.get("evaluated_count"));
        refund_count.setBadgeNumber((Integer) map2.get("refund_count"));
        idcard = (String) map2.get("idcard");
    }


    /**
     * Builds one shop-grid tile from a Cen: icon, name and a click handler keyed on app_url. The
     * item is inflated without a parent, so the root layout params from item_mind are not applied
     * and FlexboxLayout gives it default ones when it is added.
     */
    private View flexChildShop(final Cen cen) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_mind, null);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        // ic_placeholder is passed to GlideUtils along with the icon URL.
        GlideUtils.into(mContext, cen.getIcon(), img, R.drawable.ic_placeholder);
        tv.setText(cen.getName());
        UIHelper.preventRepeatedClick(ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app_url string picks the destination; a value that matches no case makes the
                // tile do nothing on click.
                switch (cen.getApp_url()) {
                    case "piHuo": {
                        // The "type" extra "pifa" is passed to ShopLivingRoomActivity with this
                        // case.
                        startActivity(new Intent(mContext, ShopLivingRoomActivity.class).putExtra("type", "pifa"));
                        break;
                    }
                    case "gys": {
                        startActivity(new Intent(mContext, SupplierGoodMangerActivity.class));
                        break;
                    }
                    //我的店
                    case "my shop": {
                        startActivity(new Intent(mContext, StoreCenterActivity.class));
                        break;
                    }
                    //提交入驻
                    case "open shop": {
                        // Opening a store requires verification; an unverified user, or one whose
                        // verification response hasn't arrived yet, goes to DidNotVertifyActivity.
                        if (isVertify) {
                            startActivity(new Intent(mContext, PayForOpenStoreActivity.class));
                        } else {
                            startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                        }
                        break;
                    }
                    //代理团队
                    case "gua center": {
                        startActivity(new Intent(mContext, MindGuaActivity.class));
                        break;
                    }
                    //店主中心
                    case "my shopkeeper":{
                        startActivity(new Intent(mContext,MyShopMakerActivity.class));
                        break;
                    }
                }
            }
        });
        return v;
    }

    /**
     * Builds a live-grid tile with the same inflation and layout as the shop tiles, but its own
     * set of app_url keys.
     */
    private View flexChildLive(final Cen cen) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_mind, null);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        GlideUtils.into(mContext, cen.getIcon(), img, R.drawable.ic_placeholder);
        tv.setText(cen.getName());
        UIHelper.preventRepeatedClick(ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (cen.getApp_url()) {
                    case "products": {
                        startActivity(new Intent(mContext, UserSetLiveGoodsActivity.class));
                        break;
                    }
                    case "lvplay": {
                        // Streaming and the anchor application are gated by isVertify the same way
                        // as opening a store.
                        if (isVertify) {
                            startActivity(new Intent(mContext, GetRTMPUrlActivity.class));
                        } else {
                            startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                        }
                        break;
                    }
                    case "apply": {
                        if (isVertify) {
                            startActivity(new Intent(mContext, AnchorApplyActivity.class));
                        } else {
                            startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                        }
                        break;
                    }
                    case "invitation": {
                        // Both the invitation card and playback take the user id from map, so they
                        // wait for the user info. "id" is passed as text, so a missing key becomes
                        // "null".
                        if (map != null)
                            startActivity(new Intent(mContext, CommossionCardActivity.class).putExtra("name", "邀请").putExtra("id", map.get("id") + ""));
                        break;
                    }
                    case "notice": {
                        startActivity(new Intent(mContext, LiveEditNoticeActivity.class));
                        break;
                    }
                    case "playback": {
                        if (map != null)
                            startActivity(new Intent(mContext, ReplayLiveActivity.class).putExtra("id", map.get("id") + ""));
                        break;
                    }
                    // "upliver" opens the same anchor application screen as "apply", but without
                    // the isVertify check; "start" below is likewise ungated.
                    case "upliver": {
                        startActivity(new Intent(mContext, AnchorApplyActivity.class));
                        break;
                    }
                    case "start": {
                        startActivity(new Intent(mContext, LiveConfigStreamerActivity.class));
                        break;
                    }

                }

            }
        });
        return v;
    }

    /**
     * Builds a service-grid tile; "gua center" is handled here as well as in the shop grid, and
     * both open MindGuaActivity.
     */
    private View flexChildService(final Cen cen) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_mind, null);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        GlideUtils.into(mContext, cen.getIcon(), img, R.drawable.ic_placeholder);
        tv.setText(cen.getName());
        UIHelper.preventRepeatedClick(ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (cen.getApp_url()) {
                    case "material center": {
                        startActivity(new Intent(mContext, MyMaterialActivity.class));
                        break;
                    }
                    case "receive address": {
                        startActivity(new Intent(mContext, UserAddressListActivity.class));
                        break;
                    }
                    case "video upload": {
                        startActivity(new Intent(mContext, UpLoadVideoActivity.class));
                        break;
                    }
                    case "gua center": {
                        startActivity(new Intent(mContext, MindGuaActivity.class));
                        break;
                    }
                    case "contact": {
                        // The contact tile opens a confirmation dialog instead of a screen; the
                        // dialog variable is used inside the listener, so it must stay effectively
                        // final.
                        NormalDialog dialog = new NormalDialog(mContext);
                        // The setters chain on the dialog, and show() is called last, after the
                        // bottom listener is attached.
                        dialog.setMessage("是否确定拨打客服热线\n0000-00000000").setTitle("温馨提示")
                                .setSingle(false).setPositive("确定").setNegtive("取消")
                                .setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {

                                        // The positive button calls UIHelper.callPhone with the
                                        // same number shown in the message, then dismisses; the
                                        // negative button only dismisses.
                                        UIHelper.callPhone(mContext, "0000-00000000");
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    }
                    case "collection shop": {
                        startActivity(new Intent(mContext, MyShopCollectActivity.class));
                        break;
                    }
                    case "my collection": {
                        startActivity(new Intent(mContext, MyCollectActivity.class));
                        break;
                    }
                    case "my recommend": {
                        startActivity(new Intent(mContext, MyRecommendActivity.class));
                        break;
                    }
                    case "my attention": {
                        startActivity(new Intent(mContext, MyAttentionActivity.class));
                        break;
                    }

                }
            }
        });
        return v;
    }
}

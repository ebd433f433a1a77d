/*
 * Plays a live stream and runs the viewer's side of its room: chat, likes, follow, gifts, goods
 * and spec purchase, support rankings, red packets, sharing and reports. allowData fetches the
 * live info into map and then the sensitive word list; initView and its helpers read map, so they
 * rely on that response having been stored. When the viewer is logged in, initView builds tim,
 * logs into the IM group and registers this activity as listener. onNewMessages then turns
 * incoming custom messages into chat rows, counter updates, banners and dialogs. Banners go
 * through mhandler, and the spec popup, GuiView, select and SetGuigePriceAndStock share the
 * attrMap, guiGeMap, count and stock fields.
 */
package sollenor.com.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;
import com.xuexiang.xui.widget.shadow.ShadowTextView;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.activity.shop.SettleDownActivity;
import sollenor.com.activity.store.StoreHomeActivity;
import sollenor.com.activity.user.MindGuaActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.base.RxMindListCallBack;
import sollenor.com.callback.GuigeSelectCallBack;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Attr;
import sollenor.com.domain.Common;
import sollenor.com.domain.Gift;
import sollenor.com.domain.GiftCount;
import sollenor.com.domain.Good;
import sollenor.com.domain.Product;
import sollenor.com.domain.RestFul;
import sollenor.com.domain.Shared;
import sollenor.com.domain.TimCustomMsg;
import sollenor.com.domain.UpLoadInfo;
import sollenor.com.domain.UserInfo;
import sollenor.com.second.live.dialog.GrabHongbaoDialog;
import sollenor.com.second.live.myXUI.NormalDialog;
import sollenor.com.second.shop.activity.ShopGoodsListActivity;
import sollenor.com.tim.TimUtils;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.MobUtils;
import sollenor.com.utils.PhotoUtil;
import sollenor.com.utils.SharePreferenceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.BasePopupWindows;
import sollenor.com.widget.CircleImageView;
import sollenor.com.widget.HintView;
import sollenor.com.widget.LoveIconView;
import sollenor.com.widget.MindLinearLayout;
import sollenor.com.widget.MyRadioGroup;
import sollenor.com.widget.PileLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import rx.Subscriber;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * 腾讯云直播
 */
public class WatchLiveActivity extends BaseCordinActivity implements TIMMessageListener, GuigeSelectCallBack {
    /**
     * Six heart drawables for the floating like animation, picked by mIndex. Filled in initZan and
     * cleared and set to null in onDestroy.
     */
    private ArrayList<Integer> mList;
    /**
     * Live room id from the intent extra "id". Nearly every request in this screen sends it, and
     * it goes into share paths and the store page intent.
     */
    private String id;
    /**
     * Data of the live info response, with keys such as "live", "userInfo", "chatConfig",
     * "viewers" and "grab_id". allowData sets it, and setBGGood replaces it whole when a
     * goods-change message arrives.
     */
    private Map<String, Object> map;
    /**
     * Login flag read once in initView from the "login" preference. tim and user are created only
     * when it is true, and checkLogin and the recommended goods click test this snapshot. Several
     * other handlers read the preference again instead.
     */
    private boolean login;
    /**
     * Tells which ranking the support dialog's right-hand tab will load next: true loads the total
     * ranking, false the weekly one. supportcallback flips it after each successful response.
     */
    private boolean select;
    /**
     * Runtime permissions requested before the report image picker opens: storage read, storage
     * write and camera.
     */
    private String[] perArr;
    /**
     * 用户信息
     */
    private UserInfo user;
    /**
     * 腾讯云
     */
    private TimUtils tim;
    /**
     * Guards the "anchor network" dialog for FAIL messages so only one shows at a time. Cleared
     * when the dialog opens, and set back only by its negative button; the positive button
     * finishes the activity.
     */
    Boolean canShowFinish = true;
    /**
     * Posts banners from network and IM callbacks. Built without a Looper, it uses the looper of
     * the thread that constructs the activity, the main thread, so handleMessage can touch views.
     * what 1000 broadcasts a like, 1001 and 4 show a gift banner, 99 a hint banner, and 190 does
     * nothing.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast runs for every message before the what check, so every message posted here
            // must carry a TimCustomMsg or null in obj.
            TimCustomMsg timCustomMsg = (TimCustomMsg) msg.obj;
            // A local like: the message object is not read; tim broadcasts the like with the heat
            // value that get_fic just stored in fic_num.
            if (msg.what == 1000) {
                TimCustomMsg customMsg = (TimCustomMsg) msg.obj;
                tim.SendZan("1", fic_num + "");
            } else if (msg.what == 1001) {
                // A gift sent by this viewer. initHint(1001) fills the banner from the local
                // user's name and avatar.
                hintView_gift.insertView(initHint((msg.what), timCustomMsg));
            } else if (msg.what == Integer.valueOf("4")) {
                // A gift from another viewer, posted by onNewMessages. initHint(4) takes the name
                // and avatar from the message itself.
                hintView_gift.insertView(initHint((msg.what), timCustomMsg));
            } else if (msg.what == Integer.valueOf("99")) {
                // Type 99 goes to the plain hintView, not to the gift banner view.
                hintView.insertView(initHint((msg.what), timCustomMsg));
            } else if (msg.what == Integer.valueOf("190")) {


            }
        }
    };
    /**
     * Rows of the chat list behind imAdapter. The first row is the room's chat notice. Own
     * messages are added after the IM send succeeds, and onNewMessages adds incoming chat, follow,
     * enter and red packet messages.
     */
    private List<TimCustomMsg> MessageList = new ArrayList<>();
    private BaseRecyclerAdapter<TimCustomMsg> imAdapter;
    /**
     * Sensitive word list from the mgc request. It stays empty if that request fails or returns a
     * non-success status. showPopupWindow compares the whole typed message against it with
     * contains, so only an exact match is held back from IM.
     */
    private List<Object> mgcList = new ArrayList<>();
    /**
     * Badge bound to rl_zan in initZan that shows zanNum.
     */
    private Badge badge;
    /**
     * Like count. It starts from "dz_num" in the live info, is replaced by get_fic's "dz_num"
     * after a local like, and rises by one for each incoming ZAN message.
     */
    private int zanNum = 0;
    /**
     * Rotates through colors as chat rows with a nickname are bound, wrapping to 0 after the last
     * colour.
     */
    private int ColorIndex = 0;
    /**
     * Index into colors for the next banner background. initHint advances it after every call and
     * wraps it after the last of the five colours.
     */
    private int HintColorIndex = 0;
    /**
     * Rows of the support ranking. supportcallback clears and refills it on each response.
     */
    private List<Common> supportList = new ArrayList<>();
    private BaseRecyclerAdapter supportAdapter;
    /**
     * Total count from the ranking response, shown in brackets in the ranking title.
     */
    private int num;
    private SwipeRecyclerView sw_supportDialog;
    private TextView tv_zcb;
    private TextView tv_zcb_right;
    private BottomSheetDialog SupporLiveDialog;
    private BottomSheetDialog Gooddialog;
    private SwipeRecyclerView sw_good;
    private BasePopupWindows GoodDetailDialog;
    /**
     * Goods rows behind goodAdapter. The first page, loaded in initView, fills it before the
     * adapter exists; showGoodList clears it and loads again from page 1.
     */
    private List<Common> goodList = new ArrayList<>();
    private BaseRecyclerAdapter goodAdapter;
    private String goodId;
    /**
     * Spec table from "productValue". Each key is a spec combination string, and each value holds
     * price, stock, product_id, unique and image.
     */
    private Map<String, Object> guiGeMap;
    /**
     * Maps each attribute name to a Product holding that attribute's values and the index of the
     * checked one. GuiView writes the index and SetGuigePriceAndStock reads it.
     */
    private Map<String, Product> attrMap;
    /**
     * The product's attributes in response order. Its size selects the single or multi attribute
     * lookup, and its order fixes the order of checked values.
     */
    private List<Attr> list;
    private String guigePrice = "";
    /**
     * Stock of the chosen spec. Integer.MAX_VALUE, the value set when the popup opens, puts no
     * upper limit on count until a spec lookup runs.
     */
    private int stock = Integer.MAX_VALUE;
    /**
     * Follow state: 0 means not followed, any other value means followed. Each successful follow
     * request flips it locally.
     */
    private int is_follow;
    /**
     * Heat count shown as "热度" plus the number. Set from the live info, replaced after a local
     * like, raised by one for each incoming gift, and replaced by the sender's value in ZAN
     * messages that carry one.
     */
    private int fic_num;
    /**
     * Link type from the goods detail "link" object. "1" sends the buy button to the mini program
     * instead of the in-app cart.
     */
    private String link_type;
    /**
     * Product id and spec key sent with LiveCardAdd. The popup resets them to the goods id and "",
     * and each spec lookup overwrites both.
     */
    String productId = "";
    String unique = "";
    /**
     * Image URL of the chosen spec, loaded into the popup by select.
     */
    String imgUrl = "";
    /**
     * Balance text view inside the gift popup, assigned when the popup content is built and
     * written by the gift list response and by the adapter.
     */
    private TextView tv_free;
    /**
     * Gift popup values from getLiveGift, each turned to text with + "". A missing key becomes the
     * text "null".
     */
    private String free_gift = "";
    private String open_gift = "";
    private String unit = "";
    private String vircoin = "";
    private List<Gift> giftList = new ArrayList<>();
    private BaseRecyclerAdapter giftAdapter;
    private BasePopupWindows giftPopUpWindows;
    private EasyPopup liveCountPop;
    private List<GiftCount> liveCountList = new ArrayList<>();
    /**
     * Position of the selected gift. A tap on another gift moves it; a tap on the gift already
     * selected sends one of it.
     */
    private int giftIndex = 0;
    /**
     * Chosen report reason position. -1 means none, and submitting is refused until a reason is
     * tapped.
     */
    private int reportIndex = -1;
    private BasePopupWindows reportPop;
    private List<LocalMedia> imgsList = new ArrayList<>();
    private ImageView imgreport;
    /**
     * URL of the uploaded report image, set by unLoad on success. Submitting is refused while it
     * is empty.
     */
    private String reportUrl;
    private BaseRecyclerAdapter<String> reportAdapter;
    /**
     * Report reasons from the "report_info" array of reportContent. It stays null until that
     * response arrives.
     */
    private List<String> reportList;
    /**
     * Share image URL, read from the "price" field of the shareUser response. Null until that
     * response arrives, and never set for viewers who are not logged in.
     */
    private String sharedUrl;
    /**
     * Red packet id. Set from the live info and from HONGBAO1 messages, and handed to the red
     * packet dialog when the button is tapped.
     */
    private Integer grab_id;
    private GrabHongbaoDialog mGrabHongbaoDialog;
    /**
     * Purchase quantity in the spec popup. The plus and minus buttons keep it between 1 and stock,
     * select lowers it when a spec has less stock, and dismissing the popup resets it to 1.
     */
    private int count = 1;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Fetches the live info, then the sensitive word list. Content only shows after the second
     * response arrives. If either request is cancelled, nothing happens and the loading state
     * stays. A non-200 or failed word list still shows the content, with an empty list. A failed
     * live info response or request closes the activity.
     */
    @Override
    public void allowData() {
        id = getIntent().getStringExtra("id");
        statusLayoutManager.showLoading();
        new Api(mContext).getLiveInfo(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        UIHelper.showMsg(msg);
                        finish();
                    }

                    @Override
                    public void Success(String Jsonstr, Map<String, Object> map) {
                        // Stored before the word list request, so map is already set even if that
                        // second request fails.
                        WatchLiveActivity.this.map = map;
                        new Api(mContext).mgc(new RxStringCallback() {
                            @Override
                            public void onNext(Object o, String s) {
                                Log.e("mgc", s);
                                RestFul restFul = JsonUtil.toObject(s, RestFul.class);
                                // The word list replaces mgcList only on a success status. Any
                                // other status leaves the empty list already in place.
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    mgcList = JsonUtil.toList(restFul.getData(), Object.class);
                                }
                                statusLayoutManager.showContent();
                            }

                            @Override
                            public void onCancel(Object o, com.tamic.novate.Throwable e) {

                            }

                            @Override
                            public void onError(Object o, com.tamic.novate.Throwable e) {
                                statusLayoutManager.showContent();
                            }
                        });
                    }
                });
            }

            @Override
            public void onCancel(Object o, com.tamic.novate.Throwable e) {
            }

            @Override
            public void onError(Object o, com.tamic.novate.Throwable e) {
                UIHelper.showMsg("网络异常，请重试");
                finish();
            }
        });


    }

    private void initColor() {
        // Five colours for banner backgrounds and chat row rotation. Both indices wrap at
        // colors.size() - 1, so the palette length can change freely.
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#515f7A"));
        colors.add(Color.parseColor("#506E79"));
        colors.add(Color.parseColor("#794F4F"));
        colors.add(Color.parseColor("#537A6E"));
        colors.add(Color.parseColor("#771C1B"));
    }

    @Override
    public void initView() {
        // Builds the screen from map. initUi and initVideo read "live", and the rest depends on
        // whether the viewer is logged in.
        StatusBarUtils.setStatusBarDarkMode(mContext);
        setStatus(llHome);
        initColor();
        initUi();
        initVideo();
        JSONObject jsonObject = (JSONObject) map.get("userInfo");
        JSONObject live = (JSONObject) map.get("live");
        // A null or non-positive grab_id means no red packet. INVISIBLE hides the button but keeps
        // its layout space, so nothing around it moves when HONGBAO1 shows it.
        grab_id = (Integer) map.get("grab_id");
        if (grab_id != null && grab_id > 0) {
            btn_hongbao.setVisibility(View.VISIBLE);
        } else {
            btn_hongbao.setVisibility(View.INVISIBLE);
        }

        JSONObject chatConfig = (JSONObject) map.get("chatConfig");
        // Taken once here. user, tim and the share URL exist only when this is true, and
        // checkLogin reads the same snapshot, so follow clicks that pass it always find tim.
        login = SharePreferenceUtils.getBoolean(mContext, "login", false);
        mGrabHongbaoDialog = new GrabHongbaoDialog();
        if (login) {
            // The viewer's own profile comes from the live info's "userInfo". Gift banners, likes
            // and sent messages read its nickname and avatar.
            user = jsonObject.toJavaObject(UserInfo.class);
            // Concatenation turns the chat id into a string; a missing "chat_id" gives the text
            // "null".
            String chatid = "" + chatConfig.get("chat_id");
            new Api(mContext).shareUser(id, user.getId() + "", new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    UIHelper.FormatHttp(response, new HttpState() {
                        @Override
                        public void Success(String Jsonstr, Map<String, Object> map) {
                            // Fills sharedUrl for the share button. Until this succeeds the share
                            // entries carry a null image URL.
                            sharedUrl = "" + map.get("price");
                        }

                        @Override
                        public void Fail(String msg) {

                        }
                    });
                }

                @Override
                public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                }

                @Override
                public void onError(Object tag, com.tamic.novate.Throwable throwable) {

                }
            });
            // TimUtils logs into IM. The nested callbacks then join the group and, only after
            // joining succeeds, register this activity as listener and send the enter message. A
            // failed login or join is only logged, and no chat messages arrive.
            tim = new TimUtils(chatid, user, chatConfig, id, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("timlogin---ERROR: " + s);
                }

                @Override
                public void onSuccess() {
                    Logger.e("timlogin---success: ");
                    TIMGroupManager.getInstance().applyJoinGroup(chatid, "111111", new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Logger.e("timjoint---faile: " + s);

                        }

                        @Override
                        public void onSuccess() {
                            Logger.e("timjoint---success: " + chatid);
                            // Registration happens only after a successful join. onDestroy removes
                            // the listener only when tim was created.
                            TIMManager.getInstance().addMessageListener(WatchLiveActivity.this);
                            tim.SendEnterMsg();
                        }
                    });

                }
            });
        }
        // Order matters: the chat list and the mute and blacklist checks use map, and the checks
        // compare against user, which is set above for logged-in viewers.
        initTimRcy();
        initBLAndJY();
        initReader();
        // Preloads page 1 of the goods. goodAdapter is still null here, so the callback only
        // updates goodscount and fills goodList; showGoodList clears that list before it reloads.
        new Api(mContext).getLiveGoods(id, goodpage, callback);

        new Api(mContext).reportContent(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        UIHelper.showSnackMsg(msg, fl_main);
                    }

                    @Override
                    public void Success(String Jsonstr, Map<String, Object> map) {
                        // Only a success response sets the report reasons; otherwise reportList
                        // stays null.
                        JSONArray array = (JSONArray) map.get("report_info");
                        reportList = array.toJavaList(String.class);
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable throwable) {

            }
        });
    }

    private void initUi() {
        // Fills the header from "live" and its "anchor" object, then sets up likes and the
        // recommended goods card.
        JSONObject live = (JSONObject) map.get("live");
        JSONObject anchor = (JSONObject) live.get("anchor");
        GlideUtils.into(mContext, anchor.get("avatar") + "", imgHead, R.drawable.df);
        // String.valueOf accepts a number or a numeric string. A missing or non-numeric "fic_num"
        // throws NumberFormatException.
        fic_num = Integer.parseInt(String.valueOf(live.get("fic_num")));
        tvCount.setText("热度" + fic_num);
        // The cast needs "is_follow" to be an Integer in the parsed JSON; 0 shows "关注" and
        // anything else "已关注".
        is_follow = (int) map.get("is_follow");
        tvName.setText(anchor.get("nickname") + "");
        tvFou.setText(is_follow == 0 ? "关注" : "已关注");


        goodscount.setText(map.get("goodsCount") + "");
        tv_id.setText("ID:" + id);
        // A missing "wechat_id" turns into the text "null", which is not empty, so the card is
        // hidden only when the value is an empty string.
        if ((live.get("wechat_id") + "").equalsIgnoreCase("")) {
            cv_wechat.setVisibility(View.GONE);
        } else {
            tv_wechat.setText(live.get("wechat_id") + "");
        }

        btn_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // grab_id is read at tap time, so a red packet announced later by HONGBAO1 is the
                // one opened.
                mGrabHongbaoDialog.show(getSupportFragmentManager(), "");
                mGrabHongbaoDialog.setGrab_id(grab_id,mContext);
            }
        });
        /**
         * 是否会员
         */
        img_vip.setVisibility((Integer) anchor.get("level_id") == 1 ? View.VISIBLE : View.GONE);
        initZan();
        // Anything other than a JSON object under "recommend_goods", such as null, an array or a
        // string, hides the card.
        Object recommend_goods = map.get("recommend_goods");
        if (recommend_goods instanceof JSONObject) {
            Good goods = ((JSONObject) recommend_goods).toJavaObject(Good.class);
            initBGGood(goods);
        } else {
            initBGGood(null);
        }
    }


    private void initBGGood(Good goods) {
        // Null hides both the row and the card. A goods object shows both and binds a click that
        // loads the goods detail.
        if (goods == null) {
            ll_bg_good.setVisibility(View.GONE);
            cd_bg_good.setVisibility(View.GONE);
        } else {
            ll_bg_good.setVisibility(View.VISIBLE);
            cd_bg_good.setVisibility(View.VISIBLE);
            GlideUtils.into(mContext, goods.getThumb(), img_bg_good, R.drawable.df_good);
            tv_bg_name.setText(goods.getTitle());
            tv_bg_price.setText("¥" + goods.getMarketprice());
            // Each call binds a fresh listener capturing the goods passed in, so a later setBGGood
            // replaces the target goods.
            UIHelper.preventRepeatedClick(ll_bg_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Api(mContext).goodsDetail(goods.getId() + "", new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                            // On success, a logged-in viewer gets the spec popup; any other viewer
                            // gets a login prompt whose positive button calls loginOut. A failed
                            // status shows the server message.
                            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                Map<String, Object> Childmap = JsonUtil.toMap(restFul.getData());
                                if (login) {
                                    ShowGoodDialog(Childmap);
                                } else {
                                    new MaterialDialog.Builder(mContext)
                                            .title("温馨提示")
                                            .content("请登录")
                                            .negativeText("返回")
                                            .positiveText("登录")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    UIHelper.loginOut();
                                                }
                                            })
                                            .build()
                                            .show();
                                }
                            } else {
                                UIHelper.showSnackMsg(restFul.getMsg(), fl_main);
                            }
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable throwable) {

                        }
                    });

                }
            });
        }
    }


    /**
     * The argument is only tested for emptiness. A non-empty value reloads the live info for the
     * current room, and the card shows that response's "recommend_goods". Empty or null hides only
     * ll_bg_good and leaves cd_bg_good as it is.
     */
    public void setBGGood(String id) {
        if (TextUtils.isEmpty(id)) {
            ll_bg_good.setVisibility(View.GONE);
        } else {
            new Api(mContext).getLiveInfo(this.id, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    Logger.e(response);
                    UIHelper.FormatHttp(response, new HttpState() {
                        @Override
                        public void Fail(String msg) {
                            UIHelper.showMsg(msg);
                            // A failed reload closes the screen, as the first load in allowData
                            // does.
                            finish();
                        }

                        @Override
                        public void Success(String Jsonstr, Map<String, Object> map) {
                            // map is replaced whole, so later reads of "live", "userInfo" and the
                            // other keys see the refreshed response.
                            WatchLiveActivity.this.map = map;
                            Object recommend_goods = WatchLiveActivity.this.map.get("recommend_goods");
                            if (recommend_goods instanceof JSONObject) {
                                Good goods = ((JSONObject) recommend_goods).toJavaObject(Good.class);
                                initBGGood(goods);
                            } else {
                                initBGGood(null);
                            }
                        }
                    });
                }

                @Override
                public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {
                }

                @Override
                public void onError(Object tag, com.tamic.novate.Throwable throwable) {
                }
            });


        }
    }

    private void initReader() {
        // Each viewer's "user.avatar" becomes one circle image in the pile. A missing "viewers"
        // array adds nothing.
        JSONArray viewers = (JSONArray) map.get("viewers");
        if (viewers != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (Object o : viewers) {
                JSONObject js = (JSONObject) o;
                // Inflated with pile as parent but not attached, so the item gets pile's layout
                // params and is added once by addView.
                CircleImageView item = (CircleImageView) layoutInflater.inflate(R.layout.item_praise, pile, false);
                JSONObject userInfo = (JSONObject) js.get("user");
                GlideUtils.into(mContext, userInfo.get("avatar") + "", item, R.drawable.df);
                pile.addView(item);
            }
        }
    }

    private void initZan() {
        // Six drawables in a fixed order. The like click and ZAN messages pick from them through
        // mIndex.
        mList = new ArrayList<>();
        mList.add(R.drawable.zan1);
        mList.add(R.drawable.zan2);
        mList.add(R.drawable.zan3);
        mList.add(R.drawable.zan4);
        mList.add(R.drawable.zan5);
        mList.add(R.drawable.zan6);
        BadgeView badgeView = new BadgeView(mContext);
        // The badge sits on rl_zan, offset 5 horizontally; the offset is given in dp because the
        // last argument is true.
        badge = badgeView.bindTarget(rl_zan).setGravityOffset(5, 0, true);
        String favorCount = map.get("dz_num") + "";
        // A missing "dz_num" becomes the text "null" and leaves zanNum at 0. For example, a value
        // of 12 shows 12 on the badge, and a non-numeric value throws from Integer.valueOf.
        if (!TextUtils.isEmpty(favorCount) && !"null".equals(favorCount)) {
            zanNum = Integer.valueOf(favorCount);
        }
        badge.setBadgeNumber(zanNum);
    }

    private List<Integer> colors;

    /**
     * 进入直播间提示/礼物弹幕
     *
     * @param type
     * @param timCustomMsg
     * @return
     */
    private View initHint(int type, TimCustomMsg timCustomMsg) {
        View inflate = null;
        // Switches on the type turned into a string. 1001 and 4 inflate the gift banner; 1000 and
        // 99 inflate the plain hint layout without setting its text; any other type returns null.
        switch (type + "") {
            case "1001":
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hint_image, null);
                ImageView img_gift = inflate.findViewById(R.id.img_gift);
                RoundedImageView img_head = inflate.findViewById(R.id.img_head);
                TextView tv_hint_name = inflate.findViewById(R.id.tv_hint_name);
                TextView tv_hint_msg = inflate.findViewById(R.id.tv_hint_msg);
                MindLinearLayout ll_main = inflate.findViewById(R.id.ll_main);
                ll_main.setBackgroundColor(colors.get(HintColorIndex));
                // Type 1001 is a gift sent by this viewer, so the name and avatar come from user,
                // which exists only for logged-in viewers.
                tv_hint_name.setText(user.getNickname());
                tv_hint_msg.setText(timCustomMsg.getContent());
                GlideUtils.into(mContext, user.getAvatar(), img_head, R.drawable.df);
                GlideUtils.into(mContext, timCustomMsg.getGift_img(), img_gift, R.drawable.df_good);
                break;
            case "4":
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hint_image, null);
                ImageView img_gift2 = inflate.findViewById(R.id.img_gift);
                RoundedImageView img_head2 = inflate.findViewById(R.id.img_head);
                TextView tv_hint_name2 = inflate.findViewById(R.id.tv_hint_name);
                TextView tv_hint_msg2 = inflate.findViewById(R.id.tv_hint_msg);
                MindLinearLayout ll_main2 = inflate.findViewById(R.id.ll_main);
                ll_main2.setBackgroundColor(colors.get(HintColorIndex));
                // Type 4 is a gift from someone else, so the name and avatar come from the
                // received message.
                tv_hint_name2.setText(timCustomMsg.getNickname());
                tv_hint_msg2.setText(timCustomMsg.getContent());
                GlideUtils.into(mContext, timCustomMsg.getAvatar(), img_head2, R.drawable.df);
                GlideUtils.into(mContext, timCustomMsg.getGift_img(), img_gift2, R.drawable.df_good);
                break;

            case "1000":
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hint, null);
                TextView tv_hint = inflate.findViewById(R.id.tv_hint);
                MindLinearLayout ll_main3 = inflate.findViewById(R.id.ll_main);
                break;

            case "99":
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hint, null);
                TextView tv_hint99 = inflate.findViewById(R.id.tv_hint);
                MindLinearLayout ll_main4 = inflate.findViewById(R.id.ll_main);
                break;
        }
        // The colour index moves on after every call, whatever the type. With five colours it runs
        // 0,1,2,3,4 and then back to 0.
        if (HintColorIndex == colors.size() - 1) {
            HintColorIndex = 0;
        } else {
            HintColorIndex++;
        }
        return inflate;
    }

    private void initTimRcy() {
        // The chat notice becomes the first chat row. It has no nickname, so it shows as plain
        // content; a missing notice shows the text "null".
        String chat_notice = map.get("chat_notice") + "";
        TimCustomMsg msg = new TimCustomMsg();
        msg.setContent(chat_notice);
        MessageList.add(msg);
        sw_im.setLayoutManager(new LinearLayoutManager(mContext));
        imAdapter = new BaseRecyclerAdapter<TimCustomMsg>(mContext, MessageList, R.layout.item_msg) {
            @Override
            public void convert(BaseRecyclerHolder holder, TimCustomMsg item, int position, boolean isScrolling) {
                TextView tv_text = holder.getView(R.id.tv_text);
                String content = item.getContent();
                String nickname = item.getNickname();
                // Enter-room messages and rows without a nickname show content only; other rows
                // show "nickname：content".
                if (Constan.TIMMSGTYPE.ENTERAVROOM.equals(item.getContent_type())) {
                    tv_text.setText(content);
                } else {
                    if (TextUtils.isEmpty(nickname)) {
                        tv_text.setText(content);
                    } else {
                        tv_text.setText(nickname + "：" + content);
                        // Advances only while binding rows that have a nickname. Rows rebind while
                        // scrolling, so the index follows bind order, not message order.
                        if (ColorIndex == colors.size() - 1) {
                            ColorIndex = 0;
                        } else {
                            ColorIndex++;
                        }
                    }
                }

            }
        };
        sw_im.setAdapter(imAdapter);
    }

    private boolean checkLogin() {
        // Shows a login prompt and returns false when the snapshot taken in initView says not
        // logged in. Its positive button dismisses the dialog and calls loginOut.
        if (!login) {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("请登录")
                    .negativeText("返回")
                    .positiveText("登录")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            UIHelper.loginOut();
                        }
                    })
                    .build()
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(imgHead, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store home page with the live room id as the "id" extra.
                startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("id", id));
            }
        });
        UIHelper.preventRepeatedClick(tvFou, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) return;
                // The follow request toggles on the server. The local flag flips only after a
                // successful response, then tim broadcasts the new state and the "follow_num" from
                // the response.
                new Api(mContext).follow(id + "", new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.FormatHttp(response, new HttpState() {
                            @Override
                            public void Success(String Jsonstr, Map<String, Object> map) {
                                is_follow = (is_follow == 0 ? 1 : 0);
                                tvFou.setText(is_follow == 0 ? "关注" : "已关注");
                                tim.SendFouc(is_follow == 1, map.get("follow_num") + "");
                            }

                            @Override
                            public void Fail(String msg) {
                                UIHelper.showSnackMsg(msg, fl_main);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable throwable) {
                    }
                });
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        UIHelper.preventRepeatedClick(tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecks the preference rather than the login field before opening the chat
                // input popup.
                if (SharePreferenceUtils.getBoolean(mContext, "login", false)) {
                    showPopupWindow();
                } else {
                    new MaterialDialog.Builder(mContext)
                            .content("请登录")
                            .negativeText("返回")
                            .positiveText("登录")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    UIHelper.loginOut();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });

        UIHelper.preventRepeatedClick(rl_good, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoodList();
            }
        });
        UIHelper.preventRepeatedClick(img_gift, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftWindow();
            }
        });
        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportWindow();
            }
        });

        // One listener for both like views. A viewer who is not logged in gets a prompt; otherwise
        // a heart floats at once and get_fic then refreshes the counters.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharePreferenceUtils.getBoolean(mContext, "login", false)) {
                    new MaterialDialog.Builder(mContext)
                            .content("请登录")
                            .negativeText("返回")
                            .positiveText("登录")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    UIHelper.loginOut();
                                }
                            })
                            .build()
                            .show();
                } else {
                    // The index cycles 0,1,2,3,4 and then back to 0 before each pick.
                    if (mIndex == 5) {
                        mIndex = 0;
                    }
                    zanview.addLoveIcon(mList.get(mIndex));
                    mIndex++;
                    // The heart is added before the request, so it shows even when get_fic fails.
                    new Api(mContext).get_fic(id, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Success(String Jsonstr, Map<String, Object> map) {
                                    // The (int) casts need Integer values in the response. zanNum
                                    // and fic_num are replaced with the server values, not
                                    // increased.
                                    zanNum = (int) map.get("dz_num");
                                    fic_num = (int) map.get("fic_num");
                                    tvCount.setText("热度" + fic_num);
                                    // Message 1000 makes mhandler broadcast the like with fic_num,
                                    // which was just updated here, so other viewers receive the
                                    // new heat.
                                    Message message = mhandler.obtainMessage();
                                    message.what = 1000;
                                    TimCustomMsg timCustomMsg = new TimCustomMsg();
                                    timCustomMsg.setNickname(user.getNickname());
                                    message.obj = timCustomMsg;
                                    mhandler.sendMessage(message);
                                    badge.setBadgeNumber(zanNum);
                                }

                                @Override
                                public void Fail(String msg) {
                                    UIHelper.showSnackMsg(msg, fl_main);
                                }
                            });
                        }

                        @Override
                        public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                        }

                        @Override
                        public void onError(Object tag, com.tamic.novate.Throwable throwable) {

                        }
                    });

                }
            }
        };
        img_zan.setOnClickListener(onClickListener);
        rl_zan2.setOnClickListener(onClickListener);

        UIHelper.preventRepeatedClick(img_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSupporDialog();
            }
        });

        UIHelper.preventRepeatedClick(img_shared, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds three share entries: a chat share (type 2) and a moments share (type 3),
                // both using sharedUrl as image, and a mini program card (type 1) whose path
                // carries the live id and whose text and image are the live's title and cover.
                Shared shared = new Shared();
                shared.setType(2);
                shared.setImageUrl(sharedUrl);
                shared.setPlatFormName(Wechat.NAME);

                Shared shared2 = new Shared();
                shared2.setType(3);
                shared2.setImageUrl(sharedUrl);
                shared2.setPlatFormName(WechatMoments.NAME);

                Shared miniProJson = new Shared();
                miniProJson.setType(1);
                miniProJson.setWxPath("live/pages/live_room2/index?live_id=" + id);
                miniProJson.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                // Read at click time, so after setBGGood reloads map the refreshed title and cover
                // are shared.
                JSONObject live = (JSONObject) map.get("live");
                miniProJson.setTitle("示例应用");
                miniProJson.setText(live.get("title") + "");
                miniProJson.setImageUrl(live.get("cover") + "");
                miniProJson.setPlatFormName(Wechat.NAME);

                ArrayList<Shared> objects = new ArrayList<>();
                objects.add(shared);
                objects.add(shared2);
                objects.add(miniProJson);
                BottomSheet.BottomGridSheetBuilder builder = new BottomSheet.BottomGridSheetBuilder(WatchLiveActivity.this);
                // MobUtils fills the bottom grid sheet from the three entries.
                MobUtils.show(builder, objects);
            }
        });

    }

    private void showSupporDialog() {
        // A new dialog and views are built on each open, and tv_zcb and tv_zcb_right are replaced
        // with the new dialog's views.
        SupporLiveDialog = new BottomSheetDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_support, null);
        sw_supportDialog = inflate.findViewById(R.id.sw_rcy);
        ImageView img_close = inflate.findViewById(R.id.img_close);

        tv_zcb = inflate.findViewById(R.id.tv_zcb);
        tv_zcb_right = inflate.findViewById(R.id.tv_zcb_right);

        // The adapter is created before the first request, so supportcallback takes its branch
        // that notifies the adapter and updates the titles.
        initSupportDialogList();
        UIHelper.preventRepeatedClick(tv_zcb_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportList.clear();
                // With select true the total ranking loads, otherwise the weekly one.
                // supportcallback swaps the titles and flips select after the response.
                if (select)
                    new Api(mContext).giftTotal(id, supportcallback);
                else
                    new Api(mContext).giftWeek(id, supportcallback);
            }
        });

        tv_zcb.setSelected(false);
        tv_zcb_right.setSelected(false);
        // Every open starts from the weekly ranking. The first response sets the titles to weekly
        // and select to true, so the first tab tap loads the total ranking.
        select = false;
        new Api(mContext).giftWeek(id, supportcallback);
        UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupporLiveDialog.dismiss();
            }
        });

        SupporLiveDialog.setContentView(inflate);
        SupporLiveDialog.setCancelable(true);
        SupporLiveDialog.setCanceledOnTouchOutside(true);
        SupporLiveDialog.show();

    }

    /**
     * 支持榜
     */
    private RxStringCallback supportcallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            Logger.e(response);
            // Cleared again before the status check, so a failed status leaves the list empty
            // without a notify.
            supportList.clear();
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> Dmap = JsonUtil.toMap(restFul.getData());
                JSONObject Jmap = (JSONObject) Dmap.get("rankLists");
                // The cast needs "num" in "rankLists" to be an Integer. For example, 8 supporters
                // this week shows "本周支持榜 (8)".
                num = (int) Jmap.get("num");
                JSONArray rankLists = (JSONArray) Jmap.get("lists");
                List<Common> common = rankLists.toJavaList(Common.class);
                // The null branch runs only before the support dialog has been opened once; it
                // fills the list but leaves select and the titles unchanged.
                if (supportAdapter == null) {
                    supportList.addAll(common);
                } else {
                    supportList.addAll(common);
                    supportAdapter.notifyDataSetChanged();
                    if (select) {
                        tv_zcb.setText("支持榜 (" + num + ")");
                        tv_zcb_right.setText("本周支持榜");
                    } else {
                        tv_zcb.setText("本周支持榜 (" + num + ")");
                        tv_zcb_right.setText("支持榜");
                    }
                    // The flip links the titles to the next load. After the weekly list, select is
                    // true, the right tab reads "支持榜", and tapping it loads the total ranking.
                    select = !select;
                }
            }
        }

        @Override
        public void onCancel(Object o, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object o, com.tamic.novate.Throwable e) {

        }
    };

    private void initSupportDialogList() {
        sw_supportDialog.setLayoutManager(new LinearLayoutManager(mContext));
        supportAdapter = new BaseRecyclerAdapter<Common>(mContext, supportList, R.layout.item_live_user) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                XUIRelativeLayout xui = holder.getView(R.id.xui);
                // Rounded card with a 5dp radius and a 2dp shadow at 0.9 alpha on each row.
                xui.setRadiusAndShadow(DensityUtils.dp2px(5), DensityUtils.dp2px(2), 0.9f);
                holder.setImageByUrl(R.id.img_head, item.getAvatar(), R.drawable.df);
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_price, item.getAmount() + "瓜豆");
                // Rows 0 to 2 show the ban1, ban2 and ban3 badges in that order; every later row
                // hides the badge container.
                if (position < 3) {
                    holder.setViewsVisable(R.id.ll_ban, true);
                    if (position == 0) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban1);
                    } else if (position == 1) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban2);
                    } else if (position == 2) {
                        holder.setImageResource(R.id.img_ban, R.drawable.ban3);
                    }

                } else {
                    holder.setViewsVisable(R.id.ll_ban, false);
                }
            }
        };
        sw_supportDialog.setAdapter(supportAdapter);
    }

    private void initVideo() {
        JSONObject live = (JSONObject) map.get("live");
        // The stream address is "live.play_url.url". A missing url becomes the text "null" and is
        // passed to the player as it is.
        JSONObject play_url = (JSONObject) live.get("play_url");
        String url = "" + play_url.get("url");
        // Square aspect ratio, then playback starts at once.
        GiraffePlayer giraffePlayer = player.setVideoPath(url).getPlayer();
        giraffePlayer.aspectRatio(1);
        giraffePlayer.canSeekBackward();
        giraffePlayer.start();
    }

    //声明一个PopupWindow
    private PopupWindow mPopWindow;

    /**
     * 弹幕
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_edittext, null);
        // The last argument makes the popup focusable, so its EditText can take the soft keyboard.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        //设置软键盘弹出模式
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager manager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the input popup.
        manager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        final EditText et_contetnt = contentView.findViewById(R.id.pop_editText);
        Button btn_send = contentView.findViewById(R.id.pop_btn);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputString = et_contetnt.getText().toString();
                // Empty input sends nothing, but the popup still closes and the keyboard is
                // hidden.
                if (!TextUtils.isEmpty(inputString)) {
                    // The text goes through liveCount first. Only after a success response is it
                    // sent to the IM group, and only after the IM send succeeds is it added to the
                    // chat list.
                    new Api(mContext).liveCount(id, inputString, new RxStringCallback() {
                        @Override
                        public void onNext(Object tag, String response) {
                            Logger.e(response);
                            UIHelper.FormatHttp(response, new HttpState() {
                                @Override
                                public void Success(String Jsonstr, Map<String, Object> map) {
                                    // An exact match with a sensitive word is not sent to IM and
                                    // is not shown locally, even though liveCount succeeded.
                                    if (!mgcList.contains(inputString)) {
                                        tim.SendMsg(inputString, new TIMValueCallBack<TIMMessage>() {
                                            @Override
                                            public void onSuccess(TIMMessage timMessage) {
                                                TimCustomMsg msg = new TimCustomMsg();
                                                msg.setContent(inputString);
                                                msg.setNickname(user.getNickname());
                                                MessageList.add(msg);
                                                imAdapter.notifyDataSetChanged();
                                                // Scrolls to the newest row after adding it.
                                                sw_im.scrollToPosition(imAdapter.getItemCount() - 1);
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void Fail(String msg) {
                                    UIHelper.showMsg(msg);
                                }
                            });

                        }

                        @Override
                        public void onCancel(Object o, com.tamic.novate.Throwable e) {

                        }

                        @Override
                        public void onError(Object o, com.tamic.novate.Throwable e) {

                        }
                    });
                }
                et_contetnt.clearFocus();
                hideInput(et_contetnt);
                mPopWindow.dismiss();
                fl_main.requestFocus();

            }
        });
        mPopWindow.setFocusable(true);
        // A fresh copy of the activity layout is inflated only as the view handed to
        // showAtLocation.
        View rootview = LayoutInflater.from(WatchLiveActivity.this).inflate(R.layout.aty_watchlive, null);
        //设置PopupWindow显示在底部
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 商品列表
     */
    private void showGoodList() {
        Gooddialog = new BottomSheetDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_good, null);
        sw_good = inflate.findViewById(R.id.sw_rcy);
        LinearLayout root = inflate.findViewById(R.id.ll_head);
        // Starting again at page 1 with an empty list means the preload from initView is not shown
        // twice.
        goodpage = 1;
        goodList.clear();
        // The adapter must exist before the request so the callback notifies it and sets the
        // load-more state.
        initDialogList();
        new Api(mContext).getLiveGoods(id, goodpage, callback);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list header opens the shop goods list with type "guabi".
                startActivity(new Intent(mContext, ShopGoodsListActivity.class).putExtra("type", "guabi"));
            }
        });
        Gooddialog.setContentView(inflate);
        Gooddialog.setCancelable(true);
        Gooddialog.setCanceledOnTouchOutside(true);
        Gooddialog.show();
    }

    /**
     * Page number for getLiveGoods. Reset to 1 by showGoodList and raised by one on each
     * load-more.
     */
    private int goodpage = 1;


    /**
     * Shared by the initView preload, the first page in showGoodList and every load-more. It
     * appends each page to goodList and refreshes goodscount from "total".
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> Dmap = JsonUtil.toMap(restFul.getData());
                goodscount.setText(Dmap.get("total") + "");
                JSONArray goods = (JSONArray) Dmap.get("goods");
                List<Common> common = goods.toJavaList(Common.class);
                goodList.addAll(common);

                if (goodAdapter != null) {
                    // loadMoreFinish takes (dataEmpty, hasMore). An empty page, for example page 3
                    // returning no goods, reports no more data and stops further load-more calls.
                    if (common.size() == 0) {
                        sw_good.loadMoreFinish(false, false);
                    } else {
                        sw_good.loadMoreFinish(false, true);
                    }
                    goodAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCancel(Object o, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object o, com.tamic.novate.Throwable e) {

        }
    };

    private void initDialogList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sw_good.setLayoutManager(linearLayoutManager);
        // tv_next closes the list and opens the spec popup for that goods; the rest of the row
        // opens the goods detail page.
        goodAdapter = new BaseRecyclerAdapter<Common>(mContext, goodList, R.layout.item_live_good) {
            @Override
            public void convert(BaseRecyclerHolder holder, Common item, int position, boolean isScrolling) {
                holder.setImageByUrl(R.id.img, item.getThumb(), R.drawable.df_good);
                // The index label is 1-based, so the first row reads 1.
                holder.setText(R.id.tv_index, "" + (position + 1));
                holder.setText(R.id.tv_pop_name, item.getTitle());
                holder.setText(R.id.tv_price, "¥" + item.getMarketprice());
                holder.setViewClickLisenter(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Gooddialog.dismiss();
                        new Api(mContext).goodsDetail(item.getId() + "", new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                    Map<String, Object> Childmap = JsonUtil.toMap(restFul.getData());
                                    ShowGoodDialog(Childmap);
                                } else {
                                    UIHelper.showMsg(restFul.getMsg());
                                }
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable throwable) {

                            }
                        });
                    }
                });
                holder.setViewClickLisenter(R.id.ll_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
            }
        };
        sw_good.useDefaultLoadMore();
        sw_good.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, and the callback appends it after the rows
                // already shown.
                goodpage++;
                new Api(mContext).getLiveGoods(id, goodpage, callback);
            }
        });
        // Marks more data available before the first response, so load-more is enabled from the
        // start.
        sw_good.loadMoreFinish(false, true);
        sw_good.setAdapter(goodAdapter);
    }

    private void ShowGoodDialog(Map<String, Object> Childmap) {
        // A new popup is built for each goods. convert resets the quantity and product fields,
        // draws one row per attribute, and binds the quantity, buy, add-to-cart and close buttons.
        GoodDetailDialog = new BasePopupWindows(mContext, R.layout.pop_attr, llHome, false, 0.7f) {
            @Override
            public void convert(View contentView) {
                RoundedImageView img = contentView.findViewById(R.id.img);
                TextView tv_name = contentView.findViewById(R.id.tv_name);
                TextView tv_price = contentView.findViewById(R.id.tv_price);
                ImageView pop_img = contentView.findViewById(R.id.pop_back);
                TextView tv_next = contentView.findViewById(R.id.tv_next);
                TextView tv_add = contentView.findViewById(R.id.tv_add_card);
                TextView tv_stock = contentView.findViewById(R.id.tv_stock);
                TextView tv_del = contentView.findViewById(R.id.tv_del);
                TextView tv_add2 = contentView.findViewById(R.id.tv_add);
                TextView tv_gecount = contentView.findViewById(R.id.tv_gecount);
                LinearLayout ll_attr = contentView.findViewById(R.id.ll_attr);

                JSONObject storeInfo = (JSONObject) Childmap.get("storeInfo");
                GlideUtils.into(mContext, (String) storeInfo.get("image"), img, R.drawable.df_good);
                tv_name.setText((String) storeInfo.get("store_name"));
                tv_price.setText((String) storeInfo.get("price"));
                JSONObject link = (JSONObject) Childmap.get("link");
                // Kept in a field because the buy click reads it later; a missing value becomes
                // the text "null".
                link_type = link.get("link_type") + "";
                // Quantity starts at one for every goods shown, and the goods itself is chosen
                // (its id, no spec) until a spec row picks a spec.
                count = 1;
                // Stock has no limit until the first spec lookup. With no attributes it stays that
                // way, so the plus button never stops.
                stock = Integer.MAX_VALUE;
                productId = storeInfo.get("id") + "";
                unique = "";
                /**
                 * 规格
                 */
                JSONArray productAttr = (JSONArray) Childmap.get("productAttr");
                // No attributes means no spec rows, and the cart request uses the goods id with an
                // empty unique key.
                list = JsonUtil.toList(JsonUtil.toJsonString(productAttr), Attr.class);
                if (list.size() > 0) {
                    attrMap = new HashMap<>();
                    JSONObject productValue = (JSONObject) Childmap.get("productValue");
                    guiGeMap = JsonUtil.toMap(JsonUtil.toJsonString(productValue));
                    // All attributes go into attrMap, each starting at index 0, before any row is
                    // created. This order is needed because creating a row checks its first value,
                    // which triggers a lookup that reads the index of every attribute.
                    for (Attr attr : list) {
                        Product product = new Product();
                        ArrayList<String> strings = new ArrayList<>();
                        strings.addAll(attr.getAttr_values());
                        product.setIndex(0);
                        product.setProList(strings);
                        attrMap.put(attr.getAttr_name(), product);
                    }
                    if (list.size() > 0) {
                        for (Map.Entry<String, Product> stringProductEntry : attrMap.entrySet()) {
                            // One row per entry, in HashMap iteration order, which may differ from
                            // the attribute order in the response.
                            ll_attr.addView(GuiView(stringProductEntry, WatchLiveActivity.this, tv_price, tv_stock, tv_gecount, img));
                        }
                    }
                }

                //加减
                UIHelper.preventRepeatedClick(tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At 1 the minus button is disabled and nothing changes, so the quantity
                        // never drops below 1; the plus button enables it again.
                        if (count == 1) {
                            tv_del.setEnabled(false);
                            return;
                        }
                        count -= 1;
                        tv_gecount.setText(count + "");
                        tv_add2.setEnabled(true);
                    }
                });
                UIHelper.preventRepeatedClick(tv_add2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At the stock limit the plus button is disabled. With stock 3, count goes
                        // 1, 2, 3 and the next tap only disables.
                        if (count >= stock) {
                            tv_add2.setEnabled(false);
                            return;
                        }
                        count += 1;
                        tv_gecount.setText(count + "");
                        tv_del.setEnabled(true);
                    }
                });
                //下一步购买
                UIHelper.preventRepeatedClick(tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Link type "1" opens the mini program goods page with productId and the
                        // live id instead of adding to the cart.
                        if (("1").equals(link_type)) {
                            Shared miniProJson = new Shared();
                            miniProJson.setWxPath("/goods/pages/goods_details/index?id=" + productId + "&live_id=" + id);
                            miniProJson.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                            miniProJson.setAppid("YOUR_WX_MINI_PROGRAM_ID");
                            miniProJson.setType(1);
                            miniProJson.setPlatFormName(Wechat.NAME);
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(miniProJson);
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            MobUtils.openWxApp(miniProJson, shareParams);
                        } else {
                            // Other link types add to the cart with count, productId, unique and
                            // the live id, then open checkout with the returned cart id.
                            new Api(mContext).LiveCardAdd("" + count, productId, unique, id, new RxStringCallback() {
                                @Override
                                public void onNext(Object tag, String response) {
                                    RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                                    GoodDetailDialog.dissmiss();
                                    // Success opens checkout; status 0 shows the server message;
                                    // any other status calls loginOut.
                                    if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                                        Common common = JsonUtil.toObject(restFul.getData(), Common.class);
                                        startActivity(new Intent(mContext, SettleDownActivity.class)
                                                .putExtra("id", "" + common.getCartId()
                                                ));
                                    } else if (restFul.getStatus() == 0) {
                                        UIHelper.showMsg(restFul.getMsg());
                                    } else {
                                        UIHelper.loginOut();
                                    }
                                }

                                @Override
                                public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                                }

                                @Override
                                public void onError(Object tag, com.tamic.novate.Throwable throwable) {
                                }
                            });
                        }

                    }
                });
                //加入购物车
                UIHelper.preventRepeatedClick(tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same request as the buy button, but it only shows the server message.
                        // The popup closes before the response is parsed.
                        new Api(mContext).LiveCardAdd("" + count, productId, unique, id, new RxStringCallback() {
                            @Override
                            public void onNext(Object tag, String response) {
                                GoodDetailDialog.dissmiss();
                                UIHelper.FormatHttp(response, new HttpState() {
                                    @Override
                                    public void Success(String Jsonstr, Map<String, Object> map) {
                                        UIHelper.showMsg(Jsonstr);
                                    }

                                    @Override
                                    public void Fail(String msg) {
                                        UIHelper.showMsg(msg);
                                    }
                                });


                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable throwable) {
                            }
                        });
                    }
                });


                UIHelper.preventRepeatedClick(pop_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodDetailDialog.dissmiss();
                    }
                });

            }
        };
        // Dismissing restores the dimmed background to full alpha and resets the quantity for the
        // next goods.
        GoodDetailDialog.setDismissListener((new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GoodDetailDialog.backgroundAlpha(1f);
                count = 1;
            }
        }));


    }

    /**
     * Builds one attribute row: the attribute name and a radio button per value. Checking a value
     * stores its index in the shared Product and calls select to recompute price and stock.
     */
    private View GuiView(Map.Entry<String, Product> stringProductEntry, GuigeSelectCallBack guigeSelectCallBack, TextView tv_price, TextView tv_stock, TextView tv_gecount, ImageView img) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_guige, null);
        TextView tv_key = inflate.findViewById(R.id.tv_name);
        MyRadioGroup mrg = inflate.findViewById(R.id.mrg);
        tv_key.setText(stringProductEntry.getKey());
        Product product = stringProductEntry.getValue();
        // finalI captures the loop index so each button records its own position.
        for (int i = 0; i < product.getProList().size(); i++) {
            int finalI = i;
            String s = product.getProList().get(i);
            RadioButton radioButton = new RadioButton(mContext);
            // Buttons have no radio circle; the background and text colour state lists show which
            // value is checked.
            radioButton.setButtonDrawable(null);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            radioButton.setTextColor(getResources().getColorStateList(R.color.check_color_good));
            radioButton.setBackground(getResources().getDrawable(R.drawable.check_good));
            radioButton.setText(s);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            radioButton.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(3), DensityUtils.dp2px(10), DensityUtils.dp2px(3));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setClickable(true);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                    if (isSelect) {
                        // The index is written before the callback, because SetGuigePriceAndStock
                        // reads every attribute's index from attrMap.
                        product.setIndex(finalI);
                        guigeSelectCallBack.select(tv_stock, tv_price, img);
                        // select keeps the quantity within the new spec's stock.
                        tv_gecount.setText(count + "");
                    }
                }
            });
            mrg.addView(radioButton);
        }

        // Checking the first value runs the listener at once, so the popup opens with the first
        // value of each attribute chosen and price and stock already filled in.
        RadioButton radioButton = (RadioButton) mrg.getChildAt(0);
        radioButton.setChecked(true);
        return inflate;
    }

    /**
     * Called whenever an attribute's checked value changes. Redraws the price, stock and image in
     * the spec popup from the fields just recomputed, and lowers the quantity to the new stock.
     */
    @Override
    public void select(TextView tv_stock, TextView tv_price, ImageView img) {
        SetGuigePriceAndStock();
        // For example, stock 2 and count 5 give count 2; stock 0 gives count 1, because the
        // quantity never goes below 1.
        if (count > stock) {
            count = Math.max(stock, 1);
        }
        tv_price.setText(guigePrice);
        tv_stock.setText(stock + "");
        GlideUtils.into(mContext, imgUrl, img, R.drawable.df_good);
    }

    /**
     * Turns the checked spec values into price, stock, product id, unique key and image. Each
     * Product in attrMap holds one attribute's values and the index of the checked one. With a
     * single attribute, the checked value is itself the key into guiGeMap. With several
     * attributes, a key matches when it contains every checked value as a substring, and if more
     * than one key matches, the shortest one wins. For example, with "红" and "XL" checked, a
     * key containing both "红" and "XL" is picked.
     */
    private void SetGuigePriceAndStock() {
        // With one attribute the checked value itself is the key; for example, checking "红" reads
        // guiGeMap.get("红").
        if (list.size() == 1) {
            Product product = attrMap.get(list.get(0).getAttr_name());
            String key = product.getProList().get(product.getIndex());
            // The entry is serialised and parsed again to get a plain map. The stock cast needs an
            // Integer, and price, product_id and unique need strings.
            Map<String, Object> stringObjectMap = JsonUtil.toMap(JsonUtil.toJsonString(guiGeMap.get(key)));
            guigePrice = (String) stringObjectMap.get("price");
            stock = (int) stringObjectMap.get("stock");
            productId = (String) stringObjectMap.get("product_id");
            unique = (String) stringObjectMap.get("unique");
            imgUrl = stringObjectMap.get("image") + "";
        } else {
            //到里面遍历key，包含所有的key
            List<String> listStr = new ArrayList<>();
            // Checked values are collected in the attribute order of list, one per attribute.
            for (Attr s : list) {
                Product product = attrMap.get(s.getAttr_name());
                listStr.add(product.getProList().get(product.getIndex()));
            }
            String guigeKey = "";
            for (Map.Entry<String, Object> entry : guiGeMap.entrySet()) {
                String key = entry.getKey();
                for (int i = 0; i < listStr.size(); i++) {
                    String childKey = listStr.get(i);
                    // The first value the key lacks ends the check for that key.
                    if (!key.contains(childKey)) {
                        break;
                    }
                    // Reaching the last value means the key contains all of them. Shortest wins
                    // because a value can also occur inside a longer one: with "红" and "L"
                    // checked, keys like "红,L" and "红,XL" both contain "L", and "红,L" is kept.
                    if (i == listStr.size() - 1 && (guigeKey.isEmpty() || key.length() < guigeKey.length())) {
                        guigeKey = key;
                    }
                }
            }
            Map<String, Object> stringObjectMap = JsonUtil.toMap(JsonUtil.toJsonString(guiGeMap.get(guigeKey)));
            guigePrice = (String) stringObjectMap.get("price");
            stock = (int) stringObjectMap.get("stock");
            productId = (String) stringObjectMap.get("product_id");
            unique = (String) stringObjectMap.get("unique");
            imgUrl = stringObjectMap.get("image") + "";
        }
    }

    /**
     * 礼物
     */
    private void showGiftWindow() {
        // Rechecks the login preference; a viewer who is not logged in gets a prompt that cannot
        // be cancelled and no popup.
        if (!SharePreferenceUtils.getBoolean(mContext, "login", false)) {
            new MaterialDialog.Builder(mContext)
                    .content("请登陆")
                    .cancelable(false)
                    .negativeText("返回")
                    .positiveText("登陆")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            UIHelper.loginOut();
                        }
                    })
                    .build()
                    .show();
            return;
        }
        JSONObject userInfo = (JSONObject) map.get("userInfo");
        String userId = userInfo.get("id") + "";
        // Requested while the popup is being built. The response refills giftList and notifies the
        // adapter when it already exists.
        new Api(mContext).getLiveGift(userId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Success(String Jsonstr, Map<String, Object> map) {

                        // free_gift, unit and vircoin are kept for the adapter, which shows
                        // free_gift for the first gift and vircoin for the others.
                        free_gift = map.get("free_gift") + "";
                        open_gift = map.get("open_gift") + "";
                        unit = map.get("unit") + "";
                        vircoin = map.get("vircoin") + "";
                        JSONArray gifts = (JSONArray) map.get("gifts");
                        List<Gift> javaList = gifts.toJavaList(Gift.class);
                        giftList.clear();
                        giftList.addAll(javaList);
                        tv_free.setText(free_gift);
                        if (giftAdapter != null) {
                            giftAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Fail(String msg) {
                        UIHelper.showMsg(msg);
                    }
                });

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable throwable) {
            }
        });


        // A new popup is built on each open, replacing giftAdapter and tv_free with its own views.
        giftPopUpWindows = new BasePopupWindows(mContext, R.layout.pop_gift, fl_main, false, 0.7f) {
            @Override
            public void convert(View contentView) {
                ImageView img_close = contentView.findViewById(R.id.img_close);
                SwipeRecyclerView sw_gift = contentView.findViewById(R.id.sw_gift);
                ImageView img_free = contentView.findViewById(R.id.img_free);
                tv_free = contentView.findViewById(R.id.tv_free);
                TextView pop_tv_getfree = contentView.findViewById(R.id.tv_getfree);
                LinearLayout ll_sendcount = contentView.findViewById(R.id.ll_sendcount);
                TextView tv_send_count = contentView.findViewById(R.id.tv_send_count);
                TextView tv_send = contentView.findViewById(R.id.tv_send);

                UIHelper.preventRepeatedClick(pop_tv_getfree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftPopUpWindows.dissmiss();
                        startActivity(new Intent(mContext, MindGuaActivity.class));
                    }
                });

                UIHelper.preventRepeatedClick(tv_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the selected gift with the quantity currently shown in
                        // tv_send_count, as text.
                        new Api(mContext).payGift(id, "" + giftList.get(giftIndex).getId(),
                                tv_send_count.getText().toString().trim(), new RxStringCallback() {
                                    @Override
                                    public void onNext(Object o, String s) {
                                        UIHelper.FormatHttp(s, new HttpState() {
                                            @Override
                                            public void Success(String Jsonstr, Map<String, Object> map) {
                                                giftPopUpWindows.dissmiss();
                                                Gift gift = giftList.get(giftIndex);
                                                // On success tim broadcasts the gift to the room,
                                                // then message 1001 shows this viewer's banner
                                                // locally.
                                                tim.SendGift(gift.getName(), tv_send_count.getText().toString().trim(), gift.getId() + "", gift.getImage());
                                                Message message = mhandler.obtainMessage();
                                                message.what = 1001;
                                                TimCustomMsg timCustomMsg = new TimCustomMsg();
                                                timCustomMsg.setNickname(user.getNickname());
                                                timCustomMsg.setContent("送了" + gift.getName() + "X" + tv_send_count.getText().toString().trim());
                                                timCustomMsg.setGift_img(gift.getImage());
                                                message.obj = timCustomMsg;
                                                mhandler.sendMessage(message);
                                            }

                                            @Override
                                            public void Fail(String msg) {
                                                UIHelper.showSnackMsg(msg, fl_main);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel(Object o, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object o, com.tamic.novate.Throwable e) {

                                    }
                                });
                    }
                });
                UIHelper.preventRepeatedClick(ll_sendcount, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Quantity picker with six fixed presets, each filling tv_send_count when
                        // tapped; "tv_other" opens a dialog for any positive number.
                        liveCountPop = new EasyPopup(mContext)
                                .setHeight(DensityUtils.dp2px(300))
                                .setContentView(R.layout.pop_live_count)
                                .setFocusAndOutsideEnable(true)
                                .createPopup();
                        SwipeRecyclerView liveCoutRcy = liveCountPop.getView(R.id.sw_live_count);
                        TextView tv_other = liveCountPop.getView(R.id.tv_other);
                        liveCountList.clear();
                        liveCountList.add(new GiftCount("1314", "一生一世"));
                        liveCountList.add(new GiftCount("520", "我爱你"));
                        liveCountList.add(new GiftCount("188", "我要包"));
                        liveCountList.add(new GiftCount("66", "一切顺利"));
                        liveCountList.add(new GiftCount("10", "十全十美"));
                        liveCountList.add(new GiftCount("1", "一心一意"));
                        liveCoutRcy.setLayoutManager(new LinearLayoutManager(mContext));
                        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GiftCount>(mContext, liveCountList, R.layout.item_live_count) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, GiftCount item, int position, boolean isScrolling) {
                                holder.setText(R.id.tv_count, item.getCount());
                                holder.setText(R.id.tv_s, item.getName());
                                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        liveCountPop.dismiss();
                                        tv_send_count.setText(item.getCount());
                                    }
                                });

                            }
                        };
                        liveCoutRcy.addItemDecoration(UIHelper.getDiver(mContext));
                        liveCoutRcy.setAdapter(adapter);

                        UIHelper.preventRepeatedClick(tv_other, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new MaterialDialog.Builder(mContext)
                                        .inputType(InputType.TYPE_CLASS_NUMBER)
                                        .input("1", "", false, new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(MaterialDialog dialog1, CharSequence input) {
                                            }
                                        }).inputRange(1, Integer.MAX_VALUE)
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                                                String trim = dialog1.getInputEditText().getText().toString().trim();
                                                // Zero is ignored. A number beyond int range is
                                                // ignored too.
                                                try {
                                                    // The input range set on the dialog allows at least
                                                    // one character, and the check here drops zero.
                                                    if (Integer.valueOf(trim) > 0) {
                                                        tv_send_count.setText(trim);
                                                        liveCountPop.dismiss();
                                                    }
                                                } catch (NumberFormatException e) {
                                                }
                                            }
                                        })
                                        .cancelable(false)
                                        .show();
                            }
                        });

                        liveCountPop.showAsDropDown(ll_sendcount, 0, -DensityUtils.dp2px(10));
                    }
                });
                UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        giftPopUpWindows.dissmiss();
                    }
                });

                // Gifts are laid out in four columns.
                sw_gift.setLayoutManager(new GridLayoutManager(mContext, 4));
                giftAdapter = new BaseRecyclerAdapter<Gift>(mContext, giftList, R.layout.item_gift) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, Gift item, int position, boolean isScrolling) {
                        holder.setImageByUrl(R.id.img_gift, item.getImage(), R.drawable.df_good);
                        holder.setText(R.id.tv_name, item.getName());
                        LinearLayout ll_main = holder.getView(R.id.ll_main);
                        // A price of zero or less shows "免费" instead of a price with the unit.
                        if (item.getPrice() > 0) {
                            holder.setText(R.id.tv_price, item.getPrice() + unit);
                        } else {
                            holder.setText(R.id.tv_price, "免费");
                        }
                        // The selected cell is highlighted. Position 0 shows the free gift balance
                        // with its icon; any other position shows vircoin.
                        if (position == giftIndex) {
                            ll_main.setSelected(true);
                            if (position == 0) {
                                img_free.setImageResource(R.drawable.gua2);
                                tv_free.setText(free_gift);
                            } else {
                                img_free.setImageResource(R.drawable.lw);
                                tv_free.setText(vircoin);
                            }
                        } else {
                            ll_main.setSelected(false);
                        }

                        // A per-bind flag that ignores taps while a one-gift send is in progress.
                        // Success, failure, cancel and error each clear it.
                        final Boolean[] clickTag = {false};
                        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!clickTag[0]) {
                                    // A first tap selects the gift and redraws all cells; a second
                                    // tap on the same gift sends one of it at once.
                                    if (giftIndex == position) {
                                        clickTag[0] = true;
                                        new Api(mContext).payGift(id, "" + giftList.get(giftIndex).getId(),
                                                "1", new RxStringCallback() {
                                                    @Override
                                                    public void onNext(Object o, String s) {
                                                        UIHelper.FormatHttp(s, new HttpState() {
                                                            @Override
                                                            public void Success(String Jsonstr, Map<String, Object> map) {
                                                                giftPopUpWindows.dissmiss();
                                                                clickTag[0] = false;
                                                                Gift gift = giftList.get(giftIndex);
                                                                // As with the send button, a successful send is
                                                                // broadcast and then shown in the local banner with
                                                                // the quantity 1.
                                                                tim.SendGift(gift.getName(), "1", gift.getId() + "", gift.getImage());
                                                                Message message = mhandler.obtainMessage();
                                                                message.what = 1001;
                                                                TimCustomMsg timCustomMsg = new TimCustomMsg();
                                                                timCustomMsg.setNickname(user.getNickname());
                                                                timCustomMsg.setContent("送了" + gift.getName() + "X" + "1");
                                                                timCustomMsg.setGift_img(gift.getImage());
                                                                message.obj = timCustomMsg;
                                                                mhandler.sendMessage(message);
                                                            }

                                                            @Override
                                                            public void Fail(String msg) {
                                                                UIHelper.showSnackMsg(msg, fl_main);
                                                                clickTag[0] = false;
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onCancel(Object o, com.tamic.novate.Throwable e) {
                                                        clickTag[0] = false;
                                                    }

                                                    @Override
                                                    public void onError(Object o, com.tamic.novate.Throwable e) {
                                                        clickTag[0] = false;
                                                    }
                                                });
                                    } else {
                                        giftIndex = position;
                                        giftAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                };
                sw_gift.setAdapter(giftAdapter);
            }
        };
    }


    /**
     * 举报
     */
    private void showReportWindow() {
        // Rechecks the login preference; a viewer who is not logged in gets a prompt that cannot
        // be cancelled.
        if (!SharePreferenceUtils.getBoolean(mContext, "login", false)) {
            new MaterialDialog.Builder(mContext)
                    .content("请登陆")
                    .cancelable(false)
                    .negativeText("返回")
                    .positiveText("登陆")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            UIHelper.loginOut();
                        }
                    })
                    .build()
                    .show();
            return;
        }
        reportPop = new BasePopupWindows(mContext, R.layout.pop_report, fl_main, false, 0.7f) {
            @Override
            public void convert(View contentView) {
                ImageView img_close = contentView.findViewById(R.id.img_close);
                imgreport = contentView.findViewById(R.id.img);
                SwipeRecyclerView sw_report = contentView.findViewById(R.id.sw_report);
                EditText ed_content = contentView.findViewById(R.id.ed_content);
                TextView tv_report = contentView.findViewById(R.id.tv_report);

                // The reason list reads reportList, which is filled only after the reportContent
                // response has arrived.
                initReportAdapter(sw_report);

                UIHelper.preventRepeatedClick(img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportPop.dissmiss();
                    }
                });
                UIHelper.preventRepeatedClick(tv_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = ed_content.getText().toString().trim();
                        // A reason and an uploaded image are both required. The description may be
                        // empty.
                        if (reportIndex == -1) {
                            UIHelper.showSnackMsg("请选择违规类型", tv_report);
                            return;
                        }
                        if (TextUtils.isEmpty(reportUrl)) {
                            UIHelper.showSnackMsg("请选择图片", tv_report);
                            return;
                        }

                        JSONObject userInfo = (JSONObject) map.get("userInfo");
                        String userId = userInfo.get("id") + "";
                        // Sends the reporter id from map's "userInfo", the reason text, the live
                        // id, the description and the uploaded image URL.
                        new Api(mContext).doReport(userId, reportList.get(reportIndex),
                                id, content, reportUrl, new RxStringCallback() {
                                    @Override
                                    public void onNext(Object o, String s) {
                                        // The server message is shown and the popup closed
                                        // whatever the status.
                                        RestFul restFul = JsonUtil.toObject(s, RestFul.class);
                                        UIHelper.showMsg(restFul.getMsg());
                                        reportPop.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Object o, com.tamic.novate.Throwable e) {

                                    }

                                    @Override
                                    public void onError(Object o, com.tamic.novate.Throwable e) {

                                    }
                                });
                    }
                });

                UIHelper.preventRepeatedClick(imgreport, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        perArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                        AndPermission.with(mContext).runtime().permission(perArr)
                                .rationale(new Rationale<List<String>>() {
                                    @Override
                                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                                        UIHelper.showMsg("因为您曾拒绝授予权限,系统不再弹出授权窗口,请手动打开权限窗口");
                                        new MaterialDialog.Builder(mContext).title("权限提醒")
                                                .cancelable(false)
                                                .content("为了让你能更好的体验本App,请允许获取基础的权限")
                                                .negativeText("放弃")
                                                .positiveText("允许")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog,
                                                                        @NonNull DialogAction which) {

                                                        Objects.requireNonNull(dialog, "dialog");
                                                        Objects.requireNonNull(which, "which");
                                                        executor.execute();
                                                    }
                                                })
                                                .show();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        //无权限
                                        UIHelper.showMsg("因为您拒绝授予权限,无法体验该功能,请手动打开权限窗口");
                                    }
                                })
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Once granted, a sheet offers camera or gallery. The
                                        // camera uses TAKEPIC and the gallery SELECTPIC with at
                                        // most one image, and onActivityResult uploads the result.
                                        new BottomSheet.BottomListSheetBuilder(mContext)
                                                .addItem("拍照")
                                                .addItem("相册")
                                                .setIsCenter(true)
                                                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                                        if (position == 0) {
                                                            PhotoUtil.takePhoto(mContext, 500, Constan.REQUESTCODE.TAKEPIC, true);
                                                        } else {
                                                            PhotoUtil.selectMulitiPhoto(mContext, 1, 1, 3, false, true, 500, imgsList, Constan.REQUESTCODE.SELECTPIC);

                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }).build().show();

                                    }
                                }).start();

                    }
                });
            }
        };

    }

    private void initReportAdapter(SwipeRecyclerView sw_report) {
        sw_report.setLayoutManager(new LinearLayoutManager(mContext));
        // Each tap stores the position as reportIndex and redraws all rows, so only one reason is
        // highlighted.
        reportAdapter = new BaseRecyclerAdapter<String>(mContext, reportList, R.layout.item_report) {
            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_text, item);
                TextView tv_text = holder.getView(R.id.tv_text);
                if (position == reportIndex) {
                    tv_text.setSelected(true);
                    tv_text.setBackgroundColor(getResources().getColor(R.color.red_bg));
                } else {
                    tv_text.setSelected(false);
                    tv_text.setBackgroundColor(getResources().getColor(R.color.f5));
                }
                holder.setViewClickLisenter(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportIndex = position;
                        reportAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        sw_report.setAdapter(reportAdapter);
    }

    @Override
    protected void onDestroy() {
        // Pending banner and like messages are dropped so mhandler does not touch views after the
        // screen is gone.
        super.onDestroy();
        if (null != mList) {
            mList.clear();
            mList = null;
        }
        if (null != mhandler) {
            mhandler.removeCallbacksAndMessages(null);
        }
        // tim exists only for logged-in viewers, which is also when the listener was registered.
        if (tim != null) {
            TIMManager.getInstance().removeMessageListener(WatchLiveActivity.this);
        }
    }

    private String getPath(Intent data) {
        // Returns the compressed path when the picker compressed the image, else the original
        // path. With several images the last one wins, and an empty result gives "".
        String path = "";
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
        }
        return path;
    }

    private void unLoad(String path) {
        // Shows a loading view and uploads the image. A successful status stores reportUrl and
        // shows the preview; an error or other status opens a retry dialog whose positive button
        // uploads the same path again.
        UIHelper.showLoading(mContext);
        new Api(mContext).imagesave(path, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideLoading();
                new MaterialDialog.Builder(mContext)
                        .title("提醒")
                        .cancelable(false)
                        .content("图片上传失败,请重试")
                        .negativeText("放弃")
                        .positiveText("好的")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                unLoad(path);
                            }
                        })
                        .show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                UIHelper.hideLoading();
                try {
                    // The body can be read only once. An IOException is handled like a failed
                    // upload, with the retry dialog.
                    String string = responseBody.string();
                    // Success sets the report image URL and shows it where the "add image"
                    // placeholder was.
                    UpLoadInfo upLoadInfo = JsonUtil.toObject(string, UpLoadInfo.class);
                    if (upLoadInfo.getStatus() == Constan.PHPRequest.SUCCESS) {
                        UpLoadInfo.UpLoadInfoDetail data = upLoadInfo.getData();
                        reportUrl = data.getUrl();
                        GlideUtils.into(mContext, reportUrl, imgreport, R.drawable.addimg_1x);
                    } else {
                        new MaterialDialog.Builder(mContext)
                                .title("提醒")
                                .cancelable(false)
                                .content("图片上传失败,请重试")
                                .negativeText("放弃")
                                .positiveText("好的")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        unLoad(path);
                                    }
                                })
                                .show();
                    }
                    Logger.e(string);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reuses the error path, which hides the loading view again and offers a
                    // retry.
                    onError(e);
                }
            }
        });
    }


    /**
     * Flags set when the user appears in the mute or blacklist.
     */
    private boolean booJY = false;
    private boolean booLH = false;

    /***
     * 禁言和拉黑
     */
    private void initBLAndJY() {
        new Api(mContext).shutupList(id, new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int status, String msg, List<Common> object) {

                // Only a logged-in viewer is compared against the list, since user exists only
                // then.
                boolean login = SharePreferenceUtils.getBoolean(mContext, "login", false);
                if (status == Constan.PHPRequest.SUCCESS && login) {
                    for (Common common : object) {
                        if (common.getId().equals(user.getId())) {
                            booJY = true;
                            // A muted viewer cannot open the chat input, because the input button
                            // is disabled.
                            tv_check.setEnabled(false);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable throwable) {

            }
        });

        new Api(mContext).blackList(id, new RxMindListCallBack<List<Common>>() {
            @Override
            public void onNext(Object tag, int status, String msg, List<Common> object) {
                boolean login = SharePreferenceUtils.getBoolean(mContext, "login", false);
                if (status == Constan.PHPRequest.SUCCESS && login) {
                    for (Common common : object) {
                        if (common.getId().equals(user.getId())) {
                            // The blacklist result only sets the flag.
                            booLH = true;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable throwable) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable throwable) {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 or a missing result intent is ignored. Camera and gallery results are
        // handled the same way, by replacing imgsList and uploading the picked path.
        if (requestCode == 0 || data == null) {

        } else {
            switch (requestCode) {
                case Constan.REQUESTCODE.TAKEPIC:
                    imgsList.clear();
                    imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                    unLoad(getPath(data));
                    break;
                case Constan.REQUESTCODE.SELECTPIC:
                    imgsList.clear();
                    imgsList.addAll(PictureSelector.obtainMultipleResult(data));
                    unLoad(getPath(data));
                    break;
            }
        }
    }

    /**
     * Shared by local likes and incoming ZAN messages, so both advance the same heart sequence.
     */
    private int mIndex = 0;

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only custom elements with a non-empty description are read; the description is
            // parsed into a TimCustomMsg, whose content type picks the action.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem e = (TIMCustomElem) elem;
                    String dataStr = e.getDesc();
                    if (!TextUtils.isEmpty(dataStr)) {
                        TimCustomMsg customMsg = JsonUtil.toObject(dataStr, TimCustomMsg.class);
                        Logger.e(JsonUtil.toJsonString(customMsg));
                        Message message = mhandler.obtainMessage();
                        // An exception in any case, such as a null content type in the string
                        // switch, is logged, and that message is skipped.
                        try {
                            switch (customMsg.getContent_type()) {
                                case Constan.TIMMSGTYPE.SENDMSG:
                                    // Chat, follow and enter-room messages are only added to the
                                    // chat list.
                                    MessageList.add(customMsg);
                                    imAdapter.notifyDataSetChanged();
                                    break;
                                case Constan.TIMMSGTYPE.FOUCE:
                                    MessageList.add(customMsg);
                                    imAdapter.notifyDataSetChanged();
                                    break;
                                // A gift from another viewer raises heat by one locally and posts
                                // a 4 so the gift banner shows the sender.
                                case Constan.TIMMSGTYPE.GIFT:
                                    // Two messages are obtained here; only msg1001, sent with what
                                    // 4, reaches mhandler.
                                    message.what = Integer.valueOf("4");
                                    message.obj = customMsg;
                                    fic_num += 1;
                                    tvCount.setText("热度" + fic_num);
                                    //启动动画
                                    Message msg1001 = mhandler.obtainMessage();
                                    msg1001.what = 4;
                                    msg1001.obj = customMsg;
                                    mhandler.sendMessage(msg1001);
                                    break;
                                case Constan.TIMMSGTYPE.ENTERAVROOM:
                                    MessageList.add(customMsg);
                                    imAdapter.notifyDataSetChanged();
                                    break;
                                case Constan.TIMMSGTYPE.ZAN:
                                    // One incoming like adds one to the badge. Heat is replaced by
                                    // the sender's value when the message has one; otherwise the
                                    // current value is shown again.
                                    zanNum += 1;
                                    badge.setBadgeNumber(zanNum);
                                    //确保热度
                                    String fic_num = customMsg.getFic_num();
                                    if (!TextUtils.isEmpty(fic_num)) {
                                        // The local variable shadows the field, so the field is
                                        // written through this.
                                        this.fic_num = Integer.valueOf(fic_num);
                                    }
                                    tvCount.setText("热度" + this.fic_num);

                                    // Same sequence as a local like: 0 to 4, then back to 0.
                                    if (mIndex == 5) {
                                        mIndex = 0;
                                    }
                                    zanview.addLoveIcon(mList.get(mIndex));
                                    mIndex++;
                                    break;
                                case Constan.TIMMSGTYPE.BG:
                                    // Any non-empty argument makes setBGGood reload the live info
                                    // and show its recommended goods.
                                    setBGGood("111");
                                    break;
                                case Constan.TIMMSGTYPE.CANCELBG:
                                    setBGGood(null);
                                    break;
                                case Constan.TIMMSGTYPE.FAIL:
                                    // While a dialog from an earlier FAIL is open, further FAIL
                                    // messages are ignored.
                                    if (canShowFinish) {
                                        canShowFinish = false;
                                        NormalDialog dialog = new NormalDialog(mContext);
                                        dialog.setMessage("主播网络不好").setTitle("温馨提示").setSingle(true).setPositive("确定").setNegtive("取消").setOnClickBottomListener(new NormalDialog.OnClickBottomListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                dialog.dismiss();
                                                finish();
                                            }

                                            @Override
                                            public void onNegtiveClick() {
                                                dialog.dismiss();
                                                canShowFinish = true;
                                            }
                                        }).show();
                                    }
                                    break;
                                case Constan.TIMMSGTYPE.HONGBAO1:
                                    //新增红包
                                    MessageList.add(customMsg);
                                    imAdapter.notifyDataSetChanged();
                                    // A new red packet updates grab_id, so the button opens the
                                    // newest packet.
                                    grab_id = customMsg.getGrab_id();
                                    btn_hongbao.setVisibility(View.VISIBLE);
                                    break;
                                case Constan.TIMMSGTYPE.HONGBAO2:
                                    //开启了红包
                                    btn_hongbao.setVisibility(View.INVISIBLE);
                                    MessageList.add(customMsg);
                                    imAdapter.notifyDataSetChanged();
                                    break;
                                case Constan.TIMMSGTYPE.JY:
                                    break;
                                case Constan.TIMMSGTYPE.CANCELJY:
                                    break;
                                case Constan.TIMMSGTYPE.FINISH:
                                    // The anchor ended the live. The dialog cannot be cancelled,
                                    // and its only button closes the screen.
                                    new MaterialDialog.Builder(mContext)
                                            .cancelable(false)
                                            .content("主播结束主播")
                                            .positiveText("观看更多直播")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    finish();
                                                }
                                            })
                                            .build()
                                            .show();
                                    break;
                                case Constan.TIMMSGTYPE.LH:
                                    break;
                                case Constan.TIMMSGTYPE.WEIGUI:
                                    //违规
                                    new MaterialDialog.Builder(mContext)
                                            .cancelable(false)
                                            .content("主播涉嫌违规")
                                            .positiveText("观看更多直播")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    finish();
                                                }
                                            })
                                            .build()
                                            .show();

                                    break;
                                case Constan.TIMMSGTYPE.CANCELLH:
                                    break;
                            }
                            // After any handled message the chat list scrolls to its last row.
                            if (sw_im != null)
                                sw_im.scrollToPosition(MessageList.size() - 1);
                        } catch (Exception exc) {
                            Logger.e("bug"+exc.getMessage()+"----"+exc.getCause());
                        }

                    }
                }
            }
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The views below are bound by ButterKnife from aty_watchlive and are read only after binding.
     */
    @BindView(R.id.player)
    VideoView player;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fou)
    TextView tvFou;
    @BindView(R.id.goodscount)
    TextView goodscount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_good)
    RelativeLayout rl_good;
    @BindView(R.id.sw_im)
    SwipeRecyclerView sw_im;
    @BindView(R.id.tv_check)
    ShadowTextView tv_check;
    @BindView(R.id.img_gift)
    ImageView img_gift;
    @BindView(R.id.img_fb)
    ImageView img_fb;
    @BindView(R.id.rl_zan)
    RelativeLayout rl_zan;
    @BindView(R.id.zanview)
    LoveIconView zanview;
    @BindView(R.id.img_zan)
    ImageView img_zan;
    @BindView(R.id.img_shared)
    ImageView img_shared;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.img_vip)
    ImageView img_vip;

    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.hintView)
    HintView hintView;
    /**
     * Gift banners go to this view; type 99 hints go to hintView.
     */
    @BindView(R.id.hintView_gift)
    HintView hintView_gift;
    @BindView(R.id.pile_layout)
    PileLayout pile;
    //背景商品

    @BindView(R.id.cd_bg_good)
    CardView cd_bg_good;
    @BindView(R.id.img_bg_good)
    ImageView img_bg_good;
    @BindView(R.id.ll_bg_good)
    LinearLayout ll_bg_good;
    @BindView(R.id.tv_bg_name)
    TextView tv_bg_name;
    @BindView(R.id.tv_bg_price)
    TextView tv_bg_price;

    //wchat
    @BindView(R.id.cv_wechat)
    CardView cv_wechat;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.rl_zan2)
    RelativeLayout rl_zan2;

    @BindView(R.id.btn_hongbao)
    Button btn_hongbao;

    /**
     * The same layout is inflated again in showPopupWindow only as the view handed to
     * showAtLocation.
     */
    @Override
    public int setResLayout() {
        return R.layout.aty_watchlive;
    }
}

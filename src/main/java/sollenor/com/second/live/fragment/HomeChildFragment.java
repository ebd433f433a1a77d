/*
 * Builds one tab of the home screen as an outer RecyclerView whose rows come from mShowList, a
 * list of string codes that ViewTypeAdapter parses into view types: 1 banner, 2 event grid, 3 live
 * list, 4 no-info notice, 5 event picture. mTag picks the feed: 2 loads banners and a recommended
 * live list, while 3, 4 and 5 load paged waterfall, notice or log lists through liveCallback. The
 * network callbacks fill the shared lists mRecommendList, mImgEvent and mShowList, then call
 * notifyDataSetChanged on the outer adapter, and its binding refreshes the nested adapters in
 * turn. mTag is read when initData runs, so setTag affects the first load only if it is called
 * before that.
 */
package sollenor.com.second.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.Anchor.AnchorApplyActivity;
import sollenor.com.activity.LoginActivity;
import sollenor.com.activity.shop.ExerciseActivity;
import sollenor.com.activity.shop.GoodListActivity;
import sollenor.com.activity.shop.exercise.KnockActivity;
import sollenor.com.activity.shop.exercise.KnockTipDialog;
import sollenor.com.activity.user.DidNotVertifyActivity;
import sollenor.com.activity.video.LiveReplayActivity;
import sollenor.com.activity.video.WatchLiveActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.Constan;
import sollenor.com.base.RecommendVideoType;
import sollenor.com.base.RxDefindResultCallBack;
import sollenor.com.callback.GlideLoadBitmapCallback;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Ban;
import sollenor.com.domain.CommonLive;
import sollenor.com.domain.Good;
import sollenor.com.domain.HomeRecommend;
import sollenor.com.domain.LiveLog;
import sollenor.com.domain.RestFul;
import sollenor.com.second.live.activity.HomeLiveNoticeActivity;
import sollenor.com.second.live.adapter.HomeBannerAdapter;
import sollenor.com.second.live.bean.HomeEventBean;
import sollenor.com.second.live.bean.HomeEventImgBean;
import sollenor.com.second.live.bean.HomeNoInfoBean;
import sollenor.com.second.luckyturntable.CircleTurntableActivity;
import sollenor.com.second.user.activity.UserGuideActivity;
import sollenor.com.second.user.activity.UserOfflineStoreApplyActivity;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.ResourceUtils;
import sollenor.com.utils.UIHelper;
import sollenor.com.widget.AppUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 首页模块Fragment
 */
public class HomeChildFragment extends BaseFragment {

    /**
     * Pull-to-refresh container around the outer list; its animation is ended by refreshComplete,
     * either at once for tag 2 or from liveCallback for the paged feeds.
     */
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    /**
     * The outer list; its load-more listener advances page, and liveCallback reports each result
     * back to it through loadMoreFinish.
     */
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    /**
     * Outer adapter; each row it shows is one entry of mShowList, not one data item.
     */
    private ViewTypeAdapter adapter = new ViewTypeAdapter();
    /**
     * Created afresh in bannerCallBack for each banner response and null until then; the banner
     * row attaches it only once it exists.
     */
    private HomeBannerAdapter mBannerAdapter;
    /**
     * Event grid adapter; it is built over mHomeTabBeans, so filling that list and notifying is
     * enough to update it.
     */
    private BaseRecyclerAdapter<HomeEventBean> mEventAdapter;
    /**
     * Adapter of the nested live list over mRecommendList, shared by recommendCallBack and
     * liveCallback.
     */
    private BaseRecyclerAdapter<RecommendVideoType> mRecommendAdapter;
    /**
     * Text and picture for the no-info row, taken from noInfo.json: entry 0 for tag 3, entry 1 for
     * tag 4, and left null for tags 2 and 5.
     */
    private HomeNoInfoBean noInfoBean;
    /**
     * Event tiles read from homeEvent.json for tag 2.
     */
    private List<HomeEventBean> mHomeTabBeans = new ArrayList<>();
    /**
     * Rows of the nested live list, each wrapping a LiveLog, CommonLive or Ban together with a
     * type that picks how convert draws it.
     */
    private List<RecommendVideoType> mRecommendList = new ArrayList<>();
    /**
     * Pictures for the row of code 5; FiveViewHolder reads only entry 0, which bannerCallBack
     * inserts or replaces.
     */
    private List<HomeEventImgBean> mImgEvent = new ArrayList<>();
    /**
     * Feed selector read by initData, the refresh handler, load-more and liveCallback; the default
     * 2 is the banner-and-recommend feed.
     */
    private int mTag = 2;
    /**
     * Row codes of the outer list in display order, stored as decimal strings; getItemViewType
     * parses each one, so every entry must be a number.
     */
    private List<String> mShowList = new ArrayList<>();
    /**
     * id, keyWord, type_bar, lat and lng are sent as they stand by every getWaterfallList call
     * here; type_bar is public, so other code may set it before a request.
     */
    private String id = "0";
    /**
     * Page to request: reset to 1 by pull-to-refresh and by the tag 3 restart in liveCallback,
     * raised by one on each load-more.
     */
    private int page = 1;
    private String keyWord = "";
    public int type_bar = 0;//筛选
    private String lat = "";
    private String lng = "";
    /**
     * Row code of the no-info row; liveCallback cuts mShowList down to just this code when no rows
     * came back.
     */
    private String noInfo = "4";
    /**
     * Source that tag 3 pages: 1 waterfall, 2 notices, 3 logs; read by load-more and by the
     * restart in liveCallback.
     */
    private int mTmp = 1;
    /**
     * Set by the checkvertify callback from whether the idcard field is non-empty, then read at
     * once to choose the next screen.
     */
    private boolean isVertify;

    /**
     * Sets up the refresh header, then the nested adapters, then the outer list; initAdapter has
     * to run before initRcy because TwoViewHolder and ThreeViewHolder attach mEventAdapter and
     * mRecommendAdapter in their constructors, and holders are created once the outer list has its
     * adapter.
     */
    @Override
    protected void initView() {
        initHead();
        initAdapter();
        initRcy();
    }

    /**
     * Only sets the field; rows already in mShowList and requests already sent keep the old tag.
     */
    public void setTag(int tag) {
        this.mTag = tag;
    }

    @Override
    protected void initClick() {

    }

    /**
     * Adds this tag's row codes to mShowList and starts its first request; the results arrive
     * later in the callbacks. For tag 2 the rows are banner then live list, and the event beans
     * are read synchronously from homeEvent.json. Tags 3 and 4 also pick their no-info entry; tag
     * 5 leaves noInfoBean null. Any other tag adds no rows and sends no request.
     */
    @Override
    protected void initData() {
        // Read for every tag, although only tags 3 and 4 use an entry from it.
        String nosinfo = ResourceUtils.getOriginalFundData(mContext, "noInfo.json");
        List<HomeNoInfoBean> list = new ArrayList<>();
        list.addAll(JsonUtil.toList(nosinfo, HomeNoInfoBean.class));
        switch (mTag) {
            case 2:
                List<String> recom = Arrays.asList("1", "3");
                mShowList.addAll(recom);
                // Two Api objects send two independent requests whose callbacks may arrive in
                // either order; each callback notifies the outer adapter on its own.
                new Api(mContext).initBanner(bannerCallBack);
                new Api(mContext).getRecommendLive(recommendCallBack);
                String json = ResourceUtils.getOriginalFundData(mContext, "homeEvent.json");
                mHomeTabBeans.addAll(JsonUtil.toList(json, HomeEventBean.class));
                // The banner and live rows fill in later, when bannerCallBack and
                // recommendCallBack notify again.
                adapter.notifyDataSetChanged();
                break;
            case 3:
                List<String> home = Arrays.asList("3");
                mShowList.addAll(home);
                new Api(mContext).getWaterfallList(page, id, type_bar, lat, lng, keyWord, liveCallback);
                // Requires noInfo.json to hold at least one entry; tag 4 below requires at least
                // two, or get throws.
                noInfoBean = list.get(0);
                break;
            case 4://预告列表
                List<String> nohome = Arrays.asList("3");
                mShowList.addAll(nohome);
                new Api(mContext).getWaterfallNoticeList(page, liveCallback);
                noInfoBean = list.get(1);
                break;
            case 5://得分列表
                List<String> val = Arrays.asList("3");
                mShowList.addAll(val);
                new Api(mContext).getWaterfallLogList(page, liveCallback);
                break;
        }
    }

    /**
     * Uses the classic header both as header view and as UI handler so it tracks pull progress,
     * and keeps a mainly horizontal drag from starting a refresh.
     */
    private void initHead() {
        PtrClassicDefaultHeader refreshHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(refreshHeader);
        ptrRefresh.addPtrUIHandler(refreshHeader);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh starts over from page 1, so the list is reloaded rather than
                // appended to.
                page = 1;
                // Tag 2 ends the refresh animation straight away, without waiting for its
                // responses; the other tags end it in liveCallback when an answer or an error
                // arrives.
                switch (mTag) {
                    case 2:
                        new Api(mContext).initBanner(bannerCallBack);
                        new Api(mContext).getRecommendLive(recommendCallBack);
                        ptrRefresh.refreshComplete();
                        break;
                    case 3:
                        new Api(mContext).getWaterfallList(page, id, type_bar, lat, lng, keyWord, liveCallback);
                        break;
                    case 4://预告列表
                        new Api(mContext).getWaterfallNoticeList(page, liveCallback);
                        break;
                    case 5://得分列表
                        new Api(mContext).getWaterfallLogList(page, liveCallback);
                        break;
                }
            }
        });
    }

    /**
     * A 50 dp bottom padding with clipToPadding off lets rows scroll through the padded strip, so
     * the last row can stop 50 dp above the bottom edge while others still draw there.
     */
    private void initRcy() {
        sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // No item animator, so notifyDataSetChanged redraws rows without change animations.
        sw_rcy.setItemAnimator(null);
        sw_rcy.setClipToPadding(false);
        sw_rcy.setPadding(0, 0, 0, AppUtils.dpToPx(mContext, 50));
        sw_rcy.setAdapter(adapter);
        sw_rcy.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page rises before the request, so the first load-more asks for page 2.
                page++;
                switch (mTag) {
                    // Tag 2 has no paging: it reloads banners and the recommended list, and
                    // recommendCallBack clears mRecommendList first, so the list is replaced
                    // rather than extended.
                    case 2:
                        new Api(mContext).initBanner(bannerCallBack);
                        new Api(mContext).getRecommendLive(recommendCallBack);
                        ptrRefresh.refreshComplete();
                        break;
                    // Tag 3 pages whichever source mTmp names; a value outside 1 to 3 sends no
                    // request at all.
                    case 3:
                        if (mTmp == 1) {
                            new Api(mContext).getWaterfallList(page, id, type_bar, lat, lng, keyWord, liveCallback);
                        } else if (mTmp == 2) { //预告
                            new Api(mContext).getWaterfallNoticeList(page, liveCallback);
                        } else if (mTmp == 3) { //得分
                            new Api(mContext).getWaterfallLogList(page, liveCallback);
                        }
                        break;
                    case 4://预告列表
                        new Api(mContext).getWaterfallNoticeList(page, liveCallback);
                        break;
                    case 5://得分列表
                        new Api(mContext).getWaterfallLogList(page, liveCallback);
                        break;
                }
            }
        });
    }

    /**
     * Builds the two nested adapters over the same list objects the fields hold, so the callbacks
     * change those lists and notify instead of replacing the adapters.
     */
    private void initAdapter() {
        mEventAdapter = new BaseRecyclerAdapter<HomeEventBean>(mContext, mHomeTabBeans, R.layout.new_home_child_event_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeEventBean item, int position, boolean isScrolling) {
                AppCompatImageView img = (AppCompatImageView) holder.getView(R.id.iv_item);
                // The tile picture is a drawable whose name is the bean's url; getDrawableId
                // yields 0 when no drawable of that name exists.
                img.setImageResource(getDrawableId(mContext, item.getUrl()));
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only go values daka and 159, in any letter case, open a screen; a tap on
                        // any other tile does nothing.
                        if (item.getGo().equalsIgnoreCase("daka")) {
                            startActivity(new Intent(mContext, KnockActivity.class));
                        } else if (item.getGo().equalsIgnoreCase("159")) {
                            startActivity(new Intent(mContext, ExerciseActivity.class));
                        }
                    }
                });
            }
        };
        mRecommendAdapter = new BaseRecyclerAdapter<RecommendVideoType>(mContext, mRecommendList, R.layout.new_home_child_live_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, RecommendVideoType recommendVideoType, int position, boolean isScrolling) {
                LinearLayout ll_hot = (LinearLayout) holder.getView(R.id.ll_hot), ll_state = (LinearLayout) holder.getView(R.id.ll_state);
                ImageView img_state = (ImageView) holder.getView(R.id.img_state), img_tip = (ImageView) holder.getView(R.id.img_tip);
                CardView ll_main = (CardView) holder.getView(R.id.ll_main), cv_pic = (CardView) holder.getView(R.id.cv_pic);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title), tv_num = (TextView) holder.getView(R.id.tv_num),
                        tv_name = (TextView) holder.getView(R.id.tv_name), tv_state = (TextView) holder.getView(R.id.tv_state);
                LinearLayout fl = (LinearLayout) holder.getView(R.id.fl);
                ImageView img_cover = (ImageView) holder.getView(R.id.img_cover);
                RoundedImageView img_head = (RoundedImageView) holder.getView(R.id.img_head);
                holder.setViewClickLisenter(R.id.ll_main, null);//防止重绘
                // A recycled holder may have shown another row type, so every view the branches
                // change is reset first: badges shown, goods strip emptied and hidden, main card
                // shown and picture card hidden.
                ll_hot.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.VISIBLE);
                fl.removeAllViews();
                fl.setVisibility(View.GONE);
                ll_main.setVisibility(View.VISIBLE);
                cv_pic.setVisibility(View.GONE);

                // The type set by recommendCallBack or liveCallback fixes what getObj holds:
                // LiveLog for LIVELOG, CommonLive for LIVENOTICE and LIVING, Ban for both picture
                // types; any other pairing makes the cast throw ClassCastException.
                switch (recommendVideoType.getType()) {
                    case Constan.RECOMMENDTYPE.LIVELOG:
                        ll_state.setSelected(false);
                        ll_state.setBackgroundResource(R.drawable.bg_huifangbeijing);
                        //回放
                        LiveLog log = (LiveLog) recommendVideoType.getObj();
                        // Same playing background as a live row, but its animation is not started
                        // here.
                        img_state.setBackgroundResource(R.drawable.playing);
                        tv_title.setText(log.getTitle());
                        tv_num.setText(log.getTotal_num() + "");
                        tv_name.setText(log.getNickname());
                        GlideUtils.into(mContext, log.getAvatar(), img_head, R.drawable.df);
                        GlideUtils.into(mContext, log.getCover(), img_cover, R.drawable.df_zb);
                        tv_state.setText("回放");
                        // The vip mark shows only when level_id is 1.
                        holder.setViewsVisable(R.id.img_vip, log.getLevel_id() == 1);
                        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, LiveReplayActivity.class).putExtra("id", log.getId() + ""));
                            }
                        });
                        // With more than two goods only the first two tiles are drawn and the
                        // second carries goods_num as its badge; one or two goods are drawn
                        // without badges. Example: goods_num 5 with five goods gives two tiles,
                        // the second badged 5. goods_num 0 draws one placeholder tile instead.
                        if (log.getGoods_num() > 0) {
                            // Goods are serialized and parsed back to get a typed List<Good> from
                            // whatever getGoods returns.
                            List<Good> goods = JsonUtil.toList(JsonUtil.toJsonString(log.getGoods()), Good.class);
                            fl.setVisibility(View.VISIBLE);
                            if (goods.size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    if (i == 1) {
                                        fl.addView(flexChildView(goods.get(i), log.getGoods_num()));
                                    } else {
                                        fl.addView(flexChildView(goods.get(i), 0));
                                    }
                                }
                            } else {
                                for (Good g : goods) {
                                    fl.addView(flexChildView(g, 0));
                                }
                            }

                        } else {
                            fl.setVisibility(View.VISIBLE);
                            fl.addView(flexChildView(null, 0));
                        }
                        break;
                    case Constan.RECOMMENDTYPE.LIVENOTICE:
                        // The selected state is true for notice and live rows and false for
                        // replays.
                        ll_state.setSelected(true);
                        ll_state.setBackgroundResource(R.drawable.bg_yugaoyugao);
                        //预告
                        CommonLive live = (CommonLive) recommendVideoType.getObj();
                        img_state.setBackgroundResource(R.drawable.ic_yugaoyugaode);
                        tv_title.setText(live.getLive().getTitle());
                        tv_num.setText(live.getLive().getFic_num() + "");
                        tv_name.setText(live.getUser().getNickname());
                        holder.setViewsVisable(R.id.img_vip, live.getUser().getLevel_id() == 1);
                        GlideUtils.into(mContext, live.getLive().getCover(), img_cover, R.drawable.df_zb);
                        GlideUtils.into(mContext, live.getUser().getAvatar(), img_head, R.drawable.df);
                        tv_state.setText("预告");
                        if (live.getGoods_num() > 0) {
                            List<Good> goods = JsonUtil.toList(JsonUtil.toJsonString(live.getGoods()), Good.class);
                            fl.setVisibility(View.VISIBLE);
                            if (goods.size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    if (i == 1) {
                                        fl.addView(flexChildView(goods.get(i), live.getGoods_num()));
                                    } else {
                                        fl.addView(flexChildView(goods.get(i), 0));
                                    }
                                }
                            } else {
                                for (Good g : goods) {
                                    fl.addView(flexChildView(g, 0));
                                }
                            }

                        } else {
                            fl.setVisibility(View.VISIBLE);
                            fl.addView(flexChildView(null, 0));
                        }
                        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { //预告
                                // Opening a notice needs a logged-in user; otherwise the login
                                // screen opens instead.
                                if (UIHelper.isLogin()) {
                                    startActivity(new Intent(mContext, HomeLiveNoticeActivity.class).putExtra("id", live.getLive().getId() + ""));
                                } else {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                }

                            }
                        });
                        break;
                    case Constan.RECOMMENDTYPE.LIVING:
                        ll_state.setSelected(true);
                        ll_state.setBackgroundResource(R.drawable.bg_zhibaozhongbshi);
                        //直播
                        img_state.setBackgroundResource(R.drawable.playing);
                        // The cast requires the playing drawable to be an AnimationDrawable;
                        // setOneShot(false) keeps it looping.
                        AnimationDrawable animationDrawable = (AnimationDrawable) img_state.getBackground();
                        animationDrawable.start();
                        animationDrawable.setOneShot(false);
                        CommonLive live1 = (CommonLive) recommendVideoType.getObj();
                        tv_title.setText(live1.getLive().getTitle());
                        tv_num.setText(live1.getLive().getFic_num() + "");
                        tv_name.setText(live1.getUser().getNickname());
                        holder.setViewsVisable(R.id.img_vip, live1.getUser().getLevel_id() == 1);
                        GlideUtils.into(mContext, live1.getLive().getCover(), img_cover, R.drawable.df_zb);
                        GlideUtils.into(mContext, live1.getUser().getAvatar(), img_head, R.drawable.df);
                        tv_state.setText("直播");
                        holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UIHelper.isLogin()) {
                                    startActivity(new Intent(mContext, WatchLiveActivity.class).putExtra("id", live1.getLive().getId() + ""));
                                } else {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                }

                            }
                        });

                        if (live1.getGoods_num() > 0) {
                            List<Good> goods = JsonUtil.toList(JsonUtil.toJsonString(live1.getGoods()), Good.class);
                            fl.setVisibility(View.VISIBLE);
                            if (goods.size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    if (i == 1) {
                                        fl.addView(flexChildView(goods.get(i), live1.getGoods_num()));
                                    } else {
                                        fl.addView(flexChildView(goods.get(i), 0));
                                    }
                                }
                            } else {
                                for (Good g : goods) {
                                    fl.addView(flexChildView(g, 0));
                                }
                            }

                        } else {
                            fl.setVisibility(View.VISIBLE);
                            fl.addView(flexChildView(null, 0));
                        }
                        break;
                    // Both picture types draw the same way: the main card is hidden, only the Ban
                    // picture shows, and no click is attached here.
                    case Constan.RECOMMENDTYPE.PICLOG:
                    case Constan.RECOMMENDTYPE.PICNOTICE:
                        ll_main.setVisibility(View.GONE);
                        cv_pic.setVisibility(View.VISIBLE);
                        final Ban ban = (Ban) recommendVideoType.getObj();
                        GlideUtils.into(mContext, ban.getPic(), img_tip, R.drawable.df_zb);
                        break;
                }
            }
        };
    }

    /**
     * Looks a drawable up by name in this app's package; getIdentifier returns 0 for an unknown
     * name, and any exception also yields 0, so callers get 0 on every failure.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Handles the banner response for tag 2; only status SUCCESS or SUCCESS2 is used, and failures
     * and errors change nothing. In order it may show a popup, adds or replaces the picture row of
     * code 5, then builds a new banner adapter and rebinds the outer list.
     */
    private RxStringCallback bannerCallBack = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            RestFul result = JsonUtil.toObject(response, RestFul.class);
            if (result.getStatus() == Constan.PHPRequest.SUCCESS || result.getStatus() == Constan.PHPRequest.SUCCESS2) {
                Map<String, Object> map = JsonUtil.toMap(result.getData());
                // A non-empty tan_img shows a one-button popup with that image; the positive
                // action only closes it, the negative one closes it and opens KnockActivity.
                if (map.get("tan_img") != null && !(map.get("tan_img") + "").equalsIgnoreCase("")) {
                    KnockTipDialog dialog = new KnockTipDialog(mContext);
                    dialog
                            .setSingle(true)
                            .setPositive("")
                            .setNegtive("")
                            .setImage(map.get("tan_img") + "")
                            .setOnClickBottomListener(new KnockTipDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                    startActivity(new Intent(mContext, KnockActivity.class));
                                }
                            })
                            .show();
                }
                //幸运转盘

                String lottery_img = map.get("lottery_img") + "";
                // Concatenating with an empty string turns a missing key into the text null, hence
                // the check against both the empty string and null.
                if (!lottery_img.equalsIgnoreCase("") && !lottery_img.equalsIgnoreCase("null")) {
                    // If the row after the banner is already code 5, only its picture is replaced;
                    // otherwise code 5 goes in at index 1 and the picture at the front of
                    // mImgEvent. Example: ["1","3"] becomes ["1","5","3"], and a later response
                    // keeps that shape rather than adding a second picture row.
                    if (mShowList.size() >= 2 && mShowList.get(1).equalsIgnoreCase("5")) {
                        mShowList.set(1, "5");
                        HomeEventImgBean imgBean = new HomeEventImgBean();
                        imgBean.setGo("Knock");
                        imgBean.setUrl(lottery_img);
                        mImgEvent.set(0, imgBean);
                    } else {
                        mShowList.add(1, "5");
                        HomeEventImgBean imgBean = new HomeEventImgBean();
                        imgBean.setGo("Knock");
                        imgBean.setUrl(lottery_img);
                        mImgEvent.add(0, imgBean);
                    }
                }
                //轮播图
                List<Ban> bans = JsonUtil.toList(JsonUtil.toJsonString((JSONArray) map.get("banners")), Ban.class);
                // bans is also the list the click handler indexes, so banner positions line up
                // with the adapter built from it.
                mBannerAdapter = new HomeBannerAdapter(bans);
                mBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Dispatch on jump_type: choujiangyem is checked on its own and the other
                        // types form one chain of distinct strings, so at most one screen opens;
                        // an unknown type does nothing.
                        String type = bans.get(position).getJump_type();
                        if (type.equalsIgnoreCase("choujiangyem")) {
                            if (UIHelper.isLogin()) {
                                startActivity(new Intent(mContext, CircleTurntableActivity.class));
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                        if (type.equalsIgnoreCase("qiudong")) {
                            // qiudong passes the banner's jump_url as sid and its name to the
                            // goods list.
                            startActivity(new Intent(mContext, GoodListActivity.class).putExtra("sid",bans.get(position).getJump_url()).putExtra("name",bans.get(position).getName()));
                        } else if (type.equalsIgnoreCase("gonglue")) {
                            startActivity(new Intent(mContext, UserGuideActivity.class));
                        } else if (type.equalsIgnoreCase("clock")) {
                            if (UIHelper.isLogin()) {
                                startActivity(new Intent(mContext, KnockActivity.class));
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }

                        } else if (type.equalsIgnoreCase("gongxiang")) {
                            startActivity(new Intent(mContext, UserOfflineStoreApplyActivity.class));
                        } else if (type.equalsIgnoreCase("apply")) {
                            if (UIHelper.isLogin()) {
                                // apply shows a loading view, asks the server whether the user is
                                // verified, then opens either the anchor application or the
                                // not-verified screen.
                                UIHelper.showLoading(activity);
                                new Api(mContext).checkvertify(new RxStringCallback() {
                                    @Override
                                    public void onNext(Object tag, String response) {
                                        Logger.e(response);
                                        RestFul userModel = JsonUtil.toObject(response, RestFul.class);
                                        // Loading is hidden on every parsed response before the
                                        // status is checked; a status other than SUCCESS opens
                                        // nothing.
                                        UIHelper.hideLoading();
                                        if (userModel.getStatus() == Constan.PHPRequest.SUCCESS) {
                                            Map<String, Object> map = JsonUtil.toMap(userModel.getData());
                                            if (map != null) {
                                                // A missing or empty idcard counts as unverified,
                                                // and so does a missing data map.
                                                if (TextUtils.isEmpty((String) map.get("idcard"))) {
                                                    isVertify = false;
                                                } else {
                                                    isVertify = true;
                                                }
                                            } else {
                                                isVertify = false;
                                            }
                                            if (isVertify) {
                                                startActivity(new Intent(mContext, AnchorApplyActivity.class));
                                            } else {
                                                startActivity(new Intent(mContext, DidNotVertifyActivity.class));
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(Object tag, Throwable e) {
                                        // An error only hides the loading view; no screen opens.
                                        UIHelper.hideLoading();
                                    }

                                    @Override
                                    public void onCancel(Object tag, Throwable e) {

                                    }
                                });
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                    }
                });
                // Rebinding the outer list lets the banner row pick up the new mBannerAdapter and
                // makes an added code 5 row appear.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Object tag, Throwable e) {
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * Rebuilds mRecommendList from the recommend response in a fixed order: live rows, then notice
     * pictures and notices, then replay pictures and replays. Notice pictures are added only when
     * at least one notice exists, while replay pictures are added whenever the replay list is
     * non-null, even if it is empty. Replay pictures use the PICNOTICE type, which convert draws
     * like PICLOG. Failures and errors leave the list as it was.
     */
    private RxDefindResultCallBack recommendCallBack = new RxDefindResultCallBack<HomeRecommend>() {
        @Override
        public void success(String message, HomeRecommend h) {
            // Cleared first, so each response replaces the whole list; this feed is not paged.
            mRecommendList.clear();
            //预告 回放 直播
            List<LiveLog> log = h.getLive_log();
            List<CommonLive> living = h.getLiving();
            List<CommonLive> notice = h.getLive_notice();
            List<Ban> notice_img = h.getLive_notice_img();
            List<Ban> log_img = h.getLive_log_img();

            if (living != null && living.size() > 0) {
                for (CommonLive h1 : living) {
                    mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVING, h1));
                }
            }

            if (notice != null && notice.size() > 0) {
                if (notice_img != null) {
                    for (Ban b : notice_img) {
                        mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.PICNOTICE, b));
                    }
                }
                for (CommonLive o : notice) {
                    mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVENOTICE, o));
                }
            }

            if (log != null) {
                if (log_img != null) {
                    for (Ban b : log_img) {
                        mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.PICNOTICE, b));
                    }
                }
                for (LiveLog l : log) {
                    mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVELOG, l));
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void faile(String faileMessage) {

        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }

        @Override
        public void onError(Object tag, Throwable e) {

        }
    };

    /**
     * Shared by the paged feeds of tags 3, 4 and 5. The response goes through UIHelper.FormatHttp,
     * which reports through Fail or Success; Success adds rows to mRecommendList or, on page 1,
     * replaces them, settles the load-more state, swaps the no-info row in or out and ends the
     * refresh.
     */
    private RxStringCallback liveCallback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            UIHelper.FormatHttp(response, new HttpState() {
                @Override
                public void Fail(String message) {
                    // A failure clears the data and notifies the list adapter, so the old rows
                    // are removed from the screen.
                    mRecommendList.clear();
                    mRecommendAdapter.notifyDataSetChanged();
                    sw_rcy.loadMoreFinish(false, false);
                    ptrRefresh.refreshComplete();
                }

                @Override
                public void Success(String message, Map<String, Object> map) {
                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1)
                        mRecommendList.clear();
                    // Each key is optional; a missing one reads as null and its block is skipped.
                    JSONArray log = (JSONArray) map.get("live_log");
                    JSONArray living = (JSONArray) map.get("living");
                    JSONArray notice = (JSONArray) map.get("live_notice");
                    JSONArray notice_img = (JSONArray) map.get("live_notice_img");
                    if (living != null && living.size() > 0) {
                        List<CommonLive> hn = living.toJavaList(CommonLive.class);
                        for (CommonLive h : hn) {
                            mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVING, h));
                        }
                    }
                    // Replays are never listed for tag 3.
                    if (log != null && log.size() > 0 && mTag != 3) {
                        List<LiveLog> hn = log.toJavaList(LiveLog.class);
                        for (LiveLog h : hn) {
                            mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVELOG, h));
                        }
                    }
                    if (notice != null && notice.size() > 0) {
                        if (notice_img != null && notice_img.size() > 0) {
                            List<Ban> img1 = notice_img.toJavaList(Ban.class);
                            for (Ban b : img1) {
                                mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.PICNOTICE, b));
                            }
                        }
                        // Notices arrive in replay shape and are wrapped in CommonLive, because
                        // the LIVENOTICE branch of convert casts its object to CommonLive.
                        List<LiveLog> ln = notice.toJavaList(LiveLog.class);
                        for (LiveLog h : ln) {
                            CommonLive live = new CommonLive(h, (List) h.getGoods(), h.getUser(), h.getGoods_num());
                            mRecommendList.add(new RecommendVideoType(Constan.RECOMMENDTYPE.LIVENOTICE, live));
                        }
                    }

                    // When neither live nor replay rows came back, tag 3 past page 1 restarts
                    // from page 1 for source 1 or 2 instead of finishing. Source 3 just ends
                    // loading more. Otherwise loading more ends, and more pages may follow only
                    // if notices came back. When live or replay rows came back, the list reports
                    // that more pages may follow.
                    if ((living == null || living.size() == 0) &&
                            (log == null || log.size() == 0)
                    ) {

                        if (mTag == 3 && page > 1) {
                            if (mTmp == 1) {
                                // page is reset before the call, so the repeated request clears
                                // the list when it returns instead of appending to it.
                                page = 1;
                                new Api(mContext).getWaterfallList(page, id, type_bar, lat, lng, keyWord, liveCallback);
                            } else if (mTmp == 2) {
                                page = 1;
                                new Api(mContext).getWaterfallNoticeList(page, liveCallback);
                            } else if (mTmp == 3) {
                                sw_rcy.loadMoreFinish(false, false);
                            }
                        } else {
                            sw_rcy.loadMoreFinish(false, notice != null && notice.size() > 0);
                        }
                    } else {
                        sw_rcy.loadMoreFinish(false, true);
                    }
                    // An empty result replaces every row type with the single no-info row, code
                    // "4". That also drops the live row, which a later non-empty result restores.
                    if (mRecommendList.size() <= 0) {
                        mShowList.clear();
                        mShowList.add(noInfo);
                    } else if (mShowList.contains(noInfo)) {
                        mShowList.clear();
                        mShowList.add("3");
                    }

                    // Rebinding the outer list refreshes the nested live list through
                    // ThreeViewHolder's binding.
                    adapter.notifyDataSetChanged();
                    ptrRefresh.refreshComplete();
                }
            });
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // A transport error only ends the refresh; rows and load-more state stay as they were.
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    /**
     * Inflates one goods tile without a parent. num 0 hides the count badge, any other value shows
     * it as text; a null good shows the placeholder picture instead of a thumbnail.
     */
    private View flexChildView(Good good, int num) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_flex_child, null);
        ImageView img = (ImageView) item.findViewById(R.id.img);
        TextView tv_num = (TextView) item.findViewById(R.id.tv_num);
        RelativeLayout rl_home = (RelativeLayout) item.findViewById(R.id.rl_home);
        if (num == 0) {
            rl_home.setVisibility(View.GONE);
        } else {
            rl_home.setVisibility(View.VISIBLE);
            tv_num.setText(num + "");
        }

        if (good == null)
            GlideUtils.into(mContext, "", img, R.drawable.ic_morentupianweit);
        else
            GlideUtils.into(mContext, good.getThumb(), img, R.drawable.df_good);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_common_refresh_recycle;
    }

    /**
     * One row per mShowList entry, typed by that entry's number. The banner, event and live rows
     * host nested widgets whose adapters are fragment fields; binding only attaches or refreshes
     * them, so the outer rows keep no data of their own per position.
     */
    class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These codes match the strings stored in mShowList.
         */
        public static final int LIST_BANNER = 1;

        public static final int LIST_EVENT = 2;

        public static final int LIST_LIVE = 3;

        public static final int LIST_NO_INFO = 4;

        public static final int LIST_EVENT_IMG = 5;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (LIST_BANNER == viewType) {
                View rootView = inflater.inflate(R.layout.new_home_child_list_banner, parent, false);
                holder = new OneViewHolder(rootView);
            } else if (LIST_EVENT == viewType) {
                View rootView = inflater.inflate(R.layout.new_home_child_list_event, parent, false);
                holder = new TwoViewHolder(rootView);
            } else if (LIST_LIVE == viewType) {
                View rootView = inflater.inflate(R.layout.new_home_child_list_live, parent, false);
                holder = new ThreeViewHolder(rootView);
            } else if (LIST_NO_INFO == viewType) {
                View rootView = inflater.inflate(R.layout.new_home_child_list_noinfo, parent, false);
                holder = new FourViewHolder(rootView);
            } else {
                View rootView = inflater.inflate(R.layout.new_home_child_event_img, parent, false);
                holder = new FiveViewHolder(rootView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The banner adapter is attached only once bannerCallBack has built it; event and live
            // rows just notify their nested adapters, whose lists the callbacks already changed.
            // The no-info and picture rows fill themselves in their constructors, so binding them
            // again changes nothing.
            if (holder instanceof OneViewHolder) {
                if (mBannerAdapter != null)
                    ((OneViewHolder) holder).banner.setAdapter(mBannerAdapter);
            } else if (holder instanceof TwoViewHolder) {
                mEventAdapter.notifyDataSetChanged();
            } else if (holder instanceof ThreeViewHolder) {
                mRecommendAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Integer.parseInt throws NumberFormatException if any entry is not a decimal number.
            if (mShowList == null) return LIST_LIVE;
            return Integer.parseInt(mShowList.get(position));
        }

        @Override
        public int getItemCount() {
            if (mShowList == null) return 1;
            return mShowList.size();
        }

        class OneViewHolder extends RecyclerView.ViewHolder {

            /**
             * This BannerLayout is the class under sollenor.com.second.live.myXUI, not the
             * imported xui BannerLayout whose listener interface HomeBannerAdapter is given.
             */
            sollenor.com.second.live.myXUI.BannerLayout banner;

            public OneViewHolder(View itemView) {
                super(itemView);
                banner = (sollenor.com.second.live.myXUI.BannerLayout) itemView.findViewById(R.id.banner);
            }
        }

        class TwoViewHolder extends RecyclerView.ViewHolder {

            SwipeRecyclerView sw_rcy;

            public TwoViewHolder(View itemView) {
                super(itemView);
                sw_rcy = (SwipeRecyclerView) itemView.findViewById(R.id.sw_rcy);
                // Event tiles are laid out in a two-column grid backed by the shared
                // mEventAdapter.
                sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
                sw_rcy.setItemAnimator(null);
                sw_rcy.setAdapter(mEventAdapter);
            }
        }

        class ThreeViewHolder extends RecyclerView.ViewHolder {

            SwipeRecyclerView sw_rcy;

            public ThreeViewHolder(View itemView) {
                super(itemView);
                sw_rcy = (SwipeRecyclerView) itemView.findViewById(R.id.sw_rcy);
                // Nested scrolling is off so the drag is handled by the outer list rather than
                // this inner one.
                sw_rcy.setNestedScrollingEnabled(false);
                sw_rcy.setLayoutManager(new LinearLayoutManager(mContext));
                sw_rcy.setItemAnimator(null);
                sw_rcy.setAdapter(mRecommendAdapter);
            }
        }

        class FourViewHolder extends RecyclerView.ViewHolder {

            TextView textView2;
            ImageView imageView3;

            public FourViewHolder(View itemView) {
                super(itemView);
                textView2 = (TextView) itemView.findViewById(R.id.textView2);
                imageView3 = (ImageView) itemView.findViewById(R.id.imageView3);
                try {
                    // Text and picture are read from noInfoBean once, at creation; a null bean is
                    // caught and leaves the layout's own defaults.
                    textView2.setText(noInfoBean.getMessage());
                    imageView3.setImageResource(getDrawableId(mContext, noInfoBean.getUrl()));
                } catch (Exception e) {

                }

            }
        }

        class FiveViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_item;

            public FiveViewHolder(View itemView) {
                super(itemView);
                iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
                try {
                    // Tapping opens CircleTurntableActivity for a logged-in user and the login
                    // screen otherwise.
                    iv_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIHelper.isLogin()) {
                                startActivity(new Intent(mContext, CircleTurntableActivity.class));
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                    });
                    // Reads mImgEvent entry 0 once, at creation; if the list is empty get throws,
                    // and the catch leaves the image without picture or resize.
                    GlideUtils.wrapImg(mContext, mImgEvent.get(0).getUrl(), iv_item, new GlideLoadBitmapCallback() {
                        @Override
                        public void getBitmapCallback(Bitmap bitmap) {
                            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            Display display = windowManager.getDefaultDisplay();
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iv_item.getLayoutParams());
                            p.width = display.getWidth();
                            // Height keeps the bitmap's aspect ratio at full display width: a 750
                            // by 300 bitmap on a display 1080 pixels wide gets 1080 * 300 / 750 =
                            // 432 pixels. Multiplying before dividing keeps integer precision.
                            p.height = display.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                            iv_item.setLayoutParams(p);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }

    }


}

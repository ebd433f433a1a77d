/*
 * Shows a scheduled live stream's notice page. allowData fetches the notice for the "id" intent
 * extra and keeps its data in map. initView reads that map, so it must run after map is set, and
 * fills the header, the follow and reminder labels and a two-column goods grid. The goods list is
 * paged through one shared callback, which the first load, pull-to-refresh and load-more all feed,
 * with page tracking the last page asked for. A CountDownTimer rewrites the time left until
 * start_at every second. It is dropped in onPause and rebuilt from map in onResume.
 */
package sollenor.com.activity.video;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.billy.android.swipe.SmartSwipeRefresh;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxStringCallback;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.Good;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiveNoticeActivity extends BaseCordinActivity {

    @BindView(R.id.tv_fou)
    TextView tvFou;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Both stay null until the user first pulls to refresh or to load more. So the first goods
     * load, started from initView, finishes neither handle and cannot mark the end of the list.
     */
    private SmartSwipeRefresh mRefresh;
    private SmartSwipeRefresh mLoadMore;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;
    @BindView(R.id.tv_yg)
    TextView tvYg;
    @BindView(R.id.tv_wl)
    TextView tv_wl;
    @BindView(R.id.tv_sec)
    TextView tv_sec;

    /**
     * Data of a successful notice reply. initView reads the keys live, is_follow, wantLook and
     * is_subscribe from it, and onResume reads live.start_at from it again.
     */
    private Map<String, Object> map;
    /**
     * The "id" extra, sent with the notice, goods, subscribe and follow requests.
     */
    private String id;
    /**
     * Page last requested. While it is 1, the next goods reply replaces the list instead of
     * extending it.
     */
    private int page = 1;
    private myCountTimer timer;
    /**
     * Follow state as the server sent it, with 1 meaning followed. It is flipped locally after
     * each follow request that returns a success status.
     */
    private Integer is_follow;
    private Integer is_subscribe;

    @Override
    public int setResLayout() {
        return R.layout.aty_live_notice;
    }

    @Override
    public void allowData() {
        // The loading view stays until the reply is handled. A failed payload shows the empty
        // view, and a network error closes the activity.
        statusLayoutManager.showLoading();
        id = getIntent().getStringExtra("id");
        new Api(mContext).noticeLive(id, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String Json) {
                UIHelper.FormatHttp(Json, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        statusLayoutManager.showEmptyData();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        LiveNoticeActivity.this.map = map;
                        statusLayoutManager.showContent();
                    }
                });
            }

            @Override
            public void onError(Object tag, Throwable e) {
                finish();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("直播预告");
        JSONObject live = (JSONObject) map.get("live");
        GlideUtils.into(mContext, (String) live.get("cover"), banner, R.drawable.df_zb);
        tv_live_title.setText((String) live.get("title"));
        tvNotice.setText((String) live.get("intro"));
        is_follow = (Integer) map.get("is_follow");
        // Exactly 1 gives the followed label; 0 or any other value gives the plain follow label.
        tvFou.setText(is_follow == 1 ? "已关注" : "关注");
        Object wantLook = map.get("wantLook");
        tv_wl.setText(wantLook + "想看");
        JSONObject anchor = (JSONObject) live.get("anchor");
        tvName.setText((String) anchor.get("nickname"));
        Integer level_id = (Integer) anchor.get("level_id");
        // Only a level_id of 1 shows the vip badge. Every other level hides it with GONE, so it
        // takes no space.
        img_vip.setVisibility(level_id == 1 ? View.VISIBLE : View.GONE);
        GlideUtils.into(mContext, (String) anchor.get("avatar"), imgHead, R.drawable.df);
        sw_rcy.setBackgroundColor(getResources().getColor(R.color.bg_aty));
        initRcy();
        is_subscribe = (Integer) map.get("is_subscribe");
        // 0 offers the reminder. Any other value shows the cancel label.
        tvYg.setText(is_subscribe == 0 ? "直播提醒" : "取消提醒");
        // Asks for the first page of goods. Its reply goes through callback, the same as later
        // refresh and load-more requests.
        new Api(mContext).anchorCenterGoods(id, page, callback);
        // Refresh resets page to 1 and clears the no-more-data flag so load-more works again.
        // Load-more asks for the next page, which callback appends.
        SmartSwipeRefresh.behindMode(ll_main, false).setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
            @Override
            public void onRefresh(SmartSwipeRefresh refreshLayout) {
                mRefresh = refreshLayout;
                refreshLayout.setNoMoreData(false);
                page = 1;
                new Api(mContext).anchorCenterGoods(id, page, callback);
            }

            @Override
            public void onLoadMore(SmartSwipeRefresh refreshLayout) {
                mLoadMore = refreshLayout;
                page++;
                new Api(mContext).anchorCenterGoods(id, page, callback);
            }
        });
        String start_at = (String) live.get("start_at");
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so the timer ticks once a second for
        // practically the page's whole life; onFinish does nothing.
        timer = new myCountTimer(Integer.MAX_VALUE, 1000, tv_sec, start_at);
        timer.start();
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvYg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current state; on a 200 reply the state flips and the label follows it.
                new Api(mContext).liveSubscribe(id, is_subscribe, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String Json) {
                        RestFul restFul = JsonUtil.toObject(Json, RestFul.class);
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            is_subscribe = is_subscribe == 0 ? 1 : 0;
                            tvYg.setText(is_subscribe == 0 ? "直播提醒" : "取消提醒");
                        }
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
        UIHelper.preventRepeatedClick(tvFou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is sent. The label follows a local flip of is_follow on a success
                // status, and errors or cancels leave both unchanged.
                new Api(mContext).follow(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String Json) {
                        RestFul restFul = JsonUtil.toObject(Json, RestFul.class);
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            is_follow = is_follow == 0 ? 1 : 0;
                            tvFou.setText(is_follow == 1 ? "已关注" : "关注");
                        }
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

    private void initRcy() {
        // With nested scrolling off, the grid does not dispatch nested-scroll events to its
        // scrolling parents.
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter is built over mdataList, which callback later fills in place before
        // notifying the adapter.
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdataList, R.layout.item_good_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Good item, int position, boolean isScrolling) {
                XUILinearLayout xui = ((XUILinearLayout) holder.getView(R.id.xui));
                // Each card gets a 10dp corner radius and a 2dp shadow at 0.25 alpha; dp2px
                // converts these to pixels for the screen density.
                xui.setRadiusAndShadow(DensityUtils.dp2px(10), DensityUtils.dp2px(2), 0.25F);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the good's detail page, with the numeric id passed as a string
                        // extra under "id".
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", "" + item.getId()));
                    }
                });
                RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
                GlideUtils.into(mContext, item.getThumb(), img, R.drawable.df_good);
                holder.setText(R.id.tv_title, item.getTitle());
                // The price shown is marketprice, and the sold count follows the sold prefix, e.g.
                // sale_num 5 shows "已售 5".
                holder.setText(R.id.tv_price, item.getMarketprice());
                holder.setText(R.id.tv_mark, "已售 " + item.getSale_num());
            }
        };
        sw_rcy.setAdapter(adapter);
    }

    private BaseRecyclerAdapter<Good> adapter;
    /**
     * The one list the adapter shows. It is cleared and appended in place by callback, never
     * replaced.
     */
    private List<Good> mdataList = new ArrayList<>();

    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String Json) {
            Logger.e(Json);
            RestFul restFul = JsonUtil.toObject(Json, RestFul.class);
            // On page 1 the list is cleared before the status is checked, so a failed first page
            // leaves the grid empty.
            if (page == 1) {
                mdataList.clear();
            }
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                Map<String, Object> objectMap = JsonUtil.toMap(restFul.getData());
                Object goods = objectMap.get("goods");
                JSONArray jsonArray = (JSONArray) goods;
                // A missing or empty goods array marks the end of the list, but only once a
                // load-more handle exists. Otherwise the goods are appended to the list.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    if (mLoadMore != null)
                        mLoadMore.setNoMoreData(true);
                } else {
                    List<Good> goodList = jsonArray.toJavaList(Good.class);
                    mdataList.addAll(goodList);
                }
            }
            // Each swipe handle captured so far is finished as successful, even for a failed
            // status, and then the grid is redrawn.
            if (mRefresh != null)
                mRefresh.finished(true);
            if (mLoadMore != null)
                mLoadMore.finished(true);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Object tag, Throwable e) {
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again. For example, if page 3 fails, page returns to 2 and the next pull asks for 3
            // again. Page 1 stays at 1.
            if (page > 1)
                page--;
            if (mRefresh != null)
                mRefresh.finished(false);
            if (mLoadMore != null)
                mLoadMore.finished(false);
        }

        @Override
        public void onCancel(Object tag, Throwable e) {

        }
    };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Countdown label: each tick re-parses Target and rewrites btn, so the text tracks the clock
     * rather than the timer's own remaining time.
     */
    public static class myCountTimer extends CountDownTimer {
        private TextView btn;
        private String Target;

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn, String start_at) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
            this.Target = start_at;
        }

        @Override
        public void onTick(long l) {
            // Target is parsed to the minute on each tick. Example: a start of 20:00 at 19:58:30
            // leaves 90000 ms, which is 90 seconds, and that is passed to secondToTime. At or
            // after the start the label is cleared.
            Date date = DateFormat.str2date(Target, "yyyy-MM-dd HH:mm");
            long time = new Date().getTime();
            long time1 = date.getTime();
            if (time1 <= time) {
                btn.setText("");
            } else {
                int sec = (int) ((time1 - time) / 1000);
                String s = DateFormat.secondToTime(sec);
                btn.setText(s);
            }
        }

        @Override
        public void onFinish() {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any timer still running when the page goes away.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels and drops the timer so nothing ticks while the page is hidden. The null tells
        // onResume to build a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only when the timer was dropped and the notice data is loaded. Before the data
        // arrives, map is null and nothing starts here; initView starts the first timer.
        if (timer == null) {
            if (map != null) {
                JSONObject live = (JSONObject) map.get("live");
                String start_at = (String) live.get("start_at");
                timer = new myCountTimer(Integer.MAX_VALUE, 1000, tv_sec, start_at);
                timer.start();
            }
        }
    }
}

/*
 * Shows a live-stream notice page for the id passed in the launching intent. A pull to refresh
 * requests the notice, and one shared callback handles two response shapes. A response without
 * "goods" fills the header (cover, title, intro, anchor, follow and subscribe state), starts a
 * countdown to the start time and then asks for the anchor's goods through the same callback. A
 * response with "goods" fills a two-column grid. The subscribe and follow buttons flip their local
 * flag only when the server reports success. The countdown is rebuilt in onResume from the stored
 * header data and stopped in onPause and onDestroy.
 */
package sollenor.com.second.live.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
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
import sollenor.com.domain.Good;
import sollenor.com.domain.RestFul;
import sollenor.com.second.utils.BroccoliManager;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeLiveNoticeActivity extends BaseCordinActivity {
    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    TextView tv_wl, tv_live_title, tv_name, tv_fou, tv_notice;
    Button btn_share;
    ImageView img_head;
    ImageView img_vip;

    /**
     * Null until the header response arrives; the follow click checks this and does nothing while
     * it is null.
     */
    private Integer is_follow;

    @BindView(R.id.tv_yg)
    TextView tvYg;

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_sec)
    TextView tv_sec;

    private BaseRecyclerAdapter<Good> adapter;
    /**
     * Only ever set to 1 in this class, so every goods response clears the list before adding to
     * it.
     */
    private int page = 1;
    private View headView2;
    /**
     * The adapter reads this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<Good> mdataList = new ArrayList<>();

    private String id;
    ImageView banner;
    LinearLayout ll_have_content;


    /**
     * The last header payload; onResume uses its "live.start_at" to rebuild the countdown after a
     * pause.
     */
    private Map<String, Object> map;

    @Override
    public void allowData() {
        // Ten empty goods are used as placeholders; their null titles make convert draw the
        // skeleton state until real goods replace them.
        id = getIntent().getStringExtra("id");
        for (int i = 0; i < 10; i++) {
            mdataList.add(new Good());
        }
        statusLayoutManager.showContent();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.activity_live_notice;
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("直播预告");

        // initHead ends with autoRefresh, which starts the first load.
        initHead();
        initRcy();
        initHead2();
        // The subscribe button stays gray and disabled until the header response sets the real
        // is_subscribe and enables it, so no request goes out with the default value.
        tvYg.setBackgroundResource(R.drawable.shape_gray_cor_15);
        tvYg.setEnabled(false);
    }

    @Override
    public void initClick() {
        UIHelper.preventRepeatedClick(tvYg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current subscribe flag; a failed request or a non-success status
                // leaves the flag, label and color unchanged.
                new Api(mContext).liveSubscribe(id, is_subscribe, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        if (restFul.getStatus() != Constan.PHPRequest.SUCCESS) {
                            return;
                        }
                        // Example: the flag is 0, the request succeeds, and it becomes 1, which
                        // selects the second label and the gray background; with 0 the background
                        // is red.
                        is_subscribe = is_subscribe == 0 ? 1 : 0;
                        tvYg.setText(is_subscribe == 0 ? "直播提醒" : "取消提醒");
                        tvYg.setBackgroundResource(is_subscribe == 0 ? R.drawable.shape_red_cor_15 : R.drawable.shape_gray_cor_15);
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });
    }

    /**
     * The classic header serves as both the pull view and the UI handler. Horizontal drags do not
     * start a pull, and each pull re-requests the notice through the shared callback.
     */
    private void initHead() {
        final PtrClassicDefaultHeader mHeader = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(mHeader);
        ptrRefresh.addPtrUIHandler(mHeader);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Api(mContext).noticeLive(id, callback);
            }
        });
        ptrRefresh.autoRefresh();
    }

    private void initHead2() {
        // The header is inflated with no parent and registered with BroccoliManager here; the
        // header branch of the callback clears it with byItemViewClear once data arrives.
        headView2 = LayoutInflater.from(mContext).inflate(R.layout.item_live_notice_head, null);
        banner = headView2.findViewById(R.id.banner);
        tv_wl = headView2.findViewById(R.id.tv_wl);
        tv_live_title = headView2.findViewById(R.id.tv_live_title);
        tv_name = headView2.findViewById(R.id.tv_name);
        tv_fou = headView2.findViewById(R.id.tv_fou);
        img_vip = headView2.findViewById(R.id.img_vip);
        tv_notice = headView2.findViewById(R.id.tv_notice);
        btn_share = headView2.findViewById(R.id.btn_share);
        img_head = headView2.findViewById(R.id.img_head);
        ll_have_content = headView2.findViewById(R.id.ll_have_content);
        sw_rcy.addHeaderView(headView2);
        BroccoliManager.initRecyclerView(headView2, banner, tv_wl, tv_live_title,
                tv_name, tv_fou, img_vip, tv_notice, btn_share, img_head, ll_have_content);

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator is hidden on success and on error, but not on cancel.
                UIHelper.showLoading(mContext);
                new Api(mContext).noticeLiveShare(id,new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        UIHelper.hideLoading();
                        // The share image comes from "data.pic" in the response, turned into a
                        // string by concatenation before it is passed to showShareBitmap.
                        Map<String, Object> dataMap = (Map<String, Object>) JsonUtil.toMap(response).get("data");
                        UIHelper.showShareBitmap(mContext,dataMap.get("pic")+"");
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {
                        UIHelper.hideLoading();
                    }

                    @Override
                    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

                    }
                });
            }
        });

        tv_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the header response has set the follow state.
                if (is_follow == null) {
                    return;
                }
                new Api(mContext).follow(id, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        RestFul restFul = JsonUtil.toObject(response, RestFul.class);
                        if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                            // Example: is_follow 0 becomes 1 after a successful call, and the
                            // label switches to the followed text.
                            is_follow = is_follow == 0 ? 1 : 0;
                            tv_fou.setText(is_follow == 1 ? "已关注" : "关注");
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
        });
    }

    private void initRcy() {
        // Nested scrolling is turned off and the grid uses two columns.
        sw_rcy.setNestedScrollingEnabled(false);
        sw_rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BaseRecyclerAdapter<Good>(mContext, mdataList, R.layout.item_good_list) {
            @Override
            public void convert(BaseRecyclerHolder holder, Good item, int position, boolean isScrolling) {
                XUILinearLayout xui = holder.getView(R.id.xui);
                // Corner radius is 10 dp, shadow elevation 2 dp and shadow alpha 0.25.
                xui.setRadiusAndShadow(DensityUtils.dp2px(10f), DensityUtils.dp2px(2f), 0.25f);
                holder.setViewClickLisenter(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", item.getId() + ""));
                    }
                });
                RoundedImageView img = holder.getView(R.id.img);
                CardView cardView = holder.getView(R.id.cv_self);
                TextView tv_title = holder.getView(R.id.tv_title);

                // A null title marks a placeholder item: its views get the skeleton and binding
                // stops here.
                if (item.getTitle() == null) {
                    BroccoliManager.initRecyclerView(holder.itemView, img, cardView, tv_title, holder.getView(R.id.tv_price));
                    return;
                } else {
                    // Clears any skeleton left on a recycled holder; an exception from the clear
                    // is ignored so binding goes on.
                    try {
                        BroccoliManager.byItemViewClear(holder.itemView);
                    } catch (Exception e) {

                    }
                    cardView.setVisibility(View.GONE);
                }
                GlideUtils.into(mContext, item.getThumb(), img, R.drawable.df_good);
                tv_title.setText(item.getTitle());

                holder.setText(R.id.tv_price, item.getMarketprice());
                holder.setText(R.id.tv_mark, "已售 " + item.getSale_num());
            }
        };
        sw_rcy.setAdapter(adapter);
    }

    private Integer is_subscribe = 0;

    /**
     * Shared by the notice request and the goods request. It tells them apart by whether the data
     * map has a "goods" key, and it ends the pull-refresh animation on every outcome.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS) {
                String data = restFul.getData();
                Map<String, Object> dataMap = JsonUtil.toMap(data);

                // Goods branch: the list on the first page is replaced, not appended to.
                if (dataMap.get("goods") != null) {
                    JSONArray jsonArray = (JSONArray) dataMap.get("goods");
                    if (page == 1) {
                        mdataList.clear();
                    }
                    // A non-empty page shows the content area and appends the goods. An empty
                    // first page hides the content area, and an empty later page keeps it visible.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        ll_have_content.setVisibility(View.VISIBLE);
                        List<Good> goods = jsonArray.toJavaList(Good.class);
                        mdataList.addAll(goods);
                    } else {
                        ll_have_content.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Header branch: the payload is kept in map for onResume, and the header
                    // skeleton is cleared before the fields are filled.
                    map = dataMap;
                    JSONObject live = (JSONObject) map.get("live");
                    try {
                        BroccoliManager.byItemViewClear(headView2);
                    } catch (Exception e) {

                    }
                    GlideUtils.into(mContext, (String) live.get("cover"), banner, R.drawable.df_zb);
                    tv_live_title.setText((String) live.get("title"));
                    tv_notice.setText((String) live.get("intro"));
                    // The follow and subscribe flags are read as Integer and compared with 1 and 0
                    // to pick labels.
                    is_follow = (Integer) map.get("is_follow");
                    tv_fou.setText(is_follow == 1 ? "已关注" : "关注");
                    tv_wl.setText(map.get("wantLook") + "想看");

                    JSONObject anchor = (JSONObject) live.get("anchor");
                    tv_name.setText((String) anchor.get("nickname"));

                    Integer level_id = (Integer) anchor.get("level_id");
                    // A level_id of 1 shows the VIP badge; any other value hides it.
                    img_vip.setVisibility(level_id == 1 ? View.VISIBLE : View.GONE);

                    GlideUtils.into(mContext, (String) anchor.get("avatar"), img_head, R.drawable.df);
                    is_subscribe = (Integer) map.get("is_subscribe");
                    tvYg.setText(is_subscribe == 0 ? "直播提醒" : "取消提醒");
                    tvYg.setBackgroundResource(is_subscribe == 0 ? R.drawable.shape_red_cor_15 : R.drawable.shape_gray_cor_15);
                    tvYg.setEnabled(true);

                    // Asks for the anchor's goods, starting from page 1, with this same callback,
                    // so the reply comes back into the goods branch above.
                    page = 1;
                    new Api(mContext).anchorCenterGoods(id, page, callback);

                    String startdate = (String) live.get("start_at");
                    // Any running countdown is cancelled before it is replaced, so repeated
                    // refreshes do not leave several timers writing to tv_sec.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Integer.MAX_VALUE milliseconds is about 24.8 days at one tick per second, so
                    // the timer in effect runs until it is cancelled.
                    timer = new myCountTimer(Integer.MAX_VALUE, 1000, tv_sec, startdate);
                    timer.start();
                }
            }
        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
        }
    };

    /**
     * A countdown that ignores its own remaining time. On each tick it parses the target as
     * "yyyy-MM-dd HH:mm" and shows the seconds left until then. Being static, it holds only the
     * TextView, not the activity.
     */
    public static class myCountTimer extends CountDownTimer {
        private TextView btn;     //传递按钮参数
        private String Target;

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn, String Target) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
            this.Target = Target;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The target string is parsed again on every tick.
            Date targetDate = DateFormat.str2date(Target, "yyyy-MM-dd HH:mm");

            long currentTime = new Date().getTime();
            // This local shadows the field and holds the target as epoch milliseconds.
            long Target = targetDate.getTime();
            if (Target <= currentTime) {
                // Once the start time is reached or passed, the text is blanked on every tick.
                btn.setText("");
            } else {
                // Example: a start of 10:00 with a current time of 09:58:30 gives 90 seconds,
                // which secondToTime formats; the count is narrowed to int.
                long t = (Target - currentTime) / 1000;
                String times = DateFormat.secondToTime((int) t);
                btn.setText(times);
            }
        }

        @Override
        public void onFinish() {
        }

    }

    private myCountTimer timer;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the countdown only when onPause has cleared it and header data has already
        // arrived; before the first header response, map is null and nothing starts.
        if (timer == null && map != null) {
            JSONObject live = (JSONObject) map.get("live");
            String startdate = (String) live.get("start_at");
            timer = new myCountTimer(Integer.MAX_VALUE, 1000, tv_sec, startdate);
            timer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling and nulling the timer stops background ticks and lets onResume create a fresh
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so that no tick writes to tv_sec after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}

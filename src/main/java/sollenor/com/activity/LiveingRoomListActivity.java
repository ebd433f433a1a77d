/*
 * Shows a pull-to-refresh list of zero-price purchase offers, and each row runs its own live
 * countdown. allowData requests one page of offers, appends the parsed "active_shop" entries to
 * mdataList and tells the list adapter to redraw. The adapter reads that same list object, so
 * nothing has to be handed over. Each row bind computes or reuses an absolute end time for its
 * item and starts a CountDownTimer that writes into the row's time label. Timers are tracked by
 * row position, so a rebind can replace a row's timer, and also in timerList, so onDestroy can
 * cancel the ones still tracked.
 */
package sollenor.com.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.activity.shop.GoodDetailActivity;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.MainApplication;
import sollenor.com.callback.HttpState;
import sollenor.com.domain.GoodsInfo;
import sollenor.com.domain.room;
import sollenor.com.utils.DateFormat;
import sollenor.com.utils.GlideUtils;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 0元抢购
 */
public class LiveingRoomListActivity extends BaseCordinActivity {

    @BindView(R.id.sw_rcy)
    ListView swRcy;
    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    private BaseRecyclerAdapter<room> adapter;
    /**
     * Page number passed to the offer request.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter: allowData appends to it and getView reads from it, so
     * both must refer to this same object.
     */
    private List<room> mdataList = new ArrayList<>();
    private myCountTimer timer;
    /**
     * Timers kept so onDestroy can cancel them; a timer is removed here when a newer one replaces
     * it at the same row position.
     */
    private List<myCountTimer> timerList = new ArrayList<>();
    /**
     * Absolute end time in milliseconds per offer, fixed on the item's first bind, so scrolling a
     * row away and back resumes its countdown instead of restarting it from the server's second
     * count.
     */
    private Map<room, Long> endTimes = new HashMap<>();
    /**
     * Latest timer started for each list position; rebinding a position cancels its previous
     * timer, so one position never keeps two running timers.
     */
    private Map<Integer, myCountTimer> rowTimers = new HashMap<>();

    @Override
    public void allowData() {
        Api api = new Api(mContext);
        api.active_zero(page, "zero", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Logger.e(response);
                UIHelper.FormatHttp(response, new HttpState() {
                    @Override
                    public void Fail(String msg) {
                        UIHelper.showMsg(msg);
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void Success(String msg, Map<String, Object> map) {
                        // The "active_shop" entry must be a fastjson JSONArray; each element
                        // becomes a room, and the batch is appended after any rows already loaded.
                        JSONArray arr = (JSONArray) map.get("active_shop");
                        List<room> tempList = arr.toJavaList(room.class);
                        mdataList.addAll(tempList);
                        statusLayoutManager.showContent();
                        ((BaseAdapter) swRcy.getAdapter()).notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of throwing.
                UIHelper.showMsg("" + e.getMessage());
                statusLayoutManager.showContent();
            }
        });
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("0元抢购");
        initRcy();
        initHead();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when isTop reports the list scrolled to its very top.
                return isTop(swRcy);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the refresh gesture straight away; no data is requested here.
                ptrRefresh.refreshComplete();
            }
        });
    }

    private void initRcy() {
        // The adapter keeps a reference to mdataList, so rows that allowData adds later appear
        // after notifyDataSetChanged.
        listViewAdapter adapter = new listViewAdapter();
        adapter.setmDatas(mdataList);
        swRcy.setAdapter(adapter);
    }

    private class listViewAdapter extends BaseAdapter {
        private List<room> mDatas;

        public void setmDatas(List<room> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            room item = mDatas.get(position);
            // A new row view is inflated on every call and convertView is not reused, so each bind
            // gets fresh child views and a fresh target for its timer.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_gou, null);
            TextView tv_left, tv_hint, tv_time, tv_name, tv_msg, tv_price, tv_org_price, tv_next;
            ImageView img;
            tv_left = v.findViewById(R.id.tv_left);
            tv_hint = v.findViewById(R.id.tv_hint);
            tv_time = v.findViewById(R.id.tv_time);
            tv_name = v.findViewById(R.id.tv_name);
            tv_msg = v.findViewById(R.id.tv_msg);
            tv_price = v.findViewById(R.id.tv_price);
            tv_org_price = v.findViewById(R.id.tv_org_price);
            tv_next = v.findViewById(R.id.tv_next);
            img = v.findViewById(R.id.img);
            // Row 0 gets the buy-now hint and every other row gets the coming-soon hint, whatever
            // the item's type.
            if (position == 0) {
                tv_hint.setText("0元抢购 赶紧下单哟");
            } else {
                tv_hint.setText("即将开始  记得来买哦");

            }
            Long second = 0l;
            // Type 0 counts down the seconds until the offer ends; any other type counts down the
            // seconds until it starts.
            if (item.getType() == 0) {
                second = Long.valueOf(item.getLong_time_end());
            } else {
                second = Long.valueOf(item.getLong_time_start());
            }
            Long end = endTimes.get(item);
            if (end == null) {
                // Example: a count of 90 seconds bound at time T gives an end of T + 90000 ms; a
                // rebind at T + 30000 starts a timer for the 60000 ms still left.
                end = System.currentTimeMillis() + second * 1000;
                endTimes.put(item, end);
            }
            myCountTimer old = rowTimers.get(position);
            // Stop the timer last started for this position, so it no longer writes into the row
            // view it was given earlier.
            if (old != null) {
                old.cancel();
                timerList.remove(old);
            }
            // If the end time has already passed, the duration is zero or negative; Android's
            // CountDownTimer then calls onFinish at once, which enables the label and clears its
            // text.
            myCountTimer timer = new myCountTimer(end - System.currentTimeMillis(), 1000, tv_time);
            timer.start();
            rowTimers.put(position, timer);
            timerList.add(timer);
            GoodsInfo goods_info = item.getGoods_info();
            // The thumbnail is loaded only when a non-empty URL exists; otherwise the image keeps
            // whatever the layout sets.
            if (goods_info.getThumb() != null && goods_info.getThumb().length() > 0) {
                GlideUtils.into(MainApplication.getInstance().getApplicationContext(), goods_info.getThumb(), img, R.drawable.df_good);
            }
            tv_left.setText("剩余：" + item.getGoods_limit_num() + "件");
            tv_name.setText(goods_info.getTitle());
            tv_msg.setText("剩余" + item.getGoods_limit_num());
            tv_price.setText("¥" + item.getGoods_price());
            tv_org_price.setText("¥" + goods_info.getMarketprice());
            // setFlags replaces all paint flags with anti-aliasing plus strike-through, which
            // draws the original price crossed out.
            tv_org_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // Type 0 shows the buy label in its selected state; other types show the coming-soon
            // label unselected.
            if (item.getType() == 0) {
                tv_next.setText("马上抢");
                tv_next.setSelected(true);
            } else {
                tv_next.setText("即将开始");
                tv_next.setSelected(false);
            }
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is sent to the detail screen as a string extra named "id".
                    startActivity(new Intent(mContext, GoodDetailActivity.class).putExtra("id", "" + item.getGoods_id()));
                }
            });
            return v;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the single-timer field if it is set, then every timer still tracked, so no
        // countdown writes into this screen's views after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        for (myCountTimer countTimer : timerList) {
            countTimer.cancel();
        }
    }

    /**
     * Static, so a timer holds only its label and not the activity. Each tick writes the remaining
     * time and keeps the label disabled; on finish the label is enabled again and its text is
     * cleared.
     */
    private static class myCountTimer extends CountDownTimer {
        private TextView btn;//倒计时的按钮

        public myCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public myCountTimer(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            this.btn = btn;
        }

        /**
         * Remaining milliseconds are cut to whole seconds before formatting; for example 59999 ms
         * becomes 59 seconds.
         */
        @Override
        public void onTick(long l) {
            //还剩多少时间
            String time = DateFormat.secondToTimes(l / 1000);
            btn.setText("" + time);
            btn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            //重新可用
            btn.setEnabled(true);
            btn.setText("");
        }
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
        return R.layout.aty_gou;
    }

    /**
     * True when the first adapter item is visible and its view sits flush with the list's top
     * edge; a partly scrolled first row has a negative top and gives false.
     */
    public boolean isTop(ListView swRcy) {
        // an empty list counts as scrolled to the top
        View first = swRcy.getChildAt(0);
        return swRcy.getFirstVisiblePosition() == 0 && (first == null || first.getTop() == 0);
    }

    float ListY = 0;
}

/*
 * Shows the clock-in records for a single day named by the day, year and month intent extras,
 * together with that day's settled amount. initHead starts an automatic refresh that calls
 * Api.detailDay with a "year-month-day" string. The callback sets the amount text and replaces the
 * whole list. There is no paging: load-more is marked as having no more data both before and after
 * each load.
 */
package sollenor.com.activity.shop.exercise;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.adapter.BaseRecyclerHolder;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.ClockSlice;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 某日打卡明细
 */
public class KnockDayActivity extends BaseCordinActivity {

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_day_money)
    TextView tv_day_money;

    @BindView(R.id.sw_rcy)
    SwipeRecyclerView sw_rcy;

    private BaseRecyclerAdapter<ClockSlice> adapter;

    String tmpDay, tmpYear, tmpMonth;

    /**
     * 读取传入的日期参数
     */
    @Override
    public void allowData() {
        tmpDay = getIntent().getStringExtra("day");
        tmpYear = getIntent().getStringExtra("year");
        tmpMonth = getIntent().getStringExtra("month");

        statusLayoutManager.showContent();
    }

    @Override
    public void initClick() {

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setStatus(rl_home);
        // The title depends on allowData having already read tmpDay; if tmpDay is still null, the
        // title reads "null号打卡".
        setTitle(tmpDay + "号打卡");
        initHead();
        initRcy();
    }

    private void initHead() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The extras are joined with dashes exactly as they arrive, without zero-padding,
                // so a month of "3" stays "3".
                new Api(mContext).detailDay(tmpYear + "-" + tmpMonth + "-" + tmpDay, callback);
            }
        });
        // autoRefresh runs onRefreshBegin, which makes the first request, so this is how the day's
        // data is first loaded.
        ptrRefresh.autoRefresh();
    }

    private void initRcy() {
        sw_rcy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        sw_rcy.setLayoutManager(manager);

        adapter = new BaseRecyclerAdapter<ClockSlice>(mContext, mdataList, R.layout.item_gua) {
            @Override
            public void convert(BaseRecyclerHolder holder, ClockSlice item, int position, boolean isScrolling) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_dou = holder.getView(R.id.tv_dou);
                tv_name.setText(item.getTitle());
                tv_time.setText(item.getTime());
                // A missing change leaves the amount blank instead of parsing it. Otherwise a
                // positive value gets a "+" prefix and one colour, and zero or a negative value
                // keeps its text and takes the other colour.
                if (item.getChange() != null) {
                    if (Double.parseDouble(item.getChange()) > 0) {
                        holder.setTextandColor(R.id.tv_dou, "+" + item.getChange(), "#f08597");
                    } else {
                        holder.setTextandColor(R.id.tv_dou, item.getChange(), "#a8c78b");
                    }
                } else {
                    holder.setText(R.id.tv_dou, "");
                }
            }
        };
        sw_rcy.useDefaultLoadMore(); // 使用默认的加载更多的View。

        // No more data is ever reported, so load-more never fires and each request returns the
        // whole day.
        sw_rcy.loadMoreFinish(false, false);     // 第一个false代表没有错误，第二个false代表没有更多数据。

        sw_rcy.setAdapter(adapter);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * This is assigned when the activity is constructed, so it already exists when initRcy hands
     * it to the adapter.
     */
    List<ClockSlice> mdataList = new ArrayList<>();

    /**
     * 界面布局
     */
    @Override
    public int setResLayout() {
        return R.layout.activity_knock_day;
    }

    /**
     * 当日打卡信息
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            ptrRefresh.refreshComplete();
            RestFul restFul = JsonUtil.toObject(response, RestFul.class);
            if (restFul.getStatus() == Constan.PHPRequest.SUCCESS || restFul.getStatus() == Constan.PHPRequest.SUCCESS2) {
                Map<String, Object> map = JsonUtil.toLinkMap(restFul.getData());
                // A has_settle of 0 shows "结算中" (still settling); any other value shows
                // settle_money converted to text.
                if ((int) map.get("has_settle") == 0) {
                    tv_day_money.setText("结算中");
                } else {
                    tv_day_money.setText(map.get("settle_money") + "");
                }
                // Rows come from the "list" key of the data object.
                List<ClockSlice> addList = JsonUtil.toList(JsonUtil.toJsonString(map.get("list")), ClockSlice.class);
                sw_rcy.loadMoreFinish(false, false);
                ptrRefresh.refreshComplete();
                // Clearing before adding makes each refresh replace the day's rows instead of
                // duplicating them.
                mdataList.clear();
                mdataList.addAll(addList);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            // On failure the rows already shown stay, and only a toast reports the error message.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {
        }
    };

}

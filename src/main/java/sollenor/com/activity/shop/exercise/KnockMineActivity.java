/*
 * Shows the user's clock-in (打卡) record for one calendar month and lets them clock in. The
 * pull-to-refresh header fetches the month through myClockInfo, and the shared callback fills the
 * money labels, marks clocked days on the calendar and switches between the clock-in entry and the
 * done label. tmpYear/tmpMonth hold the shown month: initView seeds them from the calendar, the
 * month-change listener rewrites them, and every fetch reads them. Tapping the clock-in text calls
 * clock with callback2, which on success shows a KnockSuccessDialog and fetches the month again.
 * pending_slice and allMoney, taken from the last successful load, are passed to the withdraw and
 * bonus screens.
 */
package sollenor.com.activity.shop.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;
import com.tamic.novate.callback.RxStringCallback;

import sollenor.com.R;
import sollenor.com.adapter.BaseRecyclerAdapter;
import sollenor.com.base.Api;
import sollenor.com.base.BaseCordinActivity;
import sollenor.com.base.Constan;
import sollenor.com.domain.Ban;
import sollenor.com.domain.ClockDays;
import sollenor.com.domain.ExerciseGood;
import sollenor.com.domain.GoodsInfo2;
import sollenor.com.domain.RestFul;
import sollenor.com.utils.JsonUtil;
import sollenor.com.utils.UIHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 我的打卡
 * */
public class KnockMineActivity extends BaseCordinActivity {

    /**
     * These view fields are filled by KnockMineActivity_ViewBinding from
     * R.layout.activity_knock_mine, and are null before binding and after unbinding.
     */
    @BindView(R.id.ll_bonus)
    LinearLayout ll_bonus;
    @BindView(R.id.ll_slice)
    LinearLayout ll_slice;
    @BindView(R.id.cv_tx)
    CardView cv_tx;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.tv_knock)
    TextView tv_knock;
    @BindView(R.id.tv_knock_success)
    TextView tv_knock_success;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.my_money)
    TextView my_money;
    @BindView(R.id.wait_money)
    TextView wait_money;
    @BindView(R.id.my_all_money)
    TextView my_all_money;
    @BindView(R.id.my_cent)
    TextView my_cent;
    @BindView(R.id.tv_year_mouth)
    TextView tv_year_mouth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.ptrRefresh)
    PtrFrameLayout ptrRefresh;

    /**
     * Year and zero-padded month of the month on screen. They are joined as "year-month" for
     * requests and "year/month" for the header label.
     */
    String tmpYear, tmpMonth;

    private BaseRecyclerAdapter<ExerciseGood> adapter;
    List<ExerciseGood> mdataList = new ArrayList<>();
    List<Ban> banner;
    List<GoodsInfo2> goodsInfos = new ArrayList<>();


    @Override
    public boolean isFullScreen() {
        return false;
    }


    /**
     * Content is shown at once; the data arrives later, through the automatic refresh that
     * initHead starts.
     */
    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }


    @Override
    public int setResLayout() {
        return R.layout.activity_knock_mine;
    }


    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle("我的打卡");
        // Single-digit months are padded so the request key always has a two-digit month: month 3
        // becomes "03", and month 11 stays "11".
        if (calendarView.getCurMonth() < 10)
            tmpMonth = "0" + calendarView.getCurMonth();
        else
            tmpMonth = calendarView.getCurMonth() + "";
        tmpYear = calendarView.getCurYear() + "";
        tv_year_mouth.setText(tmpYear + "/" + tmpMonth);

        calendarView.setSelected(false);
        // Calendar weeks start on Sunday.
        calendarView.setWeekStarWithSun();


        // This must run after tmpYear/tmpMonth are set, because autoRefresh at the end of initHead
        // fires onRefreshBegin, and that builds the request key from them.
        initHead();

        calendarView.setSelected(false);

    }

    private void initHead() {
        // The classic header serves as both the header view and its UI handler, so it can draw its
        // own pull and refresh progress.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        ptrRefresh.setHeaderView(header);
        ptrRefresh.addPtrUIHandler(header);
        // Horizontal swipes, such as the calendar paging between months, do not start a
        // pull-to-refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                new Api(mContext).myClockInfo(tmpYear + "-" + tmpMonth,
                        callback);
            }

        });
        // Starts the first load as soon as the screen opens, without a user pull.
        ptrRefresh.autoRefresh();
    }

    /**
     * Handles every month fetch: pull-to-refresh, month changes and the reload after clocking in.
     * It always ends the refresh animation. It updates the UI only when the status is SUCCESS or
     * SUCCESS2; any other status leaves the screen as it was.
     */
    private RxStringCallback callback = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            ptrRefresh.refreshComplete();
            RestFul result = JsonUtil.toObject(response, RestFul.class);

            if (result.getStatus() == Constan.PHPRequest.SUCCESS || result.getStatus() == Constan.PHPRequest.SUCCESS2) {
                // The data map supplies pending_money, total_bonus, slice, pending_slice,
                // clock_days, has_clock and button.
                Map<String, Object> map = JsonUtil.toLinkMap(result.getData());
                my_money.setText(map.get("pending_money") + "");
                my_all_money.setText("累计收益：" + (String) map.get("total_bonus"));
                // The raw total is kept so the bonus screen can receive it as its "money" extra.
                allMoney = map.get("total_bonus") + "";

                my_cent.setText("我的挑战金：" + (String) map.get("slice"));
                // pending_slice stays null until the first successful load, and the withdraw
                // card's click checks for that.
                pending_slice = Double.parseDouble(map.get("pending_slice") + "");

                // clock_days is turned back into JSON and parsed as a list of ClockDays. For each
                // day with has_clock == 1, the date is split on "-" and parsed, so a date ending
                // "-03-07" gives month 3 and day 7, and that day is added as a scheme (marked)
                // date.
                List<ClockDays> days = JsonUtil.toList(JsonUtil.toJsonString(map.get("clock_days")), ClockDays.class);
                for (ClockDays data : days) {
                    if (data.getHas_clock() == 1) {
                        String[] date = data.getDate().split("-");
                        Calendar calendar = new Calendar();
                        calendar.setYear(Integer.parseInt(date[0]));
                        calendar.setMonth(Integer.parseInt(date[1]));
                        calendar.setDay(Integer.parseInt(date[2]));
                        calendarView.addSchemeDate(calendar);
                    }
                }
                // When the server says today is already clocked, its button text goes in the
                // success label and the clock-in entry is hidden. Otherwise the reverse happens,
                // so only one of the two is visible.
                if ((boolean) map.get("has_clock")) {
                    tv_knock_success.setText(map.get("button") + "");
                    tv_knock_success.setVisibility(View.VISIBLE);
                    tv_knock.setVisibility(View.GONE);
                } else {
                    tv_knock_success.setVisibility(View.GONE);
                    tv_knock.setVisibility(View.VISIBLE);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

        }

        // On a failed fetch the refresh animation still ends and the error message is shown.
        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            ptrRefresh.refreshComplete();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };
    /**
     * Handles the clock-in result and hides the loading indicator shown by the tv_knock click. On
     * a success status it shows the success dialog; that dialog's detail button opens another
     * KnockMineActivity on top of this one. Any other status shows the server's msg.
     */
    private RxStringCallback callback2 = new RxStringCallback() {
        @Override
        public void onNext(Object tag, String response) {
            Logger.e(response);
            ptrRefresh.refreshComplete();
            RestFul result = JsonUtil.toObject(response,
                    RestFul.class);
            UIHelper.hideLoading();
            if (result.getStatus() == Constan.PHPRequest.SUCCESS || result.getStatus() == Constan.PHPRequest.SUCCESS2) {
                KnockSuccessDialog dialog = new KnockSuccessDialog(mContext);
                dialog.setMessage("资金奖励领不停")
                        .setTitle("您已成功打卡XX天")
                        .setSingle(true)
                        .setPositive("")
                        .setNegtive("查看详情")
                        .setOnClickBottomListener(new KnockSuccessDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                startActivity(new Intent(mContext,KnockMineActivity.class));
                            }

                        }).show();
                // Reloads the current month with the shared callback, so the new clock-in mark and
                // the done label appear.
                new Api(mContext).myClockInfo(tmpYear + "-" + tmpMonth,
                        callback);
            } else {
                UIHelper.showMsg(result.getMsg());

            }

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            UIHelper.hideLoading();
            UIHelper.showMsg(e.getMessage());
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }
    };

    /**
     * The withdrawable challenge amount and the total earnings, both from the last successful
     * month load.
     */
    Double pending_slice;//可提挑战金
    String allMoney;//总收益

    @Override
    public void initClick() {
        // The arrow buttons only page the calendar; the OnMonthChangeListener below then updates
        // the label and fetches the new month.
        UIHelper.preventRepeatedClick(btn_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });

        UIHelper.preventRepeatedClick(cv_tx, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the displayed pending_money text as "number" and pending_slice as "money"
                // to KnockTXActivity. Before the first successful load, the tap does nothing.
                if (pending_slice != null)
                    startActivity(new Intent(mContext, KnockTXActivity.class)
                            .putExtra("number", my_money.getText().toString())
                            .putExtra("money", pending_slice));
            }
        });

        UIHelper.preventRepeatedClick(btn_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });

        UIHelper.preventRepeatedClick(ll_slice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(mContext, KnockSliceActivity.class));
            }
        });

        UIHelper.preventRepeatedClick(ll_bonus, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // allMoney is passed as it stands, so it is null if no load has succeeded yet.
                startActivity(new Intent(mContext, KnockBonusActivity.class)
                        .putExtra("money", allMoney));
            }
        });

        UIHelper.preventRepeatedClick(tv_knock, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is sent first and the loading indicator shown afterwards; callback2
                // hides it when the call succeeds or fails.
                new Api(mContext).clock(callback2);
                UIHelper.showLoading(mContext);

            }
        });

        // Rebuilds the padded month key and the header label the same way initView does, then
        // fetches that month with the shared callback.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                if (month < 10)
                    tmpMonth = "0" + month;
                else
                    tmpMonth = month + "";
                tmpYear = year + "";
                tv_year_mouth.setText(tmpYear + "/" + tmpMonth);
                new Api(mContext).myClockInfo(tmpYear + "-" + tmpMonth,
                        callback);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps open the day detail, not programmatic selection. Year, month and
                // day are passed unpadded, so month 3 is sent as "3".
                if (isClick)
                    startActivity(new Intent(mContext, KnockDayActivity.class)
                            .putExtra("year", calendar.getYear() + "")
                            .putExtra("month", calendar.getMonth() + "")
                            .putExtra("day", calendar.getDay() + ""));

            }
        });
    }

}

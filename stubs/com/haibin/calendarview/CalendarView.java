// Stand-in for the haibin CalendarView library's com.haibin.calendarview.CalendarView: a plain month grid
// of TextViews (a week header, then 6 rows of 7 days). It shows one month, pages with
// scrollToPre/scrollToNext, marks scheme dates and reports a tapped day (no date range, so nothing is
// out of range).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SCHEME_COLOR = 0xFFFFB74D;
    private static final int SELECTED_COLOR = 0xFFE53935;

    private final int curYear;
    private final int curMonth;
    private int shownYear;
    private int shownMonth;
    private int weekStart = java.util.Calendar.MONDAY; // until setWeekStarWithSun
    private final Set<String> schemeDates = new HashSet<>();
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    private final TextView[] weekCells = new TextView[7];
    private final TextView[] dayCells = new TextView[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        shownYear = curYear;
        shownMonth = curMonth;
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
                if (row == 0) {
                    weekCells[col] = cell;
                } else {
                    dayCells[(row - 1) * 7 + col] = cell;
                    cell.setOnClickListener(v -> {
                        Calendar c = (Calendar) v.getTag();
                        if (c != null) {
                            select(c);
                        }
                    });
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        }
        showMonth();
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, from 1. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setWeekStarWithSun() {
        weekStart = java.util.Calendar.SUNDAY;
        showMonth();
    }

    /** Marks that date wherever it is shown. */
    public void addSchemeDate(Calendar calendar) {
        schemeDates.add(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        showMonth();
    }

    public void scrollToPre() {
        if (--shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        }
        monthChanged();
    }

    public void scrollToNext() {
        if (++shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        monthChanged();
    }

    /** The day last tapped, or null. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    private void monthChanged() {
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private void select(Calendar calendar) {
        selected = calendar;
        showMonth();
        if (calendarSelectListener != null) {
            // This stub reports only taps, so isClick is always true, unlike the library, which
            // also reports, with false, a selection it makes itself, such as when the month pages.
            calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void showMonth() {
        for (int i = 0; i < 7; i++) {
            weekCells[i].setText(WEEK_NAMES[(weekStart - 1 + i) % 7]);
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int day = i - offset + 1;
            // Days of the neighbouring months stay blank and cannot be tapped in this stub, unlike
            // the library's default month view, which also shows them in its other-month colour.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setSelected(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar c = new Calendar();
            c.setYear(shownYear);
            c.setMonth(shownMonth);
            c.setDay(day);
            cell.setText(String.valueOf(day));
            cell.setTag(c);
            cell.setClickable(true);
            boolean isSelected = selected != null && selected.getYear() == shownYear
                    && selected.getMonth() == shownMonth && selected.getDay() == day;
            cell.setSelected(isSelected);
            cell.setTextColor(isSelected ? SELECTED_COLOR : Color.BLACK);
            cell.setBackgroundColor(schemeDates.contains(key(shownYear, shownMonth, day)) ? SCHEME_COLOR : Color.TRANSPARENT);
        }
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}

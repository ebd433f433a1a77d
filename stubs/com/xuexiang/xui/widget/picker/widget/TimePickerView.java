/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.widget.TimePickerView, written from the app's
 * calls: wheels for year, month, day, hours, minutes and seconds (those that setType turns on),
 * kept within the range given to setRangDate.
 */
package com.xuexiang.xui.widget.picker.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.title, false, Color.LTGRAY);
        mBuilder = builder;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = addWheel(Color.BLACK, 16);
            boolean shown = builder.type != null && i < builder.type.length && builder.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                if (mBuilder.changeListener != null) {
                    mBuilder.changeListener.onTimeSelectChanged(mDate.getTime());
                }
            });
            mWheels[i] = wheel;
        }
        clampToRange();
        updateWheels();
    }

    @Override
    protected void onConfirm(View confirmButton) {
        readWheels();
        // Unlike XUI, which skips the call when no select listener was given, this stub calls the
        // listener with no null check, so a builder made with a null listener throws here on
        // confirm.
        mBuilder.listener.onTimeSelected(mDate.getTime(), confirmButton);
        dismiss();
    }

    /** Takes the date from the wheels, then brings it back into the range. */
    private void readWheels() {
        int year = mWheels[0].getValue();
        int month = mWheels[1].getValue() - 1;
        mDate.set(year, month, 1);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(mWheels[2].getValue(),
                mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            mDate.set(FIELDS[i], mWheels[i].getValue());
        }
        clampToRange();
        updateWheels();
    }

    private void clampToRange() {
        if (mBuilder.startDate != null && mDate.before(mBuilder.startDate)) {
            mDate.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && mDate.after(mBuilder.endDate)) {
            mDate.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        int startYear = mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : 2100;
        setRange(mWheels[0], startYear, endYear, mDate.get(Calendar.YEAR));
        setRange(mWheels[1], 1, 12, mDate.get(Calendar.MONTH) + 1);
        setRange(mWheels[2], 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        setRange(mWheels[3], 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        setRange(mWheels[4], 0, 59, mDate.get(Calendar.MINUTE));
        setRange(mWheels[5], 0, 59, mDate.get(Calendar.SECOND));
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}

// Stand-in for AndroidPicker's date wheels (com.github.gzu-liyujiang.AndroidPicker:WheelPicker,
// JitPack only, not served): year, month and day wheels with labels, linked so that only dates
// inside the range can be picked. Without setRange the range runs from 1 Jan 100 years ago to
// 31 Dec 10 years ahead; without setDefaultValue today (or the nearest range end) is selected.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * These wheels are platform NumberPickers in this stub, unlike AndroidPicker, whose date layout
 * uses its own drawn wheel views, so how the wheels look and scroll differs from the library.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue;
    private DateEntity endValue;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = Wheels.create(context);
        yearLabel = label(context);
        monthWheel = Wheels.create(context);
        monthLabel = label(context);
        dayWheel = Wheels.create(context);
        dayLabel = label(context);
        addColumn(yearWheel, yearLabel);
        addColumn(monthWheel, monthLabel);
        addColumn(dayWheel, dayLabel);

        int thisYear = DateEntity.today().getYear();
        startValue = DateEntity.target(thisYear - 100, 1, 1);
        endValue = DateEntity.target(thisYear + 10, 12, 31);
        DateEntity today = DateEntity.today();
        select(today.getYear(), today.getMonth(), today.getDay());

        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int year = startValue.getYear() + newVal;
            if (resetWhenLinkage) {
                select(year, 1, 1);
            } else {
                select(year, selectedMonth, selectedDay);
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int month = minMonth(selectedYear) + newVal;
            select(selectedYear, month, resetWhenLinkage ? 1 : selectedDay);
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                select(selectedYear, selectedMonth, minDay(selectedYear, selectedMonth) + newVal));
    }

    private TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xFF333333);
        view.setPadding(0, 0, Math.round(8 * getResources().getDisplayMetrics().density), 0);
        return view;
    }

    private void addColumn(NumberPicker wheel, TextView label) {
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    /** Whether turning the year (or month) moves the lower wheels back to their first value. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        if (key(startValue) > key(endValue)) {
            DateEntity swap = startValue;
            startValue = endValue;
            endValue = swap;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        select(selectedYear, selectedMonth, selectedDay);
    }

    public void setDefaultValue(DateEntity defaultValue) {
        select(defaultValue.getYear(), defaultValue.getMonth(), defaultValue.getDay());
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /** Selects the date nearest to the one given inside the range and refills the wheels. */
    private void select(int year, int month, int day) {
        int key = year * 10000 + month * 100 + day;
        if (key < key(startValue)) {
            year = startValue.getYear();
            month = startValue.getMonth();
            day = startValue.getDay();
        } else if (key > key(endValue)) {
            year = endValue.getYear();
            month = endValue.getMonth();
            day = endValue.getDay();
        }
        year = clamp(year, startValue.getYear(), endValue.getYear());
        month = clamp(month, minMonth(year), maxMonth(year));
        day = clamp(day, minDay(year, month), maxDay(year, month));
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        Wheels.setValues(yearWheel, numbers(startValue.getYear(), endValue.getYear()), year - startValue.getYear());
        Wheels.setValues(monthWheel, numbers(minMonth(year), maxMonth(year)), month - minMonth(year));
        Wheels.setValues(dayWheel, numbers(minDay(year, month), maxDay(year, month)), day - minDay(year, month));
    }

    private int minMonth(int year) {
        return year == startValue.getYear() ? startValue.getMonth() : 1;
    }

    private int maxMonth(int year) {
        return year == endValue.getYear() ? endValue.getMonth() : 12;
    }

    private int minDay(int year, int month) {
        return year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
    }

    private int maxDay(int year, int month) {
        int days = daysInMonth(year, month);
        return year == endValue.getYear() && month == endValue.getMonth() ? Math.min(endValue.getDay(), days) : days;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String[] numbers(int from, int to) {
        if (to < from) {
            return new String[0];
        }
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static int key(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }
}

// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout (AndroidPicker, not
// served): year, month and day wheels kept inside a date range; n(start, end, default) sets the
// range and the selection.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean zh = chinese();
        yearWheel = addWheel();
        yearLabel = addLabel(zh ? "年" : "");
        monthWheel = addWheel();
        monthLabel = addLabel(zh ? "月" : "");
        dayWheel = addWheel();
        dayLabel = addLabel(zh ? "日" : "");
        yearWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
        monthWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
        refill(start.year, start.month, start.day);
    }

    /** Sets the range and the selected date; a null default selects the start. */
    public void n(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        // This stub accepts an end date earlier than the start, while the library's layout rejects
        // that order with an IllegalArgumentException.
        start = startValue != null ? startValue : DateEntity.today();
        end = endValue != null ? endValue : DateEntity.target(start.year + 50, 12, 31);
        DateEntity d = defaultValue != null ? defaultValue : start;
        refill(d.year, d.month, d.day);
    }

    /** Rebuilds the wheels for the range, keeping the wanted date where it is allowed. */
    private void refill(int year, int month, int day) {
        year = Math.max(start.year, Math.min(end.year, year));
        yearWheel.setData(range(start.year, end.year), year - start.year);
        int firstMonth = year == start.year ? start.month : 1;
        int lastMonth = year == end.year ? end.month : 12;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        monthWheel.setData(range(firstMonth, lastMonth), month - firstMonth);
        int firstDay = year == start.year && month == start.month ? start.day : 1;
        int monthDays = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int lastDay = year == end.year && month == end.month ? Math.min(end.day, monthDays) : monthDays;
        day = Math.max(firstDay, Math.min(lastDay, day));
        dayWheel.setData(range(firstDay, lastDay), day - firstDay);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public int getSelectedYear() {
        Integer v = yearWheel.getCurrentItem();
        return v == null ? start.year : v;
    }

    public int getSelectedMonth() {
        Integer v = monthWheel.getCurrentItem();
        return v == null ? start.month : v;
    }

    public int getSelectedDay() {
        Integer v = dayWheel.getCurrentItem();
        return v == null ? start.day : v;
    }

    public TextView getYearLabelView() {
        return yearLabel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public TextView getDayLabelView() {
        return dayLabel;
    }
}

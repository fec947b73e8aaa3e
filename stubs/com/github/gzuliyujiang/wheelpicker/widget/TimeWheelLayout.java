// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (AndroidPicker, not
// served): hour, minute and second wheels kept inside a time range; m(start, end, default) sets the
// range and the selection. Fields e, f, g are the hour, minute and second labels; l() tells whether
// the hours show in 12-hour form (this stand-in always uses 24 hours).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    public final TextView e;
    public final TextView f;
    public final TextView g;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private TimeEntity start = TimeEntity.of(0, 0, 0);
    private TimeEntity end = TimeEntity.of(23, 59, 59);

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean zh = chinese();
        WheelView.Formatter twoDigits = item -> String.format(java.util.Locale.US, "%02d", (Integer) item);
        hourWheel = addWheel();
        e = addLabel(zh ? "时" : "");
        minuteWheel = addWheel();
        f = addLabel(zh ? "分" : "");
        secondWheel = addWheel();
        g = addLabel(zh ? "秒" : "");
        hourWheel.setFormatter(twoDigits);
        minuteWheel.setFormatter(twoDigits);
        secondWheel.setFormatter(twoDigits);
        hourWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedHour(), getSelectedMinute(), getSelectedSecond()));
        minuteWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedHour(), getSelectedMinute(), getSelectedSecond()));
        refill(start.hour, start.minute, start.second);
    }

    /** Sets the range and the selected time; a null default selects the start. */
    public void m(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        // This stub accepts an end time earlier than the start, while the library's layout rejects
        // that order with an IllegalArgumentException.
        start = startValue != null ? startValue : TimeEntity.of(0, 0, 0);
        end = endValue != null ? endValue : TimeEntity.of(23, 59, 59);
        TimeEntity t = defaultValue != null ? defaultValue : start;
        refill(t.hour, t.minute, t.second);
    }

    public void setDefaultValue(TimeEntity value) {
        if (value != null) {
            refill(value.hour, value.minute, value.second);
        }
    }

    /**
     * In this stub the answer is fixed at false, so the hour wheel always runs in 24-hour form;
     * the library's layout answers true when it is set to a 12-hour mode.
     */
    public boolean l() {
        return false;
    }

    /** Rebuilds the wheels for the range, keeping the wanted time where it is allowed. */
    private void refill(int hour, int minute, int second) {
        hour = Math.max(start.hour, Math.min(end.hour, hour));
        hourWheel.setData(range(start.hour, end.hour), hour - start.hour);
        int firstMinute = hour == start.hour ? start.minute : 0;
        int lastMinute = hour == end.hour ? end.minute : 59;
        minute = Math.max(firstMinute, Math.min(lastMinute, minute));
        minuteWheel.setData(range(firstMinute, lastMinute), minute - firstMinute);
        int firstSecond = hour == start.hour && minute == start.minute ? start.second : 0;
        int lastSecond = hour == end.hour && minute == end.minute ? end.second : 59;
        second = Math.max(firstSecond, Math.min(lastSecond, second));
        secondWheel.setData(range(firstSecond, lastSecond), second - firstSecond);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public int getSelectedHour() {
        Integer v = hourWheel.getCurrentItem();
        return v == null ? start.hour : v;
    }

    public int getSelectedMinute() {
        Integer v = minuteWheel.getCurrentItem();
        return v == null ? start.minute : v;
    }

    public int getSelectedSecond() {
        Integer v = secondWheel.getCurrentItem();
        return v == null ? start.second : v;
    }

    public TextView getHourLabelView() {
        return e;
    }

    public TextView getMinuteLabelView() {
        return f;
    }
}

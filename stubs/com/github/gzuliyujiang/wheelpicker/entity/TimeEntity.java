// Stand-in for com.github.gzuliyujiang.wheelpicker.entity.TimeEntity (AndroidPicker, not served): a
// time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    public int hour;
    public int minute;
    public int second;

    public static TimeEntity of(int hour, int minute, int second) {
        TimeEntity t = new TimeEntity();
        t.hour = hour;
        t.minute = minute;
        t.second = second;
        return t;
    }
}

// Stand-in for com.github.gzuliyujiang.wheelpicker.entity.DateEntity (AndroidPicker, not served): a
// calendar date with the month counted from 1.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DateEntity {
    public int year;
    public int month;
    public int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity d = new DateEntity();
        d.year = year;
        d.month = month;
        d.day = day;
        return d;
    }

    public static DateEntity today() {
        Calendar c = Calendar.getInstance();
        return target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}

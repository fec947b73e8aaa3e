package com.selviro.lib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Part of the day: morning 5-12 h, afternoon 12-18 h, evening from 18 h on to the next morning. These are the
     * periods that WhiteNoiseFragment's greeting maps (TimePeriodSwitchMap), so each hour has a greeting.
     */
    public enum TimePeriod {
        MORNING,
        AFTERNOON,
        EVENING
    }

    public static TimePeriod getTimePeriod(long timeMillis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return TimePeriod.MORNING;
        }
        if (hour >= 12 && hour < 18) {
            return TimePeriod.AFTERNOON;
        }
        return TimePeriod.EVENING;
    }

    /** A moment in milliseconds as local date and time, "yyyy-MM-dd HH:mm". */
    public static String convertAbsoluteTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}

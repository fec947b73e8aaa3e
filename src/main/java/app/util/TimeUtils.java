/*
 * Time helpers built on shared SimpleDateFormat patterns. They give a day-level difference from
 * now, a signed clock-style duration string, and a prefix followed by a millisecond timestamp.
 */
package app.util;

import app.context.EmptyContext;
import app.log.LogMessageBuilder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeUtils {
    /**
     * Seventeen digits from year down to millisecond, in the default locale and time zone.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Formats the current time, keeps at most its first ten characters, parses that back, and
     * returns the absolute difference from targetTimestamp cast from long to int. Any exception
     * along the way is printed and gives -1.
     */
    public static int diffFromNow(long targetTimestamp) {
        try {
            long currentTime = System.currentTimeMillis();
            String formattedTime = EmptyContext.formatTime(currentTime);
            String datePart = formattedTime.length() > 10 ? formattedTime.substring(0, 10) : formattedTime;
            return (int) Math.abs(EmptyContext.parseTime(datePart) - targetTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Drops the sub-second part, formats the absolute value and puts the sign in front: -3723456
     * ms is 3723 s, which prints as -1:02:03, while 59999 ms prints as 00:59. Hours are neither
     * padded nor capped, so 100 hours prints as 100:00:00, and -500 ms prints as -00:00.
     */
    public static String formatDuration(long milliseconds) {
        String prefix = milliseconds < 0 ? "-" : "";
        long totalSeconds = Math.abs(milliseconds) / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%s%d:%02d:%02d", prefix, hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%s%02d:%02d", prefix, minutes, seconds);
        }
    }

    /**
     * The current time in the 17-digit pattern is appended after prefix through the message
     * builder.
     */
    public static String prefixWithTimestamp(String prefix) {
        long timeMillis = System.currentTimeMillis();
        String formattedTime = TIMESTAMP_FORMAT.format(timeMillis);
        return LogMessageBuilder.create(prefix).append(formattedTime).toString();
    }
}

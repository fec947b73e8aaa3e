package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times, dates and durations for the AI screens, and hashes ids. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The moment as a compact local date and time, to the second (used in file names). */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyyMMddHHmmss");
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /** A duration in milliseconds as mm:ss, or H:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        return TimeUtils.formatDuration(millis);
    }

    /** The id's hash, which the backend receives in place of the id itself. */
    public static int toHash(String value) {
        return value == null ? 0 : value.hashCode();
    }
}

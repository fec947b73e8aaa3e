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
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }

    /** The id's hash, which the backend receives in place of the id itself. */
    public static int toHash(String value) {
        return value == null ? 0 : value.hashCode();
    }
}

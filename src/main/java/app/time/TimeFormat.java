package app.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The time as recording names show it, e.g. "2024-05-01 14:03:27". */
public final class TimeFormat {
    private TimeFormat() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}

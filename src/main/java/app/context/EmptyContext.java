package app.context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date text of the app: a moment as "yyyy-MM-dd HH:mm:ss" and a day "yyyy-MM-dd" back to its start. */
public final class EmptyContext {
    private EmptyContext() {
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millis);
    }

    public static long parseTime(String day) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day).getTime();
    }
}

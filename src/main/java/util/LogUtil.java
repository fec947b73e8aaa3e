package util;

/** The app's logger under another name. Delegates to com.selviro.lib.util.LogUtil, which holds the logging. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        com.selviro.lib.util.LogUtil.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        com.selviro.lib.util.LogUtil.log(tag, msg);
    }
}

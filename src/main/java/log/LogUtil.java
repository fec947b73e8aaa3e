package log;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class LogUtil {

    public static void d(String tag, String msg) {
        com.selviro.lib.util.LogUtil.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.selviro.lib.util.LogUtil.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        com.selviro.lib.util.LogUtil.log(tag, msg);
    }
}

package hb;

import com.selviro.lib.util.LogUtil;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class Logger {

    public static void info(String tag, String msg) {
        LogUtil.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil.error(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }

    public static void warning(String tag, String msg) {
        LogUtil.warning(tag, msg);
    }
}

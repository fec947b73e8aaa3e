package logging;

import com.selviro.lib.util.LogUtil;

import java.util.Date;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class Logger {

    public static void info(String tag, String msg) {
        LogUtil.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtil.error(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtil.warn(tag, msg);
    }

    public static String getLogPath(Date date) {
        return LogUtil.getLogPath(date);
    }
}

package log;

import com.selviro.lib.util.LogUtil;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class Logger {

    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }

    public static String getLogDir() {
        return LogUtil.getLogDir();
    }
}

package zc;

import com.selviro.lib.util.LogUtil;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class Logger {

    public static void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}

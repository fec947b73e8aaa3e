package common;

import com.selviro.lib.util.LogUtil;

/** Logs the return code of an engine call: 0 as info, anything else as an error (see LogUtil.logCode). */
public final class Log2 {
    private Log2() {
    }

    public static void info(String msg, int code, String tag) {
        LogUtil.logCode(msg, code, tag);
    }

    public static void log(String msg, int code, String tag) {
        LogUtil.logCode(msg, code, tag);
    }

    public static void logValue(String msg, int code, String tag) {
        LogUtil.logCode(msg, code, tag);
    }
}

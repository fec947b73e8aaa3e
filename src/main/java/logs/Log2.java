package logs;

import com.selviro.lib.util.LogUtil;

/** Result-code logging under another name. Delegates to LogUtil, which holds the logging. */
public final class Log2 {

    public static void logCode(String msg, int code, String tag) {
        LogUtil.logCode(msg, code, tag);
    }
}

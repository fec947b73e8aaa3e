package util;

import com.selviro.lib.util.LogUtil;

/** The app's logger under another name. Delegates to LogUtil, which holds the logging. */
public final class LogUtils {

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}

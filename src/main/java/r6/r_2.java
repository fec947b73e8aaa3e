package r6;

import com.selviro.lib.util.LogUtil;

/** Camera log lines under the shrunk names the capture code calls (the logic is LogUtil's). */
public final class r_2 {
    private r_2() {
    }

    /** Warning. */
    public static void w(String tag, String msg) {
        LogUtil.warn(tag, msg);
    }

    /** Debug line. */
    public static void u(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}

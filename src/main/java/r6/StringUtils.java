package r6;

import android.os.SystemClock;
import android.view.Window;

import com.selviro.lib.util.ThemeUtil;

/** Window set-up (through ThemeUtil), a null check and a guard against double taps. */
public final class StringUtils {

    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    private StringUtils() {
    }

    public static void applyFullScreen(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    public static void setStatusBarTransparent(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        ThemeUtil.setLightStatusBar(window, light);
    }

    /** Throws NullPointerException naming the argument when it is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** True when the previous tap was less than 500 ms ago; every call counts as a tap. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}

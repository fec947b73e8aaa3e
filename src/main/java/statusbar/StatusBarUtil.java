package statusbar;

import android.view.Window;

import com.selviro.lib.util.ThemeUtil;

/** Status bar set-up under another name; delegates to ThemeUtil. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setTransparent(Window window) {
        ThemeUtil.setStatusBarTransparent(window);
    }

    public static void setLightMode(Window window, boolean light) {
        ThemeUtil.setLightStatusBar(window, light);
    }
}

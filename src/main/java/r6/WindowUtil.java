package r6;

import android.view.View;
import android.view.Window;

/**
 * Status bar look of a window.
 */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** light: dark status bar icons on a light bar; otherwise light icons. */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

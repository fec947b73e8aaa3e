package x;

import android.view.View;
import android.view.Window;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }

    /** The screen set-up (transparent status bar) of ThemeUtil. */
    public static void setupWindow(Window window) {
        com.selviro.lib.util.ThemeUtil.setStatusBarTransparent(window);
    }
}

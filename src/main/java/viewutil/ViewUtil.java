/*
 * Static forwards to views.ViewFinder: child lookup by id below a root, and its focusable,
 * transparent popup that closes on an outside touch.
 */
package viewutil;

import android.view.View;
import android.content.Context;
import android.widget.PopupWindow;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewUtil {

    /**
     * Only static forwards, so there are no instances.
     */
    private ViewUtil() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }

    public static PopupWindow createPopup(Context context, View contentView) {
        return views.ViewFinder.createPopupWindow(context, contentView);
    }
}

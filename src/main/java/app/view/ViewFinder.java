package app.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The view helpers under the name the dialogs use; views.ViewFinder does the work.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return views.ViewFinder.findChildView(root, id);
    }

    public static int checkPermission(Context context, String permission) {
        return views.ViewFinder.checkPermission(context, permission);
    }

    public static PopupWindow createPopup(Context context, View content) {
        return views.ViewFinder.createPopupWindow(context, content);
    }
}

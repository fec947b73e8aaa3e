package viewbinding;

import android.view.View;

/**
 * The child lookup under the name the dialogs that bind by hand use; views.ViewFinder does the
 * work.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildView(View root, int id) {
        return views.ViewFinder.findChildView(root, id);
    }
}

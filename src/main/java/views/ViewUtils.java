package views;

import android.view.View;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

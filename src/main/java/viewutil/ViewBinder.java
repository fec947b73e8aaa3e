package viewutil;

import android.view.View;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static View findView(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

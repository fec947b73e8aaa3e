package viewutil;

import android.view.View;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static View findChild(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

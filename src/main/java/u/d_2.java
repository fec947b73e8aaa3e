package u;

import android.view.View;

/** View lookup under another name; views.ViewFinder does the work. */
public final class d_2 {

    private d_2() {
    }

    public static View j(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

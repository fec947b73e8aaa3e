package views;

import android.view.View;

/** View lookup under another name; views.ViewFinder does the work. */
public final class ViewUtils {
    /** The voice assistant's conversation kept between two openings (emptied when it opens anew). */
    public static final java.util.List<Object> cache = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ViewUtils() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

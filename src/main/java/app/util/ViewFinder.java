package app.util;

import android.view.View;

/**
 * View lookup (the logic is views.ViewFinder) and the ten EQ band frequencies (app.eq.ViewFinder).
 */
public final class ViewFinder {
    /** Centre frequencies of the ten EQ bands, in Hz. */
    public static final int[] frequencies = app.eq.ViewFinder.BANDS;

    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}

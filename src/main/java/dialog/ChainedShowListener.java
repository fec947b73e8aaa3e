/*
 * Show listener that calls two other show listeners with the same dialog, first and then second.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Forwards a show event to two listeners in turn.
 */
public final class ChainedShowListener implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener first;
    public final DialogInterface.OnShowListener second;

    public ChainedShowListener(
            DialogInterface.OnShowListener first,
            DialogInterface.OnShowListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // second runs only after first returns; an exception thrown from first skips it.
        first.onShow(dialog);
        second.onShow(dialog);
    }
}

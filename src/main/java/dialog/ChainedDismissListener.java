/*
 * Dismiss listener that calls two other dismiss listeners with the same dialog, first and then
 * second.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Forwards a dismiss event to two listeners in turn.
 */
public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener first;
    public final DialogInterface.OnDismissListener second;

    public ChainedDismissListener(
            DialogInterface.OnDismissListener first,
            DialogInterface.OnDismissListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The order is fixed: second runs only after first returns, and not at all if first
        // throws.
        first.onDismiss(dialog);
        second.onDismiss(dialog);
    }
}

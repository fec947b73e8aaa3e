package app.task;

import androidx.fragment.app.DialogFragment;

/**
 * Closes a dialog when it runs (the battery popup's auto-close), if the dialog is still added.
 */
public final class DismissRunnable implements Runnable {
    public final DialogFragment dialog;

    public DismissRunnable(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}

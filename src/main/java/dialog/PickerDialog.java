package dialog;

import androidx.fragment.app.FragmentManager;

import app.dialog.AncLoadingDialog;

/**
 * The loading dialog shown while the earbuds switch their noise mode, under the names the device
 * screen uses to show and close it.
 */
public class PickerDialog extends AncLoadingDialog {
    /** Shows the dialog unless it is already added. */
    public void showDialog(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }

    /** Closes the dialog; allowStateLoss also closes it after the state has been saved. */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}

package dialog;

/**
 * The loading dialog that the earbuds screens show while they scan, log in or switch LDAC, under
 * the name those screens use.
 */
public class ScanState extends LoadingDialog {

    /** Closes the dialog; allowStateLoss also closes it after the screen saved its state. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** The earbuds screens' name for dismissInternal: (false, false) closes the dialog. */
    public void setShowing(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }
}

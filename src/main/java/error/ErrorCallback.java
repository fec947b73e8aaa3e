package error;

/**
 * Answer of a result dialog: onConfirm / onCancel after its buttons (dialog.ConfirmCallback), and
 * dismiss when the dialog or view goes away without either.
 */
public interface ErrorCallback extends dialog.ConfirmCallback {
    void dismiss();
}

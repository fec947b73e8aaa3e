/*
 * Result of a CommonDialog button, called only after the dialog is dismissed.
 */
package app.dialog;

public interface DialogCallback {
    void onCancel();

    void onConfirm();
}

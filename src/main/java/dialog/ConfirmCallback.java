package dialog;

/**
 * Answer of a confirm dialog: onConfirm after a tap on its ok button, onCancel after a tap on its
 * cancel button.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}

package dialog;

/**
 * Answer of a tip dialog: onConfirm after a tap on its ok button, onCancel after a tap on its
 * cancel button.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}

package app.listener;

/**
 * Answer of a two-button dialog: onConfirm after the confirm (primary) button, onCancel after the
 * cancel (secondary) one, onDismiss when it goes away without either.
 */
public interface DialogCallback extends app.assistant.dialog.ActionCallback {
    @Override
    void onConfirm();

    /** Cancel leaves things as they are unless the implementer says otherwise. */
    @Override
    default void onCancel() {
    }

    default void onDismiss() {
    }

    /** The primary button is the confirm button. */
    default void onPrimary() {
        onConfirm();
    }

    /** The secondary button is the cancel button. */
    default void onSecondary() {
        onCancel();
    }
}

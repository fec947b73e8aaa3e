package app.assistant.dialog;

/**
 * Answer of the AI module's tip dialog: onConfirm after its ok button, onCancel after its cancel
 * button.
 */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}

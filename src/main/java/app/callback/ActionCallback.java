package app.callback;

/** Answer of a host screen's prompt: go on with the action, or close. */
public interface ActionCallback {
    void onAction();

    void onClose();
}

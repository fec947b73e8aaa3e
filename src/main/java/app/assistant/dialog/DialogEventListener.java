package app.assistant.dialog;

/**
 * Told what the user did with an AI result dialog: closed it, or asked to try the permission
 * request again.
 */
public interface DialogEventListener {
    void onCloseRequested();

    void onRetryPermission();
}

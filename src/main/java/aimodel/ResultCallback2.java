package aimodel;

/**
 * Answer of the remove-device confirm dialog (MainHandler: holder the device list fragment, target
 * the device address): onDisconnect when the removal is confirmed, onComplete when the dialog is
 * closed without it. It is the dialog's ConfirmCallback, so ok and cancel lead there.
 */
public interface ResultCallback2 extends dialog.ConfirmCallback {
    void onComplete();

    void onDisconnect();

    @Override
    default void onConfirm() {
        onDisconnect();
    }

    @Override
    default void onCancel() {
        onComplete();
    }
}

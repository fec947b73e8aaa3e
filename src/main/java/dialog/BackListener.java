package dialog;

/**
 * Told when a dialog is left through its close button or the back key instead of its buttons.
 */
public interface BackListener {
    void onBack();
}

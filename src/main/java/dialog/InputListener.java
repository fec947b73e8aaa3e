package dialog;

/**
 * Receives the text confirmed in an input dialog.
 */
public interface InputListener {
    void onInput(String text);
}

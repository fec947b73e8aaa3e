package dialog;

/**
 * Receives the text confirmed in a text input dialog; as an InputListener the dialog's text goes
 * to onTextInput.
 */
public interface TextInputListener extends InputListener {
    void onTextInput(String text);

    @Override
    default void onInput(String text) {
        onTextInput(text);
    }
}

package app.assistant.dialog;

import dialog.InputListener;

/**
 * Receives the name confirmed in the record name dialog; as an InputListener the dialog's text
 * goes to onNameConfirmed.
 */
public interface TextInputListener extends InputListener {
    void onNameConfirmed(String name);

    @Override
    default void onInput(String text) {
        onNameConfirmed(text);
    }
}

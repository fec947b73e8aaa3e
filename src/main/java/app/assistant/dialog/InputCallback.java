package app.assistant.dialog;

/**
 * Receives the nickname typed into the AI user screen's input dialog.
 */
public interface InputCallback {
    void saveNickname(String nickname);
}

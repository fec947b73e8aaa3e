package dialog;

import android.os.Bundle;

import app.assistant.dialog.RecordNameDialogFragment;

/**
 * Text input dialog (title, hint, ok, cancel) whose confirmed text goes to listener.
 */
public class TextInputDialog extends RecordNameDialogFragment {
    public TextInputListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            callback = listener;
        }
    }
}

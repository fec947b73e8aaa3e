package dialog;

import app.assistant.dialog.RecordNameDialogFragment;

/**
 * The name input dialog of the card record summary screen.
 */
public class TextHelper extends RecordNameDialogFragment {
}

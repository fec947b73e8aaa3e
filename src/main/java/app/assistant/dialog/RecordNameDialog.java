package app.assistant.dialog;

/**
 * The record name input under the name the record list code uses.
 */
public class RecordNameDialog extends RecordNameDialogFragment {
}

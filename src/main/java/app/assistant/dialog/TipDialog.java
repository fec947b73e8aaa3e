package app.assistant.dialog;

/**
 * The AI tip dialog under the name the record list code uses.
 */
public class TipDialog extends ConfirmDialogFragment {
}

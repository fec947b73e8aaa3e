package app.assistant.dialog;

/**
 * The loading dialog of the AI user screen.
 */
public class ProgressDialogFragment extends dialog.ProgressDialogFragment {
}

package dialog;

/**
 * The error dialog under the name the date picker code uses.
 */
public class ErrorDialog extends ConfirmDialog {
}

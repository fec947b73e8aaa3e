package dialog;

/**
 * The option picker under the name the user info code uses.
 */
public class ListPickerDialog extends ListeningModeDialog {
}

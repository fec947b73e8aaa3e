package dialog;

/**
 * The settings option picker under the name the settings code uses (listener: OptionSelectListener).
 */
public class OptionPickerDialog extends ListeningModeDialog {
}

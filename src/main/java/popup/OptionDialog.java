package popup;

import android.os.Bundle;

import app.dialog.OptionPickerDialog;

/**
 * Bottom wheel picker (an option picker of a device setting): the option picker whose confirmed option (index and text) is told
 * to listener.
 */
public class OptionDialog extends OptionPickerDialog {
    public dialog.OptionCallback listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            dialog.OptionCallback target = listener;
            callback = (pos, value) -> target.onOptionSelected(pos, value);
        }
    }
}

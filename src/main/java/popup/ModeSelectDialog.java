package popup;

import android.os.Bundle;

import app.dialog.OptionPickerDialog;

/**
 * Bottom wheel picker (the mode picker): the option picker whose confirmed option (index and text) is told
 * to listener.
 */
public class ModeSelectDialog extends OptionPickerDialog {
    public fragment.ModeSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            fragment.ModeSelectListener target = listener;
            callback = (pos, value) -> target.onOptionSelected(pos, value);
        }
    }
}

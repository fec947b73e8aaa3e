package dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialog.OptionPickerDialog;

import java.util.List;

/**
 * Bottom wheel picker of a device setting (listening mode, tone volume, ...): the option picker
 * under the names the device screen sets (items, selectedIndex, listener). They are handed to the
 * picker each time it is created.
 */
public class ListeningModeDialog extends OptionPickerDialog {
    /** The options shown, top to bottom. */
    public List items;

    /** Index of the option selected when the picker opens. */
    public int selectedIndex;

    /** Told which option was confirmed. */
    public OptionSelectListener listener;

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOptions(items);
        defaultPosition = selectedIndex;
        if (listener != null) {
            OptionSelectListener target = listener;
            callback = (pos, value) -> target.onOptionSelected(pos, value);
        }
    }

    /** Shows the picker unless it is already added. */
    public void showDialog(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }
}

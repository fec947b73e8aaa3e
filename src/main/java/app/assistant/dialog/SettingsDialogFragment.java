package app.assistant.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dialog.OptionPickerDialog;

import java.util.List;

/**
 * Bottom wheel picker of one setting of the AI module: items to choose from, the current choice
 * (selectedItem: its index, or the item itself) and the listener told of the confirmed choice.
 */
public class SettingsDialogFragment extends OptionPickerDialog {
    public List items;

    public Object selectedItem;

    public DialogCallback listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOptions(items);
        if (selectedItem instanceof Integer) {
            defaultPosition = (Integer) selectedItem;
        } else if (items != null && items.contains(selectedItem)) {
            defaultPosition = items.indexOf(selectedItem);
        }
        if (listener != null) {
            DialogCallback target = listener;
            List shown = items;
            callback = (pos, value) -> target.onItemSelected(pos, shown != null && pos >= 0 && pos < shown.size() ? shown.get(pos) : value);
        }
    }

    /** Shows the picker unless it is already added. */
    public void showDialog(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }
}

package dialog;

/**
 * Told which option of a picker dialog was chosen: its index in the list and its text.
 */
public interface OptionSelectListener {
    void onOptionSelected(int index, String text);
}

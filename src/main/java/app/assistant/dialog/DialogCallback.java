package app.assistant.dialog;

/**
 * Told which item of a settings picker was chosen: its position and the item.
 */
public interface DialogCallback {
    void onItemSelected(int position, Object item);
}

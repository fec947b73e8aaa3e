package app.select;

/** Hears which item of a picker list was chosen: its position and its text. */
public interface ItemPickListener extends app.dialog.ResultListener {
    void onItemPicked(int position, String text);
}

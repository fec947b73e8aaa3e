package picker;

/** A picker showing a list of text items. */
public interface ItemPicker {
    void setItems(String[] items);

    void refresh();
}

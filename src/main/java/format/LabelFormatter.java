package format;

/**
 * The labels of an item picker: the hint text of a position, the values the picker shows, and a
 * refresh of the picker.
 */
public interface LabelFormatter {
    String getHintText(Object position);

    void setValues();

    void refresh();
}

package dialog;

/**
 * Told which option of a device setting picker was chosen (its index and its text).
 */
public interface OptionCallback extends OptionSelectListener {
}

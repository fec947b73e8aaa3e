package dialog;

/**
 * The noise mode loading dialog under the name the device screen's field uses.
 */
public class BottomDialog2 extends PickerDialog {
}

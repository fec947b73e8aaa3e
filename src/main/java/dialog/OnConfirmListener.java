package dialog;

/**
 * Answer of a tip dialog under the name the record card screen uses.
 */
public interface OnConfirmListener extends ConfirmListener {
}

package dialog;

/**
 * The record card screen's information dialog under the name its field uses.
 */
public class InfoDialog extends TipDialog {
}

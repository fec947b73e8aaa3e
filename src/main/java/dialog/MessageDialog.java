package dialog;

/**
 * The AI card recorder's tip and result dialog under the name its screens use.
 */
public class MessageDialog extends TipDialog {
}

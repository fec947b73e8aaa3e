package dialog;

/**
 * The confirm dialog under the name the mine screen's field uses.
 */
public class CommonDialog extends ConfirmDialog {
}

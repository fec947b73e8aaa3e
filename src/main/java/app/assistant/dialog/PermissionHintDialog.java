package app.assistant.dialog;

/**
 * The permission hint under the name the image browser code uses.
 */
public class PermissionHintDialog extends PermissionDialogFragment {
}

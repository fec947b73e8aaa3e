package dialog;

import app.assistant.dialog.PermissionDialogFragment;

/**
 * The permission hint the web screen shows before it asks for storage.
 */
public class ClientHelper extends PermissionDialogFragment {
}

package app.assistant.dialog;

/**
 * Tells why a permission is asked for (title and message) while the system request is up; it has
 * only an ok button.
 */
public class PermissionDialogFragment extends ConfirmDialogFragment {
    public PermissionDialogFragment() {
        showCancel = false;
    }
}

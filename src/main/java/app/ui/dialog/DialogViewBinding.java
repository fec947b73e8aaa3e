package app.ui.dialog;

/**
 * The legacy firmware update model under the name the OTA view model uses.
 */
public class DialogViewBinding extends app.ui.binding.DialogViewBinding {
    public DialogViewBinding(int kind) {
        super(kind);
    }
}

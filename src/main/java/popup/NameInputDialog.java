package popup;

import app.dialog.CommonEditDialog;
import callback.NameInputCallback;

/**
 * The nickname input dialog (title, hint, the text field) under the name the dialog's confirm
 * click uses; listener is the user info screen's callback for the typed name.
 */
public class NameInputDialog extends CommonEditDialog {
    public NameInputCallback listener;
}

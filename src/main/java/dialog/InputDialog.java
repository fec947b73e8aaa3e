package dialog;

import app.dialog.CommonEditDialog;

/**
 * The text input dialog (title, hint) under the name the user info code uses; listener is the
 * screen's callback for it.
 */
public class InputDialog extends CommonEditDialog {
    public app.ui.listeners.UserInfoMediaCallback listener;
}

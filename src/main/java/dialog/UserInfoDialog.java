package dialog;

import app.assistant.dialog.ChoosePhotoDialog;

/**
 * The take-or-pick photo dialog of the user info screen; listener hears when it is cancelled.
 */
public class UserInfoDialog extends ChoosePhotoDialog {
    public app.ui.listeners.UserInfoMediaCallback listener;
}

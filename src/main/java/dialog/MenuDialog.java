package dialog;

import app.assistant.dialog.ChoosePhotoDialog;

/**
 * The bottom option menu under the name the call list uses.
 */
public class MenuDialog extends ChoosePhotoDialog {
}

package dialog;

import app.assistant.dialog.ChoosePhotoDialog;

/**
 * The take-or-pick photo choice of the image understanding screen.
 */
public class ChoiceDialog extends ChoosePhotoDialog {
}

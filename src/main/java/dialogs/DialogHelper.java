package dialogs;

/** The call translation screens' tip with an icon (iconResId) under this name. */
public class DialogHelper extends dialog.DialogHelper {
}

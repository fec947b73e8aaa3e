package dialogs;

/** The call translation screens' loading dialog under this name. */
public class ListHelper extends dialog.LoadingDialog {
}

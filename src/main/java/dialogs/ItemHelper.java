package dialogs;

/** The call translation screens' confirm tip (title, message, OK/cancel) under this name. */
public class ItemHelper extends dialog.TipDialog {
}

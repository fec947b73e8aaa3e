package yc;

/** The AI call's confirm tip (title, message, OK/cancel) under this name. */
public class TipDialog extends dialog.TipDialog {
}

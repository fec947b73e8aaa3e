package dialog;

import android.app.Dialog;
import android.os.Bundle;

import app.assistant.dialog.ConfirmDialogFragment;

/**
 * The AI screens' tip dialog: the confirm dialog with its kind also set as mode, its answer also
 * set as config, and a choice whether an outside touch closes it.
 */
public class TipDialog extends ConfirmDialogFragment {
    /** Same meaning as style; a non-zero value in either hides the title. */
    public int mode;

    public boolean cancelOnTouchOutside;

    public ConfirmListener config;

    @Override
    protected ConfirmListener answerListener() {
        ConfirmListener l = super.answerListener();
        return l != null ? l : config;
    }

    @Override
    protected int titleStyle() {
        return style | mode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}

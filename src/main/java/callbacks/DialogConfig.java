package callbacks;

import dialog.ConfirmListener;

/**
 * Answers of the AI tip dialogs, chosen by kind. Kind 11 is a plain tip: the dialog closes itself
 * on either button and there is nothing further to do.
 */
public final class DialogConfig implements ConfirmListener {
    public final int kind;

    public DialogConfig(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        // A plain tip only informs; closing it is all the answer does.
    }

    @Override
    public void onCancel() {
        // Same as onConfirm for a plain tip.
    }
}

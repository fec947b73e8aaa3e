package util;

import app.common.Logger;
import dialog.ConfirmListener;

/** Kind 11: the answer of a tip with only an OK button: the dialog closes itself, the screen stays. */
public final class EmptyConfirmListener implements ConfirmListener {
    public final int kind;

    public EmptyConfirmListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        Logger.debug("TipDialog", "tip confirmed, kind " + kind);
    }

    @Override
    public void onCancel() {
        Logger.debug("TipDialog", "tip cancelled, kind " + kind);
    }
}

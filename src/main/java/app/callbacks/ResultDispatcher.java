package app.callbacks;

import com.selviro.ai.ui.AccountCodeScreen;
import com.selviro.yinpage.R;

import app.viewmodel.ResultCallback2;
import dialog.ConfirmCallback;

/**
 * Result of an AI account edit request (kind 14: the new email of EditEmailActivity, target the
 * screen). Success shows the "modification successful" tip and closing it closes the screen;
 * failure shows the "modification failed" tip and the screen stays for another try.
 */
public final class ResultDispatcher implements ResultCallback2, ConfirmCallback {
    public final int kind;
    public final AccountCodeScreen<?> target;

    public ResultDispatcher(int kind, AccountCodeScreen<?> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object data) {
        target.showTip(target.getString(R.string.modification_successful), this);
    }

    @Override
    public void onFail() {
        target.showError(target.getString(R.string.modification_failed), null);
    }

    /** The success tip was closed: the edit is done, so the screen closes. */
    @Override
    public void onConfirm() {
        target.finish();
    }

    @Override
    public void onCancel() {
        target.finish();
    }
}

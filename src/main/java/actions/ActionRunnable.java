package actions;

import android.app.Activity;

import app.audio.AuthListener;
import app.callbacks.CallbackDispatcher;

/**
 * Follow-up of a CallbackDispatcher, by kind: 28 closes the screen of the dispatcher once its
 * "modified" tip is confirmed; 20 hands the licence check's result back to the dispatcher.
 */
public final class ActionRunnable implements app.assistant.dialog.ActionCallback, dialog.ConfirmCallback, AuthListener {
    public final int kind;
    public final CallbackDispatcher dispatcher;

    public ActionRunnable(int kind, CallbackDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onConfirm() {
        if (kind == 28) {
            ((Activity) dispatcher.target).finish();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onAuthSuccess() {
        dispatcher.onAuthSuccess();
    }

    @Override
    public void onFail(int code, String message) {
        dispatcher.onFail(code, message);
    }
}

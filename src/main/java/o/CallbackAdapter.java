package o;

import app.listener.DialogCallback;
import callback.StateCallback;

/**
 * Passes a permission answer on (kind 14: the voice assistant's permissions): all granted goes to
 * the callback's onPrimary, a refusal to its onSecondary.
 */
public final class CallbackAdapter implements StateCallback {
    public final Object owner;
    public final int kind;
    public final DialogCallback callback;

    public CallbackAdapter(Object owner, int kind, DialogCallback callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onLoadingChanged(boolean granted) {
        if (granted) {
            callback.onPrimary();
        } else {
            callback.onSecondary();
        }
    }
}

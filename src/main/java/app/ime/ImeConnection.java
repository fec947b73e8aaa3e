/*
 * Wraps an InputConnection so that rich content committed by an input method is first offered to a
 * CallbackRouter, which hands it to a view. The call goes on to the wrapped connection only when
 * the router declines.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.holder.ValueHolder;

public final class ImeConnection extends InputConnectionWrapper {
    public final CallbackRouter dispatcher;

    public ImeConnection(InputConnection inputConnection, CallbackRouter callbackRouter) {
        super(inputConnection, false);
        this.dispatcher = callbackRouter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        ValueHolder holder = null;
        // Below API 25, or when the info is null, the holder stays null and is still passed to the
        // router.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            holder = new ValueHolder(9, new InputContentInfoWrapper(inputContentInfo));
        }
        return this.dispatcher.onCommitContent(holder, flags, bundle) || super.commitContent(inputContentInfo, flags, bundle);
    }
}

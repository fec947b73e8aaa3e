package app.dispatch;

import java.io.File;

import app.listener.PrefsHelper;

/**
 * The feedback screen's image compression result under the name its compress engine uses
 * (app.ime.CallbackRouter.onStartCompress, kind 21): each compressed file goes back to the
 * picker's result listener under its source key, a failure with no path. PrefsHelper's
 * compression listener (the feedback kind 5) does the work.
 */
public final class CallbackDispatcher implements ud.g_2 {
    private final PrefsHelper target;

    public CallbackDispatcher(Object activity, Object resultListener, int kind) {
        this.target = new PrefsHelper(activity, 5, resultListener);
    }

    @Override
    public void onCompressSuccess(File file, String source) {
        target.onCompressSuccess(file, source);
    }

    @Override
    public void onCompressError(String source, Throwable error) {
        target.onCompressError(source, error);
    }
}

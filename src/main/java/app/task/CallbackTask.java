package app.task;

import android.os.Handler;
import android.os.Looper;

import app.ai.ResultCallback2;
import app.listener.CallbackRouter;
import app.viewmodel.RecordViewModel;

/**
 * Kind 9: the end of a recording that the user named (RecordActivity's name dialog,
 * app.listener.ActionCallback.onNameConfirmed). The recorder's save job (app.ai.TaskRunnable)
 * hands over the path of the encoded MP3, or null when encoding failed; the recording is then
 * saved under the name on the main thread (saveRecord publishes the cleared text list), and the
 * new id goes to callback (app.listener.CallbackRouter kind 5, which opens its summary).
 */
public final class CallbackTask implements ResultCallback2 {
    public final RecordViewModel viewModel;
    public final String name;
    public final CallbackRouter callback;
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CallbackTask(RecordViewModel viewModel, String name, CallbackRouter callback, int kind) {
        this.viewModel = viewModel;
        this.name = name;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTranslated(Object path) {
        final String filePath = (String) path;
        this.mainHandler.post(() -> RecordViewModel.saveRecord(this.viewModel, this.name, this.callback, filePath));
    }
}

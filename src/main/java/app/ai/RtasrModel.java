/*
 * Drives a recorded-file transcription job. onSaved hands the saved audio to a DispatchTask on a
 * single-thread scheduled executor, and pollResult repeatedly asks the RAASR engine for a
 * session's result until a retry limit is reached. The listener and callback fields are set
 * through the MediaActions hooks.
 */
package app.ai;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;

import app.listener.MultiCallback;
import app.session.AppSession;
import app.common.Logger;
import app.viewmodel.ResultSink;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RtasrModel implements MediaActions {
    public RAASR raasr;
    public StreamListener callback;
    public ResultSink listener;
    public String taskId;
    public ScheduledFuture pollTask;
    public int pollCount = 0;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean running;

    /**
     * Gives up once pollCount exceeds 6: starting from 0, calls one to seven each increment the
     * count and request a result, and the eighth call reports MAX_GET_RESULT_TIMES, clears running
     * and cancels the repeating poll task. An empty session key or a missing engine makes the call
     * a no-op that does not count.
     */
    public static void pollResult(RtasrModel model, String sessionKey) {
        if (AppSession.isEmpty(sessionKey)) {
            return;
        }
        if (model.raasr == null) {
            return;
        }
        if (model.pollCount > 6) {
            model.running = false;
            if (model.callback != null) {
                model.callback.onError2("MAX_GET_RESULT_TIMES");
            }
            Future task = model.pollTask;
            if (task != null) {
                task.cancel(true);
                model.pollTask = null;
            }
        } else {
            model.pollCount++;
            model.raasr.getResultOnceAsync(sessionKey, "FETCH");
        }
    }

    @Override
    public final void onCancel() {
        // Once shut down, the executor rejects new tasks, so onSaved must not be called after
        // this.
        executor.shutdown();
    }

    @Override
    public final void onSelected(MultiCallback sinks) {
        callback = sinks;
    }

    @Override
    public final void onLoaded(ResultSink listener) {
        this.listener = listener;
    }

    @Override
    public final void onSaved(Uri wavUri, String processedPath) {
        if (wavUri == null) {
            Logger.error("RAASRModelImplIf", "uri is null");
            return;
        }
        executor.execute(new DispatchTask(this, wavUri, processedPath, 0));
    }
}

/*
 * Holds the state of one audio-file transcription shared with RaasrCallbackHandler: the RAASR
 * client, order id, query counter, running flag and current poll future. Its single-thread
 * scheduled executor runs the SaveTask, the estimated-time wait and the fixed-delay polls one at a
 * time.
 */
package app.ai;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;

import app.listener.MultiCallback;
import app.viewmodel.ResultSink;
import common.SaveTask;
import app.session.AppSession;
import app.common.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RaasrModelImpl implements MediaActions {
    public ResultSink listener;
    public String orderId;
    public RAASR raasr;
    public int queryCount = 0;
    /**
     * Once onCancel shuts it down, later execute or schedule calls are rejected.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public StreamListener callback = null;
    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    public volatile boolean running = false;
    public ScheduledFuture pollFuture = null;

    @Override // app.ai.MediaActions
    public final void onCancel() {
        executor.shutdown();
    }

    @Override // app.ai.MediaActions
    public final void onSelected(MultiCallback multiCallback) {
        this.callback = multiCallback;
    }

    @Override // app.ai.MediaActions
    public final void onLoaded(ResultSink resultSink) {
        this.listener = resultSink;
    }

    @Override // app.ai.MediaActions
    public final void onSaved(Uri uri, String str) {
        if (uri == null) {
            Logger.warn("RAASRModelImplIf", "uri is null");
        } else {
            this.executor.execute(new SaveTask(this, uri, str, 29));
        }
    }

    /**
     * Does nothing for an order id AppSession.isEmpty rejects or for a null client. The cap is
     * checked before the increment, so starting from zero, seven FETCH queries go out (counts 0 to
     * 6). The eighth call sees 7 > 6, clears running, reports MAX_GET_RESULT_TIMES and cancels the
     * poll.
     */
    public static void pollResult(RaasrModelImpl raasrModelImpl, String str) {
        if (!AppSession.isEmpty(str) && raasrModelImpl.raasr != null) {
            int i = raasrModelImpl.queryCount;
            if (i > 6) {
                raasrModelImpl.running = false;
                StreamListener streamListener = raasrModelImpl.callback;
                if (streamListener != null) {
                    streamListener.onError2("MAX_GET_RESULT_TIMES");
                }
                if (raasrModelImpl.pollFuture != null) {
                    raasrModelImpl.pollFuture.cancel(true);
                    raasrModelImpl.pollFuture = null;
                    return;
                }
                return;
            }
            raasrModelImpl.queryCount = i + 1;
            raasrModelImpl.raasr.getResultOnceAsync(str, "FETCH");
        }
    }
}

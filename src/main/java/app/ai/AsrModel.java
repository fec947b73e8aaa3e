/*
 * Owns one speech-recognition session and orders its lifecycle: start and stop each submit a task
 * to a single-thread executor, so sessions begin and end in the order requested. The volatile
 * running flag keeps start from queuing a second session. Mode 0 submits AsrStartTask and any
 * other mode submits AsrTask, and engine callbacks report back through dispatchResult and clear
 * running when a session ends or fails.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.ASRData;

import app.util.TimeoutWatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsrModel {
    public final int mode;
    public ASR asr;
    public final TimeoutWatcher worker;
    public final ExecutorService executor;
    public ResultCallback listener;
    public volatile boolean running;
    /** The language the next engine session recognises (null: the engine's own default). */
    public volatile String language;

    public AsrModel(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.worker = new TimeoutWatcher();
                this.executor = Executors.newSingleThreadExecutor();
                break;
            default:
                this.worker = new TimeoutWatcher();
                this.executor = Executors.newSingleThreadExecutor();
                break;
        }
    }

    /**
     * Runs on the calling thread, usually an engine callback thread; with no listener the result
     * is dropped, and both mode branches behave the same.
     */
    public final void dispatchResult(ASRData asrData) {
        switch (mode) {
            case 0:
                ResultCallback listener = this.listener;
                if (listener != null) {
                    listener.onTranslated(asrData);
                    return;
                }
                return;
            default:
                ResultCallback listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onTranslated(asrData);
                    return;
                }
                return;
        }
    }

    public final void start() {
        switch (mode) {
            case 0:
                // Setting running on the caller's thread means a second start() made before the
                // first task runs is ignored.
                if (!this.running) {
                    this.running = true;
                    AsrModel model = this;
                    this.executor.execute(new AsrStartTask(model, 1));
                    return;
                }
                return;
            default:
                if (!this.running) {
                    this.running = true;
                    AsrModel model2 = this;
                    this.executor.execute(new AsrTask(model2, 1));
                    return;
                }
                return;
        }
    }

    /** Starts listening in this language (the AI chat's voice input: zh_cn or en_us). */
    public final void setLanguage(String language) {
        // The language is stored before start(), so the AsrTask start path reads the new value
        // when it builds the engine; if a session is already running, start() does nothing and the
        // language applies to the next one.
        this.language = language;
        start();
    }

    /**
     * The error text is ignored, and while running is still true this call has no effect.
     */
    public final void restart(String error) {
        switch (mode) {
            case 0:
                start();
                return;
            default:
                start();
                return;
        }
    }

    /**
     * Queues a stop task on every call, even when no session is running.
     */
    public final void stop() {
        switch (mode) {
            case 0:
                Executor executor2 = this.executor;
                AsrModel model = this;
                executor2.execute(new AsrStartTask(model, 0));
                return;
            default:
                Executor executor3 = this.executor;
                AsrModel model2 = this;
                executor3.execute(new AsrTask(model2, 0));
                return;
        }
    }
}

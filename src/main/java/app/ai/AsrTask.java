/*
 * Runs one lifecycle step of an AsrModel on the model's executor. Mode 0 stops the current engine
 * session, and any other mode builds and starts a fresh one and arms the model's timeout watcher.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.ai.ui.CallbackRouter;
import errors.Errors;
import common.Log2;
import app.util.TimeoutWatcher;

public final class AsrTask implements Runnable {
    public final int mode;
    public final AsrModel model;
    private final boolean wasRunning;

    public AsrTask(AsrModel model, int mode) {
        this.mode = mode;
        this.model = model;
        // Captured when the task is built, not when it runs, so a stop queued after a callback has
        // already cleared running leaves the flag untouched.
        this.wasRunning = model.running;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AsrModel model2 = this.model;
                model2.worker.active = false;
                ASR asr2 = model2.asr;
                if (asr2 != null) {
                    asr2.stop(true);
                }
                if (this.wasRunning) {
                    model2.running = false;
                }
                return;
            default:
                AsrModel model3 = this.model;
                // Each start replaces the stored engine object, and a stop step acts on whichever
                // engine is stored when it runs.
                model3.asr = new ASR("mq_cbm", "iat", "mandarin");
                if (model3.language != null) {
                    model3.asr.setLanguage(model3.language);
                }
                model3.asr.registerCallbacks(new AsrResultCallbacks(model3));
                AudioAttributes audioAttributes = new AudioAttributes();
                int start = model3.asr.start(audioAttributes, "ASRModelImplIf");
                Log2.log("asr.arun ret:", start, "ASRModelImplIf");
                // Any return other than 0 counts as failure: running is cleared so start() can try
                // again, and the watcher is not armed.
                if (start != 0) {
                    model3.running = false;
                    new ErrorMsg("ASRModelImplIf", 0, Errors.format("run error:", start));
                    return;
                }
                TimeoutWatcher timeoutWatcher = model3.worker;
                timeoutWatcher.listener = new CallbackRouter(10, model3);
                timeoutWatcher.start();
                return;
        }
    }
}

/*
 * Runs one step of the ASR model's lifecycle on whichever thread executes it: type 0 stops
 * recognition, and any other type builds, configures and starts a new ASR session on the shared
 * AsrModel. After a successful start, the model's TimeoutWatcher gets a CallbackDispatcher
 * listener and is started. Type 0 later marks that worker inactive.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.callbacks.CallbackDispatcher;
import common.Log2;
import errors.Errors;
import app.util.TimeoutWatcher;

public final class AsrStartTask implements Runnable {
    public final int taskType;
    public final AsrModel model;
    private final boolean wasRunning;

    public AsrStartTask(AsrModel asrModel, int i) {
        this.taskType = i;
        this.model = asrModel;
        // This is captured at construction, so type 0 clears running only if the model was running
        // when the task was created, whatever its state when the task runs.
        this.wasRunning = asrModel.running;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.model.worker.active = false;
                AsrModel asrModel = this.model;
                ASR asr = asrModel.asr;
                if (asr != null) {
                    asr.stop(true);
                }
                if (this.wasRunning) {
                    asrModel.running = false;
                }
                break;
            default:
                AsrModel asrModel2 = this.model;
                asrModel2.asr = new ASR("mul_cn", "slm", "mandarin");
                if (asrModel2.language != null) {
                    asrModel2.asr.setLanguage(asrModel2.language);
                }
                asrModel2.asr.registerCallbacks(new AsrCallbackAdapter(asrModel2));
                int iStart = asrModel2.asr.start(new AudioAttributes(), "ASRModelImplIf");
                Log2.info("asr.arun ret:", iStart, "ASRModelImplIf");
                // Zero is success; any other value clears running and is formatted into an
                // ErrorMsg.
                if (iStart == 0) {
                    TimeoutWatcher timeoutWatcher = asrModel2.worker;
                    timeoutWatcher.listener = new CallbackDispatcher(4, asrModel2);
                    timeoutWatcher.start();
                } else {
                    asrModel2.running = false;
                    new ErrorMsg("ASRModelImplIf", 0, Errors.format("run error:", iStart));
                }
                break;
        }
    }
}

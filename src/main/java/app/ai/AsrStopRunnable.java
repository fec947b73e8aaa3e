/*
 * Stops a FreeTalkModel session when taskId is 0: the timer stops, the state holder turns
 * inactive, the ASR is stopped if there is one, and running is cleared last.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;

public final class AsrStopRunnable implements Runnable {
    public final int taskId;
    public final FreeTalkModel owner;

    public AsrStopRunnable(FreeTalkModel freeTalkModel, int taskId) {
        this.taskId = taskId;
        this.owner = freeTalkModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                FreeTalkModel freeTalkModel = this.owner;
                freeTalkModel.stopTimer();
                freeTalkModel.stateHolder.active = false;
                ASR asr = freeTalkModel.asr;
                // The ASR may be null, so stop(true) runs only on an existing instance; running is
                // still cleared either way.
                if (asr != null) {
                    asr.stop(true);
                }
                freeTalkModel.running = false;
                return;
            default:
                System.currentTimeMillis();
                return;
        }
    }
}

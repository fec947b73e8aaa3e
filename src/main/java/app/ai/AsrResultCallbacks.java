/*
 * Adapts speech-recognition engine callbacks to an AsrModel: each result goes to the model's
 * listener via dispatchResult, and an error or a final result clears running and queues a stop.
 * AsrTask registers a new instance for every session it starts, and begin, end and volume events
 * are ignored.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import app.common.Logger;

public final class AsrResultCallbacks implements AsrCallbacks {
    public final AsrModel model;

    public AsrResultCallbacks(AsrModel model) {
        this.model = model;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(ASR.ASRError error, Object tag) {
        Logger.debug("ASRModelImplIf", "ASR.ASRError error " + error.getCode());
        AsrModel asrModel = this.model;
        // Clearing running first lets the stop task, which captures the flag when stop() builds
        // it, skip its own reset and frees start() for a retry.
        asrModel.running = false;
        asrModel.stop();
    }

    @Override
    public final void onRecordVolume(double d, int i) {
    }

    @Override
    public final void onResult(ASR.ASRResult result, Object tag) {
        boolean inProgress;
        Logger.debug("ASRModelImplIf", "onASRResult begin = " + result.getBegin());
        Logger.debug("ASRModelImplIf", "onASRResult end = " + result.getEnd());
        Logger.debug("ASRModelImplIf", "onASRResult status = " + result.getStatus());
        Logger.debug("ASRModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        Logger.debug("ASRModelImplIf", "onASRResult tag = " + tag);
        AsrModel asrModel = this.model;
        // Results are dispatched before the status check, so the last text reaches the listener
        // before the session is torn down.
        asrModel.dispatchResult(new ASRData(result.getStatus(), result.getBestMatchText()));
        // status 2 marks the final result
        if (result.getStatus() == 2) {
            inProgress = false;
        } else {
            inProgress = true;
        }
        if (!inProgress) {
            asrModel.running = false;
            asrModel.stop();
        }
    }
}

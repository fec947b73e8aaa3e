/*
 * Receives speech-recognition engine callbacks for one AsrModel and turns them into model updates.
 * Each result is forwarded through dispatchResult, and an error or a final result clears the
 * model's running flag and queues a stop. Begin, end and volume events are ignored.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.selviro.ai.data.ASRData;

import app.common.Logger;

public final class AsrCallbackAdapter implements AsrCallbacks {
    public final AsrModel model;

    public AsrCallbackAdapter(AsrModel model) {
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
        // Running is cleared before stop(), so the stop task, which records running when it is
        // built, sees false and leaves the flag alone, and a later start() can launch a new
        // session.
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
        // Every result, partial or final, reaches the listener before the status check, so the
        // final text is delivered before the session is stopped.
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

// Stand-in for com.iflytek.sparkchain.core.asr.AsrCallbacks (iFlytek SparkChain SDK): the listener
// an ASR session reports to.
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onRecordVolume(double volume, int length);
}

// Stand-in for com.iflytek.sparkchain.core.rtasr.RTASRCallbacks (iFlytek SparkChain SDK): the
// listener a real-time transcription session reports to.
package com.iflytek.sparkchain.core.rtasr;

public interface RTASRCallbacks {
    void onResult(RTASR.RtAsrResult result, Object usrTag);

    void onError(RTASR.RtAsrError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}

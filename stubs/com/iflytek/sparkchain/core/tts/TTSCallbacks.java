// Stand-in for com.iflytek.sparkchain.core.tts.TTSCallbacks (iFlytek SparkChain SDK): the listener
// speech synthesis reports its audio to.
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrTag);

    void onError(TTS.TTSError error, Object usrTag);
}

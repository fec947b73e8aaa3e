// Stand-in for com.iflytek.sparkchain.core.raasr.RAASRCallbacks (iFlytek SparkChain SDK): the
// listener a file transcription order reports to.
package com.iflytek.sparkchain.core.raasr;

public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrTag);

    void onError(RAASR.RaAsrError error, Object usrTag);
}

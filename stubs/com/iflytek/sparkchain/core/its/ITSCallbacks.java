// Stand-in for com.iflytek.sparkchain.core.its.ITSCallbacks (iFlytek SparkChain SDK): the listener
// a text translation reports to.
package com.iflytek.sparkchain.core.its;

public interface ITSCallbacks {
    void onResult(ITS.ITSResult result, Object usrTag);

    void onError(ITS.ITSError error, Object usrTag);
}

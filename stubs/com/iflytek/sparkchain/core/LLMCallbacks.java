// Stand-in for com.iflytek.sparkchain.core.LLMCallbacks (iFlytek SparkChain SDK): the listener an
// LLM streams its answer to.
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {
    void onLLMResult(LLMResult result, Object usrContext);

    void onLLMEvent(LLMEvent event, Object usrContext);

    void onLLMError(LLMError error, Object usrContext);
}

// Stand-in for com.iflytek.aikit.core.AiListener (iFlytek AIKit SDK): receives the results, events
// and errors of one ability (e.g. the wake word).
package com.iflytek.aikit.core;

import java.util.List;

public interface AiListener {
    void onResult(int handleId, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleId, int event, List<AiResponse> eventData, Object usrContext);

    void onError(int handleId, int err, String msg, Object usrContext);
}

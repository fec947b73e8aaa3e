// Stand-in for com.iflytek.sparkchain.core.LLMEvent (iFlytek SparkChain SDK): a status event of an
// LLM request.
package com.iflytek.sparkchain.core;

public class LLMEvent {
    private final int eventID;
    private final String eventMsg;

    LLMEvent(int eventID, String eventMsg) {
        this.eventID = eventID;
        this.eventMsg = eventMsg;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}

package app.ai;

/** Receives each real-time transcription result (RTASRData) of a session. */
public interface RtasrResult {
    void onResult(Object obj);
}

package app.ai;

/** Receives each speech recognition result (ASRData). */
public interface ASRResult {
    void onResult(Object obj);
}

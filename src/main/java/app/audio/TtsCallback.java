/*
 * Notified when playback of an utterance, identified by its id, starts and ends.
 */
package app.audio;

public interface TtsCallback {
    void onPlayStart(String utteranceId);
    void onPlayEnd(String utteranceId);
}

package tasks;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import app.audio.TtsCallbackHandler;
import app.audio.TtsManager;
import app.common.Logger;

/**
 * Kind 26: the end of one spoken text, run a moment after its last audio arrived so the player
 * can drain: the engine stops, listeners hear the end of the utterance, the player and the audio
 * focus are given back and the next queued text is spoken.
 */
public final class TtsTask implements Runnable {
    public final TtsCallbackHandler handler;
    public final OnlineTTS onlineTts;
    public final String utteranceId;
    public final int kind;

    public TtsTask(TtsCallbackHandler handler, OnlineTTS onlineTts, String utteranceId, int kind) {
        this.handler = handler;
        this.onlineTts = onlineTts;
        this.utteranceId = utteranceId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TtsManager manager = this.handler.ttsManager;
        this.onlineTts.stop();
        Logger.info("TTSManager", "play end " + this.utteranceId);
        manager.notifyPlayEnd(this.utteranceId);
        manager.audioPlayer.release();
        AudioManager audioManager = manager.audioManager;
        if (audioManager != null) {
            AudioFocusRequest focusRequest = manager.audioFocusRequest;
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }
        manager.playing = false;
        manager.playNext();
    }
}

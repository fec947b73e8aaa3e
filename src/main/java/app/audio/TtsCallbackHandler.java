/*
 * Receives online TTS results for one utterance and streams their audio bytes into the shared
 * TtsManager's player in slices of at most chunkSize. On an error it stops synthesis, reports the
 * utterance as ended, releases the player and audio focus, and moves the manager's queue on with
 * playNext. When a result arrives with status 2, a TtsTask is scheduled on the manager's scheduler
 * one second later.
 */
package app.audio;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;
import app.common.Logger;
import tasks.TtsTask;

import java.util.concurrent.TimeUnit;

public final class TtsCallbackHandler implements TTSCallbacks {
    /**
     * Largest slice per player write; at zero, nothing is written.
     */
    public final int chunkSize;
    public final String utteranceId;
    public final OnlineTTS onlineTts;
    public final TtsManager ttsManager;

    @Override
    public final void onError(final TTS.TTSError error, final Object tag) {
        this.onlineTts.stop();
        this.ttsManager.notifyPlayEnd(this.utteranceId);
        Logger.error("TTSManager", "TTS.TTSError error " + error.getCode());
        this.ttsManager.audioPlayer.release();
        final AudioManager audioManager = this.ttsManager.audioManager;
        // Focus is abandoned only when both the audio manager and the focus request exist.
        if (audioManager != null) {
            final AudioFocusRequest focusRequest = this.ttsManager.audioFocusRequest;
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }
        // Cleared before playNext runs, so the manager no longer counts this utterance as playing.
        this.ttsManager.playing = false;
        this.ttsManager.playNext();
    }

    @Override
    public final void onResult(final TTS.TTSResult ttsResult, final Object tag) {
        // The tag must be a String; it becomes the id passed to the follow-up task.
        final String id = (String)tag;
        final byte[] data = ttsResult.getData();
        final int len = data.length;
        // Hand the audio to the player in slices of at most chunkSize bytes; the last one takes the rest.
        final int size = Math.min(this.chunkSize, len);
        // Example: len 10000 and chunkSize 4096 give size 4096 and count 3, so writes start at 0
        // and 4096 with 4096 bytes each, then at 8192 with the remaining 1808. An empty result or
        // a chunkSize of zero gives count 0 and no write.
        final int count = (size == 0) ? 0 : ((len % size == 0) ? (len / size) : (len / size + 1));
        final int last = count - 1;
        final int remaining = len - size * last;
        for (int i = 0; i < count; ++i) {
            if (i == last) {
                this.ttsManager.audioPlayer.write(i * size, remaining, data);
            }
            else {
                this.ttsManager.audioPlayer.write(i * size, size, data);
            }
        }
        // Only status 2 schedules the follow-up task; other statuses just write their bytes.
        if (ttsResult.getStatus() == 2) {
            this.ttsManager.scheduler.schedule(new TtsTask(this, this.onlineTts, id, 26), 1L, TimeUnit.SECONDS);
        }
    }

    public TtsCallbackHandler(final TtsManager ttsManager, final int chunkSize, final OnlineTTS onlineTts, final String utteranceId) {
        this.ttsManager = ttsManager;
        this.chunkSize = chunkSize;
        this.onlineTts = onlineTts;
        this.utteranceId = utteranceId;
    }
}

package util;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.Collection;
import java.util.Map;

import app.audio.TtsManagerHolder;

/** Audio helpers of the record-card home. */
public final class AudioUtils {
    /** The audio focus the app holds while it speaks, or null. */
    public static AudioFocusRequest focusRequest;

    private AudioUtils() {
    }

    /** Stops the app's own speech and gives the audio focus back. */
    public static void stopPlayback(Context context) {
        TtsManagerHolder.ttsManager.submitCallback(null);
        AudioFocusRequest request = focusRequest;
        if (request != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocusRequest(request);
            focusRequest = null;
        }
    }

    /** Empties a cache (a collection or a map). */
    public static void clearCache(Object cache) {
        if (cache instanceof Collection) {
            ((Collection) cache).clear();
        } else if (cache instanceof Map) {
            ((Map) cache).clear();
        }
    }
}

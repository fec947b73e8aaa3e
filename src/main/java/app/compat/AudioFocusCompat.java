package app.compat;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.annotation.RequiresApi;

/**
 * Audio-focus request building (API 26+): a request for full focus (AUDIOFOCUS_GAIN) that neither
 * waits for delayed focus nor pauses when ducked, and its submission to the AudioManager.
 */
@RequiresApi(26)
public final class AudioFocusCompat {
    private AudioFocusCompat() {
    }

    public static AudioFocusRequest.Builder newBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder applyDefaults(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static AudioFocusRequest.Builder applyFlags(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    /** AUDIOFOCUS_REQUEST_GRANTED (1) when focus was given. */
    public static int requestAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }
}

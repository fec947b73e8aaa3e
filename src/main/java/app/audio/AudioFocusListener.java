/*
 * Reacts to audio focus changes. In mode 1, a permanent loss (-1) or a transient loss (-2) passes
 * a null callback to the shared TtsManager's submitCallback. A loss that allows ducking (-3) and
 * any gain do nothing. Mode 0, and any other mode, ignores every change.
 */
package app.audio;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int mode;

    public AudioFocusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (this.mode) {
            case 1:
                if (focusChange != -2) {
                    if (focusChange == -1) {
                        TtsManager ttsManager = TtsManagerHolder.ttsManager;
                        ttsManager.submitCallback(null);
                    }
                } else {
                    TtsManager ttsManager2 = TtsManagerHolder.ttsManager;
                    ttsManager2.submitCallback(null);
                }
                break;

            default:
                break;
        }
    }

}

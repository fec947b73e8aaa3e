/*
 * Stops the shared media player when audio focus is lost for good; every other focus change is
 * only logged. MediaPlayManager creates this listener with itself as the manager, and a permanent
 * loss calls its release(). Transient losses, including ones that allow ducking, and a regain of
 * focus leave playback as it is.
 */
package app.device;

import android.media.AudioManager;

import com.selviro.lib.util.LogUtil;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "MediaPlayManager";

    public final MediaPlayManager manager;

    public AudioFocusListener(MediaPlayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                LogUtil.info(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                LogUtil.info(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                LogUtil.info(TAG, "AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                LogUtil.info(TAG, "AUDIOFOCUS_LOSS");
                // Only a permanent loss frees the player and puts the saved volume back, so after
                // focus comes back init() must build the player again before anything can play.
                manager.release();
                break;
            default:
                break;
        }
    }
}

/*
 * Calls MediaPlayManager.release as soon as the player reports that playback is complete; the
 * player argument is not used.
 */
package app.device;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayManager manager;

    public MediaCompletionListener(MediaPlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.manager.release();
    }
}

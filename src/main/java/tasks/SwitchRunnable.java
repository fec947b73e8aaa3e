package tasks;

import com.selviro.lib.util.LogUtil;

import app.playback.PlaybackPipeline;
import app.player.PlayerImpl;
import app.player.PlayerState;
import n9.MediaPageCallback;

/**
 * Main-thread task of the white-noise sleep timer (kind 1): when the timer runs out, the player
 * that is playing is paused.
 */
public final class SwitchRunnable implements Runnable {

    public final int kind;

    public SwitchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackPipeline pipeline = MediaPageCallback.getInstance().playbackPipeline;
        PlayerState state = pipeline.getCurrentPlayer();
        if (state != null && ((PlayerImpl) state).isPlaying()) {
            LogUtil.info("WhiteNoiseViewModel", "sleep timer ended, pausing");
            ((PlayerImpl) state).pause();
        }
    }
}

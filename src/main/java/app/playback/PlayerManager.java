package app.playback;

import androidx.appcompat.app.g_2;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import app.intercept.InterceptorChain;
import app.playback.model.Playback;
import app.playback.model.PlaybackImpl;
import app.player.PlayerState;

/**
 * The player's playback pipeline (app.playback.PlaybackPipeline) under the names the white noise
 * view model of app.viewmodel2 uses: songState its store of the current song, interceptors its
 * default interceptors, interceptorChain the queue a play runs through.
 */
public final class PlayerManager {
    public final PlaybackPipeline pipeline;
    public final g_2 songState;
    public final ArrayList interceptors;
    public final InterceptorChain interceptorChain;

    public PlayerManager(PlaybackPipeline pipeline) {
        this.pipeline = pipeline;
        this.songState = pipeline.store;
        this.interceptors = pipeline.defaultInterceptors;
        this.interceptorChain = new InterceptorChain(pipeline.queue);
    }

    /** The player in use, or null when nothing plays. */
    public Playback getPlayback() {
        PlayerState player = pipeline.currentPlayer();
        return player == null ? null : new PlaybackImpl(player);
    }

    public void play(SongInfo song) {
        pipeline.play(song);
    }
}

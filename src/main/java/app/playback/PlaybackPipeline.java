package app.playback;

import androidx.appcompat.app.g_2;

import com.lzx.starrysky.SongInfo;

import org.json.JSONObject;

import app.audio.AudioEffectController;
import app.data2.MixedCallbackHolder;
import app.listener.PlaybackListener;
import app.player.PlayerImpl;
import app.player.PlayerState;
import app.property.PreferenceKey;
import app.queue.InterceptorQueue;
import app.settings.EffectPreferences;

import java.util.ArrayList;

/**
 * The white-noise playback: a song passes the interceptor queue, then the player plays it
 * (looping when the stored play mode says so); every state change goes to the playback listener
 * (with its PlaybackListener code) and to the effect controller.
 */
public final class PlaybackPipeline {
    public final MixedCallbackHolder songs;
    public final ArrayList defaultInterceptors;
    public final AudioEffectController controller;
    public final PlaybackListener listener;
    /** Which song is the current one. */
    public final g_2 store = new g_2(0);
    public final InterceptorQueue queue = new InterceptorQueue();
    public PlayerImpl player;

    public PlaybackPipeline(MixedCallbackHolder songs, ArrayList defaultInterceptors, AudioEffectController controller,
                            PlaybackListener listener) {
        this.songs = songs;
        this.defaultInterceptors = defaultInterceptors;
        this.controller = controller;
        this.listener = listener;
    }

    public final PlayerState currentPlayer() {
        return this.player;
    }

    public final PlayerState getCurrentPlayer() {
        return this.player;
    }

    /** Plays song after the queued interceptors; nothing plays when one of them stops it. */
    public final synchronized void play(SongInfo song) {
        SongInfo accepted = this.queue.run(song);
        if (accepted == null) {
            return;
        }
        this.store.p(accepted.getSongId());
        if (this.player == null) {
            this.player = new PlayerImpl(this);
        }
        this.player.play(accepted, isLooping());
    }

    /** The stored play mode: {"repeatMode": .., "isLoop": ..}; looping unless it says otherwise. */
    public static boolean isLooping() {
        PreferenceKey key = EffectPreferences.properties[1];
        String json = (String) EffectPreferences.playModeSetting.getValue(EffectPreferences.INSTANCE, key);
        if (json == null || json.isEmpty()) {
            return true;
        }
        try {
            return new JSONObject(json).optBoolean("isLoop", true);
        } catch (Exception e) {
            return true;
        }
    }

    /** A state of song: PLAYING, PAUSE, IDLE or ERROR. */
    public final void report(SongInfo song, String state) {
        String songId = song != null ? song.getSongId() : null;
        int code;
        switch (state) {
            case "PLAYING":
                code = PlaybackListener.STATE_PLAYING;
                break;
            case "PAUSE":
                code = PlaybackListener.STATE_PAUSED;
                break;
            case "ERROR":
                code = PlaybackListener.STATE_ERROR;
                break;
            default:
                code = PlaybackListener.STATE_IDLE;
        }
        if (this.listener != null) {
            this.listener.onPlaybackStateChanged(songId, code);
        }
        this.controller.updatePlaybackState(new PlaybackStateInfo(songId, state));
    }
}

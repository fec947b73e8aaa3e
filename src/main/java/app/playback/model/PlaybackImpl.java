package app.playback.model;

import com.lzx.starrysky.SongInfo;

import app.player.PlayerImpl;
import app.player.PlayerState;

/** The pipeline's player (app.player.PlayerImpl): currentSong is the song it plays, read when the view is made. */
public final class PlaybackImpl implements Playback {
    public final PlayerState state;
    public final SongInfo currentSong;

    public PlaybackImpl(PlayerState state) {
        this.state = state;
        this.currentSong = ((PlayerImpl) state).playingSong;
    }

    @Override
    public PlayerState player() {
        return state;
    }
}

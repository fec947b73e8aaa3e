/*
 * Drives one MediaPlayer per song. play releases any previous player, then builds a new one with
 * media/music attributes and prepares it asynchronously. The song starts once preparing is done.
 * Each state change is reported to the PlaybackPipeline as a string, which the pipeline maps to
 * listener codes. mediaPlayer is null whenever no player is loaded.
 */
package app.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.lzx.starrysky.SongInfo;

import app.engine.PlayerConfig;
import app.playback.PlaybackPipeline;
import app.common.Logger;

/**
 * Plays one white-noise file at a time with MediaPlayer, looping when the play mode says so, and
 * reports its states (PLAYING, PAUSE, IDLE, ERROR) to the pipeline.
 */
public final class PlayerImpl implements PlayerState {
    public final PlaybackPipeline pipeline;
    public MediaPlayer mediaPlayer;
    public SongInfo playingSong;
    public PlayerConfig playerConfig;

    public PlayerImpl(PlaybackPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** Starts the song's file from its beginning; looping follows the stored play mode. */
    public final synchronized void play(SongInfo song, boolean looping) {
        // At most one MediaPlayer is alive. Starting over a playing song stops the old one without
        // reporting IDLE for it.
        release();
        this.playingSong = song;
        MediaPlayer player = new MediaPlayer();
        this.mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            // The session id is known only after preparing; release clears it again.
            this.playerConfig = new PlayerConfig(mp.getAudioSessionId());
            mp.start();
            this.pipeline.report(song, "PLAYING");
        });
        // A looping MediaPlayer does not fire completion, so IDLE here comes only from a
        // non-looping song reaching its end.
        player.setOnCompletionListener(mp -> this.pipeline.report(song, "IDLE"));
        player.setOnErrorListener((mp, what, extra) -> {
            Logger.error("StarrySky", "play error " + what + " " + extra + " " + song.getSongUrl());
            this.pipeline.report(song, "ERROR");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and IDLE does not follow ERROR.
            return true;
        });
        try {
            player.setDataSource(song.getSongUrl());
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error("StarrySky", "setDataSource failed " + e.getMessage());
            this.pipeline.report(song, "ERROR");
        }
    }

    @Override
    public final synchronized boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    @Override
    public final synchronized void pause() {
        if (isPlaying()) {
            this.mediaPlayer.pause();
            this.pipeline.report(this.playingSong, "PAUSE");
        }
    }

    public final synchronized void resume() {
        if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
            this.pipeline.report(this.playingSong, "PLAYING");
        }
    }

    @Override
    public final synchronized void stop() {
        if (this.mediaPlayer != null) {
            SongInfo song = this.playingSong;
            release();
            // Only stop reports IDLE, and only when a player existed; release on its own reports
            // nothing.
            this.pipeline.report(song, "IDLE");
        }
    }

    public final synchronized void release() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // stop throws while the player is preparing or in error, yet the player is
                // released either way.
                Logger.warn("StarrySky", "stop before prepared");
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.playerConfig = null;
    }
}

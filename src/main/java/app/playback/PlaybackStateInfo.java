package app.playback;

/**
 * One playback report of the white-noise player: which sound and what it is doing now. The
 * pipeline hands every change to AudioEffectController.updatePlaybackState, which keeps the last
 * one in its stateLiveData.
 */
public final class PlaybackStateInfo {
    /** Id of the sound being played (the white-noise item). */
    public final String songId;
    /** "PLAYING", "PAUSE", "IDLE" or "ERROR". */
    public final String state;

    public PlaybackStateInfo(String songId, String state) {
        this.songId = songId;
        this.state = state;
    }

    @Override
    public String toString() {
        return "PlaybackStateInfo(songId=" + songId + ", state=" + state + ")";
    }
}

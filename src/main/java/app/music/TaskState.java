package app.music;

import java.util.ArrayList;
import java.util.HashMap;

import app.audio.AudioEffectController;
import app.playback.PlayerManager;
import app.playlist.Playlist;

/**
 * The app's one player (app.audio.AudioEffectController) under the names the white noise view
 * model of app.viewmodel2 uses: tagCallbacks are its white noise players by tag, manager its
 * playback pipeline, playlist its song list, interceptors the interceptors of the next play.
 */
public final class TaskState {
    public final AudioEffectController controller;
    public final HashMap tagCallbacks;
    public final PlayerManager manager;
    public final Playlist playlist;
    public final ArrayList interceptors;

    public TaskState(AudioEffectController controller) {
        this.controller = controller;
        this.tagCallbacks = controller.whiteNoisePlayers;
        this.manager = new PlayerManager(controller.playbackPipeline);
        this.playlist = new Playlist(controller.threadPool);
        this.interceptors = controller.interceptors;
    }
}

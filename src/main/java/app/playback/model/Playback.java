package app.playback.model;

import app.player.PlayerState;

/** A player of the pipeline (app.player.PlayerState) as the white noise view model of app.viewmodel2 sees it. */
public interface Playback {
    PlayerState player();
}

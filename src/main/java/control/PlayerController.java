/*
 * Wraps the PlaybackImpl held by the bound service. Each command runs only when both the service
 * and its playback exist, and then records in service.active whether playback was started. With no
 * service or no playback, every call does nothing and isPlaying answers false.
 */
package control;

import java.io.IOException;

import playback.PlaybackImpl;
import service.PlaybackController;

/** Play, pause and stop on the player of the bound music service. */
public final class PlayerController {

    public final PlaybackController service;

    public PlayerController(PlaybackController service) {
        this.service = service;
    }

    /**
     * Null when the controller was built without a service or when the service holds no playback.
     */
    private PlaybackImpl playback() {
        return service == null ? null : service.playback;
    }

    public void play(String url) throws IOException {
        PlaybackImpl playback = playback();
        if (playback != null) {
            playback.play(url);
            // Set only after play returns, so an IOException thrown by play leaves active
            // unchanged.
            service.active = true;
        }
    }

    public void pause() {
        PlaybackImpl playback = playback();
        if (playback != null) {
            playback.pause();
            service.active = false;
        }
    }

    public void stop() {
        PlaybackImpl playback = playback();
        if (playback != null) {
            playback.stop();
            service.active = false;
        }
    }

    public boolean isPlaying() {
        PlaybackImpl playback = playback();
        return playback != null && playback.isPlaying();
    }
}

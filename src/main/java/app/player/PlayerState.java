package app.player;

/** A player of the white-noise sounds as the pipeline sees it. */
public interface PlayerState {
    boolean isPlaying();

    void pause();

    void stop();
}

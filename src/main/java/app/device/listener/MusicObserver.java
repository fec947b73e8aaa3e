package app.device.listener;

/**
 * Links the sleep-timer dialog to the white-noise page whose music the timer stops.
 */
public final class MusicObserver {
    public final WhiteNoiseFragment fragment;

    public MusicObserver(WhiteNoiseFragment fragment) {
        this.fragment = fragment;
    }
}

package app.listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's state listener: the playback pipeline reports each song's state change here and
 * it passes the change on to every registered observer (a screen showing what plays).
 */
public final class PlaybackListener {

    /** Hears one song's state changes. */
    public interface Observer {
        void onPlaybackStateChanged(String songId, int state);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_ERROR = 5;

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    /** The last state reported, with its song. */
    public volatile String songId;
    public volatile int state = STATE_IDLE;

    public PlaybackListener() {
    }

    public void addObserver(Observer observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void onPlaybackStateChanged(String songId, int state) {
        this.songId = songId;
        this.state = state;
        for (Observer observer : observers) {
            observer.onPlaybackStateChanged(songId, state);
        }
    }
}

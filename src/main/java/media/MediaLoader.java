package media;

import java.util.ArrayList;
import java.util.List;

/** The queue of song URLs the player goes through, with the one now playing. */
public final class MediaLoader {

    private final List<String> queue = new ArrayList<>();
    private int index = -1;

    public synchronized void setQueue(List<String> urls) {
        queue.clear();
        if (urls != null) {
            queue.addAll(urls);
        }
        index = queue.isEmpty() ? -1 : 0;
    }

    /** The URL now playing, or null when the queue is empty. */
    public synchronized String current() {
        return index < 0 ? null : queue.get(index);
    }

    /** Moves to the next URL (wrapping round) and returns it; null when the queue is empty. */
    public synchronized String next() {
        if (queue.isEmpty()) {
            return null;
        }
        index = (index + 1) % queue.size();
        return queue.get(index);
    }

    /** Moves to the previous URL (wrapping round) and returns it; null when the queue is empty. */
    public synchronized String previous() {
        if (queue.isEmpty()) {
            return null;
        }
        index = (index - 1 + queue.size()) % queue.size();
        return queue.get(index);
    }
}

package app.queue;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

/**
 * The interceptors a song passes before it is played, in order. An interceptor may replace the song
 * or stop it (by returning null).
 */
public final class InterceptorQueue {
    /** One step before playing. */
    public interface Interceptor {
        SongInfo intercept(SongInfo song);
    }

    public final ArrayList items = new ArrayList();

    /** The song as the interceptors leave it, or null when one of them stopped it. */
    public final SongInfo run(SongInfo song) {
        SongInfo current = song;
        for (Object item : this.items) {
            if (current == null) {
                return null;
            }
            if (item instanceof Interceptor) {
                current = ((Interceptor) item).intercept(current);
            }
        }
        return current;
    }
}

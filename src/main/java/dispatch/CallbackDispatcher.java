package dispatch;

import android.os.SystemClock;

/**
 * Dispatches completion callbacks; records when dispatching became available (uptime in ms,
 * set when the class is loaded).
 */
public final class CallbackDispatcher {
    public static final int clinitMarker = (int) SystemClock.uptimeMillis();

    private CallbackDispatcher() {
    }
}

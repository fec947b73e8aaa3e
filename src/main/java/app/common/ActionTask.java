package app.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that runs its action once per click: a second click that comes within
 * {@link #MIN_INTERVAL_MS} of the last one handled is dropped, so a double tap does not start or
 * stop a job twice.
 */
public abstract class ActionTask implements View.OnClickListener {

    /** Shortest time between two handled clicks. */
    public static final long MIN_INTERVAL_MS = 500L;

    private long lastClickTime;

    /** The action of one click. */
    public abstract void perform();

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        perform();
    }
}

package app.ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;

/**
 * Mode 0 stops the session and resets the elapsed time to zero. Any other mode adds the time since
 * the last resume.
 */
public final class RtasrTask implements Runnable {
    public final int mode;
    public final RtasrSession owner;

    public RtasrTask(RtasrSession session, int mode) {
        this.mode = mode;
        owner = session;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.stopTimer();
                owner.elapsedMillis = 0L;
                owner.publishElapsed();
                owner.watcher.active = false;
                owner.running = false;
                if (owner.rtasr != null) {
                    RTASR rtasr = owner.rtasr;
                    rtasr.stop();
                }
                return;
            default:
                // add the time since the last resume to the elapsed total
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = owner.elapsedMillis;
                owner.elapsedMillis = currentTimeMillis - owner.resumedAtMillis + elapsed;
                // Moving the mark to now stops the next call counting the same span twice. For
                // example, total 5000, mark 100000 and now 103000 give 8000, with a new mark of
                // 103000.
                owner.resumedAtMillis = currentTimeMillis;
                owner.publishElapsed();
                return;
        }
    }
}

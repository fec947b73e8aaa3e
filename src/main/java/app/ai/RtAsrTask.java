package app.ai;

/**
 * RTASR 会话任务：mode 0 停止 RTASR 并清理状态，其他 mode 累加计时。
 */
public final class RtAsrTask implements Runnable {
    public final int mode;
    public final RtasrSession owner;

    public RtAsrTask(RtasrSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 zeroes the accumulated time and pushes it through updateTimer before stopping
        // rtasr. Other modes add wall-clock time since the last tick: ticks at 1000 and 2050 ms
        // add 1050.
        switch (mode) {
            case 0:
                owner.stopTimer();
                owner.elapsedMillis = 0;
                owner.publishElapsed();
                // The session stops itself here, so the recorder's end notice (a second stop) is not wanted: a
                // late one would stop the next talk's session.
                owner.watcher.cancel();

                if (owner.rtasr != null) {
                    owner.rtasr.stop();
                }
                owner.running = false;
                break;
            default:
                final long now = System.currentTimeMillis();
                owner.elapsedMillis += (now - owner.resumedAtMillis);
                owner.resumedAtMillis = now;
                owner.publishElapsed();
                break;
        }
    }
}

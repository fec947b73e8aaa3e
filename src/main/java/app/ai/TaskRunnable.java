package app.ai;

/**
 * The recorder's save job (mode 0: the RTASR recorder, 1: the overseas one): stops the recording,
 * encodes the cached PCM to MP3 and tells the callback the file. The logic is DispatchRunnable
 * kinds 0 and 1.
 */
public final class TaskRunnable implements Runnable {
    private final DispatchRunnable task;

    public TaskRunnable(Object recorder, int mode, Object callback) {
        this.task = new DispatchRunnable(recorder, mode, callback);
    }

    @Override
    public void run() {
        task.run();
    }
}

package task;

import app.audio.EntityRepository;
import app.audio.RecordListQuery;
import app.audio.ResultCallback;

/**
 * Repository jobs of the AI record screens, chosen by kind. Kind 18 reads every saved recording
 * (record_info, newest first) and hands the list to the callback.
 */
public final class TaskRunnable implements Runnable {
    public final EntityRepository repository;
    public final int kind;
    public final ResultCallback callback;

    public TaskRunnable(EntityRepository repository, int kind, ResultCallback callback) {
        this.repository = repository;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 18) {
            new RecordListQuery(repository, callback, 1).run();
        }
    }
}

package app.audio;

import com.galvozo.fota.TaskDispatcher;

import java.util.concurrent.ExecutorService;

/**
 * The AI module's one entity repository (records and interpretation sessions), with the executor
 * its queries run on. Its database is opened as the first job on that executor (TaskDispatcher
 * task 18), so every query queued after it finds the database in place.
 */
public abstract class ExecutorHolder {
    public static final EntityRepository repository;
    public static final EntityRepository instance;
    public static final ExecutorService executor;

    static {
        repository = new EntityRepository();
        instance = repository;
        executor = EntityRepository.executor;
        executor.execute(new TaskDispatcher(18, repository));
    }
}

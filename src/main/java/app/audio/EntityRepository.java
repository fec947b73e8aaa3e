package app.audio;

import com.selviro.ai.database.FeatureAiDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All queries go through one shared single-thread executor, so they run one at a time in
 * submission order.
 */
public final class EntityRepository {
    public FeatureAiDatabase database;
    public static final ExecutorService executor;

    /**
     * Kind 1 selects the record_info lookup by id; database must be set before the task runs.
     */
    public final void loadRecordById(final long id, final ResultCallback callback) {
        final EntityQuery task = new EntityQuery(this, callback, id, 1);
        EntityRepository.executor.execute(task);
    }

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    /** Loads the record_info row with this id for callback (the record screens' name for loadRecordById). */
    public final void execute(final long id, final ResultCallback callback) {
        loadRecordById(id, callback);
    }

    /**
     * Kinds 2 and up of EntityQuery delete by id; kind 3 removes the record_info row, then tells
     * callback true.
     */
    public final void delete(final long id, final ResultCallback callback) {
        EntityRepository.executor.execute(new EntityQuery(this, callback, id, 3));
    }

    /**
     * The AI module's one repository (manager.EntityRepositoryHolder and ExecutorHolder hand out
     * the same). Its database is opened as the first job on the executor (TaskDispatcher task 18),
     * so every query queued after it finds the database in place.
     */
    public static final EntityRepository instance = new EntityRepository();

    static {
        executor.execute(new com.galvozo.fota.TaskDispatcher(18, instance));
    }
}

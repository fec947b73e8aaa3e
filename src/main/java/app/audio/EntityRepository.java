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

    /** The AI module's one repository (manager.EntityRepositoryHolder hands out the same). */
    public static final EntityRepository instance = new EntityRepository();
}

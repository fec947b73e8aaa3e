package app.audio;

import java.util.concurrent.ExecutorService;

/**
 * The AI module's one entity repository (records and interpretation sessions), with the executor
 * its queries run on (EntityRepository.instance, which opens its database first).
 */
public abstract class ExecutorHolder {
    public static final EntityRepository repository;
    public static final EntityRepository instance;
    public static final ExecutorService executor;

    static {
        repository = EntityRepository.instance;
        instance = repository;
        executor = EntityRepository.executor;
    }
}

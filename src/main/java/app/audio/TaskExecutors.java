package app.audio;

import java.util.concurrent.ExecutorService;

/** The executor the entity repository's jobs run on (EntityRepository.executor). */
public abstract class TaskExecutors {
    public static final ExecutorService executor = EntityRepository.executor;
}

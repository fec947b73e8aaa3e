package repository;

import app.audio.EntityRepository;

/** The AI module's one EntityRepository under another name (manager.EntityRepositoryHolder). */
public final class ExecutorHolder {
    public static final EntityRepository instance = manager.EntityRepositoryHolder.instance;

    private ExecutorHolder() {
    }
}

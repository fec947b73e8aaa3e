package app.audio;

/**
 * A list load of the entity repository (kind 0 interpretation sessions, any other kind
 * recordings), as RecordListQuery does it.
 */
public final class RepositoryTask implements Runnable {
    public final EntityRepository repository;
    public final ResultCallback callback;
    public final int kind;

    public RepositoryTask(EntityRepository repository, ResultCallback callback, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new RecordListQuery(this.repository, this.callback, this.kind).run();
    }
}

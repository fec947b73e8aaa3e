package app.audio;

/** The entity repository under the name the summary callbacks read; it is ExecutorHolder's. */
public abstract class EntityRepositoryHolder {
    public static final EntityRepository instance = ExecutorHolder.repository;
}

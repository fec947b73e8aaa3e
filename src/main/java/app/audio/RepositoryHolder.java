package app.audio;

/** The entity repository under the name the record list reads; it is ExecutorHolder's. */
public abstract class RepositoryHolder {
    public static final EntityRepository repository = ExecutorHolder.repository;
}

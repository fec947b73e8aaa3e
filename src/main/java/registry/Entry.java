package registry;

/**
 * One registered conversion: from data of dataClass to a resource of resourceClass (the lists that
 * app.bus.ActionDispatcher keeps per key and searches with findEventTypes).
 */
public final class Entry {
    public final Class dataClass;
    public final Class resourceClass;

    public Entry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}

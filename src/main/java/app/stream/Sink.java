package app.stream;

/** Told when an entity has been saved, with the id the database gave it (a Long). */
public interface Sink {
    void onSaved(Object obj);

    /** The stored entity matching item, or null when there is none. */
    Object findOptional(Object item);
}

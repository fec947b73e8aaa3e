package app.ui;

/**
 * Key of the grouped linked map that is itself pooled: a() gives it back to its pool once an equal
 * key is already in the map.
 */
public interface f_2 {
    void a();
}

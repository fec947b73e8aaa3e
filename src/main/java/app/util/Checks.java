package app.util;

/**
 * Guards for states the code never expects.
 */
public final class Checks {
    private Checks() {
    }

    /** A value reached a place that no value may reach (e.g. an entry in a set nothing fills). */
    public static void unexpected(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }
}

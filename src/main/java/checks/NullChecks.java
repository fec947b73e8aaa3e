package checks;

/**
 * Argument checks that fail fast with the name of the missing value.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** A parameter check: the same test, reported as an illegal argument. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }
}

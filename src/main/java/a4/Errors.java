package a4;

/**
 * Runtime checks of values taken from untyped collections.
 */
public final class Errors {
    private Errors() {
    }

    /** Fails with NullPointerException when the value is missing. */
    public static void checkCast(Object value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
    }
}

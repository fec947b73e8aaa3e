package base;

/** Error messages with a value appended and string building; the failure logic is errors.Errors. */
public final class Errors {
    private Errors() {
    }

    public static String concat(String message, int value) {
        return errors.Errors.concat(message, value);
    }

    /** Never returns: the value was used before it was set. */
    public static void raise(Object value) {
        errors.Errors.fail(value);
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

package core;

/** Text checks of the record-card home. */
public final class StringChecks {
    private StringChecks() {
    }

    /** A value that holds more than white space. */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}

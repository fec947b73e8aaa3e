package log;

/**
 * Guard of the list click listeners: a list item whose adapter carries a listener of a type no
 * screen handles (the feedback and chat entries that open nothing) must not be clicked with one set.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    /** Does nothing without a listener; a listener of no handled type is a programming error. */
    public static void handle(Object listener) {
        if (listener != null) {
            throw new IllegalStateException("Unexpected item listener: " + listener);
        }
    }
}

package common;

/**
 * Guard of the list click listeners; the logic is log.LogMessageBuilder.
 */
public final class Errors {
    private Errors() {
    }

    public static void check(Object listener) {
        log.LogMessageBuilder.handle(listener);
    }
}

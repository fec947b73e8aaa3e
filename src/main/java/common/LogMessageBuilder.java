package common;

/**
 * Starts a log line of the form prefix + number + suffix, to which the caller appends the rest.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}

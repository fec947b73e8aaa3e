package app.text;

/** Builds the short log and toString texts. */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    /** prefix + first + separator + second + suffix, left open for more. */
    public static StringBuilder start(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    /** Appends value and end and returns the text. */
    public static String finish(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}

package app.util;

/** Finishes a message that a caller has begun in a builder. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        return appendAndBuild(builder, middle, end);
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}

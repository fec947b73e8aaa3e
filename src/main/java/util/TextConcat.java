package util;

/** Joins two texts (log lines). */
public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}

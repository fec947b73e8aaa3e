package util;

/** Text check of the card summary. */
public final class StringHelper {
    private StringHelper() {
    }

    /** null or no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

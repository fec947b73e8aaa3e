package app.helper;

/** Text helpers of the account screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The number sent in place of the device id: the id's hash, so the id itself never leaves the
     * phone. Null gives 0.
     */
    public static int convert(String text) {
        return text == null ? 0 : text.hashCode();
    }
}

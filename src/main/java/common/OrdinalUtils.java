package common;

/** Tab positions of the summary screens: 0 original text, 1 summary, 2 mind map; -1 for anything else. */
public final class OrdinalUtils {
    private OrdinalUtils() {
    }

    public static int ordinal(int tab) {
        return tab >= 0 && tab <= 2 ? tab : -1;
    }
}

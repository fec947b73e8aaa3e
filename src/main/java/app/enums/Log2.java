package app.enums;

/**
 * The record summary screen's tabs (1: original text, 2: summary) as positions from 0, the way
 * the screen's switches test them.
 */
public final class Log2 {

    public static final int TAB_ORIGINAL = 1;
    public static final int TAB_SUMMARY = 2;

    private Log2() {
    }

    /** 0 for the original-text tab, 1 for the summary tab, -1 for any other value. */
    public static int ordinal(int tab) {
        switch (tab) {
            case TAB_ORIGINAL:
                return 0;
            case TAB_SUMMARY:
                return 1;
            default:
                return -1;
        }
    }
}

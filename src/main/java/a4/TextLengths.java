package a4;

/** Capacity helpers for building texts. */
public final class TextLengths {
    private TextLengths() {
    }

    /** The length of text plus extra characters. */
    public static int sum(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
}

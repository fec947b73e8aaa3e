package eq;

/**
 * EQ values of the settings screen.
 */
public final class ViewFinder {
    /** Gains of the ten bands, in dB, of the flat curve shown for presets and after a reset. */
    public static final float[] DEFAULT_EQ = new float[10];

    private ViewFinder() {
    }
}

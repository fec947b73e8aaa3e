package app.eq;

/**
 * EQ values the key and EQ screens send: the index of the first custom EQ slot (presets are 0 to
 * 5, custom slots 6 and 7) and the flat gains of app.eq.ViewFinder.
 */
public final class EqPresets {
    public static final int customType = 6;

    public static final float[] defaultGains = ViewFinder.DEFAULT_GAINS;

    private EqPresets() {
    }
}

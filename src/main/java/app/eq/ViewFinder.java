package app.eq;

/**
 * EQ bands sent to the earbuds: the ten centre frequencies and the flat gains.
 */
public final class ViewFinder {
    /** Centre frequencies of the ten bands, in Hz. */
    public static final int[] BANDS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    /** Flat gains (0 dB) for every band. */
    public static final float[] DEFAULT_GAINS = new float[BANDS.length];

    /** Flat gains saved into a custom slot when it is reset. */
    public static final float[] defaultGains = DEFAULT_GAINS;

    private ViewFinder() {
    }
}

package app.data;

import java.util.Arrays;

/**
 * The device's current EQ: its mode (the preset value, or a custom slot), the preset it matches,
 * and the band frequencies with their gains.
 */
public final class CommonEqInfo {
    public int mode;
    public Object preset;
    public int[] freqs;
    public float[] gains;
    /** Where the EQ comes from (a preset or a custom slot). */
    public Object source;

    @Override
    public final String toString() {
        return "CommonEqInfo{mode=" + mode + ", preset=" + preset + ", freqs=" + Arrays.toString(freqs)
                + ", gains=" + Arrays.toString(gains) + "}";
    }
}

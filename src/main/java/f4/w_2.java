package f4;

/** The flat EQ curve under the name the EQ screen's listeners read (see app.eq.ViewFinder). */
public final class w_2 {
    /** Gains of the ten bands, all 0 dB. */
    public static final float[] i = app.eq.ViewFinder.DEFAULT_GAINS;

    private w_2() {
    }
}

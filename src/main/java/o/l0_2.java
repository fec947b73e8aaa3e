package o;

/** Timing of the capture pipeline. */
public final class l0_2 {
    /** How long (ns) the pipeline waits for auto-exposure, focus and white balance to settle: 1 s. */
    public static final long a = 1_000_000_000L;

    private l0_2() {
    }
}

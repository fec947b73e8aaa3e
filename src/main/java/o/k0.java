package o;

/**
 * Waits for a capture result that meets checker, giving up after timeoutNs (0 = no limit).
 */
public final class k0 {
    public final long timeoutNs;
    public final f0_2 checker;

    public k0(long timeoutNs, f0_2 checker) {
        this.timeoutNs = timeoutNs;
        this.checker = checker;
    }
}

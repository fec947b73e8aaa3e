package o;

/**
 * Which condition a capture result must meet before the capture pipeline goes on (the kind
 * picks it: 1 = the 3A state has settled, 4 = the flash has fired).
 */
public final class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }
}

/*
 * Holds one g0_2 reference in field a, fixed at construction.
 */
package n9;

public final class h0_2 {
    public final g0_2 a;

    public h0_2(g0_2 state) {
        this.a = state;
    }
}

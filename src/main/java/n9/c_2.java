/*
 * A b0_2 bound to the Thread given at construction, which f0 returns.
 */
package n9;

public final class c_2 extends b0_2 {
    public final Thread i;

    public c_2(Thread thread) {
        this.i = thread;
    }

    @Override
    public final Thread f0() {
        return this.i;
    }
}

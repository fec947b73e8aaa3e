/*
 * A g0_2 holding a fixed v0_2 given at construction. a() always returns false, and h() returns
 * that v0_2.
 */
package n9;

public final class f0_2 implements g0_2 {
    public final v0_2 a;

    public f0_2(v0_2 list) {
        this.a = list;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final v0_2 h() {
        return this.a;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}

/*
 * Single shared instance that is both a y8.g_2 and its own y8.h_2 key, so getKey returns this. T
 * applies operation to obj and this. L, m and i hand this, together with the given key or context,
 * to helper methods.
 */
package n9;

public final class d1_2 implements y8.g_2, y8.h_2 {
    public static final d1_2 a = new d1_2();

    @Override
    public final y8.g_2 L(y8.h_2 key) {
        return com.bumptech.glide.c_2.y(this, key);
    }

    @Override
    public final Object T(Object obj, f9.p operation) {
        return operation.f(obj, this);
    }

    @Override
    public final y8.h_2 getKey() {
        return this;
    }

    @Override
    public final y8.i_2 i(y8.i_2 context) {
        // The context goes to g4.b0_2.s with the label "context" before being combined with this.
        g4.b0_2.s(context, "context");
        return z1.d_2.C0(this, context);
    }

    @Override
    public final y8.i_2 m(y8.h_2 key) {
        return com.bumptech.glide.c_2.W(this, key);
    }
}

/*
 * A d_2 that wraps a ka.t_2 block as an f9.l_2. Both a and b pass the throwable on to the block,
 * and b then returns u8.i_2.a. toString names the block's class and s_2.u(this).
 */
package n9;

public final class i0_2 extends d_2 {
    public final f9.l_2 a;

    public i0_2(ka.t_2 block) {
        this.a = block;
    }

    @Override
    public final void a(Throwable th) {
        this.a.b(th);
    }

    @Override
    public final Object b(Object obj) {
        // Anything passed to b that is neither null nor a Throwable fails this cast.
        a((Throwable) obj);
        return u8.i_2.a;
    }

    @Override
    public final String toString() {
        return "InvokeOnCancel[" + this.a.getClass().getSimpleName() + '@' + s_2.u(this) + ']';
    }
}

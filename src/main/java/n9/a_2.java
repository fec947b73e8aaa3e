/*
 * Abstract t0_2 that carries a context c and routes results through the state methods it inherits.
 * The constructor hands G the l0_2 found under key j6.e_2.d in the given context, then stores
 * iVar.i(this) as c, which both g and h return. j wraps a failure result in m_2, passes it to J,
 * and calls r unless J returns g4.b0_2.h. O splits a final value: m_2 goes to V with its throwable
 * and flag, and anything else goes to W. Both hooks do nothing by default. X starts block
 * according to a mode number.
 */
package n9;

public abstract class a_2 extends t0_2 implements y8.e_2, r_2 {
    /**
     * Set once in the constructor from iVar.i(this), after G has already run.
     */
    public final y8.i_2 c;

    public a_2(y8.i_2 iVar, boolean z10) {
        super(z10);
        G((l0_2) iVar.L(j6.e_2.d));
        this.c = iVar.i(this);
    }

    @Override
    public final void F(androidx.fragment.app.y_2 yVar) {
        i4.a_2.B(this.c, yVar);
    }

    @Override
    public final String K() {
        return super.K();
    }

    @Override
    public final void O(Object obj) {
        if (obj instanceof m_2) {
            m_2 mVar = (m_2) obj;
            Throwable th = mVar.a;
            mVar.getClass();
            // The flag is true when the int that updater m_2.b holds for this m_2 is non-zero.
            V(th, m_2.b.get(mVar) != 0);
            return;
        }
        W(obj);
    }

    public void V(Throwable th, boolean z10) {
    }

    public void W(Object obj) {
    }

    // i10 is 1-based; 0 is not a valid mode, and mode 2 starts nothing
    public final void X(int i10, a_2 receiver, f9.p block) {
        if (i10 == 0) {
            throw null;
        }
        // Maps i10 to a case: for example, i10 = 1 gives mode 0 (start via f4.w_2.r), i10 = 3
        // gives mode 2 (j on the built object), i10 = 4 gives mode 3 (call block directly), and
        // any value above 4 throws.
        int mode = i10 - 1;
        u8.i_2 unit = u8.i_2.a;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        throw new androidx.fragment.app.y_2(null);
                    }
                    Object result;
                    try {
                        y8.i_2 context = this.c;
                        // The value returned by O is put back in finally, so the context is
                        // restored even when block throws.
                        Object previous = i4.a_2.O(context, null);
                        try {
                            i4.a_2.r(2, block);
                            result = block.f(receiver, this);
                        } finally {
                            i4.a_2.L(context, previous);
                        }
                    } catch (Throwable th) {
                        // A throw from block is reported through j after being wrapped by
                        // com.bumptech.glide.c_2.q, instead of escaping X.
                        j(com.bumptech.glide.c_2.q(th));
                        return;
                    }
                    // A COROUTINE_SUSPENDED result means no value yet, so j is not called here.
                    if (result != z8.a_2.COROUTINE_SUSPENDED) {
                        j(result);
                    }
                } else {
                    t8.b_2.K(t8.b_2.m(receiver, this, block)).j(unit);
                }
            }
        } else {
            try {
                f4.w_2.r(t8.b_2.K(t8.b_2.m(receiver, this, block)), unit, null);
            } catch (Throwable th) {
                com.bumptech.glide.d_2.o(this, th);
                throw null;
            }
        }
    }

    @Override
    public boolean a() {
        return super.a();
    }

    @Override
    public final y8.i_2 g() {
        return this.c;
    }

    @Override
    public final y8.i_2 h() {
        return this.c;
    }

    @Override
    public final void j(Object obj) {
        Throwable throwable = u8.f_2.a(obj);
        if (throwable != null) {
            obj = new m_2(throwable, false);
        }
        Object state = J(obj);
        // When J returns the g4.b0_2.h marker, r is skipped.
        if (state == g4.b0_2.h) {
            return;
        }
        r(state);
    }

    @Override
    public final String v() {
        // Uses the runtime class, so a subclass named Foo gives "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }
}

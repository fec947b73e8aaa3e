/*
 * Keeps a counter c split into two 32-bit halves and a lazily created queue e of w_2 tasks. g0
 * adds 2^32 for true or 1 for false, and false also sets d. d0 removes 2^32 and calls shutdown
 * once the count is at most 0 while d is set. h0 tests the upper half, and i0 runs one queued
 * task.
 */
package n9;

public abstract class c0_2 extends p {
    public long c;
    public boolean d;
    public v8.i_2 e;

    public final void d0() {
        // For example, with c = 2^32 and d true, d0 leaves 0 and calls shutdown; with c = 2^32 + 1
        // it leaves 1 and returns.
        long j10 = this.c - 4294967296L;
        this.c = j10;
        if (j10 > 0 || !this.d) {
            return;
        }
        shutdown();
    }

    public final void e0(w_2 task) {
        v8.i_2 iVar = this.e;
        if (iVar == null) {
            iVar = new v8.i_2();
            this.e = iVar;
        }
        iVar.c(task);
    }

    // true adds to the upper 32 bits of the count, false to the lower ones
    public final void g0(boolean z10) {
        this.c = (z10 ? 4294967296L : 1L) + this.c;
        if (z10) {
            return;
        }
        this.d = true;
    }

    public final boolean h0() {
        return this.c >= 4294967296L;
    }

    public final boolean i0() {
        v8.i_2 iVar = this.e;
        w_2 task = null;
        if (iVar != null) {
            // A null or empty queue makes i0 return false without running anything.
            task = (w_2) (iVar.isEmpty() ? null : iVar.h());
        }
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract Thread f0();

    public abstract void shutdown();
}

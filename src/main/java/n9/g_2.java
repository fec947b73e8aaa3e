/*
 * An m_2 adding an int _resumed that starts at 0 and is updated atomically through the shared
 * updater c; the continuation argument is not stored.
 */
package n9;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class g_2 extends m_2 {
    public static final AtomicIntegerFieldUpdater c = AtomicIntegerFieldUpdater.newUpdater(g_2.class, "_resumed");
    private volatile int _resumed = 0;

    public g_2(y8.e_2 continuation, Throwable th, boolean z10) {
        super(th, z10);
    }
}

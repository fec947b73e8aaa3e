/*
 * Runs tasks on a wrapped Executor as a d0_2. The constructor calls the reflective method s9.b_2.a
 * with TRUE when the executor is a ScheduledThreadPoolExecutor and that method exists. a0 passes
 * each runnable to the executor. When the executor rejects it, the l0_2 in the context, if any, is
 * cancelled with a CancellationException whose cause is the rejection, and the runnable is handed
 * to x_2.b instead. close shuts the executor down only when it is an ExecutorService.
 */
package n9;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class e0_2 extends d0_2 implements v_2 {
    public final Executor c;

    public e0_2(a2.p pVar) {
        this.c = pVar;
        Method method = s9.b_2.a;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (Object) pVar instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) (Object) pVar : null;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = s9.b_2.a;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void a0(y8.i_2 context, Runnable runnable) {
        try {
            this.c.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            l0_2 job = (l0_2) context.L(j6.e_2.d);
            // With no l0_2 in the context nothing is cancelled, but the runnable still goes to
            // x_2.b.
            if (job != null) {
                job.f(cancellationException);
            }
            x_2.b.a0(context, runnable);
        }
    }

    @Override
    public final void close() {
        Executor executor = this.c;
        // Executors that are not an ExecutorService are left running.
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal only when they hold the same executor instance, matching the
        // identityHashCode used in hashCode.
        return (obj instanceof e0_2) && ((e0_2) obj).c == this.c;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.c);
    }

    @Override
    public final String toString() {
        return this.c.toString();
    }
}

package androidx.appcompat.app;

import android.util.Log;

/** Reports an exception that escaped a thread of the app's pools (the owner is the thread factory). */
public final class p implements Thread.UncaughtExceptionHandler {
    public final int a;
    public final Object b;

    public p(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ThreadUtils", "Uncaught exception in " + thread.getName() + " of " + b, throwable);
    }
}

package android.support.v4.media;

import android.util.Log;

import app.concurrent.BackgroundTask;

/** Delivers the failure of a background task: it is logged and the task is released. */
public final class g_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public g_2(Object owner, int kind, Object value) {
        this.a = owner;
        this.b = kind;
        this.c = value;
    }

    @Override
    public void run() {
        BackgroundTask task = (BackgroundTask) a;
        Log.e("ThreadUtils", "Task failed: " + task, (Throwable) c);
        task.unregister();
    }
}

package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs what background tasks deliver on the main thread, one after another in order. */
public final class BoundedExecutor implements Executor {
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BoundedExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}

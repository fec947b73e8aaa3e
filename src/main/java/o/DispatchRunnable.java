package o;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/** Hands one lifecycle event to the registry, once (it may be run early by the next dispatch). */
public final class DispatchRunnable implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    private boolean executed;

    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            executed = true;
        }
    }
}

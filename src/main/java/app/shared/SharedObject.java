package app.shared;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the AI module's screens share: the list of its activities that are alive (each adds itself
 * when created and removes itself when destroyed), so the module can close them all.
 */
public final class SharedObject {
    public final int kind;
    public final List activities = new CopyOnWriteArrayList();

    public SharedObject(int kind) {
        this.kind = kind;
    }
}

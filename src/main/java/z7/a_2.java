package z7;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future result that also runs listeners once it is done (on the executor each one names). */
public interface a_2<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}

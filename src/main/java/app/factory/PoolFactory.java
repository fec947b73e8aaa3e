/*
 * Wraps an androidx synchronized pool so acquire never returns null: a free pooled object is
 * reused, and otherwise the factory builds a new one.
 */
package app.factory;

import androidx.core.util.Pools;

import app.util.ObjectPool;

/** Object pools that create a new object with their factory when none is free. */
public final class PoolFactory {
    public interface Factory {
        Object create();
    }

    private PoolFactory() {
    }

    public static ObjectPool threadSafe(int size, Factory factory) {
        Pools.SynchronizedPool<Object> pool = new Pools.SynchronizedPool<>(size);
        return new ObjectPool() {
            @Override
            public Object acquire() {
                Object instance = pool.acquire();
                return instance != null ? instance : factory.create();
            }

            @Override
            public boolean release(Object instance) {
                // Returns false when the pool already holds size objects, so the instance is not
                // kept.
                return pool.release(instance);
            }
        };
    }
}

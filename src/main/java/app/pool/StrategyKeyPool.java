package app.pool;

import java.util.ArrayDeque;

import app.bitmap.SizeConfigKey;

/** Reuses the lookup keys of the bitmap pool (kind 0: SizeConfigKey); keeps at most 20 spare keys. */
public final class StrategyKeyPool {
    private static final int MAX_SIZE = 20;
    public final int kind;
    private final ArrayDeque<Object> keys = new ArrayDeque<>(MAX_SIZE);

    public StrategyKeyPool(int kind) {
        this.kind = kind;
    }

    public synchronized Object obtain() {
        Object key = keys.poll();
        return key != null ? key : new SizeConfigKey(this);
    }

    public synchronized void offer(Object key) {
        if (keys.size() < MAX_SIZE) {
            keys.offer(key);
        }
    }
}

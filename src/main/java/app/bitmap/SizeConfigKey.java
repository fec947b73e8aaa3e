/*
 * Identifies a pooled bitmap by its width, height and config. Two keys are equal only when all
 * three match, with config compared by identity, and hashCode mixes the same three fields so that
 * equal keys hash alike.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.linked.PoolableKey;
import app.pool.StrategyKeyPool;

/** Key of the bitmap pool: width, height and config; goes back to its key pool when offered. */
public final class SizeConfigKey implements PoolableKey {
    public final StrategyKeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public SizeConfigKey(StrategyKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SizeConfigKey)) {
            return false;
        }
        SizeConfigKey other = (SizeConfigKey) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        // Example: a 100x200 key with a null config gives (100*31+200)*31 = 3300*31 = 102300.
        int result = width * 31 + height;
        return result * 31 + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}

/*
 * Lookup key of the array pool's grouped map, equal when size and array class match. KeyPool hands
 * out instances and init refills a reused one. The grouped map calls offer when an equal key
 * already holds a group, giving this duplicate back to KeyPool.
 */
package app.ui;

/** Key of the array pool: array size and class; goes back to its key pool when offered. */
public final class PoolKey {
    private final ByteArrayPool.KeyPool pool;
    public int size;
    public Class arrayClass;

    public PoolKey(ByteArrayPool.KeyPool pool) {
        this.pool = pool;
    }

    public void init(int size, Class arrayClass) {
        this.size = size;
        this.arrayClass = arrayClass;
    }

    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PoolKey)) {
            return false;
        }
        PoolKey other = (PoolKey) o;
        return size == other.size && arrayClass == other.arrayClass;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal keys hash alike; a null class
        // adds 0.
        return size * 31 + (arrayClass != null ? arrayClass.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Key{size=" + size + "array=" + arrayClass + '}';
    }
}

/*
 * Keeps only the most recently used entries and drops the least recently used ones once the count
 * passes maxSize.
 */
package app.cacheutil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A cache keeping at most maxSize entries; the entry used longest ago goes first. */
public final class LruKeyCache {
    /**
     * With access order set to true, every get and put moves its key to the end, so iteration
     * starts at the least recently used entry.
     */
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(100, 0.75f, true);
    private final long maxSize;

    public LruKeyCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        Object old = map.put(key, value);
        Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
        // The loop removes entries from the head until the size fits. With maxSize 2 and a third
        // key put, only the oldest entry goes, because the new one sits last.
        while (map.size() > maxSize && it.hasNext()) {
            it.next();
            it.remove();
        }
        return old;
    }
}

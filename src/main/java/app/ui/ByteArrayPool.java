package app.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Pool of byte and int arrays kept for reuse, up to maxSize bytes; the arrays of the size used
 * longest ago are evicted first. Callers lock the pool around the members they use.
 */
public final class ByteArrayPool {
    public static final int DEFAULT_SIZE = 4 * 1024 * 1024;

    /** Reuses the lookup keys; keeps at most 20 spare keys. */
    public static final class KeyPool {
        private final ArrayDeque<PoolKey> keys = new ArrayDeque<>();

        public PoolKey get(Class arrayClass, int size) {
            PoolKey key = keys.poll();
            if (key == null) {
                key = new PoolKey(this);
            }
            key.init(size, arrayClass);
            return key;
        }

        public void offer(PoolKey key) {
            if (keys.size() < 20) {
                keys.offer(key);
            }
        }
    }

    /** Arrays grouped by key, in the order the keys were last used. */
    public static final class GroupedMap {
        private final LinkedHashMap<PoolKey, ArrayList<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

        public void put(PoolKey key, Object array) {
            ArrayList<Object> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            } else {
                key.offer();
            }
            group.add(array);
        }

        /** One array kept under key, removed, or null. */
        public Object get(PoolKey key) {
            ArrayList<Object> group = groups.get(key);
            if (group == null || group.isEmpty()) {
                return null;
            }
            return group.remove(group.size() - 1);
        }

        /** An array of the key used longest ago, removed, or null when empty. */
        public Object removeLast() {
            Iterator<Map.Entry<PoolKey, ArrayList<Object>>> it = groups.entrySet().iterator();
            while (it.hasNext()) {
                ArrayList<Object> group = it.next().getValue();
                if (!group.isEmpty()) {
                    Object array = group.remove(group.size() - 1);
                    if (group.isEmpty()) {
                        it.remove();
                    }
                    return array;
                }
                it.remove();
            }
            return null;
        }
    }

    public final int maxSize;
    public int currentSize;
    public final KeyPool keyPool = new KeyPool();
    public final GroupedMap groupedMap = new GroupedMap();
    private final Map<Class, NavigableMap<Integer, Integer>> sortedSizes = new HashMap<>();
    private final Map<Class, ArrayAdapter> adapters = new HashMap<>();

    public ByteArrayPool() {
        this(DEFAULT_SIZE);
    }

    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Number of kept arrays per size, for one array class. */
    public NavigableMap getSizeCounts(Class arrayClass) {
        NavigableMap<Integer, Integer> sizes = sortedSizes.get(arrayClass);
        if (sizes == null) {
            sizes = new TreeMap<>();
            sortedSizes.put(arrayClass, sizes);
        }
        return sizes;
    }

    public ArrayAdapter getAdapter(Class arrayClass) {
        ArrayAdapter adapter = adapters.get(arrayClass);
        if (adapter == null) {
            if (arrayClass.equals(byte[].class)) {
                adapter = new ArrayAdapter(0);
            } else if (arrayClass.equals(int[].class)) {
                adapter = new ArrayAdapter(1);
            } else {
                throw new IllegalArgumentException("No array pool adapter for: " + arrayClass.getSimpleName());
            }
            adapters.put(arrayClass, adapter);
        }
        return adapter;
    }

    /** A kept array for key (taken out of the pool), or a new one of the key's size. */
    public Object getForKey(PoolKey key) {
        ArrayAdapter adapter = getAdapter(key.arrayClass);
        Object array = groupedMap.get(key);
        if (array != null) {
            int length = adapter.getArrayLength(array);
            currentSize -= length * adapter.getElementSizeInBytes();
            decrementArrayOfSize(length, key.arrayClass);
        } else {
            array = adapter.newArray(key.size);
        }
        return array;
    }

    /** Drops arrays, the least recently used first, until at most size bytes are kept. */
    public void evict(int size) {
        while (currentSize > size) {
            Object evicted = groupedMap.removeLast();
            if (evicted == null) {
                currentSize = 0;
                return;
            }
            ArrayAdapter adapter = getAdapter(evicted.getClass());
            int length = adapter.getArrayLength(evicted);
            currentSize -= length * adapter.getElementSizeInBytes();
            decrementArrayOfSize(length, evicted.getClass());
        }
    }

    private void decrementArrayOfSize(int size, Class arrayClass) {
        NavigableMap<Integer, Integer> sizes = getSizeCounts(arrayClass);
        Integer current = sizes.get(size);
        if (current == null) {
            return;
        }
        if (current == 1) {
            sizes.remove(size);
        } else {
            sizes.put(size, current - 1);
        }
    }
}

package listener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the owner of a result cache: results of requests kept by their key (MainHandler type 4
 * files each result string under the key it was asked for), so a repeated request reads it back.
 */
public final class ResultCacheHolder {
    public final Owner owner;

    public ResultCacheHolder(Owner owner) {
        this.owner = owner;
    }

    /** The cache's owner; resultCache maps a request key to its result. */
    public static class Owner {
        public final Map<String, String> resultCache = new ConcurrentHashMap<>();

        public String getCachedResult(String key) {
            return resultCache.get(key);
        }
    }
}

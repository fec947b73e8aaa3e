package v2;

import java.util.HashMap;
import java.util.Map;

/** Options of one encode (as key / value pairs), e.g. the compress quality. */
public final class EncodeOptions {
    public final Map<String, Object> values = new HashMap<>();

    public final EncodeOptions set(String key, Object value) {
        this.values.put(key, value);
        return this;
    }

    public final Object get(String key) {
        return this.values.get(key);
    }
}

/*
 * Keeps decode options in a mutable map by name; set returns this for chaining, and get gives null
 * when unset.
 */
package app.load;

import java.util.HashMap;
import java.util.Map;

/** Options of one image decode, by name. */
public class DecodeOptions {
    public final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public DecodeOptions set(String name, Object value) {
        values.put(name, value);
        return this;
    }
}

package cameraconfig;

import java.util.LinkedHashMap;

/** The option values of a camera use case, by option, in the order they were inserted. */
public final class OptionsStore {

    public final LinkedHashMap<ConfigOption, Object> values = new LinkedHashMap<>();

    /** A store holding the same options as {@code source}; later inserts into either do not reach the other. */
    public static OptionsStore copyOf(OptionsStore source) {
        OptionsStore copy = new OptionsStore();
        copy.values.putAll(source.values);
        return copy;
    }

    /** Sets the option, replacing an earlier value. */
    public void insert(ConfigOption option, Object value) {
        values.put(option, value);
    }

    public boolean contains(ConfigOption option) {
        return values.containsKey(option);
    }

    public Object retrieve(ConfigOption option) {
        return values.get(option);
    }
}

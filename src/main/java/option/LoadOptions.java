package option;

import java.util.HashMap;
import java.util.Map;

/** Options of one load (option name to value). */
public final class LoadOptions {
    public final Map<String, Object> values = new HashMap<>();
}

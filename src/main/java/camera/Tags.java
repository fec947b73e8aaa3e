package camera;

import java.util.Collections;
import java.util.Map;

/** The tags attached to a camera capture request (key to value). */
public final class Tags {
    public static final Tags EMPTY = new Tags(Collections.<String, Object>emptyMap());

    public final Map<String, Object> values;

    public Tags(Map<String, Object> values) {
        this.values = values;
    }

    public Object getTag(String key) {
        return values.get(key);
    }
}

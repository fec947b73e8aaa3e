package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of listeners by tag (kind 3: the screens waiting for the WeChat payment answer, put
 * under their tag and removed when the answer came). Removing while the values are walked is
 * allowed.
 * <p>
 * Elsewhere the name b0_2 stood for MutableLiveData; those users use the real class.
 */
public final class b0_2 {
    public final int kind;
    public final Map a = new ConcurrentHashMap();

    public b0_2(int kind) {
        this.kind = kind;
    }
}

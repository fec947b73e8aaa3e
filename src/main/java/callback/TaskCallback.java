package callback;

import java.lang.reflect.Type;

/** Knows the type of the value a task produces. */
public interface TaskCallback {
    Type getType();
}

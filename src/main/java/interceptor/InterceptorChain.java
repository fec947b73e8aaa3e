package interceptor;

import java.util.ArrayList;

/**
 * The interceptors a song passes before it plays (the app's own first, then the player's), in the
 * order they run.
 */
public final class InterceptorChain {
    public final ArrayList interceptors = new ArrayList();
}

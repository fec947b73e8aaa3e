package a0;

import app.common.Logger;

/** Logs the end of one iteration of a listener set, naming the listener. */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static void accept(Object listener) {
        Logger.debug("ListenerSet", "iteration finished for " + listener);
    }
}

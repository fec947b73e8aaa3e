package sc;

import kd.CallbackRegistry;

/** The one registry of call-translation listeners. */
public final class EventHub {
    public static final CallbackRegistry registry = new CallbackRegistry();

    private EventHub() {
    }
}

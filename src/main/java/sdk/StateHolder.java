package sdk;

import core.ListenerRegistry;

/** The one connection-state registry of the record-card home. */
public final class StateHolder {
    public static final ListenerRegistry registry = new ListenerRegistry();

    private StateHolder() {
    }
}

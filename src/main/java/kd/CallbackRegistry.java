package kd;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Listeners of the call translation, by name (the floating window registers under its class
 * name). The call translation hands each new state of the conversation to every listener.
 */
public final class CallbackRegistry {
    public final ConcurrentHashMap<String, Object> callbacks = new ConcurrentHashMap<>();

    /** Gives the current conversation (a list of sentences) to every registered listener. */
    public void dispatchConversation(java.util.List items) {
        for (Object callback : callbacks.values()) {
            if (callback instanceof uc.ServiceCallback) {
                ((uc.ServiceCallback) callback).onConversation(items);
            }
        }
    }
}

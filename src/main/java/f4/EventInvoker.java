package f4;

/** Delivers one event to a listener. */
public interface EventInvoker {
    void invoke(Object listener);
}

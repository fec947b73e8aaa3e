package ob;

/**
 * EventBus event with the in-ear detection state the earbuds reported (on or off).
 */
public final class InEarDetectionEvent {

    private final boolean open;

    public InEarDetectionEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "InEarDetectionEvent{open=" + open + "}";
    }
}

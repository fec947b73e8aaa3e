package app.device.control;

/**
 * Receives a value the EQ model produced (whether EQ can be changed, or the current EQ).
 */
public interface DataCallback {
    void accept(Object value);
}

package app.device.control;

/**
 * Receives the key settings a control model loaded from the earbuds.
 */
public interface UploadCallback {
    void accept(Object value);
}

package app.device.control;

/**
 * Receives the OTA information (versions, firmware file, description) whenever it changes.
 */
public interface OtaValueCallback {
    void accept(Object value);
}

package app.device.control;

/**
 * Receives the OTA information (versions, firmware file, description) whenever it changes.
 */
public interface OtaValueCallback extends OtaInfoListener {
    void accept(Object value);
}

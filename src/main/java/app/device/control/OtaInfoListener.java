package app.device.control;

/**
 * Receives one part of the firmware upgrade information (the upgradable version or the upgrade
 * description) once the product info arrives from the server. update is the name the server
 * answer uses; it is accept.
 */
public interface OtaInfoListener {
    void accept(Object value);

    default void update(Object value) {
        accept(value);
    }
}

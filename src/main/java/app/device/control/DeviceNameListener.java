package app.device.control;

/** Receives the current device's name (ActionDispatcher.reportDeviceName). */
public interface DeviceNameListener {
    void onDeviceName(String name);
}

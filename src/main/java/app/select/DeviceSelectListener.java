package app.select;

/**
 * Marks the holder a device list hands its taps to: a tap on a model row is handled by the list's
 * click group, which reads the holder's select type and screen.
 */
public interface DeviceSelectListener {
}

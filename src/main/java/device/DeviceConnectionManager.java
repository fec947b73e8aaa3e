package device;

import app.audio.RecordDaoHolder;
import app.audio.RecordDaoProvider;

/**
 * Follows the earbuds' Bluetooth connection for the AI module. listener is told about device
 * events by the Bluetooth monitor and refreshes the module's current device.
 */
public final class DeviceConnectionManager {
    public final Object listener = new RecordDaoHolder(RecordDaoProvider.recordDao);
}

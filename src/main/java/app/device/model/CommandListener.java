package app.device.model;

/**
 * Told whether the earbuds' custom RCSP command was answered (true) or failed (false); the
 * custom-command callback of DeviceModel reports to it.
 */
public interface CommandListener {
    void onCommandResult(boolean success);
}

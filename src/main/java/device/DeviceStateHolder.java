package device;

/** The one DeviceState of the AI module. */
public final class DeviceStateHolder {
    public static final DeviceState state = new DeviceState();

    private DeviceStateHolder() {
    }
}

package app.pop;

/**
 * The earbuds pop-up's state: whether the pop-up is on, and the callback that gets the pop-up
 * info (device, model, batteries) when the earbuds report their power.
 */
public final class DeviceInfoHolder {
    public boolean popEnabled;
    public Object callback;
}

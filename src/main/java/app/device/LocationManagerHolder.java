package app.device;

/**
 * Process-wide LocationManager, created once when this class is first used.
 */
public abstract class LocationManagerHolder {
    public static final LocationManager instance = new LocationManager();
}

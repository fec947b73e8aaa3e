package app.device;

/**
 * Process-wide LocationManager, created once when this class is first used.
 */
public abstract class LocationManagerHolder {
    public static final LocationManager instance = new LocationManager();
    /** The same manager under the name the device finder's view model uses. */
    public static final LocationManager INSTANCE = instance;
    /** The finder screen's location manager (MapUtil.locationManager), which its view model leaves on clear. */
    public static final LocationManager2 manager = MapUtil.locationManager;
}

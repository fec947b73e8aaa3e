package app.device;

/**
 * The find-device map's location source: one LocationManager2 for the process (its listeners get
 * the fixes and the compass heading while the map screen is open).
 */
public final class MapUtil {
    public static final LocationManager2 locationManager = new LocationManager2();

    private MapUtil() {
    }
}

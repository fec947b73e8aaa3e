package app.device;

/**
 * The location listener registry under the name the old find-device screen uses: instance is the
 * one LocationManager2 (MapUtil.locationManager); addListener registers a LocationListener and
 * starts locating, and DeviceFindViewModel.onCleared removes it from the same manager.
 */
public final class ListenerRegistry {
    public static final LocationManager2 instance = MapUtil.locationManager;

    private ListenerRegistry() {
    }
}

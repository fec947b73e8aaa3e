package app.device;

import com.baidu.location.BDLocation;

/**
 * Subclasses must handle fixes; orientation updates are optional no-ops.
 */
public abstract class LocationListener {
    public abstract void onLocation(BDLocation location);

    public void onOrientationChanged(float azimuth) {
    }
}

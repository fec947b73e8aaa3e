package app.device;

import com.baidu.location.BDLocation;

/**
 * Subclasses must handle fixes; orientation updates are optional no-ops.
 */
public abstract class LocationListener implements AngleListener {
    public abstract void onLocation(BDLocation location);

    public void onOrientationChanged(float azimuth) {
    }

    /** The heading as an AngleListener: same as onOrientationChanged. */
    @Override
    public void onAngleChanged(float angle) {
        onOrientationChanged(angle);
    }
}

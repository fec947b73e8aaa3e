package app.device;

/**
 * Receives the phone's heading (degrees from the orientation sensor) while location tracking runs.
 * Every LocationListener is one: the angle arrives as its onOrientationChanged.
 */
public interface AngleListener {
    void onAngleChanged(float angle);
}

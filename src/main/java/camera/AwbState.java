package camera;

/** Auto-white-balance state of a capture result. */
public enum AwbState {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}

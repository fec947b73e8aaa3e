package app.device.mode;

/**
 * Noise cancelling gain levels.
 */
public enum AncGainLevel {
    LIGHT(0),
    MODERATE(1),
    HEAVY(2),
    AUTO(3);

    public final int code;
    public final int value;

    AncGainLevel(int code) {
        this.code = code;
        this.value = code;
    }
}

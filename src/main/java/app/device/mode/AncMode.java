package app.device.mode;

/**
 * Noise cancelling strength presets.
 */
public enum AncMode {
    LIGHT_ANC(0),
    MODERATE_ANC(1),
    HEAVY_ANC(2),
    AUTO_ANC(3);

    public final int code;
    public final int value;

    AncMode(int code) {
        this.code = code;
        this.value = code;
    }
}

package app.device.mode;

/**
 * Noise cancelling strength presets (declared in the order of the device page's tabs: auto, light,
 * moderate, heavy; code is the level the earbuds use).
 */
public enum AncMode {
    AUTO_ANC(3),
    LIGHT_ANC(0),
    MODERATE_ANC(1),
    HEAVY_ANC(2);

    public final int code;
    public final int value;

    AncMode(int code) {
        this.code = code;
        this.value = code;
    }
}

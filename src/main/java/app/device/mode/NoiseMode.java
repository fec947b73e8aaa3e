package app.device.mode;

/**
 * Noise control mode: off, noise cancelling, pass-through (transparency).
 */
public enum NoiseMode {
    OFF(0),
    ANC(1),
    PASS(2);

    public final int code;
    public final int value;

    NoiseMode(int code) {
        this.code = code;
        this.value = code;
    }
}

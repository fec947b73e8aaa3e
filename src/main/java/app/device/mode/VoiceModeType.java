package app.device.mode;

/**
 * Noise control mode: off, noise cancelling, pass-through (transparency).
 */
public enum VoiceModeType {
    OFF(0),
    ANC(1),
    PASS(2);

    public final int code;
    public final int value;

    VoiceModeType(int code) {
        this.code = code;
        this.value = code;
    }
}

package app.device.mode;

/**
 * Which earbud: left or right.
 */
public enum KeyIndex {
    LEFT(0),
    RIGHT(1);

    public final int code;
    public final int value;

    KeyIndex(int code) {
        this.code = code;
        this.value = code;
    }
}

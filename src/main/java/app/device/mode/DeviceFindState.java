package app.device.mode;

/**
 * Find-ring state of the earbuds: normal (silent) or ringing.
 */
public enum DeviceFindState {
    NORMAL(0),
    RINGING(1);

    public final int code;
    public final int value;

    DeviceFindState(int code) {
        this.code = code;
        this.value = code;
    }
}

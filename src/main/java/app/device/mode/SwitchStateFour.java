package app.device.mode;

/**
 * On/off state of one earbuds setting. OFF is 0 and ON is 1, as sent to and read from the earbuds (code and value are the same
 * number).
 */
public enum SwitchStateFour {
    OFF(0),
    ON(1);

    public final int code;
    public final int value;

    SwitchStateFour(int code) {
        this.code = code;
        this.value = code;
    }
}

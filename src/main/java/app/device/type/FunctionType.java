/*
 * Numbers each call-status function from 0 to 5, with code and value always the same number.
 */
package app.device.type;

/**
 * Function a call-status gesture triggers.
 */
public enum FunctionType {
    NONE(0),
    ANSWER(1),
    HANG_UP(2),
    REJECT(3),
    MUTE(4),
    CALLBACK(5);

    public final int code;
    public final int value;

    FunctionType(int code) {
        this.code = code;
        this.value = code;
    }
}

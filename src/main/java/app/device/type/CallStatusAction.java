package app.device.type;

/**
 * Gesture used during a call (call-status key slots), in slot order.
 */
public enum CallStatusAction {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_CLICK(3),
    LONG_PRESS(4);

    public final int code;
    public final int value;

    CallStatusAction(int code) {
        this.code = code;
        this.value = code;
    }
}

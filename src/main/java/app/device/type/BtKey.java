package app.device.type;

/**
 * Key slot of the SPP earbuds: slots 1 to 8 alternate left and right for single, double, triple click and long press.
 */
public enum BtKey {
    NONE(0),
    LEFT_CLICK(1),
    RIGHT_CLICK(2),
    LEFT_DOUBLE_CLICK(3),
    RIGHT_DOUBLE_CLICK(4),
    LEFT_TRIPLE_HIT(5),
    RIGHT_TRIPLE_HIT(6),
    LEFT_LONG_PRESS(7),
    RIGHT_LONG_PRESS(8);

    public final int code;
    public final int value;

    BtKey(int code) {
        this.code = code;
        this.value = code;
    }
}

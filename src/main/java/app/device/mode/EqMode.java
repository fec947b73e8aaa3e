package app.device.mode;

/**
 * Work mode of the earbuds: normal (music), game (low latency), cinema. The wire value of the work-mode request is code - 1.
 */
public enum EqMode {
    NORMAL(1),
    GAME(2),
    CINEMA(3);

    public final int code;
    public final int value;

    EqMode(int code) {
        this.code = code;
        this.value = code;
    }
}

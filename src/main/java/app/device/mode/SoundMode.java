package app.device.mode;

/**
 * Work mode of the earbuds as the settings model names it: normal, game, cinema (code - 1 on the wire).
 */
public enum SoundMode {
    NORMAL(1),
    GAME(2),
    CINEMA(3);

    public final int code;
    public final int value;

    SoundMode(int code) {
        this.code = code;
        this.value = code;
    }
}

package app.device.type;

import key.UiFunction;

/**
 * Function code of a key slot of the SPP earbuds.
 */
public enum BtKeyFunction {
    NONE(0),
    PREVIOUS_SONG(1),
    NEXT_SONG(2),
    PLAY_OR_PAUSE(3),
    ANSWER(4),
    HANG_UP(5),
    CALLBACK(6),
    INCREASE_VOLUME(7),
    DECREASE_VOLUME(8),
    VOICE_ASSISTANT(9),
    GAME_MODE(10),
    SPATIAL_AUDIO(11),
    ANC_SWITCH(12);

    public final int code;
    public final int value;

    BtKeyFunction(int code) {
        this.code = code;
        this.value = code;
    }

    /** The function with this code, or NONE when no function has it. */
    public static BtKeyFunction fromCode(int code) {
        for (BtKeyFunction function : values()) {
            if (function.code == code) {
                return function;
            }
        }
        return NONE;
    }

    /** The key-screen function with the same code (UiFunction.NONE when there is none). */
    public static UiFunction toCode(BtKeyFunction function) {
        int code = function == null ? NONE.code : function.code;
        for (UiFunction uiFunction : UiFunction.values()) {
            if (uiFunction.value == code) {
                return uiFunction;
            }
        }
        return UiFunction.NONE;
    }
}

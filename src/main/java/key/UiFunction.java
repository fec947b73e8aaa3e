package key;

/**
 * The functions a tap on an earbud can run; the key function screen shows them in this order.
 * value is what the key screens pass to each other in intents.
 */
public enum UiFunction {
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
    WORK_MODE_SWITCH(10),
    SPATIAL_AUDIO(11),
    ANC_SWITCH(12);

    public final int value;

    UiFunction(int value) {
        this.value = value;
    }
}

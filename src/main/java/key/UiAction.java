package key;

/**
 * The tap kinds a key function can be set for. value is what the key screens pass to each other
 * in intents.
 */
public enum UiAction {
    NONE(0),
    CLICK(1),
    DOUBLE_HIT(2),
    TRIPLE_HIT(3),
    LONG_PRESS(4);

    public final int value;

    UiAction(int value) {
        this.value = value;
    }
}

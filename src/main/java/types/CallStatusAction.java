package types;

/**
 * The tap that runs a call function (answer, reject, hang up); NONE when no tap is set. value is
 * what the key screens pass to each other in intents.
 */
public enum CallStatusAction {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_CLICK(3),
    LONG_PRESS(4);

    public final int value;

    CallStatusAction(int value) {
        this.value = value;
    }

    /**
     * The action with this value, or NONE when no action has it.
     */
    public static CallStatusAction fromValue(int value) {
        for (CallStatusAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return NONE;
    }
}

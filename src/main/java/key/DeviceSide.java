package key;

/**
 * The earbud a key setting is for; ALL stands for both. value is what the key screens pass to
 * each other in intents.
 */
public enum DeviceSide {
    LEFT(0),
    RIGHT(1),
    ALL(2);

    public final int value;

    DeviceSide(int value) {
        this.value = value;
    }
}

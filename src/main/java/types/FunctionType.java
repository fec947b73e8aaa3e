package types;

/**
 * The call functions a tap can be set for. code and value are the same number, the one the key
 * screens pass to each other in intents.
 */
public enum FunctionType {
    ANSWER(0),
    REJECT(1),
    HANG_UP(2);

    public final int code;

    public final int value;

    FunctionType(int code) {
        this.code = code;
        this.value = code;
    }
}

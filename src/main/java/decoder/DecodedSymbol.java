package decoder;

/** One decoded character and the bit position after it. */
public final class DecodedSymbol {
    public final char value;
    public final int newPosition;

    public DecodedSymbol(char value, int newPosition) {
        this.value = value;
        this.newPosition = newPosition;
    }
}

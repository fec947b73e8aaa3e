package decoder;

/** Two decoded digits (10 stands for the FNC1 separator) and the bit position after them. */
public final class DecodedDigits {
    public final int newPosition;
    public final int first;
    public final int second;

    public DecodedDigits(int newPosition, int first, int second) {
        this.newPosition = newPosition;
        this.first = first;
        this.second = second;
    }
}

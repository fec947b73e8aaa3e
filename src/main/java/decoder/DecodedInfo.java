package decoder;

/**
 * The text decoded from a segment, the bit position after it, and a single digit left over for the
 * next segment (when hasRemainder).
 */
public final class DecodedInfo {
    public final int newPosition;
    public final String text;
    public final boolean hasRemainder;
    public final int remainder;

    public DecodedInfo(int newPosition, String text) {
        this.newPosition = newPosition;
        this.text = text;
        this.hasRemainder = false;
        this.remainder = 0;
    }

    public DecodedInfo(int newPosition, String text, int remainder) {
        this.newPosition = newPosition;
        this.text = text;
        this.hasRemainder = true;
        this.remainder = remainder;
    }
}

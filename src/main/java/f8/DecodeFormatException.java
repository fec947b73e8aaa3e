package f8;

/** A barcode was found but its content does not follow the format. */
public final class DecodeFormatException extends Exception {
    private static final DecodeFormatException INSTANCE = new DecodeFormatException();

    private DecodeFormatException() {
        super("Barcode content does not follow its format");
    }

    public static DecodeFormatException instance() {
        return INSTANCE;
    }
}

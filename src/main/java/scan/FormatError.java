package scan;

/** The scanned symbol was found but its content is not validly encoded. */
public final class FormatError extends Exception {
    private static final FormatError INSTANCE = new FormatError();

    private FormatError() {
        super("Invalid symbol format");
    }

    public static FormatError getInstance() {
        return INSTANCE;
    }
}

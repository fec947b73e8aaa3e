package scan;

/** No complete data could be found in the scanned symbol. */
public final class NotFoundError extends Exception {
    private static final NotFoundError INSTANCE = new NotFoundError();

    private NotFoundError() {
        super("Symbol data not found");
    }

    public static NotFoundError getInstance() {
        return INSTANCE;
    }
}

package f8;

/** The scanned barcode's structure is not valid (wrong size, no matching version). */
public final class d_2 extends Exception {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
        super("Invalid barcode format");
    }

    public static d_2 a() {
        return INSTANCE;
    }
}

package a4;

/** Checks the capture code makes on its state. */
public final class l_2 {
    private l_2() {
    }

    /** Whether value (e.g. the capture request in progress) is set. */
    public static boolean u(Object value) {
        return value != null;
    }
}

package u;

/** A still capture that failed: the message says why, the cause is the error behind it (or null). */
public final class q0_2 extends Exception {
    public q0_2(String message, Throwable cause) {
        super(message, cause);
    }
}

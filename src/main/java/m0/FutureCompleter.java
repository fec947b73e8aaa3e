package m0;

/** Completes a pending future once: with a value or an exception. */
public interface FutureCompleter {
    boolean set(Object value);

    boolean setException(Throwable error);
}

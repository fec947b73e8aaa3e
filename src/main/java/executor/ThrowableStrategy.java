package executor;

/** What an executor does with a throwable its task left uncaught. */
public interface ThrowableStrategy {
    void handle(Throwable throwable);
}

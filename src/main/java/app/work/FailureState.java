package app.work;

/** The work operation failed with throwable. */
public class FailureState extends WorkState {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        super("FAILURE (" + throwable.getMessage() + ")");
        this.throwable = throwable;
    }
}

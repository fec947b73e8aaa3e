package o5;

/** Runs once for each listener after all events of one iteration were sent to it. */
public interface IterationFinishedAction {
    void onIterationFinished(Object obj, EventFlags flags);
}

package app.host;

/** Asked to close the screen that hosts it. */
public interface FinishCallback {
    void finishHost();
}

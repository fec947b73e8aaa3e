package signal;

/** Cancels the work it was handed (app.bus.ActionDispatcher passes it on to a task.CancellableTask). */
public interface CancelListener {
    void cancel();
}

package app.util;

/**
 * A task that performs one action when run (posted to a handler or an executor).
 */
public abstract class ActionTask implements Runnable {
    public abstract void perform();

    @Override
    public void run() {
        perform();
    }
}

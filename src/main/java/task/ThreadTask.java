package task;

/**
 * A background task of the thread utilities that produces a T; onCancel is called (on the main
 * thread) when it is cancelled before it finishes.
 */
public abstract class ThreadTask<T> {
    public abstract T doInBackground() throws Throwable;

    public abstract void onCancel();
}

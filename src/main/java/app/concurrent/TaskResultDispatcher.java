/*
 * Delivers a finished BackgroundTask's result by calling onSuccess. For every type other than 0,
 * it also removes the task from TaskRunner.runningTasks afterwards.
 */
package app.concurrent;

public final class TaskResultDispatcher implements Runnable {
    public final int resultType;
    public final BackgroundTask task;
    public final Object result;

    public TaskResultDispatcher(BackgroundTask task, Object result, int type) {
        this.resultType = type;
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        int type = resultType;
        Object data = result;
        BackgroundTask task1 = task;
        // BackgroundTask passes type 1, so its results take the default branch.
        switch (type) {
            case 0:
                task1.onSuccess(data);
                return;
            default:
                task1.onSuccess(data);
                // Unregistering after onSuccess keeps the task listed as running until its
                // callback has returned.
                task1.unregister();
                return;
        }
    }
}

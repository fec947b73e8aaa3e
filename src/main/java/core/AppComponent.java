package core;

import tasks.TaskState;

/**
 * Holds the app's one music-player state (tasks.TaskState), made when first asked for.
 */
public final class AppComponent {
    private static TaskState taskState;

    private AppComponent() {
    }

    public static synchronized TaskState getTaskState() {
        if (taskState == null) {
            taskState = new TaskState();
        }
        return taskState;
    }

    /** The same state under the name the upgrade model uses. */
    public static TaskState getSettings() {
        return getTaskState();
    }
}

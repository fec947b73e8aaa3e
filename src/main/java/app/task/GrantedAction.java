package app.task;

/**
 * Runs once the permissions a screen asked for are granted.
 */
public interface GrantedAction {
    void onGranted();
}

package app.listener;

/**
 * Action of an AI home page entry: onAction when the entry is used; onFinished when the work the
 * page waited for (the SDK start-up) is done, which then runs the entry's action.
 */
public interface PageActionCallback {
    default void onAction() {
    }

    default void onFinished() {
        onAction();
    }
}

package app.media;

import o5.EventFlags;
import o5.IterationFinishedAction;

/**
 * Runs once for each listener after the events of one iteration were sent to it, under the name
 * app.ime.CallbackRouter implements: o5.IterationFinishedAction with its own method name.
 */
public interface CompletionEvent extends IterationFinishedAction {
    void onCallbackComplete(Object listener, EventFlags flags);

    @Override
    default void onIterationFinished(Object obj, EventFlags flags) {
        onCallbackComplete(obj, flags);
    }
}

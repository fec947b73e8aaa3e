package state;

/**
 * The call translation's state hand-over between its view model and the screen: the recording
 * state (value) and the callbacks told of it (valueCallback), of readiness (readyCallback) and of
 * messages for the user (messageCallback). Each callback is a viewmodel.Callback.
 */
public final class StateHolder {
    public Object value = 0;
    public Object valueCallback;
    public Object readyCallback;
    public Object messageCallback;
}

package app.device.model;

/**
 * Receives the values a key-setting model produces (a UiInfo, a CallStatusUiInfo or a Boolean
 * result, depending on the presenter).
 */
public interface ModelCallback {
    void onValue(Object value);
}

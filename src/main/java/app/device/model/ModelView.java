package app.device.model;

import app.ui.listeners.DeviceNameCallback;
import app.ui.listeners.MultiTypeCallback;

/**
 * Operations a model invokes on its view, plus an isActive check.
 */
public interface ModelView {
    void onRefresh();
    void onFileReady(String filePath, DeviceNameCallback listener);
    void showDevices(MultiTypeCallback listener);
    void onStart2();
    boolean isActive();
    void onStop();

    /** The device name screen's names: the name listener (showDevices) and the name query (onRefresh). */
    default void onBottomListReceived(MultiTypeCallback listener) {
        showDevices(listener);
    }

    default void finishHost() {
        onRefresh();
    }

    /*
     * The implementers name the same calls after what they do (device rename model: MultiCallbackHandler,
     * com.bumptech.glide.k_2); these lead each such name to the call above it stands for.
     */
    default void loadDeviceName() {
        onRefresh();
    }

    default void modifyDeviceName(String name, DeviceNameCallback callback) {
        onFileReady(name, callback);
    }

    default void setCallback(MultiTypeCallback callback) {
        showDevices(callback);
    }

    default void onStart() {
        onStart2();
    }

    default void rebootDevice() {
        onStart2();
    }

    default boolean isTwsConnected() {
        return isActive();
    }

    default void release() {
        onStop();
    }

    default void destroy() {
        onStop();
    }
}

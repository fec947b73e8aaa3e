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
}

package app.ui.listeners;

import app.device.model.ResultCallback;
import app.viewmodel2.DeviceFindViewModel;

/**
 * Result of a ring request of the old device finder (kind 10, target its view model): the earbuds'
 * ring state (a DeviceFindInfo) goes to the view model's play state, which the screen observes.
 */
public final class DeviceCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public DeviceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 10) {
            ((DeviceFindViewModel) target).findStateData.postValue(result);
        }
    }
}

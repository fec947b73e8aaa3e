package viewmodel;

import app.device.model.ResultCallback;
import app.viewmodel2.DeviceInfoViewModel;

/**
 * Hands an LDAC result of the earbuds to the LDAC screen's view model: kind 0 is the LDAC mode
 * reported by the device (getLdacModeLiveData), kind 1 the switch state after a change
 * (getLdacStateLiveData).
 */
public final class DeviceInfoCallback implements ResultCallback {

    public final DeviceInfoViewModel viewModel;

    public final int kind;

    public DeviceInfoCallback(DeviceInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 0) {
            viewModel.getLdacModeLiveData().postValue(result);
        } else {
            viewModel.getLdacStateLiveData().postValue(result);
        }
    }
}

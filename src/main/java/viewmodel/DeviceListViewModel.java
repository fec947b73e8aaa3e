package viewmodel;

import androidx.lifecycle.ViewModel;

import app.device.control.DeviceConnectionModel;
import impl.DeviceConnectModel;

/**
 * The device list page's view model under the name of the list adapter's clicks
 * (app.viewmodel2.DeviceCallbackViewModel is it): eventCallback follows one connect attempt over
 * SPP or RCSP, connectModel names that attempt.
 */
public abstract class DeviceListViewModel extends ViewModel {
    public final DeviceConnectionModel eventCallback = new DeviceConnectionModel();
    public final DeviceConnectModel connectModel = new DeviceConnectModel(eventCallback);

    /** Stops following the links (the subclass calls it when it is cleared). */
    protected final void releaseConnectModel() {
        eventCallback.controller.removeBTRcspEventCallback(eventCallback);
        app.device.DeviceManager.removeListener(eventCallback);
    }
}

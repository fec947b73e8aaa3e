/*
 * View model that owns a DeviceConnectionModel, exposes connection status through lazily created
 * LiveData, and unregisters the model when cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnectionModel;

public final class BtEventViewModel extends ViewModel {

    public final DeviceConnectionModel eventCallback;
    public MutableLiveData status;
    public MutableLiveData deviceState;

    public BtEventViewModel() {
        this.eventCallback = new DeviceConnectionModel();
    }

    /**
     * Removes the model from its controller's RCSP event callbacks first, then from the device
     * manager's listeners.
     */
    @Override
    public final void onCleared() {

        DeviceConnectionModel callback = eventCallback;
        callback.controller.removeBTRcspEventCallback(callback);

        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceManagerHolder.INSTANCE.getClass();
        DeviceManager.removeListener(callback);
    }

    /**
     * Created on the first call and the same instance returned afterwards; until then the field is
     * null.
     */
    public final MutableLiveData getStatus() {
        if (status == null) {
            status = new MutableLiveData();
        }
        return status;
    }
}

/*
 * View model that owns a device scan model and, when cleared, tears down everything that model
 * registered.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

import app.device.BluetoothManager;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceScanModelImpl;

public final class CallbackCleanupViewModel extends ViewModel {

    public final DeviceScanModelImpl callback;
    public MutableLiveData stateData;

    public CallbackCleanupViewModel() {
        this.callback = new DeviceScanModelImpl();
    }

    /**
     * Stops the LE scan, drops the model from the Bluetooth listener list, empties its
     * device-by-MAC cache, removes its RCSP callback and finally unregisters it from the device
     * manager.
     */
    @Override
    public final void onCleared() {
        DeviceScanModelImpl callback = this.callback;
        callback.source.stopLeScan();
        BluetoothManager.listeners.remove(callback);
        callback.devicesByMac.clear();
        RCSPController.getInstance().removeBTRcspEventCallback(callback.rcspCallback);

        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        manager.getClass();
        DeviceManager.removeListener(callback);
    }
}

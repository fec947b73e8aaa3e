/*
 * Holds the selected device's info in LiveData and answers whether that device is connected, using
 * a different check per product type. connectDevice starts a find through the owned
 * DeviceFindModel, with the caller's callback wrapped in an AncLoadingBinding together with this
 * view model.
 */
package app.viewmodel;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.HashMap;

import app.data2.AncLoadingBinding;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceFindModel;
import app.device.control.ValueCallback;
import app.device.mode.DeviceFindState;
import app.device.mode.KeyIndex;
import product.DeviceModel;

public final class DeviceViewModel extends ViewModel {
    public final MutableLiveData deviceInfo = new MutableLiveData();
    public final DeviceFindModel deviceHelper = new DeviceFindModel();

    @Override
    public final void onCleared() {
    }

    /**
     * Returns false when no device info is set or there is no current product. Type 1 products are
     * checked through the RCSP controller with the Bluetooth device for the stored MAC; every
     * other type asks the device manager by MAC.
     */
    public final boolean isDeviceConnected2() {
        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceModel currentProduct = manager.getCurrentProduct();

        DeviceInfo deviceInfo2 = (DeviceInfo) this.deviceInfo.getValue();
        if (deviceInfo2 == null) {
            return false;
        }
        if (currentProduct == null) {
            return false;
        }

        if (currentProduct.getType() == 1) {
            BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(deviceInfo2.getMac());
            return RCSPController.getInstance().isDeviceConnected(bluetoothDevice);
        } else {
            return manager.isConnected(deviceInfo2.getMac());
        }
    }

    public final void connectDevice(DeviceFindState deviceFindState, ValueCallback findCallback) {
        KeyIndex keyIndex = KeyIndex.LEFT;

        // Binds this view model and findCallback together under code 23 before the find starts.
        AncLoadingBinding callback = new AncLoadingBinding(this, findCallback, 23);
        this.deviceHelper.findDevice(deviceFindState, callback);
    }
}

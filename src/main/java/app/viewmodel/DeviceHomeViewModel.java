/*
 * Collects the home screen's device state from two controllers, a DeviceEventBinder and a
 * DeviceBtModel, both created with the model. The lazy getters create their LiveData on first call
 * and install HomeStateObserver instances on the controllers, so settings and deviceState updates
 * arrive only after their getter has run. chooseController selects which controller answers
 * isDeviceReady. onCleared unhooks both controllers' RCSP callback, volume managers and device
 * listeners.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.LogUtil;

import app.device.DeviceListener;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.VolumeChangeManager;
import app.device.control.DeviceBtModel;
import app.device.control.DeviceModel;
import app.device.rcsp.DeviceEventBinder;

public final class DeviceHomeViewModel extends ViewModel {

    public final DeviceEventBinder mainController = new DeviceEventBinder();

    public final DeviceBtModel stateController = new DeviceBtModel();

    /**
     * 电池信息
     */
    public MutableLiveData battery;

    public MutableLiveData connected;

    public MutableLiveData callEnabled;

    public MutableLiveData playMode;

    public MutableLiveData ancMode;

    public MutableLiveData volumeLevel;

    public MutableLiveData deviceName;

    public MutableLiveData settings;

    public MutableLiveData deviceState;

    /**
     * Null until chooseController runs with a current product; after that it is one of the two
     * final controllers.
     */
    public DeviceModel activeController;

    public final MutableLiveData getSettingsData() {
        if (settings == null) {
            settings = new MutableLiveData();
            // Index 14 makes the observer write AlarmState values into settings; creating it only
            // inside the null check keeps one observer per model.
            HomeStateObserver observer = new HomeStateObserver(this, 14);
            mainController.settingsObserver = observer;
        }
        return settings;
    }


    public final MutableLiveData getDeviceStateData() {
        if (deviceState == null) {
            deviceState = new MutableLiveData();
            // Both controllers feed the same deviceState LiveData: index 16 carries the binder's
            // values, and index 17, handled by HomeStateObserver's default branch, carries the BT
            // model's.
            HomeStateObserver observer = new HomeStateObserver(this, 16);
            mainController.stateObserver = observer;
            HomeStateObserver stateObserver = new HomeStateObserver(this, 17);
            stateController.workModeListener = stateObserver;
        }
        return deviceState;
    }

    public final void chooseController() {
        product.DeviceModel product = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        LogUtil.info("test1", "product = --------" + product);
        if (product != null) {
            // model type 1 is driven by the RCSP event binder, any other type by the BT model
            if (product.getModelType() == 1) {
                activeController = mainController;
            } else {
                activeController = stateController;
            }
        }
    }

    /**
     * Precondition: chooseController must have set activeController, otherwise this throws
     * NullPointerException.
     */
    public final boolean isDeviceReady() {
        return activeController.supportsFeature();
    }

    @Override
    public final void onCleared() {
        // Each controller's volume manager is stopped and its listener cleared, and each device
        // listener is removed, so no callback reaches this model after it is cleared.
        DeviceEventBinder binder = this.mainController;
        ((RCSPController) binder.rcspController)
                .removeBTRcspEventCallback((BTRcspEventCallback) binder.rcspEventCallback);
        VolumeChangeManager volumeManager = (VolumeChangeManager) binder.volumeManager;
        volumeManager.stop();
        volumeManager.volumeListener = null;
        DeviceListener deviceListener = (DeviceListener) binder.deviceListener;
        DeviceManager.removeDeviceListener(deviceListener);
        DeviceBtModel btModel = this.stateController;
        VolumeChangeManager btVolumeManager = btModel.volumeManager;
        btVolumeManager.stop();
        btVolumeManager.volumeListener = null;
        DeviceManager.removeDeviceListener(btModel.deviceListener);
    }
}

/*
 * Holds the call screen's state. At construction it picks a call controller from the current
 * product's model type. Its two LiveData fields receive values pushed through UiStateObserver.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.device.DeviceManagerHolder;
import app.device.control.ControlModel;
import app.device.control.DeviceStateListener;
import app.device.control.KeySettingModel;
import product.DeviceModel;

public final class CallViewModel extends ViewModel {

    public final ControlModel callController;

    public MutableLiveData uiInfo, callStatus;

    public CallViewModel() {
        DeviceModel product = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // A null product takes the same KeySettingModel path as any model type other than 2.
        if (product != null) {
            if (product.getModelType() == 2) {
                callController = new DeviceStateListener();
            } else {
                callController = new KeySettingModel();
            }
        } else {
            callController = new KeySettingModel();
        }
    }

    @Override
    public final void onCleared() {

    }

}

package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.model.KeySettingBtModel;
import app.device.model.KeySettingModel;
import app.device.model.KeySettingRcspModel;
import product.DeviceModel;

public final class CallViewModel extends ViewModel {
    public final KeySettingModel callService;

    {
        // The model is chosen once. Battery type 2 gives KeySettingBtModel. Any other type, or no
        // stored battery state, gives KeySettingRcspModel.
        HashMap devices = DeviceRegistry.devices;
        DeviceModel state = AppPrefs.instance.getBatteryState();
        if (state != null) {
            if (state.getType() == 2) {
                callService = new KeySettingBtModel();
            } else {
                callService = new KeySettingRcspModel();
            }
        } else {
            callService = new KeySettingRcspModel();
        }
    }

    /** The key settings model under the name the key screens' click listeners use. */
    public final KeySettingModel repository = callService;

    /** The key settings model under the name the key setting screen uses. */
    public final KeySettingModel keyController = callService;

    /** The tap function picked for one side and tap on the key function screen, sent to the earbuds. */
    public final void setKeyFunctionColor(key.DeviceSide side, key.UiAction action, key.UiFunction function) {
        callService.setKeyFunction(side, action, function);
    }

    /**
     * These start null and must be assigned before a StatusCallback writes to them.
     */
    public MutableLiveData callStateData;
    public MutableLiveData uiInfoData;
    public MutableLiveData callStatusData;
    /** The same three under the key setting screen's names: StatusCallback kind 0, 1 and 2 post to them. */
    public MutableLiveData toDefaultLiveData;
    public MutableLiveData uiInfoLiveData;
    public MutableLiveData callStatusUiInfoLiveData;

    @Override
    public void onCleared() {

    }

}

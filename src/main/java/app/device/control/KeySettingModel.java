/*
 * Reads and writes earbud key bindings over the RCSP controller for the device currently in use.
 * applyKeySettings sends one KeySettings entry built from the side, action and function values,
 * and loadKeySettings asks for device settings info. The replies arrive through ActionCallbacks
 * and CallbackDispatcher, both of which hold this model. attachView stores the view model as
 * keySettingsCallback so those replies can reach it, and detachView leaves it in place.
 */
package app.device.control;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;

import key.UiAction;
import key.UiFunction;
import key.DeviceSide;
import app.graphics.CallbackDispatcher;
import app.ui.listener.ActionCallbacks;
import app.viewmodel.UiStateObserver;

import java.util.ArrayList;

final public class KeySettingModel
    implements KeySettingContract {
    public UploadCallback keySettingsCallback;
    final public RCSPController apiClient = RCSPController.getInstance();

    @Override public void attachView(UiStateObserver viewModel) {
        keySettingsCallback = viewModel;
    }

    @Override public void detachView(UiStateObserver viewModel) {
    }

    @Override public void bindKeyEvents(UiAction keySetting, DeviceSide uuid) {
    }

    @Override public void applyKeySettings(DeviceSide keyIndex, UiAction keyAction, UiFunction keyMode) {
        ArrayList<ADVInfoResponse.KeySettings> keySettingsList = new ArrayList<>();
        ADVInfoResponse.KeySettings keySettings = new ADVInfoResponse.KeySettings();
        keySettings.setKeyNum(keyIndex.value);
        keySettings.setAction(keyAction.value);
        keySettings.setFunction(keyMode.value);
        keySettingsList.add(keySettings);
        LogUtil.info("KeySettingModelImpl", "setUI = " + keySettingsList);
        // Each call sends one key, so configuring several keys takes several calls.
        RCSPController.getInstance().configKeySettings(apiClient.getUsingDevice(), keySettingsList, new ActionCallbacks(5, this));
    }

    @Override public void loadKeySettings() {
        apiClient.getDeviceSettingsInfo(apiClient.getUsingDevice(), 4, new CallbackDispatcher(7, this));
    }

    @Override public void clear() {

    }
}

/*
 * Key-setting model for devices reached through the RCSP controller. Only sendKeyFunction,
 * queryKeySettings and attachPresenter act. The call-status and reset operations are empty.
 */
package app.device.model;

import app.device.type.CallStatusAction;
import app.device.type.FunctionType;
import key.UiAction;
import key.UiFunction;
import key.DeviceSide;
import app.listener.ActionCallback;
import app.viewmodel.ResultDispatcher;
import app.viewmodel2.StatusCallback;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;

public final class KeySettingRcspModel implements KeySettingModel {
    public final RCSPController controller;
    public ModelCallback presenter;

    public KeySettingRcspModel() {
        this.controller = RCSPController.getInstance();
    }

    @Override
    public final void sendKeyFunction(DeviceSide keyNumber, UiAction keyAction, UiFunction keyType) {
        // The list holds only the single key setting built here.
        ArrayList newKeyList = new ArrayList();
        ADVInfoResponse.KeySettings newKeySetting = new ADVInfoResponse.KeySettings();

        // Uses each enum's value field, not its ordinal, unlike the device-manager model.
        newKeySetting.setKeyNum(keyNumber.value);
        newKeySetting.setAction(keyAction.value);
        newKeySetting.setFunction(keyType.value);
        newKeyList.add(newKeySetting);

        LogUtil.info("KeySettingModelImpl", "setUI = " + newKeyList);
        // The outcome goes to an ActionCallback bound to this model.
        RCSPController.getInstance().configKeySettings(controller.getUsingDevice(), newKeyList, new ActionCallback(22, this));
    }

    @Override
    public final void queryKeySettings() {
        RCSPController controller = this.controller;
        // The reply is routed to a ResultDispatcher bound to this model. That reply can reach
        // presenter only if attachPresenter ran first.
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new ResultDispatcher(3, this));
    }

    @Override
    public final void attachPresenter(StatusCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * This and the three methods below do nothing. A callback passed to resetKeySettings is never
     * called.
     */
    @Override
    public final void queryCallStatusUi() {
    }

    @Override
    public final void subscribeCallStatus(StatusCallback presenter) {
    }

    @Override
    public final void resetKeySettings(StatusCallback callback) {
    }

    @Override
    public final void sendCallStatusKey(CallStatusAction gestureType, FunctionType targetType) {
    }
}

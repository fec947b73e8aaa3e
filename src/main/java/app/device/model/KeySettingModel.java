package app.device.model;

import app.device.type.CallStatusAction;
import app.device.type.FunctionType;
import key.UiAction;
import key.UiFunction;
import key.DeviceSide;
import app.viewmodel2.StatusCallback;

/**
 * Key-setting operations shared by the device-manager and RCSP implementations. Not every
 * implementation supports every call: the RCSP one leaves the call-status and reset methods empty.
 */
public interface KeySettingModel {
    void queryCallStatusUi();

    void sendKeyFunction(DeviceSide type, UiAction operation, UiFunction function);

    void queryKeySettings();

    void attachPresenter(StatusCallback presenter);

    void subscribeCallStatus(StatusCallback presenter);

    /**
     * Callers must not assume the presenter is called back, because some implementations do
     * nothing here.
     */
    void resetKeySettings(StatusCallback presenter);

    void sendCallStatusKey(CallStatusAction gestureType, FunctionType targetType);


    /** The call-status tap picked on the key screens (types.* enums), sent as sendCallStatusKey. */
    default void setCallStatusAction(types.CallStatusAction action, types.FunctionType function) {
        sendCallStatusKey(CallStatusAction.valueOf(action.name()), FunctionType.valueOf(function.name()));
    }

    /** The key screens' names: queryCallStatusUi, attachPresenter and subscribeCallStatus. */
    default void queryCallStatus() {
        queryCallStatusUi();
    }

    default void setKeyInfoCallback(StatusCallback presenter) {
        attachPresenter(presenter);
    }

    default void setCallStatusCallback(StatusCallback presenter) {
        subscribeCallStatus(presenter);
    }

    /** The key function picked on the key screens, sent as sendKeyFunction. */
    default void setKeyFunction(DeviceSide side, UiAction action, UiFunction function) {
        sendKeyFunction(side, action, function);
    }

    /** After a key function was set on the earbuds, the key settings are read again. */
    default void refresh() {
        queryKeySettings();
    }
}

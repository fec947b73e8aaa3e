package app.device.control;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.DeviceInfoRouter;
import com.galvozo.devicemanager.NotificationRouter;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

import java.util.Map;

import app.device.DeviceRegistry;
import app.device.model.KeySettingBtModel;
import app.viewmodel.UiStateObserver;
import key.DeviceSide;
import key.UiAction;
import key.UiFunction;

/**
 * Key settings of SPP earbuds for the call/key screens. The key slots travel as device-info key
 * 5 (answers and pushes) and reach onDeviceInfo through the routers registered in attachView; the
 * slot and function mapping is KeySettingBtModel's, whose presenter hands the built UiInfo to the
 * attached view.
 */
public final class DeviceStateListener implements KeySettingContract {
    public final KeySettingBtModel keyModel = new KeySettingBtModel();
    public UploadCallback view;
    private DeviceCommManager device;

    public DeviceStateListener() {
        keyModel.presenter = value -> {
            UploadCallback current = view;
            if (current != null) {
                current.accept(value);
            }
        };
    }

    @Override
    public void attachView(UiStateObserver viewModel) {
        view = viewModel;
        device = DeviceRegistry.instance.getDevice();
        if (device == null) return;
        device.registerDeviceInfoCallback(DeviceInfoRequest.INFO_KEY_SETTINGS, KeyPayloadHandler.class, new DeviceInfoRouter(2, this));
        device.registerNotificationCallback(DeviceInfoRequest.INFO_KEY_SETTINGS, KeyPayloadHandler.class, new NotificationRouter(1, this));
    }

    @Override
    public void detachView(UiStateObserver viewModel) {
        if (view == viewModel) {
            view = null;
        }
    }

    /** The SPP earbuds push key changes on their own (registered in attachView); this only reloads them. */
    @Override
    public void bindKeyEvents(UiAction keySetting, DeviceSide uuid) {
        loadKeySettings();
    }

    @Override
    public void applyKeySettings(DeviceSide keyIndex, UiAction keyAction, UiFunction keyMode) {
        keyModel.sendKeyFunction(keyIndex, keyAction, keyMode);
    }

    @Override
    public void loadKeySettings() {
        keyModel.queryKeySettings();
    }

    @Override
    public void clear() {
        view = null;
        if (device != null) {
            device.unregisterDeviceInfoCallback(DeviceInfoRequest.INFO_KEY_SETTINGS);
            device.unregisterNotificationCallback(DeviceInfoRequest.INFO_KEY_SETTINGS);
            device = null;
        }
    }

    /** Key slots (1 to 8) with their function codes, as the earbuds reported them. */
    public void onDeviceInfo(Map map) {
        keyModel.applyKeySettings(map);
    }
}

/*
 * Configures earbud key gestures over the device-manager link. Outgoing calls turn UI enums into
 * byte codes and send requests. Incoming key data is rebuilt by applyKeySettings into a UiInfo for
 * the presenter. Each device operation first takes the current device from DeviceRegistry and
 * silently does nothing if none is connected. attachPresenter stores the presenter that
 * applyKeySettings notifies and registers the device's key handlers. subscribeCallStatus stores
 * the call-status presenter and attaches callStatusListener to the device's call-status UI info.
 */
package app.device.model;

import app.device.DeviceRegistry;
import app.device.type.BtKey;
import app.device.type.BtKeyFunction;
import app.device.type.CallStatusAction;
import app.device.type.FunctionType;
import key.UiAction;
import key.UiFunction;
import key.DeviceSide;
import app.listener.CallbackRouter;
import app.viewmodel2.StatusCallback;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.CallStatusKeyRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.cmd.request.ResetKeyRequest;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.UiInfo;

import java.util.Iterator;
import java.util.Map;

public final class KeySettingBtModel implements KeySettingModel {
    /**
     * Set by subscribeCallStatus; presenter is set by attachPresenter and is the only receiver of
     * applyKeySettings output.
     */
    public ModelCallback callStatusPresenter;
    public final CallbackRouter callStatusListener;
    public ModelCallback presenter;

    public KeySettingBtModel() {
        // Built once per model and bound to this instance, so every subscribeCallStatus call
        // attaches the same listener object.
        this.callStatusListener = new CallbackRouter(27, this);
    }

    @Override
    public final void queryCallStatusUi() {
        // The request carries no per-call callback. Any reply arrives only through handlers
        // already registered on the device.
        DeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        device.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireCallStatusUiInfo());
    }

    @Override
    public final void sendKeyFunction(DeviceSide type, UiAction operation, UiFunction function) {
        DefaultDeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        // Maps the action's ordinal to the device key code
        BtKey key = BtKey.NONE;
        // The switches below depend on enum declaration order. Reordering UiAction or
        // UiFunction constants silently changes the bytes sent. Ordinal 0, any other side,
        // and unlisted ordinals all fall back to NONE.
        if (type == DeviceSide.LEFT) {
            // Example: LEFT with an action of ordinal 2 gives LEFT_DOUBLE_CLICK, and RIGHT with
            // ordinal 4 gives RIGHT_LONG_PRESS.
            switch (operation.ordinal()) {
                case 1:
                    key = BtKey.LEFT_CLICK;
                    break;
                case 2:
                    key = BtKey.LEFT_DOUBLE_CLICK;
                    break;
                case 3:
                    key = BtKey.LEFT_TRIPLE_HIT;
                    break;
                case 4:
                    key = BtKey.LEFT_LONG_PRESS;
                    break;
                default:
                    break;
            }
        } else if (type == DeviceSide.RIGHT) {
            switch (operation.ordinal()) {
                case 1:
                    key = BtKey.RIGHT_CLICK;
                    break;
                case 2:
                    key = BtKey.RIGHT_DOUBLE_CLICK;
                    break;
                case 3:
                    key = BtKey.RIGHT_TRIPLE_HIT;
                    break;
                case 4:
                    key = BtKey.RIGHT_LONG_PRESS;
                    break;
                default:
                    break;
            }
        }

        // Maps the function's ordinal to the device function code
        BtKeyFunction target = BtKeyFunction.NONE;
        // A null function sends BtKeyFunction.NONE instead of failing. Example: ordinal 12 gives
        // ANC_SWITCH, and ordinal 0 or 13 gives NONE.
        if (function != null) {
            switch (function.ordinal()) {
                case 1:
                    target = BtKeyFunction.PREVIOUS_SONG;
                    break;
                case 2:
                    target = BtKeyFunction.NEXT_SONG;
                    break;
                case 3:
                    target = BtKeyFunction.PLAY_OR_PAUSE;
                    break;
                case 4:
                    target = BtKeyFunction.ANSWER;
                    break;
                case 5:
                    target = BtKeyFunction.HANG_UP;
                    break;
                case 6:
                    target = BtKeyFunction.CALLBACK;
                    break;
                case 7:
                    target = BtKeyFunction.INCREASE_VOLUME;
                    break;
                case 8:
                    target = BtKeyFunction.DECREASE_VOLUME;
                    break;
                case 9:
                    target = BtKeyFunction.VOICE_ASSISTANT;
                    break;
                case 10:
                    target = BtKeyFunction.GAME_MODE;
                    break;
                case 11:
                    target = BtKeyFunction.SPATIAL_AUDIO;
                    break;
                case 12:
                    target = BtKeyFunction.ANC_SWITCH;
                    break;

                default:
                    break;
            }
        }

        // Both codes are cast to byte, so only their low 8 bits go out. The reply is handed to a
        // RetryCallback bound to this model.
        device.sendRequest(new KeyRequest((byte) key.code, (byte) target.code), new RetryCallback(this));
    }

    @Override
    public final void queryKeySettings() {
        // Fire-and-forget, like queryCallStatusUi; no callback is passed here.
        DeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        device.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireKeySettings());
    }


    @Override
    public final void attachPresenter(StatusCallback p) {
        // The presenter is stored before the device check, so it is kept even when no device is
        // connected. In that case no handlers are registered.
        this.presenter = p;

        DeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        // Registers a handler for response type 34, then key-payload handlers for type 5 on both
        // the device-info and the notification paths, each bound to this model.
        device.registerResponseCallable((byte) 34, TlvResponsePayloadHandler.class);

        device.registerDeviceInfoCallback(
                (byte) 5, KeyPayloadHandler.class, new com.galvozo.devicemanager.g_2(2, this));
        device.registerNotificationCallback(
                (byte) 5, KeyPayloadHandler.class, new com.galvozo.devicemanager.d_2(1, this));
    }

    @Override
    public final void subscribeCallStatus(StatusCallback callStatusPresenter) {
        // Stored even without a device, but the listener is attached only when a device is
        // present.
        this.callStatusPresenter = callStatusPresenter;

        DefaultDeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        // observeForever keeps callStatusListener receiving updates without any lifecycle owner to
        // stop it.
        device.getDeviceCallStatusUiInfo().observeForever(callStatusListener);
    }

    @Override
    public final void resetKeySettings(StatusCallback callback) {
        DefaultDeviceCommManager device = DeviceRegistry.instance.getDevice();
        if (device == null) return;

        // The caller's callback is wrapped in ResetKeyCallback, which reports the boolean outcome.
        device.sendRequest(new ResetKeyRequest(), new ResetKeyCallback(callback));
    }

    @Override
    public final void sendCallStatusKey(CallStatusAction gestureType, FunctionType targetType) {
        DeviceCommManager manager = DeviceRegistry.instance.getDevice();
        if (manager == null) return;

        // Uses each enum's code field rather than its ordinal. It is cast to byte and sent without
        // a callback.
        manager.sendRequest(new CallStatusKeyRequest((byte) gestureType.code, (byte) targetType.code));
    }

    public final void applyKeySettings(Map map) {
        // A null or empty map returns early, and the presenter is not notified.
        if (map == null || map.isEmpty()) return;
        LogUtil.info("KeySettingBtModelImpl", map.toString());

        UiInfo settings = new UiInfo();

        // Without a device model from the registry, no UiInfo is built or delivered.
        product.DeviceModel state = DeviceRegistry.instance.getBatteryState();
        if (state == null) return;

        // The action list comes from a static call, but the function list comes from the current
        // device model.
        settings.setUiActionList(product.DeviceModel.getUiActionList());
        settings.setUiFunctionList(state.getUiFunctionList());

        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Integer side = (Integer) iterator.next();
            Integer function = (Integer) map.get(side);

            // A null key or value ends the whole method. Entries already applied are discarded and
            // the presenter hears nothing.
            if (side == null || function == null) {
                return;
            }

            // Odd keys set left-side functions and even keys set right-side ones, paired by
            // gesture: 1/2 single, 3/4 double, 5/6 triple, 7/8 long. Example: entry 6→x sets the
            // right triple-click function from x. Any other key is skipped.
            switch (side) {
                case 1:
                    settings.setLeftOneClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 2:
                    settings.setRightOneClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 3:
                    settings.setLeftTwoClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 4:
                    settings.setRightTwoClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 5:
                    settings.setLeftThreeClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 6:
                    settings.setRightThreeClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 7:
                    settings.setLeftLongClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                case 8:
                    settings.setRightLongClickFunction(BtKeyFunction.toCode(BtKeyFunction.fromCode(function)));
                    break;
                default:
                    break;
            }
        }

        // Delivered once, after every entry has been applied.
        if (presenter != null) {
            presenter.onValue(settings);
        }
    }
}

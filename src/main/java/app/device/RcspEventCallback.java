/*
 * Routes RCSP events to one of several owners, chosen by the kind given at construction: 0 a
 * DeviceRegistry, 1 a DeviceModel, 2 a DevicePopController, 3 a DeviceScanModel and 4 an s3_2.
 * Each override switches on kind, casts owner to the matching type and updates it or its
 * listeners; kinds without a branch only get the base class behaviour. Connection changes drive
 * registry bookkeeping, the add-device screen and the pop-up, and broadcasts carry battery levels.
 * Custom commands with id 255 carry two-byte setting reports that are decoded into mode enums.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import androidx.appcompat.widget.s3_2;

import app.device.model.DevicePopController;
import app.device.model.DeviceModel;
import app.device.model.DeviceScanModel;
import app.device.model.ResultCallback;
import app.listener.ActionCallback;
import app.ui.listeners.DeviceAddActivityHolder;
import app.viewmodel.ResultDispatcher;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.DeviceAddActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.device.type.SoundEffect;

import app.device.mode.AncMode;
import app.device.mode.DoubleTapMode;
import app.device.mode.EarMode;
import app.device.mode.EqMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateOne;
import app.device.mode.TouchAction;
import app.device.mode.VoiceModeType;

public final class RcspEventCallback extends BTRcspEventCallback {

    /**
     * Selects which branch of each override runs and which type owner is cast to; it must agree
     * with the owner's real type, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    /**
     * owner is stored untyped and cast on each call, so a wrong pairing of kind and owner fails
     * only when an event for that kind arrives.
     */
    public RcspEventCallback(int type, Object obj) {
        this.kind = type;
        this.owner = obj;
    }


    @Override
    public final void onConnection(BluetoothDevice bluetoothDevice, int connection) {
        int kind = this.kind;
        Object delegate = this.owner;
        switch (kind) {
            // Kind 0: owner is the DeviceRegistry. The base call runs first, and the registry then
            // reacts only to connection codes 1 and 2.
            case 0: {
                super.onConnection(bluetoothDevice, connection);

                switch (connection) {
                    case 1: {
                        // Only devices already in the registry's devices map get their advertising
                        // broadcast switched off; any other address returns here.
                        DeviceInfo deviceInfo = (DeviceInfo) DeviceRegistry.devices.get(bluetoothDevice.getAddress());
                        if (deviceInfo == null) {
                            return;
                        }
                        DeviceRegistry manager = (DeviceRegistry) delegate;
                        String mac = bluetoothDevice.getAddress();

                        manager.getClass();
                        // The device is fetched again from its address, and
                        // controlAdvBroadcast(false) is sent with an ActionCallback of kind 21
                        // bound to the registry.
                        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(mac);
                        ActionCallback callback = new ActionCallback(21, manager);
                        RCSPController.getInstance().controlAdvBroadcast(device, false, callback);
                        break;
                    }
                    case 2: {
                        // Code 2 removes the address from DeviceAddrManager's history of devices.
                        DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(bluetoothDevice.getAddress());
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Kind 1 logs every change, but the model only learns connected or not.
                super.onConnection(bluetoothDevice, connection);
                LogUtil.info("DeviceModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + connection);
                // Codes 0 and 2 are reported to the model as disconnected and 1 and 4 as
                // connected; any other code, such as 3, is ignored.
                switch (connection) {
                    case 0:
                    case 2: {
                        DeviceModel model = (DeviceModel) delegate;
                        boolean connected = false;
                        model.notifyConnection(connected);
                        return;
                    }
                    case 1:
                    case 4: {
                        DeviceModel model = (DeviceModel) delegate;
                        boolean connected = true;
                        model.notifyConnection(connected);
                        return;
                    }
                    default:
                        return;
                }
            }
            case 2: {
                super.onConnection(bluetoothDevice, connection);
                LogUtil.info("DevicePopModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + connection);
                switch (connection) {
                    // Code 1 only sets flags on the controller; the pop-up itself is shown from
                    // onDeviceBroadcast while connected stays true.
                    case 1: {
                        DevicePopController controller = (DevicePopController) delegate;
                        controller.connected = true;
                        controller.pendingPopup = true;
                        break;
                    }
                    case 0:
                    case 2: {
                        DevicePopController controller = (DevicePopController) delegate;
                        controller.connected = false;
                        // On code 0 or 2 the pop-up is called with null battery info and a null
                        // state.
                        DevicePopController.showDevicePop(controller, bluetoothDevice, null, null);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                super.onConnection(bluetoothDevice, connection);
                LogUtil.info("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + connection);
                DeviceScanModel model = (DeviceScanModel) delegate;
                // Only addresses with a DeviceAddActivityHolder in sppMap are handled; events for
                // any other address return here.
                DeviceAddActivityHolder holder = (DeviceAddActivityHolder) model.sppMap.get(bluetoothDevice.getAddress());
                if (holder == null) {
                    return;
                }

                HashMap model1 = model.sppMap;
                DeviceAddActivity activity = holder.activity;
                switch (connection) {
                    // Code 2 is treated as a failed connection: the dialog closes, a fail toast is
                    // shown and the entry is dropped.
                    case 2: {
                        int activityCode = DeviceAddActivity.DEFAULT_MODE;
                        // The scan dialog is dismissed only if the activity is not destroyed and
                        // the dialog is added, so a late event after the screen closed leaves the
                        // dialog alone.
                        if (!activity.isDestroyed()) {
                            if (activity.scanState.isAdded()) activity.scanState.dismiss();
                        }
                        String text = activity.getString(R.string.device_connect_fail);
                        ToastUtil.showToast(activity, text);
                        // Removing the entry makes any later event for this address return at the
                        // holder check.
                        model1.remove(bluetoothDevice.getAddress());
                        break;
                    }
                    case 1:
                    case 4: {
                        // If the scan model has info for this address, the device is marked
                        // connected, added to and saved in the registry, and its advertising
                        // broadcast is turned off.
                        DeviceInfo info = (DeviceInfo) model.deviceMap.get(bluetoothDevice.getAddress());
                        if (info != null) {
                            info.setConnected(true);

                            DeviceRegistry manager = DeviceManagerHolder.instance;
                            manager.addDevice(info);
                            DeviceRegistry.saveDevice(info);
                            BluetoothDevice device = BluetoothUtil.getBluetoothDevice(bluetoothDevice.getAddress());
                            ActionCallback callback = new ActionCallback(21, manager);
                            RCSPController.getInstance().controlAdvBroadcast(device, false, callback);
                            String mac = bluetoothDevice.getAddress();
                            if (BluetoothUtil.isBluetoothAddress(mac)) {
                                // currentMac is updated only when the address passes the Bluetooth
                                // address check; otherwise it keeps its earlier value.
                                manager.currentMac = mac;
                            }
                        }
                        int activityCode = DeviceAddActivity.DEFAULT_MODE;
                        if (!activity.isDestroyed()) {
                            if (activity.scanState.isAdded()) activity.scanState.dismiss();
                        }
                        // The screen finishes with result 1 even when deviceMap had no entry for
                        // the address, so the caller cannot tell from the result whether the
                        // device was registered.
                        activity.setResult(1);
                        activity.finish();
                        // Dropping the entry keeps a later event for this address from finishing
                        // the screen a second time.
                        model1.remove(bluetoothDevice.getAddress());
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                super.onConnection(bluetoothDevice, connection);
                break;
        }
    }


    @Override
    public final void onCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode) {
        // Only kind 1 handles this event, and unlike the other branches it does not call the base
        // method.
        switch (this.kind) {
            case 1: {
                LogUtil.info("DeviceModelImpl", "onCurrentVoiceMode " + voiceMode);
                DeviceModel model = (DeviceModel) this.owner;

                int mode = voiceMode.getMode();
                // The mode code is matched against VoiceModeType codes by a linear search over
                // values(); a code that matches no constant leaves the default OFF.
                VoiceModeType modeType = VoiceModeType.OFF;

                VoiceModeType[] values = VoiceModeType.values();

                int length = values.length;
                for (int i = 0; i < length; i++) {
                    VoiceModeType type = values[i];
                    if (type.code == mode) {
                        modeType = type;
                        break;
                    }
                }
                // The result goes to playStateListener and is dropped when no listener is set.
                ResultCallback callback = model.playStateListener;
                if (callback != null) {
                    callback.onResult(modeType);
                }
                break;
            }
            default:
                super.onCurrentVoiceMode(bluetoothDevice, voiceMode);
                break;
        }
        return;
    }


    @Override
    public final void onDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg msg) {
        int kind = this.kind;
        Object delegate = this.owner;
        switch (kind) {
            // Kind 1 builds a BatteryInfo from the left, right and charging-case levels in the
            // broadcast.
            case 1: {
                super.onDeviceBroadcast(bluetoothDevice, msg);
                LogUtil.info("DeviceModelImpl", "onDeviceBroadcast mac = " + bluetoothDevice.getAddress() + " broadcast = " + msg);
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setLeftBattery(msg.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(msg.getRightDeviceQuantity());
                batteryInfo.setCaseBattery(msg.getChargingBinQuantity());

                DeviceRegistry manager = DeviceManagerHolder.instance;
                product.DeviceModel state = manager.currentBatteryState();
                // When the current battery state has type 3, the case level is replaced by the
                // left earbud's level: left 80, right 75 and case 60 become case 80.
                if (state != null && state.getType() == 3) {
                    batteryInfo.setCaseBattery(msg.getLeftDeviceQuantity());
                }

                DeviceModel model = (DeviceModel) delegate;
                model.getClass();
                String tag = "DeviceModelImpl";
                LogUtil.info(tag, "notifyBatteryInfo2 = " + batteryInfo);
                // The battery info goes to currentModeListener; with no listener set it is only
                // logged.
                ResultCallback callback = model.currentModeListener;
                if (callback != null) {
                    callback.onResult(batteryInfo);
                }
                break;

            }
            // Kind 2 does the same conversion, but it looks up the battery state by this device's
            // address instead of using the current device's state.
            case 2: {
                super.onDeviceBroadcast(bluetoothDevice, msg);

                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setLeftBattery(msg.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(msg.getRightDeviceQuantity());
                batteryInfo.setCaseBattery(msg.getChargingBinQuantity());

                DeviceRegistry deviceManager = DeviceManagerHolder.instance;
                String mac = bluetoothDevice.getAddress();

                // quantity is null when the registry has no state for the address; the case level
                // then stays as the broadcast reported it, and null is passed to the pop-up.
                product.DeviceModel quantity = DeviceRegistry.findBatteryState(mac);
                if (quantity != null && quantity.getType() == 3) {
                    batteryInfo.setCaseBattery(msg.getLeftDeviceQuantity());
                }

                DevicePopController controller = (DevicePopController) delegate;
                // The pop-up is shown only while the controller is connected, that is, after
                // connection code 1 and before code 0 or 2.
                if (controller.connected) {
                    LogUtil.info("DevicePopModelImpl", "notifyDevicePopInfo");
                    DevicePopController.showDevicePop(controller, bluetoothDevice, batteryInfo, quantity);
                }
                break;

            }
            default:
                super.onDeviceBroadcast(bluetoothDevice, msg);
                break;
        }
    }


    @Override
    public final void onDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        switch (this.kind) {
            case 1: {
                super.onDeviceCommand(bluetoothDevice, commandBase);
                // Only custom commands with id 255 are handled; the cast to CustomCmd relies on
                // that id.
                if (commandBase.getId() == 255) {
                    CustomCmd custom = (CustomCmd) commandBase;
                    CustomParam param = custom.getParam();
                    if (param == null) {
                        // A command of type 2 gets an answer: the same command object is reused
                        // with an empty payload and status 0 and sent back through the model's
                        // controller. This holds whether it arrived without a parameter or with
                        // data.
                        if (commandBase.getType() == 2) {
                            byte[] data = new byte[0];
                            param = new CustomParam(data);
                            custom.setParam(param);
                            custom.setStatus(0);
                            ((DeviceModel) this.owner).rcspController.sendRcspResponse(bluetoothDevice, custom);
                        }
                    } else {
                        byte[] data = param.getData();
                        //print data
                        LogUtil.info("DeviceModelImpl", String.format("deviceMac = %s onDeviceCommand data = %s", bluetoothDevice.getAddress(), ByteUtil.bytesToHexString(data)));

                        // The reply is sent before the payload is decoded, so the device is
                        // answered even when the data matches no setting.
                        if (commandBase.getType() == 2) {
                            byte[] resp = new byte[0];
                            CustomParam newParam = new CustomParam(resp);
                            custom.setParam(newParam);
                            custom.setStatus(0);
                            ((DeviceModel) this.owner).rcspController.sendRcspResponse(bluetoothDevice, custom);
                        }
                        DeviceModel model = (DeviceModel) this.owner;
                        // Only two-byte payloads are decoded; the first byte selects the setting,
                        // and the second byte is looked up among that enum's codes.
                        if (data != null && data.length == 2) {
                            LogUtil.info("DeviceModelImpl", "dealCustomData " + Arrays.toString(data));
                            // first byte selects the setting, second byte carries its value
                            byte type = data[0];
                            // The first chain decodes first bytes 1 to 3: 1 becomes an EqMode for
                            // updateEqMode, 2 an AncMode for playerListener, and 3 a
                            // SwitchStateOne for powerListener.
                            if (type == 1) {
                                byte value = data[1];
                                // Each lookup starts from a default constant and keeps it when no
                                // code matches, so a payload of {1, x} with x matching no EqMode
                                // code still calls updateEqMode(NORMAL).
                                EqMode eqMode = EqMode.NORMAL;
                                EqMode[] eqModes = EqMode.values();
                                for (int i = 0; i < eqModes.length; i++) {
                                    if (eqModes[i].code == value) {
                                        eqMode = eqModes[i];
                                        break;
                                    }
                                }
                                model.updateEqMode(eqMode);
                            } else if (type == 2) {
                                byte value = data[1];
                                AncMode ancMode = AncMode.LIGHT_ANC;
                                AncMode[] ancModes = AncMode.values();
                                for (int i = 0; i < ancModes.length; i++) {
                                    if (ancModes[i].code == value) {
                                        ancMode = ancModes[i];
                                        break;
                                    }
                                }
                                // Like the other listeners, playerListener is optional; a null
                                // listener drops the decoded mode.
                                ResultCallback callback = model.playerListener;
                                if (callback != null) {
                                    callback.onResult(ancMode);
                                }
                            } else if (type == 3) {
                                byte value = data[1];
                                SwitchStateOne switchState = SwitchStateOne.OFF;
                                SwitchStateOne[] switchStates = SwitchStateOne.values();
                                for (int i = 0; i < switchStates.length; i++) {
                                    if (switchStates[i].code == value) {
                                        switchState = switchStates[i];
                                        break;
                                    }
                                }
                                ResultCallback callback = model.powerListener;
                                if (callback != null) {
                                    callback.onResult(switchState);
                                }
                            } else {
                                // Any other first byte is logged a second time here and is then
                                // tried against the second chain below.
                                LogUtil.info("DeviceModelImpl", "dealCustomData " + Arrays.toString(data));
                            }

                            // This second chain tests the same first byte again, so bytes 1 to 3
                            // match nothing here. Bytes 4, 5, 7, 8, 9, 10 and 11 each map to their
                            // enum and are posted through the model's dispatcher, which is skipped
                            // when it is null. A first byte such as 6 is only logged.
                            byte key = data[0];
                            if (key == 4) {
                                byte value = data[1];
                                // For example, {4, v} posts an EarMode to postDynamicAudioData,
                                // falling back to OFF when v matches no code.
                                EarMode earMode = EarMode.OFF;
                                EarMode[] earModes = EarMode.values();
                                for (int i = 0; i < earModes.length; i++) {
                                    if (earModes[i].code == value) {
                                        earMode = earModes[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postDynamicAudioData(earMode);
                                }
                            } else if (key == 5) {
                                byte value = data[1];
                                SwitchMode switchMode = SwitchMode.OFF;
                                SwitchMode[] switchModes = SwitchMode.values();
                                for (int i = 0; i < switchModes.length; i++) {
                                    if (switchModes[i].code == value) {
                                        switchMode = switchModes[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postSpatialAudioData(switchMode);
                                }
                            } else if (key == 9) {
                                byte value = data[1];
                                // First byte 9 posts a SoundEffect to postVolumeGearData,
                                // defaulting to NONE rather than OFF.
                                SoundEffect soundEffect = SoundEffect.NONE;
                                SoundEffect[] soundEffects = SoundEffect.values();
                                for (int i = 0; i < soundEffects.length; i++) {
                                    if (soundEffects[i].code == value) {
                                        soundEffect = soundEffects[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postVolumeGearData(soundEffect);
                                }
                            } else if (key == 8) {
                                byte value = data[1];
                                TouchAction touchAction = TouchAction.OFF;
                                TouchAction[] touchActions = TouchAction.values();
                                for (int i = 0; i < touchActions.length; i++) {
                                    if (touchActions[i].code == value) {
                                        touchAction = touchActions[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postLdacData(touchAction);
                                }
                            } else if (key == 7) {
                                byte value = data[1];
                                GestureType gestureType = GestureType.OFF;
                                GestureType[] gestureTypes = GestureType.values();
                                for (int i = 0; i < gestureTypes.length; i++) {
                                    if (gestureTypes[i].code == value) {
                                        gestureType = gestureTypes[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postDualDeviceData(gestureType);
                                }
                            } else if (key == 10) {
                                byte value = data[1];
                                DoubleTapMode doubleTapMode = DoubleTapMode.OFF;
                                DoubleTapMode[] doubleTapModes = DoubleTapMode.values();
                                for (int i = 0; i < doubleTapModes.length; i++) {
                                    if (doubleTapModes[i].code == value) {
                                        doubleTapMode = doubleTapModes[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postCloseKeyData(doubleTapMode);
                                }
                            } else if (key == 11) {
                                byte value = data[1];
                                KeyFunction keyFunction = KeyFunction.OFF;
                                KeyFunction[] keyFunctions = KeyFunction.values();
                                for (int i = 0; i < keyFunctions.length; i++) {
                                    if (keyFunctions[i].code == value) {
                                        keyFunction = keyFunctions[i];
                                        break;
                                    }
                                }
                                ResultDispatcher dispatcher = model.dispatcher;
                                if (dispatcher != null) {
                                    dispatcher.postNoiseData(keyFunction);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Kind 4 answers type-2 custom commands in the same way, sending through the
            // RCSPController held in the s3_2 owner's field b.
            case 4: {
                super.onDeviceCommand(bluetoothDevice, commandBase);
                if (commandBase.getId() == 255) {
                    CustomCmd custom = (CustomCmd) commandBase;
                    CustomParam param = custom.getParam();
                    if (param == null) {
                        if (commandBase.getType() == 2) {
                            byte[] resp = new byte[0];
                            custom.setParam(new CustomParam(resp));
                            custom.setStatus(0);
                            ((RCSPController) ((s3_2) this.owner).b).sendRcspResponse(bluetoothDevice, custom);
                        }
                    } else {
                        byte[] data = param.getData();
                        //print data
                        LogUtil.info("DeviceSettingsModelImpl", String.format("deviceMac = %s onDeviceCommand data = %s", bluetoothDevice.getAddress(), ByteUtil.bytesToHexString(data)));

                        if (commandBase.getType() == 2) {
                            byte[] resp = new byte[0];
                            CustomParam newParam = new CustomParam(resp);
                            custom.setParam(newParam);
                            custom.setStatus(0);
                            ((RCSPController) ((s3_2) this.owner).b).sendRcspResponse(bluetoothDevice, custom);
                        }
                        // For kind 4, two-byte payloads are only logged and no setting is decoded
                        // or posted.
                        s3_2 model = (s3_2) this.owner;
                        model.getClass();
                        if (data != null && data.length == 2) {
                            String tag = "DeviceSettingsModelImpl";
                            LogUtil.info(tag, "dealCustomData " + Arrays.toString(data));
                        }
                    }
                }
                break;
            }
            default:
                super.onDeviceCommand(bluetoothDevice, commandBase);
                break;
        }
        return;
    }


    @Override
    public final void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo musicInfo) {
        switch (this.kind) {
            case 1: {
                super.onID3MusicInfo(bluetoothDevice, musicInfo);
                DeviceModel model = (DeviceModel) this.owner;
                // Kind 1 forwards only the play-status flag of the ID3 info to aiListener.
                boolean playStatus = musicInfo.isPlayStatus();
                ResultCallback callback = model.aiListener;
                if (callback != null) {
                    callback.onResult(playStatus);
                }
                break;
            }
            default:
                super.onID3MusicInfo(bluetoothDevice, musicInfo);
                break;
        }
    }


    @Override
    public final void onVoiceModeList(BluetoothDevice bluetoothDevice, List<VoiceMode> voiceModes) {
        switch (this.kind) {
            case 1: {
                super.onVoiceModeList(bluetoothDevice, voiceModes);
                DeviceModel model = (DeviceModel) this.owner;
                // Kind 1 stores the list on the model, replacing any earlier list; apart from
                // logging, nothing else is done with it here.
                model.voiceModes = voiceModes;
                LogUtil.info("DeviceModelImpl", "VoiceModeList = " + model.voiceModes);
                break;
            }
            default:
                super.onVoiceModeList(bluetoothDevice, voiceModes);
                break;
        }
    }
}

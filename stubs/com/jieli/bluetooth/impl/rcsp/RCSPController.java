// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the RCSP controller through which the app
// connects the earbuds and reads and changes their settings. The earbuds are the in-memory stand-ins of
// com.jieli.standin.Earbuds; every event and result is delivered on the main thread.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.standin.Earbuds;
import com.jieli.standin.EarbudsChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCSPController {
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CONNECTING = 3;

    /** getDeviceSettingsInfo mask bits. */
    public static final int MASK_DEVICE_NAME = 1;
    public static final int MASK_KEY_SETTINGS = 1 << 2;
    public static final int MASK_WORK_MODE = 1 << 4;

    public static final int ERR_NOT_CONNECTED = 0x1001;
    public static final int ERR_BAD_PARAM = 0x1002;
    public static final int ERR_NO_RESPONSE = 0x1003;

    /** Time the earbuds take to answer a connection attempt. */
    static final long CONNECT_DELAY_MS = 300;

    private static RCSPController instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final JL_BluetoothManager linkManager = new JL_BluetoothManager();
    private final List<BluetoothDevice> connected = new ArrayList<>();
    private BluetoothDevice usingDevice;
    private final Map<String, EarbudsChannel> customChannels = new HashMap<>();
    private final Map<String, EarbudsChannel> rcspChannels = new HashMap<>();
    private final ByteArrayOutputStream answerSink = new ByteArrayOutputStream();

    private final Earbuds.DataListener dataListener = (earbuds, data) -> {
        BluetoothDevice device = deviceOf(earbuds);
        if (device != null) {
            CustomCmd cmd = new CustomCmd(CommandBase.TYPE_NEED_RESPONSE, new CustomParam(data));
            dispatch(cb -> cb.onDeviceCommand(device, cmd));
        }
    };

    private final Earbuds.StateListener stateListener = (earbuds, what) -> {
        BluetoothDevice device = deviceOf(earbuds);
        if (device != null) {
            reportState(device, earbuds, what);
        }
    };

    private static String key(BluetoothDevice device) {
        return device.getAddress().toUpperCase(Locale.US);
    }

    public static synchronized RCSPController getInstance() {
        if (instance == null) {
            instance = new RCSPController();
        }
        return instance;
    }

    private interface Event {
        void deliver(BTRcspEventCallback callback);
    }

    private void dispatch(Event event) {
        mainHandler.post(() -> {
            for (BTRcspEventCallback callback : callbacks) {
                event.deliver(callback);
            }
        });
    }

    private <T> void succeed(OnRcspActionCallback<? super T> callback, BluetoothDevice device, T result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(device, result));
        }
    }

    private void fail(OnRcspActionCallback<?> callback, BluetoothDevice device, int code, String message) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(device, new BaseError(code, message)));
        }
    }

    private BluetoothDevice deviceOf(Earbuds earbuds) {
        for (BluetoothDevice device : connected) {
            if (DeviceStatusManager.getInstance().getEarbuds(device) == earbuds) {
                return device;
            }
        }
        return null;
    }

    /** The connected earbuds behind device; reports ERR_NOT_CONNECTED to callback when there are none. */
    private Earbuds earbudsOf(BluetoothDevice device, OnRcspActionCallback<?> callback) {
        Earbuds earbuds = DeviceStatusManager.getInstance().getEarbuds(device);
        if (earbuds == null) {
            fail(callback, device, ERR_NOT_CONNECTED, "device is not connected");
        }
        return earbuds;
    }

    private void reportState(BluetoothDevice device, Earbuds earbuds, int what) {
        switch (what) {
            case Earbuds.STATE_BATTERY:
                DevBroadcastMsg msg = new DevBroadcastMsg(earbuds.getLeftBattery(),
                        earbuds.getRightBattery(), earbuds.getCaseBattery());
                dispatch(cb -> cb.onDeviceBroadcast(device, msg));
                break;
            case Earbuds.STATE_VOICE_MODE:
                VoiceMode mode = new VoiceMode(earbuds.getVoiceMode());
                dispatch(cb -> cb.onCurrentVoiceMode(device, mode));
                break;
            case Earbuds.STATE_MUSIC:
                ID3MusicInfo info = new ID3MusicInfo(earbuds.isPlaying());
                dispatch(cb -> cb.onID3MusicInfo(device, info));
                break;
            default:
                // The SDK has no event for the link between the two earbuds.
                break;
        }
    }

    private List<VoiceMode> voiceModeList(Earbuds earbuds) {
        List<VoiceMode> list = new ArrayList<>();
        for (int mode : earbuds.getVoiceModes()) {
            list.add(new VoiceMode(mode));
        }
        return list;
    }

    // ---- callbacks ----

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbacks.remove(callback);
    }

    // ---- connection ----

    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return DeviceStatusManager.getInstance().getEarbuds(device) != null;
    }

    /** Reports 3 (connecting), then 1 once the earbuds answer, or 2 when none answer at that address. */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (isDeviceConnected(device)) {
            usingDevice = device;
            dispatch(cb -> cb.onConnection(device, STATUS_CONNECTED));
            return;
        }
        if (linkManager.isConnecting(device)) {
            return;
        }
        dispatch(cb -> cb.onConnection(device, STATUS_CONNECTING));
        linkManager.startConnect(device, this::onLinked);
        // The attempt completes after the fixed CONNECT_DELAY_MS and succeeds whenever an
        // in-memory earbuds object sits at that address, while the SDK completes it only when a
        // real Bluetooth link to the device is made or fails, so its timing varies.
        mainHandler.postDelayed(() -> JL_BluetoothManager.g(linkManager), CONNECT_DELAY_MS);
    }

    private void onLinked(BluetoothDevice device, Earbuds earbuds) {
        if (earbuds == null) {
            for (BTRcspEventCallback callback : callbacks) {
                callback.onConnection(device, STATUS_FAILED);
            }
            return;
        }
        connected.add(device);
        usingDevice = device;
        DeviceStatusManager.getInstance().onConnected(device, earbuds);
        DeviceAddrManager.getInstance().addHistoryBluetoothDevice(device);
        earbuds.addDataListener(dataListener);
        earbuds.addStateListener(stateListener);
        for (BTRcspEventCallback callback : callbacks) {
            callback.onConnection(device, STATUS_CONNECTED);
        }
        List<VoiceMode> modes = voiceModeList(earbuds);
        dispatch(cb -> cb.onVoiceModeList(device, modes));
        reportState(device, earbuds, Earbuds.STATE_VOICE_MODE);
        if (earbuds.isAdvBroadcast()) {
            // The earbuds send their battery in their broadcast, while the app leaves it on.
            reportState(device, earbuds, Earbuds.STATE_BATTERY);
        }
        reportState(device, earbuds, Earbuds.STATE_MUSIC);
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (linkManager.isConnecting(device)) {
            linkManager.cancelConnect();
            dispatch(cb -> cb.onConnection(device, STATUS_DISCONNECTED));
            return;
        }
        Earbuds earbuds = DeviceStatusManager.getInstance().getEarbuds(device);
        if (earbuds == null) {
            return;
        }
        earbuds.removeDataListener(dataListener);
        earbuds.removeStateListener(stateListener);
        earbuds.stopRing();
        // Free again, the earbuds advertise again.
        earbuds.setAdvBroadcast(true);
        rcspChannels.remove(key(device));
        DeviceStatusManager.getInstance().onDisconnected(device);
        for (int i = connected.size() - 1; i >= 0; i--) {
            if (connected.get(i).getAddress().equalsIgnoreCase(device.getAddress())) {
                connected.remove(i);
            }
        }
        if (usingDevice != null && usingDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
            usingDevice = connected.isEmpty() ? null : connected.get(connected.size() - 1);
        }
        dispatch(cb -> cb.onConnection(device, STATUS_DISCONNECTED));
    }

    /** The earbuds restart: the link drops now and the result follows. */
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<? super Boolean> callback) {
        if (earbudsOf(device, callback) == null) {
            return;
        }
        // Success is posted and the link dropped at once, with no command sent over Bluetooth; the
        // SDK learns of the restart only from the device over a real link.
        succeed(callback, device, Boolean.TRUE);
        disconnectDevice(device);
    }

    // ---- settings ----

    /** Switches the BLE advertising of the earbuds on or off (what a scan finds of them). */
    public void controlAdvBroadcast(BluetoothDevice device, boolean enable,
                                    OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds != null) {
            boolean wasOn = earbuds.isAdvBroadcast();
            earbuds.setAdvBroadcast(enable);
            succeed(callback, device, Boolean.TRUE);
            if (enable && !wasOn) {
                // Broadcasting again, the earbuds send their battery in it; a broadcast already on
                // sends it only when the battery changes.
                reportState(device, earbuds, Earbuds.STATE_BATTERY);
            }
        }
    }

    /** Result: the number of key settings the earbuds stored. */
    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> keySettings,
                                  OnRcspActionCallback<? super Integer> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        if (keySettings == null || keySettings.isEmpty()) {
            fail(callback, device, ERR_BAD_PARAM, "no key settings");
            return;
        }
        // Key settings, like the other settings calls here, change the in-memory earbuds at once
        // and post the result right away; the SDK sends a command over the Bluetooth link and
        // reports only after the device has answered.
        for (ADVInfoResponse.KeySettings setting : keySettings) {
            earbuds.setKeyFunction(setting.getKeyNum(), setting.getAction(), setting.getFunction());
        }
        succeed(callback, device, keySettings.size());
    }

    /** Result: 0, the status of the earbuds, once they stored the name. */
    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<? super Integer> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        int status = earbuds.setDeviceName(name);
        if (status == 0) {
            succeed(callback, device, status);
        } else {
            fail(callback, device, ERR_BAD_PARAM, "device refused the name, status " + status);
        }
    }

    /** Stores the work mode; result: the mode the earbuds now use. */
    public void configWorkMode(BluetoothDevice device, int mode, OnRcspActionCallback<? super Integer> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds != null) {
            earbuds.setWorkMode(mode);
            succeed(callback, device, mode);
        }
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        if (eqInfo == null) {
            fail(callback, device, ERR_BAD_PARAM, "no eq info");
            return;
        }
        earbuds.setEq(eqInfo.getMode(), eqInfo.getFreqs());
        succeed(callback, device, Boolean.TRUE);
    }

    /** Reads the settings named by mask (MASK_* bits) from the earbuds. */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask,
                                      OnRcspActionCallback<? super ADVInfoResponse> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        ADVInfoResponse response = new ADVInfoResponse();
        if ((mask & MASK_DEVICE_NAME) != 0) {
            response.setDeviceName(earbuds.getDeviceName());
        }
        if ((mask & MASK_KEY_SETTINGS) != 0) {
            for (int[] key : earbuds.getKeyFunctions()) {
                response.getKeySettingsList().add(
                        new ADVInfoResponse.KeySettings().setKeyNum(key[0]).setAction(key[1]).setFunction(key[2]));
            }
        }
        if ((mask & MASK_WORK_MODE) != 0) {
            response.setWorkModel(earbuds.getWorkMode());
        }
        succeed(callback, device, response);
    }

    /**
     * Find the earbuds: op 1 rings, 0 stops; timeoutSec ends the ring by itself; way 0 both sides, 1
     * left, 2 right; player 1 plays the ring on the earbuds.
     */
    public void searchDev(BluetoothDevice device, int op, int timeoutSec, int way, int player,
                          OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        if (op == 1) {
            earbuds.ring(way, timeoutSec);
        } else {
            earbuds.stopRing();
        }
        succeed(callback, device, Boolean.TRUE);
    }

    // ---- noise-control (voice) modes ----

    /** Reports the modes of the earbuds through onVoiceModeList, then TRUE. */
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds != null) {
            List<VoiceMode> modes = voiceModeList(earbuds);
            dispatch(cb -> cb.onVoiceModeList(device, modes));
            succeed(callback, device, Boolean.TRUE);
        }
    }

    /** Reports the current mode through onCurrentVoiceMode, then TRUE. */
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds != null) {
            reportState(device, earbuds, Earbuds.STATE_VOICE_MODE);
            succeed(callback, device, Boolean.TRUE);
        }
    }

    /** The earbuds switch mode and report it through onCurrentVoiceMode. */
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode,
                                    OnRcspActionCallback<? super Boolean> callback) {
        Earbuds earbuds = earbudsOf(device, callback);
        if (earbuds == null) {
            return;
        }
        if (voiceMode == null || !earbuds.setVoiceMode(voiceMode.getMode())) {
            fail(callback, device, ERR_BAD_PARAM, "unsupported voice mode " + voiceMode);
            return;
        }
        succeed(callback, device, Boolean.TRUE);
    }

    // ---- custom commands: the app's own protocol ----

    /**
     * Sends a custom command: {key, value} / {key} (Earbuds.customSetting), or frames of the app's own protocol,
     * which the earbuds answer (EarbudsChannel). The answer comes back as a CustomCmd with status 0.
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        Earbuds earbuds = DeviceStatusManager.getInstance().getEarbuds(device);
        BaseError error = null;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (earbuds == null) {
            error = new BaseError(ERR_NOT_CONNECTED, "device is not connected");
        } else if (!(command instanceof CustomCmd) || ((CustomCmd) command).getParam() == null) {
            error = new BaseError(ERR_BAD_PARAM, "not a custom command with data");
        } else {
            byte[] data = ((CustomCmd) command).getParam().getData();
            if (data.length == 1 || data.length == 2) {
                byte[] value = earbuds.customSetting(data);
                answer.write(value, 0, value.length);
            } else {
                EarbudsChannel channel = rcspChannels.get(key(device));
                if (channel == null) {
                    channel = new EarbudsChannel(earbuds, frame -> answerSink.write(frame, 0, frame.length));
                    rcspChannels.put(key(device), channel);
                }
                answerSink.reset();
                channel.receive(data);
                answer.write(answerSink.toByteArray(), 0, answerSink.size());
                if (answer.size() == 0 && command.getType() == CommandBase.TYPE_NEED_RESPONSE) {
                    error = new BaseError(ERR_NO_RESPONSE, "device did not answer");
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            BaseError err = error.setOpCode(command == null ? -1 : command.getId());
            mainHandler.post(() -> callback.onErrCode(device, err));
            return;
        }
        CustomCmd reply = new CustomCmd(CommandBase.TYPE_NO_RESPONSE, new CustomParam(answer.toByteArray()));
        reply.setStatus(0);
        mainHandler.post(() -> callback.onCommandResponse(device, reply));
    }

    /**
     * Opens the data channel of the app's own protocol to the earbuds at this address (connected over
     * RCSP or not); the frames the earbuds send arrive at onDeviceData on the main thread. false when no
     * earbuds answer at that address.
     */
    public boolean openCustomChannel(BluetoothDevice device, Consumer<byte[]> onDeviceData) {
        Earbuds earbuds = Earbuds.find(device);
        if (earbuds == null || onDeviceData == null) {
            return false;
        }
        closeCustomChannel(device);
        EarbudsChannel channel = new EarbudsChannel(earbuds,
                frame -> mainHandler.post(() -> onDeviceData.accept(frame)));
        channel.open();
        customChannels.put(key(device), channel);
        return true;
    }

    /** Writes frames to the earbuds; false when the channel is not open. */
    public boolean writeCustomChannel(BluetoothDevice device, byte[] frame) {
        EarbudsChannel channel = device == null ? null : customChannels.get(key(device));
        if (channel == null || frame == null) {
            return false;
        }
        channel.receive(frame);
        return true;
    }

    public void closeCustomChannel(BluetoothDevice device) {
        EarbudsChannel channel = device == null ? null : customChannels.remove(key(device));
        if (channel != null) {
            channel.close();
        }
    }

    /** The app's reply to a command the earbuds sent (see BTRcspEventCallback.onDeviceCommand). */
    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
        Earbuds earbuds = DeviceStatusManager.getInstance().getEarbuds(device);
        if (earbuds != null && response != null) {
            earbuds.onResponse(response.getStatus());
        }
    }
}

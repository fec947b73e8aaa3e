package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

/**
 * Command channel to one pair of earbuds: requests go out through the CommDelegate, received
 * bytes come in through handleData, and the values the earbuds report land in the LiveData
 * getters and in the registered callbacks (always on the main thread).
 */
public interface DeviceCommManager {

    /** Answer (or missing answer) to one request. */
    interface RequestCallback {
        void onComplete(Request request, Object result);

        void onTimeout(Request request);
    }

    /** A value pushed by the earbuds, parsed by the handler class registered with it. */
    interface NotificationCallback {
        void onReceiveNotification(Object value);
    }

    /** A device-info value, parsed by the handler class registered with its key. */
    interface DeviceInfoCallback {
        void onReceiveInfo(Object value);
    }

    /** Writes one framed packet to the link; returns false when the link cannot take it. */
    interface CommDelegate {
        boolean sendData(byte[] data);
    }

    void setCommDelegate(CommDelegate delegate);

    void setMaxPacketSize(int size);

    int getMaxPayloadSize();

    void sendRequest(Request request);

    void sendRequest(Request request, RequestCallback callback);

    void handleData(byte[] data);

    void reset();

    void registerDeviceInfoCallback(byte key, Class<? extends PayloadHandler> handlerClass, DeviceInfoCallback callback);

    void unregisterDeviceInfoCallback(byte key);

    void registerNotificationCallback(byte key, Class<? extends PayloadHandler> handlerClass, NotificationCallback callback);

    void unregisterNotificationCallback(byte key);

    void registerResponseCallable(byte command, Class<? extends PayloadHandler> handlerClass);

    MutableLiveData<DevicePower> getDevicePower();

    MutableLiveData<Integer> getDeviceFirmwareVersion();

    MutableLiveData<RemoteEqSetting> getDeviceEqSetting();

    MutableLiveData<Boolean> getDevicePlayState();

    MutableLiveData<Byte> getDeviceWorkMode();

    MutableLiveData<Boolean> getDeviceTwsConnected();

    MutableLiveData<Byte> getDeviceAncMode();

    MutableLiveData<Integer> getDeviceAncGain();

    MutableLiveData<Boolean> getDeviceSoundEffect3d();

    MutableLiveData<Boolean> getDeviceDynamicAudio();

    MutableLiveData<Boolean> getDeviceBassBoost();

    MutableLiveData<Boolean> getDeviceVocalBoost();

    MutableLiveData<Boolean> getLDAC();

    MutableLiveData<Boolean> getDualDevice();

    MutableLiveData<Integer> getVolumeGear();

    MutableLiveData<Boolean> getCloseKey();

    MutableLiveData<Boolean> getNoise();

    MutableLiveData<Map<Integer, Integer>> getDeviceCallStatusUiInfo();
}

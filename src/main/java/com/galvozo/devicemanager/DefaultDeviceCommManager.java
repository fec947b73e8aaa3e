/*
 * Frames outgoing requests into numbered packets, hands them to the CommDelegate, and turns merged
 * incoming frames into callbacks and LiveData updates for one earbud link. sendRequest splits the
 * payload, records a Pending entry whose timeout is posted on the main-thread handler, and writes
 * each packet. handleData feeds raw bytes to the FrameParser, which posts merged responses,
 * notifications and errors back to handleMessage. onResponse completes the earliest pending
 * request for the same command and routes its values, while onNotification routes pushed values by
 * key to the registered parsers. The constructor registers default parsers that feed the LiveData
 * fields, and reset drops pending requests, merge state and the sequence counter.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.devicemanager.cmd.deviceinfo.DeviceInfoBooleanCallable;
import com.galvozo.devicemanager.cmd.deviceinfo.DeviceInfoKeyCallable;
import com.galvozo.devicemanager.cmd.payloadhandler.ByteValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.CallStatusKeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.DevicePowerPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.EqSettingPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.IntValuePayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * DeviceCommManager of one SPP link.
 * <p>
 * Frame on the wire (both directions):
 * <pre>
 * header | cmd | cmdType | seqInfo | length | payload (length bytes)
 * </pre>
 * header: bit 7 set when the sender expects an answer, bits 0-3 the frame sequence number (0-15,
 * wrapping). cmdType: 1 request, 2 response, 3 notification. seqInfo: high nibble the packet
 * count minus one, low nibble the packet index. A payload longer than the packet size is split
 * into up to 16 packets that the receiver merges.
 * <p>
 * A device-info request (command 0x20) lists info keys; its response is a (key, length, value)
 * list. The earbuds push changed values as notifications with command 0x21 in the same form.
 * Any other response carries a status byte (0 = done) unless a parser class is registered for
 * its command. Every callback runs on the main thread.
 */
public class DefaultDeviceCommManager implements DeviceCommManager, Handler.Callback {
    private static final String TAG = "DeviceCommManager";

    public static final byte CMD_TYPE_REQUEST = 1;
    public static final byte CMD_TYPE_RESPONSE = 2;
    public static final byte CMD_TYPE_NOTIFICATION = 3;
    public static final byte NOTIFY_DEVICE_INFO = 0x21;
    /**
     * Five header bytes, in the order sendRequest writes them: header, cmd, cmdType, seqInfo and
     * length.
     */
    public static final int HEADER_LENGTH = 5;
    /**
     * The packet count minus one must fit the high nibble of seqInfo, so the values 0 to 15 encode
     * 1 to 16 packets.
     */
    public static final int MAX_PACKETS = 16;

    /**
     * Pairs the parser class for a key with the callback that receives the parsed value; parse
     * creates a new instance of the class for every value.
     */
    private static final class Registration<C> {
        final Class<? extends PayloadHandler> handlerClass;
        final C callback;

        Registration(Class<? extends PayloadHandler> handlerClass, C callback) {
            this.handlerClass = handlerClass;
            this.callback = callback;
        }
    }

    /**
     * One request awaiting its response. timeout is assigned after construction because the lambda
     * refers to this very entry, and removal from pendingRequests decides whether the response or
     * the timeout wins.
     */
    private static final class Pending {
        final Request request;
        final RequestCallback callback;
        Runnable timeout;

        Pending(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /**
     * Bound to the main looper with this class as its Callback, so handleMessage, and with it
     * onResponse and onNotification, runs on the main thread whichever thread called handleData.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * The parser and its merge state share this handler, so every merged message comes back here
     * as a Message with what 0, 1 or 2.
     */
    private final FrameParser frameParser = new FrameParser(handler, new DeviceViewModel(handler));
    /**
     * Keyed by the info key inside device-info answers; a later registration for a key replaces
     * the earlier one, including the constructor's defaults.
     */
    private final HashMap<Byte, Registration<DeviceInfoCallback>> deviceInfoCallbacks = new HashMap<>();
    /**
     * Keyed by the info key for 0x21 notifications and by the command byte for any other
     * notification, so both kinds share one key space.
     */
    private final HashMap<Byte, Registration<NotificationCallback>> notificationCallbacks = new HashMap<>();
    /**
     * Parser classes for plain responses, by command; commands missing here get the status-byte
     * result.
     */
    private final HashMap<Byte, Class<? extends PayloadHandler>> responseCallables = new HashMap<>();
    /**
     * Kept in send order and guarded by its own lock; onResponse takes the earliest entry with a
     * matching command, so two outstanding requests for one command complete in the order they
     * were sent.
     */
    private final ArrayList<Pending> pendingRequests = new ArrayList<>();
    private CommDelegate commDelegate;
    /**
     * With the default of 255, each packet carries up to 250 payload bytes.
     */
    private int maxPacketSize = 255;
    /**
     * Read and written only under the instance lock, in nextSendSeq and reset.
     */
    private byte sendSeq;

    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<Boolean> devicePlayState = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceTwsConnected = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceSoundEffect3d = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceDynamicAudio = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceBassBoost = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceVocalBoost = new MutableLiveData<>();
    private final MutableLiveData<Boolean> ldac = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dualDevice = new MutableLiveData<>();
    private final MutableLiveData<Integer> volumeGear = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeKey = new MutableLiveData<>();
    private final MutableLiveData<Boolean> noise = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceCallStatusUiInfo = new MutableLiveData<>();

    /**
     * Two paths feed the same LiveData fields: answers to device-info requests and values pushed
     * as notifications. Every key is registered in both maps except the firmware version, which
     * arrives only as a device-info answer.
     */
    public DefaultDeviceCommManager() {
        // Answers to device-info requests.
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, new DeviceInfoValueForwarder(devicePower, 0));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_FIRMWARE_VERSION, IntValuePayloadHandler.class, new DeviceInfoValueForwarder(deviceFirmwareVersion, 7));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_EQ_SETTING, EqSettingPayloadHandler.class, new DeviceInfoValueForwarder(deviceEqSetting, 25));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_PLAY_STATE, DeviceInfoBooleanCallable.class, new DeviceInfoFlagForwarder(devicePlayState, 1));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_WORK_MODE, ByteValuePayloadHandler.class, new DeviceInfoFlagForwarder(deviceWorkMode, 0));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_TWS_CONNECTED, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(deviceTwsConnected, 1));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_ANC_MODE, ByteValuePayloadHandler.class, new DeviceInfoValueForwarder(deviceAncMode, 2));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_ANC_GAIN, IntValuePayloadHandler.class, new DeviceInfoValueForwarder(deviceAncGain, 8));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_SOUND_EFFECT_3D, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(deviceSoundEffect3d, 3));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_DYNAMIC_AUDIO, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(deviceDynamicAudio, 4));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_BASS_BOOST, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(deviceBassBoost, 5));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_VOCAL_BOOST, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(deviceVocalBoost, 13));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_LDAC, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(ldac, 15));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_DUAL_DEVICE, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(dualDevice, 16));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_VOLUME_GEAR, IntValuePayloadHandler.class, new DeviceInfoValueForwarder(volumeGear, 9));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_CLOSE_KEY, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(closeKey, 17));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_NOISE, DeviceInfoBooleanCallable.class, new DeviceInfoValueForwarder(noise, 18));
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_CALL_STATUS_UI, CallStatusKeyPayloadHandler.class, new DeviceInfoValueForwarder(deviceCallStatusUiInfo, 19));
        // The combined simple-values key goes to a router that receives this manager rather than a
        // LiveData field.
        registerDeviceInfoCallback(DeviceInfoRequest.INFO_SIMPLE_VALUES, DeviceInfoKeyCallable.class, new DeviceInfoRouter(0, this));

        // Values the earbuds push on their own.
        registerNotificationCallback(DeviceInfoRequest.INFO_POWER, DevicePowerPayloadHandler.class, new NotificationValueForwarder(devicePower, 0));
        registerNotificationCallback(DeviceInfoRequest.INFO_PLAY_STATE, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(devicePlayState, 1));
        registerNotificationCallback(DeviceInfoRequest.INFO_ANC_GAIN, IntValuePayloadHandler.class, new NotificationValueForwarder(deviceAncGain, 2));
        registerNotificationCallback(DeviceInfoRequest.INFO_VOLUME_GEAR, IntValuePayloadHandler.class, new NotificationValueForwarder(volumeGear, 3));
        registerNotificationCallback(DeviceInfoRequest.INFO_TWS_CONNECTED, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(deviceTwsConnected, 4));
        registerNotificationCallback(DeviceInfoRequest.INFO_SOUND_EFFECT_3D, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(deviceSoundEffect3d, 5));
        registerNotificationCallback(DeviceInfoRequest.INFO_DYNAMIC_AUDIO, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(deviceDynamicAudio, 6));
        registerNotificationCallback(DeviceInfoRequest.INFO_BASS_BOOST, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(deviceBassBoost, 7));
        registerNotificationCallback(DeviceInfoRequest.INFO_VOCAL_BOOST, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(deviceVocalBoost, 8));
        registerNotificationCallback(DeviceInfoRequest.INFO_CALL_STATUS_UI, CallStatusKeyPayloadHandler.class, new NotificationValueForwarder(deviceCallStatusUiInfo, 9));
        registerNotificationCallback(DeviceInfoRequest.INFO_LDAC, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(ldac, 10));
        registerNotificationCallback(DeviceInfoRequest.INFO_EQ_SETTING, EqSettingPayloadHandler.class, new NotificationValueForwarder(deviceEqSetting, 11));
        registerNotificationCallback(DeviceInfoRequest.INFO_WORK_MODE, ByteValuePayloadHandler.class, new NotificationValueForwarder(deviceWorkMode, 12));
        registerNotificationCallback(DeviceInfoRequest.INFO_DUAL_DEVICE, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(dualDevice, 13));
        registerNotificationCallback(DeviceInfoRequest.INFO_ANC_MODE, ByteValuePayloadHandler.class, new NotificationValueForwarder(deviceAncMode, 14));
        registerNotificationCallback(DeviceInfoRequest.INFO_CLOSE_KEY, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(closeKey, 15));
        registerNotificationCallback(DeviceInfoRequest.INFO_NOISE, DeviceInfoBooleanCallable.class, new NotificationValueForwarder(noise, 18));
        registerNotificationCallback(DeviceInfoRequest.INFO_SIMPLE_VALUES, DeviceInfoKeyCallable.class, new NotificationRouter(0, this));
    }

    // ---------------------------------------------------------------- link

    @Override
    public void setCommDelegate(CommDelegate delegate) {
        // sendRequest reads the delegate again for every packet, so setting or clearing it
        // mid-send affects the remaining packets.
        this.commDelegate = delegate;
    }

    /**
     * Example: setMaxPacketSize(4) stores 6, which leaves one payload byte per packet.
     */
    @Override
    public void setMaxPacketSize(int size) {
        // A packet must hold the header and at least one payload byte.
        this.maxPacketSize = Math.max(size, HEADER_LENGTH + 1);
    }

    /**
     * Examples: a packet size of 255 gives 250; 1024 gives 255 because of the cap; 6 gives 1.
     */
    @Override
    public int getMaxPayloadSize() {
        // The length field is one byte, so a packet carries at most 255 payload bytes.
        return Math.min(maxPacketSize - HEADER_LENGTH, 255);
    }

    @Override
    public void sendRequest(Request request) {
        // Without a callback no Pending entry or timeout is created; the response is still parsed
        // and device-info values still reach their callbacks.
        sendRequest(request, null);
    }

    @Override
    public void sendRequest(Request request, RequestCallback callback) {
        byte[] payload = request.getPayload();
        // A null payload goes out as one packet with length 0.
        if (payload == null) payload = new byte[0];
        int chunk = getMaxPayloadSize();
        // Ceiling division with a floor of one packet. With a chunk of 250, a 600-byte payload
        // gives (600 + 249) / 250 = 3 packets of 250, 250 and 100 bytes; an empty payload gives 0,
        // raised to 1.
        int total = Math.max(1, (payload.length + chunk - 1) / chunk);
        // More than 16 packets cannot be encoded; at the default chunk of 250 this refuses
        // payloads over 4000 bytes before any byte is sent, and posts the same type-3
        // DispatchRunnable the timeout runs.
        if (total > MAX_PACKETS) {
            Log.w(TAG, "Payload too long for " + request + ": " + payload.length + " bytes");
            if (callback != null) handler.post(new DispatchRunnable(callback, 3, request));
            return;
        }
        // The entry is added before the first packet goes out, so a fast response on the main
        // thread already finds it.
        if (callback != null) {
            final Pending pending = new Pending(request, callback);
            // The timeout acts only if it can still remove the entry; once onResponse or reset has
            // removed it, the timeout does nothing, so at most one of the two paths reaches the
            // callback.
            pending.timeout = () -> {
                synchronized (pendingRequests) {
                    if (!pendingRequests.remove(pending)) return;
                }
                new DispatchRunnable(pending.callback, 3, pending.request).run();
            };
            synchronized (pendingRequests) {
                pendingRequests.add(pending);
            }
            // The delay comes from the request: 3000 ms unless a subclass overrides getTimeout.
            handler.postDelayed(pending.timeout, request.getTimeout());
        }
        for (int index = 0; index < total; index++) {
            int offset = index * chunk;
            int length = Math.min(chunk, payload.length - offset);
            byte[] packet = new byte[HEADER_LENGTH + length];
            // Bit 7 says an answer is expected. Each packet, not each request, takes the next
            // sequence number, so a three-packet request uses three numbers.
            packet[0] = (byte) (0x80 | nextSendSeq());
            packet[1] = request.getCommand();
            packet[2] = CMD_TYPE_REQUEST;
            // Example: packet index 1 of 3 gives (2 << 4) | 1 = 0x21.
            packet[3] = (byte) (((total - 1) << 4) | index);
            // getMaxPayloadSize caps the length at 255, so the cast keeps every bit of it.
            packet[4] = (byte) length;
            System.arraycopy(payload, offset, packet, HEADER_LENGTH, length);
            CommDelegate delegate = commDelegate;
            if (delegate == null || !delegate.sendData(packet)) {
                // The link is gone: the request will only hear its timeout.
                Log.w(TAG, "Failed to send " + request);
                return;
            }
        }
    }

    /**
     * Returns the current number and advances it modulo 16, so 15 is followed by 0. Synchronized
     * because sendRequest can be called from several threads.
     */
    private synchronized byte nextSendSeq() {
        byte seq = sendSeq;
        sendSeq = (byte) ((sendSeq + 1) & 15);
        return seq;
    }

    @Override
    public void handleData(byte[] data) {
        // Null or empty input returns at once without touching the parser state.
        if (data == null || data.length == 0) return;
        // Parsing runs on the caller's thread under the parser lock, so chunks from different
        // threads are merged one at a time; as FrameParser states, a DispatchRunnable of a type
        // above 3 does the parsing and reports through the main-thread handler.
        synchronized (frameParser) {
            new DispatchRunnable(frameParser, 4, data).run();
        }
    }

    @Override
    public void reset() {
        // Timeouts are cancelled and entries dropped without calling any callback, so requests
        // still pending at reset hear nothing.
        synchronized (pendingRequests) {
            for (Pending pending : pendingRequests) {
                handler.removeCallbacks(pending.timeout);
            }
            pendingRequests.clear();
        }
        synchronized (frameParser) {
            // Clears the expected frame sequence number and any partly merged message.
            frameParser.reset();
        }
        synchronized (this) {
            sendSeq = 0;
        }
    }

    // ---------------------------------------------------------------- registrations

    @Override
    public void registerDeviceInfoCallback(byte key, Class<? extends PayloadHandler> handlerClass, DeviceInfoCallback callback) {
        // A later registration for the same key replaces the earlier one.
        deviceInfoCallbacks.put(key, new Registration<>(handlerClass, callback));
    }

    @Override
    public void unregisterDeviceInfoCallback(byte key) {
        deviceInfoCallbacks.remove(key);
    }

    @Override
    public void registerNotificationCallback(byte key, Class<? extends PayloadHandler> handlerClass, NotificationCallback callback) {
        notificationCallbacks.put(key, new Registration<>(handlerClass, callback));
    }

    @Override
    public void unregisterNotificationCallback(byte key) {
        notificationCallbacks.remove(key);
    }

    @Override
    public void registerResponseCallable(byte command, Class<? extends PayloadHandler> handlerClass) {
        // The registered parser's result replaces the status boolean as the result passed to
        // onComplete.
        responseCallables.put(command, handlerClass);
    }

    // ---------------------------------------------------------------- incoming

    @Override
    public boolean handleMessage(Message msg) {
        // The what codes are the ones the parser posts: 0 response, 1 notification, 2 error;
        // returning false for others lets Handler fall back to its own handleMessage.
        switch (msg.what) {
            case 0:
                onResponse((Response) msg.obj);
                return true;
            case 1:
                onNotification((Notification) msg.obj);
                return true;
            case 2:
                // arg1 holds the error code posted by the parser.
                Log.w(TAG, "Frame error " + msg.arg1);
                return true;
            default:
                return false;
        }
    }

    private void onResponse(Response response) {
        // A Response holds only a command and payload, so the pending request is matched by
        // command alone.
        Pending pending = null;
        synchronized (pendingRequests) {
            Iterator<Pending> it = pendingRequests.iterator();
            while (it.hasNext()) {
                Pending p = it.next();
                if (p.request.getCommand() == response.getCommand()) {
                    pending = p;
                    it.remove();
                    break;
                }
            }
        }
        // Cancelling outside the lock is enough, since the timeout also runs on the main thread
        // and re-checks the list before acting.
        if (pending != null) handler.removeCallbacks(pending.timeout);

        byte[] payload = response.getPayload();
        Object result;
        // Device-info answers are split into (key, value) entries; each known key is parsed and
        // sent to its callback, unknown keys are logged and skipped, and the requester receives
        // the raw map rather than the parsed values.
        if (response.getCommand() == DeviceInfoRequest.COMMAND) {
            Map<Byte, byte[]> values = TlvResponsePayloadHandler.parse(payload);
            for (Map.Entry<Byte, byte[]> entry : values.entrySet()) {
                Registration<DeviceInfoCallback> registration = deviceInfoCallbacks.get(entry.getKey());
                if (registration == null) {
                    Log.w(TAG, "No device info callback for key " + entry.getKey());
                    continue;
                }
                // parse returns null on failure, so device-info callbacks can receive null.
                new DispatchRunnable(registration.callback, 2, parse(registration.handlerClass, entry.getValue())).run();
            }
            result = values;
        } else {
            Class<? extends PayloadHandler> callable = responseCallables.get(response.getCommand());
            // Examples for the status branch: payload {0} gives true, {1} gives false, and an
            // empty payload also gives true.
            if (callable != null) {
                result = parse(callable, payload);
            } else {
                // Status byte: 0 means the earbuds carried the command out.
                result = payload.length == 0 || payload[0] == 0;
            }
        }
        // With no matching entry (no callback given, or the timeout already fired) the values
        // above were still dispatched, but the result is dropped. The call is direct because this
        // already runs on the main thread.
        if (pending != null) {
            pending.callback.onComplete(pending.request, result);
        }
    }

    private void onNotification(Notification notification) {
        // A 0x21 payload holds (key, length, value) entries like a device-info answer; any other
        // notification is looked up by its command byte with its whole payload.
        if (notification.getCommand() == NOTIFY_DEVICE_INFO) {
            Map<Byte, byte[]> values = TlvResponsePayloadHandler.parse(notification.getPayload());
            for (Map.Entry<Byte, byte[]> entry : values.entrySet()) {
                deliverNotification(entry.getKey(), entry.getValue());
            }
        } else {
            deliverNotification(notification.getCommand(), notification.getPayload());
        }
    }

    private void deliverNotification(byte key, byte[] value) {
        // Keys with no registration are logged and their values dropped.
        Registration<NotificationCallback> registration = notificationCallbacks.get(key);
        if (registration == null) {
            Log.w(TAG, "No notification callback for key " + key);
            return;
        }
        new DispatchRunnable(registration.callback, 1, parse(registration.handlerClass, value)).run();
    }

    /**
     * Creates the handler class through its public byte[] constructor for each value and runs
     * call; a missing constructor or any exception while parsing is logged and yields null.
     */
    private static Object parse(Class<? extends PayloadHandler> handlerClass, byte[] value) {
        try {
            PayloadHandler<?> payloadHandler = handlerClass.getConstructor(byte[].class).newInstance((Object) value);
            return payloadHandler.call();
        } catch (Exception e) {
            Log.w(TAG, "Cannot parse with " + handlerClass.getSimpleName(), e);
            return null;
        }
    }

    /**
     * One-byte values reported together under INFO_SIMPLE_VALUES: each key sets the value of the
     * same device-info key.
     */
    public void updateDeviceInfo(Map<Integer, Integer> map) {
        if (map == null) return;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            Integer key = entry.getKey();
            Integer value = entry.getValue();
            if (key == null || value == null) continue;
            // Any nonzero value counts as on: 2 gives true, 0 gives false.
            boolean on = value != 0;
            // Keys are compared on their low eight bits, so key 0x105 is handled as 0x05.
            switch (key.byteValue()) {
                // postValue may be called from any thread; observers hear it later on the main
                // thread, and of several posts before then only the last is delivered.
                case DeviceInfoRequest.INFO_PLAY_STATE: devicePlayState.postValue(on); break;
                // byteValue keeps the low eight bits, so 200 becomes the Byte -56.
                case DeviceInfoRequest.INFO_WORK_MODE: deviceWorkMode.postValue(value.byteValue()); break;
                case DeviceInfoRequest.INFO_TWS_CONNECTED: deviceTwsConnected.postValue(on); break;
                case DeviceInfoRequest.INFO_ANC_MODE: deviceAncMode.postValue(value.byteValue()); break;
                // Masking keeps the value in 0 to 255: 300 gives 44 and -1 gives 255.
                case DeviceInfoRequest.INFO_ANC_GAIN: deviceAncGain.postValue(value & 0xFF); break;
                case DeviceInfoRequest.INFO_SOUND_EFFECT_3D: deviceSoundEffect3d.postValue(on); break;
                case DeviceInfoRequest.INFO_DYNAMIC_AUDIO: deviceDynamicAudio.postValue(on); break;
                case DeviceInfoRequest.INFO_BASS_BOOST: deviceBassBoost.postValue(on); break;
                case DeviceInfoRequest.INFO_VOCAL_BOOST: deviceVocalBoost.postValue(on); break;
                case DeviceInfoRequest.INFO_LDAC: ldac.postValue(on); break;
                case DeviceInfoRequest.INFO_DUAL_DEVICE: dualDevice.postValue(on); break;
                case DeviceInfoRequest.INFO_VOLUME_GEAR: volumeGear.postValue(value & 0xFF); break;
                case DeviceInfoRequest.INFO_CLOSE_KEY: closeKey.postValue(on); break;
                case DeviceInfoRequest.INFO_NOISE: noise.postValue(on); break;
                // Keys with their own parsers, such as power, firmware version, EQ and call
                // status, are not handled here and end up in this branch.
                default:
                    Log.w(TAG, "Unknown simple info key " + key);
                    break;
            }
        }
    }

    // ---------------------------------------------------------------- values

    @Override public MutableLiveData<DevicePower> getDevicePower() { return devicePower; }

    /**
     * Each getter returns the same instance for the life of the manager, so an observer can attach
     * before or after values arrive and LiveData hands it the latest value when it becomes active.
     */
    @Override public MutableLiveData<Integer> getDeviceFirmwareVersion() { return deviceFirmwareVersion; }

    @Override public MutableLiveData<RemoteEqSetting> getDeviceEqSetting() { return deviceEqSetting; }

    @Override public MutableLiveData<Boolean> getDevicePlayState() { return devicePlayState; }

    @Override public MutableLiveData<Byte> getDeviceWorkMode() { return deviceWorkMode; }

    @Override public MutableLiveData<Boolean> getDeviceTwsConnected() { return deviceTwsConnected; }

    @Override public MutableLiveData<Byte> getDeviceAncMode() { return deviceAncMode; }

    @Override public MutableLiveData<Integer> getDeviceAncGain() { return deviceAncGain; }

    @Override public MutableLiveData<Boolean> getDeviceSoundEffect3d() { return deviceSoundEffect3d; }

    @Override public MutableLiveData<Boolean> getDeviceDynamicAudio() { return deviceDynamicAudio; }

    @Override public MutableLiveData<Boolean> getDeviceBassBoost() { return deviceBassBoost; }

    @Override public MutableLiveData<Boolean> getDeviceVocalBoost() { return deviceVocalBoost; }

    @Override public MutableLiveData<Boolean> getLDAC() { return ldac; }

    @Override public MutableLiveData<Boolean> getDualDevice() { return dualDevice; }

    @Override public MutableLiveData<Integer> getVolumeGear() { return volumeGear; }

    @Override public MutableLiveData<Boolean> getCloseKey() { return closeKey; }

    @Override public MutableLiveData<Boolean> getNoise() { return noise; }

    /**
     * Set by both the device-info answer and the notification for the call-status key, each parsed
     * by CallStatusKeyPayloadHandler.
     */
    @Override public MutableLiveData<Map<Integer, Integer>> getDeviceCallStatusUiInfo() { return deviceCallStatusUiInfo; }
}

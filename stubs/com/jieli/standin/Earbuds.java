// Stands in for the earbuds that the Jieli Bluetooth SDK talks to: kept in memory, they answer every
// SDK call from their own state, which earlier calls set. The frames of the app's own command protocol
// reach the same state through EarbudsChannel.
package com.jieli.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Earbuds {
    /** Company id under which the earbuds put their data in the BLE advertisement. */
    public static final int COMPANY_ID = 52770;
    /** Largest BLE MTU the earbuds take, also the packet size they report to the app's protocol. */
    public static final int BLE_MTU = 512;
    /** Longest device name the earbuds store, in UTF-8 bytes. */
    public static final int MAX_NAME_BYTES = 32;

    public static final int STATE_BATTERY = 1;
    public static final int STATE_VOICE_MODE = 2;
    public static final int STATE_MUSIC = 3;
    public static final int STATE_TWS = 4;

    /** Where the settings of the short custom commands are kept, apart from the protocol's info keys. */
    static final int CUSTOM_KEY_BASE = 0x200;

    /** Bands of the EQ gains. */
    public static final int EQ_BANDS = 10;
    /** Functions of key slots 1..8 as shipped: play/pause, previous/next, voice assistant, volume down/up. */
    static final int[] DEFAULT_SLOT_FUNCTIONS = {3, 3, 1, 2, 9, 9, 8, 7};

    /** Bytes the earbuds send on their own over the custom channel. */
    public interface DataListener {
        void onData(Earbuds earbuds, byte[] data);
    }

    /** A change made on the earbuds themselves (battery, noise mode, music). */
    public interface StateListener {
        void onStateChanged(Earbuds earbuds, int what);
    }

    private static final List<Earbuds> IN_RANGE = new CopyOnWriteArrayList<>();

    static {
        // One pair of each link kind the app's product catalogue knows (product.DeviceModel): the
        // RCSP model REAL_2_PRO_JL (0x0202) and the SPP model REAL_2_PRO (0x0201).
        add(new Earbuds("Real 2 Pro", "C0:DE:00:00:02:02", "C0:DE:00:01:02:02", 1, 0x0202, COMPANY_ID));
        add(new Earbuds("Real 2 Pro", "C0:DE:00:00:02:01", "C0:DE:00:01:02:01", 1, 0x0201, COMPANY_ID));
    }

    public final String edrMac;
    public final String bleMac;
    public final int bid;
    public final int pid;
    public final int vid;

    private String deviceName;
    private int leftBattery = 100;
    private int rightBattery = 100;
    private int caseBattery = 100;
    private final int[] voiceModes = {0, 1, 2};
    private int voiceMode;
    private int workMode = 1;
    private int eqMode;
    private int[] eqFreqs = new int[0];
    /** key (keyNum << 8 | action) -> function, in the order first set. */
    private final Map<Integer, Integer> keyFunctions = new LinkedHashMap<>();
    private final Map<Integer, Integer> slotFunctions = new HashMap<>();
    private final Map<Integer, Integer> callStatusKeys = new HashMap<>();
    private final Map<Integer, Integer> values = new HashMap<>();
    private byte[] eqGains = new byte[EQ_BANDS];
    private boolean leftCharging;
    private boolean rightCharging;
    private boolean caseCharging;
    private final String factoryName;
    private boolean advBroadcast = true;
    private boolean twsConnected = true;
    private boolean playing;
    private int ringWay = -1;
    private long ringUntil;
    private int versionCode = 0x010000;
    private int lastResponseStatus = -1;

    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    public Earbuds(String name, String edrMac, String bleMac, int bid, int pid, int vid) {
        this.deviceName = name;
        this.factoryName = name;
        this.edrMac = edrMac.toUpperCase(Locale.US);
        this.bleMac = bleMac.toUpperCase(Locale.US);
        this.bid = bid;
        this.pid = pid;
        this.vid = vid;
    }

    // ---- earbuds in range ----

    public static void add(Earbuds earbuds) {
        IN_RANGE.add(earbuds);
    }

    public static void remove(Earbuds earbuds) {
        IN_RANGE.remove(earbuds);
    }

    public static List<Earbuds> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    /** The earbuds answering at this classic (EDR) or BLE address, or null when none is in range. */
    public static Earbuds find(String address) {
        if (address == null) {
            return null;
        }
        for (Earbuds earbuds : IN_RANGE) {
            if (earbuds.edrMac.equalsIgnoreCase(address) || earbuds.bleMac.equalsIgnoreCase(address)) {
                return earbuds;
            }
        }
        return null;
    }

    public static Earbuds find(BluetoothDevice device) {
        return device == null ? null : find(device.getAddress());
    }

    // ---- advertising: what a BLE scan finds ----

    /** Manufacturer data: brand id, product id (big endian), EDR MAC, EDR connect state. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bid);
        out.write(pid >> 8);
        out.write(pid);
        for (String part : edrMac.split(":")) {
            out.write(Integer.parseInt(part, 16));
        }
        out.write(isLinked() ? 1 : 0);
        return out.toByteArray();
    }

    /** The advertising packet (flags, complete local name, manufacturer data) as a scan reports it. */
    public ScanResult scanResult() {
        byte[] name = deviceName.getBytes(StandardCharsets.UTF_8);
        byte[] data = advertisement();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        out.write(data.length + 3);
        out.write(0xFF);
        out.write(COMPANY_ID & 0xFF);
        out.write(COMPANY_ID >> 8);
        out.write(data, 0, data.length);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleMac);
        return new ScanResult(device, ScanRecord.parseFromBytes(out.toByteArray()), -55,
                SystemClock.elapsedRealtimeNanos());
    }

    /** Every earbuds in range that advertises reports once to this scan callback, on the main thread. */
    public static void advertise(ScanCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (Earbuds earbuds : IN_RANGE) {
            if (!earbuds.advBroadcast) {
                continue;
            }
            ScanResult result = earbuds.scanResult();
            mainHandler.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    // ---- links ----

    /**
     * The short custom command: {key, value} sets a setting (empty answer), {key} reads it (answer
     * {key, value}; 0 when never set).
     */
    public byte[] customSetting(byte[] data) {
        int key = CUSTOM_KEY_BASE | (data[0] & 0xFF);
        if (data.length == 2) {
            values.put(key, (int) data[1]);
            return new byte[0];
        }
        return new byte[]{data[0], (byte) getValue(key, 0)};
    }

    /** Changed on the earbuds themselves: stored, then reported as {key, value}. */
    public void changeCustomSetting(int key, int value) {
        values.put(CUSTOM_KEY_BASE | (key & 0xFF), value);
        send(new byte[]{(byte) key, (byte) value});
    }

    /** The earbuds send these bytes on their own as a custom command over RCSP. */
    public void send(byte[] data) {
        for (DataListener listener : dataListeners) {
            listener.onData(this, data);
        }
    }

    public void addDataListener(DataListener listener) {
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /** A link to the phone is open (every open link listens to the state of the earbuds). */
    public boolean isLinked() {
        return !stateListeners.isEmpty();
    }

    private void notifyState(int what) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(this, what);
        }
    }

    /** Status of the last reply the app sent to a command from the earbuds (-1: none yet). */
    public int getLastResponseStatus() {
        return lastResponseStatus;
    }

    public void onResponse(int status) {
        lastResponseStatus = status;
    }

    // ---- values of the app's own protocol, stored under its info keys ----

    public int getValue(int infoKey, int defaultValue) {
        Integer value = values.get(infoKey);
        return value == null ? defaultValue : value;
    }

    public void setValue(int infoKey, int value) {
        values.put(infoKey, value);
    }

    /** Function of a key slot (1..8: single, double, triple, long press; odd left, even right). */
    public int getSlotFunction(int slot) {
        Integer function = slotFunctions.get(slot);
        return function == null ? DEFAULT_SLOT_FUNCTIONS[slot - 1] : function;
    }

    public void setSlotFunction(int slot, int function) {
        slotFunctions.put(slot, function);
    }

    public void resetSlotFunctions() {
        slotFunctions.clear();
    }

    /** Call-status keys by index; an index never set reads 0. */
    public byte[] getCallStatusKeys() {
        int size = 0;
        for (int index : callStatusKeys.keySet()) {
            size = Math.max(size, index + 1);
        }
        byte[] keys = new byte[size];
        for (Map.Entry<Integer, Integer> entry : callStatusKeys.entrySet()) {
            keys[entry.getKey()] = (byte) (int) entry.getValue();
        }
        return keys;
    }

    public void setCallStatusKey(int index, int value) {
        callStatusKeys.put(index, value);
    }

    /** Everything the user can set goes back to how the earbuds left the factory. */
    public void factoryReset() {
        deviceName = factoryName;
        voiceMode = 0;
        workMode = 1;
        eqMode = 0;
        eqGains = new byte[EQ_BANDS];
        keyFunctions.clear();
        slotFunctions.clear();
        callStatusKeys.clear();
        values.clear();
        advBroadcast = true;
    }

    // ---- state answered through the SDK ----

    public String getDeviceName() {
        return deviceName;
    }

    /** 0 when stored; 1 when the name is empty or longer than MAX_NAME_BYTES. */
    public int setDeviceName(String name) {
        if (name == null || name.isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) {
            return 1;
        }
        deviceName = name;
        return 0;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public void setBattery(int left, int right, int chargingCase) {
        leftBattery = left;
        rightBattery = right;
        caseBattery = chargingCase;
        notifyState(STATE_BATTERY);
    }

    public void setCharging(boolean left, boolean right, boolean chargingCase) {
        leftCharging = left;
        rightCharging = right;
        caseCharging = chargingCase;
        notifyState(STATE_BATTERY);
    }

    public int[] getVoiceModes() {
        return voiceModes.clone();
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    /** Changed on the earbuds (a key press): stored and reported. false when there is no such mode. */
    public boolean setVoiceMode(int mode) {
        if (!setVoiceModeQuietly(mode)) {
            return false;
        }
        notifyState(STATE_VOICE_MODE);
        return true;
    }

    /** Changed by a command from the app: stored only. */
    public boolean setVoiceModeQuietly(int mode) {
        for (int m : voiceModes) {
            if (m == mode) {
                voiceMode = mode;
                return true;
            }
        }
        return false;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int mode) {
        workMode = mode;
    }

    public int getEqMode() {
        return eqMode;
    }

    public int[] getEqFreqs() {
        return eqFreqs.clone();
    }

    public void setEq(int mode, int[] freqs) {
        eqMode = mode;
        if (freqs != null) {
            eqFreqs = freqs.clone();
        }
    }

    /** Gains in dB, one per band. */
    public byte[] getEqGains() {
        return eqGains.clone();
    }

    public void setEqGains(byte[] gains) {
        eqGains = gains.clone();
    }

    /** The function of one key and press, or -1 when it was never set. */
    public int getKeyFunction(int keyNum, int action) {
        Integer function = keyFunctions.get(keyNum << 8 | action);
        return function == null ? -1 : function;
    }

    public void setKeyFunction(int keyNum, int action, int function) {
        keyFunctions.put(keyNum << 8 | action, function);
    }

    /** {keyNum, action, function} of every key set so far. */
    public List<int[]> getKeyFunctions() {
        List<int[]> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : keyFunctions.entrySet()) {
            list.add(new int[]{entry.getKey() >> 8, entry.getKey() & 0xFF, entry.getValue()});
        }
        return list;
    }

    public boolean isAdvBroadcast() {
        return advBroadcast;
    }

    public void setAdvBroadcast(boolean enable) {
        advBroadcast = enable;
    }

    public boolean isTwsConnected() {
        return twsConnected;
    }

    public void setTwsConnected(boolean connected) {
        twsConnected = connected;
        notifyState(STATE_TWS);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Changed on the earbuds (a key press): stored and reported. */
    public void setPlaying(boolean play) {
        playing = play;
        notifyState(STATE_MUSIC);
    }

    /** Changed by a command from the app: stored only. */
    public void setPlayingQuietly(boolean play) {
        playing = play;
    }

    /** Ringing to find the earbuds: way 0 both, 1 left, 2 right; stops by itself after timeoutSec. */
    public void ring(int way, int timeoutSec) {
        ringWay = way;
        ringUntil = SystemClock.elapsedRealtime() + timeoutSec * 1000L;
    }

    public void stopRing() {
        ringWay = -1;
        ringUntil = 0;
    }

    public boolean isRinging() {
        return ringWay >= 0 && SystemClock.elapsedRealtime() < ringUntil;
    }

    public int getRingWay() {
        return isRinging() ? ringWay : -1;
    }

    /**
     * "V" + product id + "." + firmware version: "V0202.1.2.3" is version 1.2.3 of product 0x0202 (the app
     * reads the version after the first dot).
     */
    public String getVersionName() {
        return String.format(Locale.US, "V%04X.%d.%d.%d", pid, versionCode >> 16 & 0xFF, versionCode >> 8 & 0xFF,
                versionCode & 0xFF);
    }

    /** The firmware version as major << 16 | minor << 8 | revision (1.2.3 is 0x010203). */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int code) {
        versionCode = code & 0xFFFFFF;
    }

    /**
     * Installs a firmware image. The new version is the last one named in the file name, or in the
     * image read as text ("earbuds_1.2.3.ufw" gives 1.2.3); one without any counts as the next revision.
     */
    public void installFirmware(String fileName) {
        Matcher m = Pattern.compile("(?<!\\d)(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})(?!\\d)")
                .matcher(fileName == null ? "" : fileName);
        int code = versionCode + 1;
        while (m.find()) {
            code = (Integer.parseInt(m.group(1)) & 0xFF) << 16 | (Integer.parseInt(m.group(2)) & 0xFF) << 8
                    | (Integer.parseInt(m.group(3)) & 0xFF);
        }
        setVersionCode(code);
    }

    @Override
    public String toString() {
        return "Earbuds{name=" + deviceName + ", edr=" + edrMac + ", ble=" + bleMac + ", pid=" + pid
                + ", vid=" + vid + "}";
    }
}

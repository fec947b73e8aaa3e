/*
 * Builds the payload of the device-info query, command 0x20, from the info keys added to it. Keys
 * are stored in a byte stream in the order they are added, and getPayload returns that sequence as
 * it stands. Either constructor sets the command. The require helpers each add one of the key
 * constants and return the same request, so calls chain. The payload is empty until a key is
 * added.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.io.ByteArrayOutputStream;

/**
 * Asks the earbuds for one or more device-info values. The payload is the list of info keys; the
 * answer is a (key, length, value) list that the comm manager hands to the callback registered
 * for each key.
 */
public final class DeviceInfoRequest extends Request {

    /**
     * Shared by both constructors, so every instance is sent under the same command whichever way
     * it was built.
     */
    public static final byte COMMAND = 0x20;

    public static final byte INFO_POWER = 0x01;
    public static final byte INFO_FIRMWARE_VERSION = 0x02;
    public static final byte INFO_EQ_SETTING = 0x04;
    public static final byte INFO_KEY_SETTINGS = 0x05;
    public static final byte INFO_PLAY_STATE = 0x06;
    public static final byte INFO_WORK_MODE = 0x07;
    public static final byte INFO_TWS_CONNECTED = 0x08;
    public static final byte INFO_ANC_MODE = 0x09;
    public static final byte INFO_ANC_GAIN = 0x0A;
    public static final byte INFO_SOUND_EFFECT_3D = 0x0B;
    public static final byte INFO_DYNAMIC_AUDIO = 0x0C;
    public static final byte INFO_BASS_BOOST = 0x0D;
    public static final byte INFO_VOCAL_BOOST = 0x0E;
    public static final byte INFO_LDAC = 0x0F;
    public static final byte INFO_DUAL_DEVICE = 0x10;
    public static final byte INFO_VOLUME_GEAR = 0x11;
    public static final byte INFO_CLOSE_KEY = 0x12;
    public static final byte INFO_NOISE = 0x13;
    public static final byte INFO_CALL_STATUS_UI = 0x14;
    /** Several one-byte values at once, as (key, 1, value) entries (see DeviceInfoKeyCallable). */
    public static final byte INFO_SIMPLE_VALUES = 0x1F;
    /**
     * The cast is needed because 0xFF is out of byte range, so the field holds -1.
     * ByteArrayOutputStream.write keeps only the low eight bits, so the payload still carries
     * 0xFF.
     */
    public static final byte INFO_MTU = (byte) 0xFF;

    /**
     * Holds the keys in the order they were added and is never cleared. A key added twice is
     * written twice, not merged.
     */
    private final ByteArrayOutputStream keys = new ByteArrayOutputStream();

    public DeviceInfoRequest() {
        super(COMMAND);
    }

    /**
     * Starts the list with one key. Any later require call appends after it.
     */
    public DeviceInfoRequest(byte key) {
        super(COMMAND);
        keys.write(key);
    }

    /**
     * Returns a request with no keys. Its payload stays empty until require adds at least one.
     */
    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest();
    }

    /**
     * Appends the key and returns this same instance. For example, new
     * DeviceInfoRequest().requireDevicePower().requireFirmwareVersion() gives the payload {0x01,
     * 0x02}.
     */
    public DeviceInfoRequest require(byte key) {
        keys.write(key);
        return this;
    }

    public DeviceInfoRequest requireDevicePower() { return require(INFO_POWER); }

    public DeviceInfoRequest requireFirmwareVersion() { return require(INFO_FIRMWARE_VERSION); }

    public DeviceInfoRequest requireEqSetting() { return require(INFO_EQ_SETTING); }

    public DeviceInfoRequest requireKeySettings() { return require(INFO_KEY_SETTINGS); }

    public DeviceInfoRequest requirePlayState() { return require(INFO_PLAY_STATE); }

    public DeviceInfoRequest requireWorkMode() { return require(INFO_WORK_MODE); }

    public DeviceInfoRequest requireTwsConnected() { return require(INFO_TWS_CONNECTED); }

    public DeviceInfoRequest requireAncMode() { return require(INFO_ANC_MODE); }

    public DeviceInfoRequest requireAncGain() { return require(INFO_ANC_GAIN); }

    public DeviceInfoRequest requireSoundEffect3d() { return require(INFO_SOUND_EFFECT_3D); }

    public DeviceInfoRequest requireDynamicAudio() { return require(INFO_DYNAMIC_AUDIO); }

    public DeviceInfoRequest requireBassBoostMode() { return require(INFO_BASS_BOOST); }

    public DeviceInfoRequest requireVocalBoostMode() { return require(INFO_VOCAL_BOOST); }

    public DeviceInfoRequest requireLDAC() { return require(INFO_LDAC); }

    public DeviceInfoRequest requireDualDevice() { return require(INFO_DUAL_DEVICE); }

    public DeviceInfoRequest requireVolumeGear() { return require(INFO_VOLUME_GEAR); }

    public DeviceInfoRequest requireCloseKey() { return require(INFO_CLOSE_KEY); }

    public DeviceInfoRequest requireNoise() { return require(INFO_NOISE); }

    public DeviceInfoRequest requireCallStatusUiInfo() { return require(INFO_CALL_STATUS_UI); }

    @Override
    public byte[] getPayload() {
        // Returns a new array on each call, so keys added later do not change an array already
        // returned.
        return keys.toByteArray();
    }
}

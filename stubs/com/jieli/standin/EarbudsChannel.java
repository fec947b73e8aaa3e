// Stands in for the earbuds' side of the app's own command protocol (the frames of the app's command
// layer, carried over the custom channel of the Jieli SDK): it answers each request frame from the state
// of the Earbuds and, while open, reports the changes made on the earbuds themselves.
//
// Frame: header | cmd | cmdType | seqInfo | length | payload. header bit 7: an answer is expected; bits
// 0-3: the sender's frame counter. cmdType 1 request, 2 response, 3 notification. seqInfo: high nibble
// packets - 1, low nibble packet index. A response carries the request's cmd and one status byte (0 done,
// 1 refused) unless it returns values. Commands 0xA0-0xA2 take a firmware image (OTA).
package com.jieli.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.zip.CRC32;

/**
 * Collects incoming packets in the pending buffer until a frame's last packet arrives, then runs
 * answer() on the joined payload. It returns the result as a response only when the request's
 * header asks for one, then sends an info notification for any key that answer() marked in
 * notifyAfter. OTA blocks are kept only in order and within the announced size, and the image is
 * installed only after its size and CRC-32 match.
 */
public final class EarbudsChannel implements Earbuds.StateListener {
    static final int TYPE_REQUEST = 1;
    static final int TYPE_RESPONSE = 2;
    static final int TYPE_NOTIFICATION = 3;
    static final int CMD_DEVICE_INFO = 0x20;
    static final int CMD_NOTIFY_INFO = 0x21;
    static final int MAX_PACKET_PAYLOAD = 255;
    static final int OTA_MIN_BATTERY = 20;
    /** EQ gains the earbuds take, in dB either way. */
    static final int EQ_MAX_GAIN = 12;

    static final int KEY_POWER = 0x01;
    static final int KEY_VERSION = 0x02;
    static final int KEY_EQ = 0x04;
    static final int KEY_KEYS = 0x05;
    static final int KEY_PLAYING = 0x06;
    static final int KEY_WORK_MODE = 0x07;
    static final int KEY_TWS = 0x08;
    static final int KEY_ANC_MODE = 0x09;
    static final int KEY_ANC_GAIN = 0x0A;
    static final int KEY_3D = 0x0B;
    static final int KEY_DYNAMIC_AUDIO = 0x0C;
    static final int KEY_BASS_BOOST = 0x0D;
    static final int KEY_VOCAL_BOOST = 0x0E;
    static final int KEY_LDAC = 0x0F;
    static final int KEY_DUAL_DEVICE = 0x10;
    static final int KEY_VOLUME_GEAR = 0x11;
    static final int KEY_KEY_LOCK = 0x12;
    static final int KEY_NOISE_REDUCTION = 0x13;
    static final int KEY_CALL_STATUS_KEYS = 0x14;
    static final int KEY_VOLUME_LIMIT = 0x15;
    static final int KEY_BYTE_VALUES = 0x1F;
    static final int KEY_MTU = 0xFF;
    /** Not reported: stored under the request's own command. */
    static final int VALUE_LISTEN_TIP = 0x140;
    static final int VALUE_VOLUME_LIMIT_VOLUME = 0x115;

    private final Earbuds earbuds;
    private final Consumer<byte[]> sink;
    private int seq;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private int otaSize = -1;
    /** Info key the earbuds report after answering the current request (-1: none). */
    private int notifyAfter = -1;

    /** sink receives every frame the earbuds send on this channel, one frame per call. */
    public EarbudsChannel(Earbuds earbuds, Consumer<byte[]> sink) {
        this.earbuds = earbuds;
        this.sink = sink;
    }

    public Earbuds getEarbuds() {
        return earbuds;
    }

    /** Reports changes made on the earbuds themselves as notifications, until close(). */
    public void open() {
        earbuds.addStateListener(this);
    }

    public void close() {
        earbuds.removeStateListener(this);
    }

    /** Frames written by the app; the answers go to the sink before this returns. */
    public void receive(byte[] data) {
        int i = 0;
        while (data != null && i + 5 <= data.length) {
            int header = data[i] & 0xFF;
            int cmd = data[i + 1] & 0xFF;
            int seqInfo = data[i + 3] & 0xFF;
            int length = Math.min(data[i + 4] & 0xFF, data.length - i - 5);
            pending.write(data, i + 5, length);
            i += 5 + length;
            if ((seqInfo & 0x0F) < (seqInfo >> 4)) {
                continue;
            }
            byte[] payload = pending.toByteArray();
            pending.reset();
            notifyAfter = -1;
            byte[] answer = answer(cmd, payload);
            if ((header & 0x80) != 0) {
                send(cmd, TYPE_RESPONSE, answer);
            }
            if (notifyAfter >= 0) {
                send(CMD_NOTIFY_INFO, TYPE_NOTIFICATION, info(new byte[]{(byte) notifyAfter}));
            }
        }
    }

    @Override
    public void onStateChanged(Earbuds changed, int what) {
        int key;
        switch (what) {
            case Earbuds.STATE_BATTERY:
                key = KEY_POWER;
                break;
            case Earbuds.STATE_VOICE_MODE:
                key = KEY_ANC_MODE;
                break;
            case Earbuds.STATE_TWS:
                key = KEY_TWS;
                break;
            default:
                key = KEY_PLAYING;
                break;
        }
        send(CMD_NOTIFY_INFO, TYPE_NOTIFICATION, info(new byte[]{(byte) key}));
    }

    private void send(int cmd, int type, byte[] payload) {
        int packets = Math.max(1, (payload.length + MAX_PACKET_PAYLOAD - 1) / MAX_PACKET_PAYLOAD);
        for (int p = 0; p < packets; p++) {
            int from = p * MAX_PACKET_PAYLOAD;
            int length = Math.min(MAX_PACKET_PAYLOAD, payload.length - from);
            byte[] frame = new byte[5 + length];
            frame[0] = (byte) (seq & 0x0F);
            frame[1] = (byte) cmd;
            frame[2] = (byte) type;
            frame[3] = (byte) ((packets - 1) << 4 | p);
            frame[4] = (byte) length;
            System.arraycopy(payload, from, frame, 5, length);
            seq = (seq + 1) & 0x0F;
            sink.accept(frame);
        }
    }

    private static byte[] status(boolean done) {
        return new byte[]{(byte) (done ? 0 : 1)};
    }

    private boolean store(int key, byte[] payload) {
        if (payload.length != 1) {
            return false;
        }
        earbuds.setValue(key, payload[0] & 0xFF);
        return true;
    }

    /** Carries out one request and returns the payload of its response. */
    byte[] answer(int cmd, byte[] p) {
        switch (cmd) {
            case CMD_DEVICE_INFO:
                return info(p);
            case 0x22:
                if (p.length == 2 && p[0] >= 1 && p[0] <= 8) {
                    earbuds.setSlotFunction(p[0], p[1] & 0xFF);
                    return status(true);
                }
                return status(false);
            case 0x23:
                earbuds.resetSlotFunctions();
                return status(true);
            case 0x24:
                if (p.length != 1 || p[0] < 1 || p[0] > 4) {
                    return status(false);
                }
                earbuds.setPlayingQuietly(p[0] != 2);
                return status(true);
            case 0x25:
                if (p.length != 1) {
                    return status(false);
                }
                earbuds.setWorkMode(p[0] & 0xFF);
                notifyAfter = KEY_WORK_MODE;
                return status(true);
            case 0x26:
                if (p.length != 1 || !earbuds.setVoiceModeQuietly(p[0] & 0xFF)) {
                    return status(false);
                }
                notifyAfter = KEY_ANC_MODE;
                return status(true);
            case 0x27:
                return status(store(KEY_ANC_GAIN, p));
            case 0x28:
                return status(store(KEY_3D, p));
            case 0x29:
                if (p.length != 1) {
                    return status(false);
                }
                if (p[0] == 1) {
                    earbuds.ring(0, 60);
                } else {
                    earbuds.stopRing();
                }
                return status(true);
            case 0x2A:
                earbuds.factoryReset();
                return status(true);
            case 0x2B:
                return status(store(KEY_LDAC, p));
            case 0x2C:
                return status(store(KEY_DUAL_DEVICE, p));
            case 0x2D:
                return status(store(KEY_VOLUME_GEAR, p));
            case 0x2E:
                return status(store(KEY_KEY_LOCK, p));
            case 0x2F:
                return status(store(KEY_NOISE_REDUCTION, p));
            case 0x33:
                return status(p.length == 3 && store(KEY_DUAL_DEVICE, new byte[]{p[2]}));
            case 0x37:
                return status(store(KEY_DYNAMIC_AUDIO, p));
            case 0x38:
                return status(store(KEY_BASS_BOOST, p));
            case 0x39:
                return status(store(KEY_VOCAL_BOOST, p));
            case 0x3A:
                if (p.length != 2) {
                    return status(false);
                }
                earbuds.setCallStatusKey(p[0] & 0xFF, p[1]);
                return status(true);
            case 0x40:
                if (p.length == 3 && p[0] == 1) {
                    earbuds.setValue(VALUE_LISTEN_TIP, p[2] & 0xFF);
                    return status(true);
                }
                if (p.length == 4 && p[0] == 2) {
                    earbuds.setValue(KEY_VOLUME_LIMIT, p[2] & 0xFF);
                    earbuds.setValue(VALUE_VOLUME_LIMIT_VOLUME, p[3] & 0xFF);
                    return status(true);
                }
                return status(false);
            case 0x30:
                if (p.length != 1 + Earbuds.EQ_BANDS) {
                    return status(false);
                }
                for (int band = 1; band < p.length; band++) {
                    if (p[band] < -EQ_MAX_GAIN || p[band] > EQ_MAX_GAIN) {
                        return status(false);
                    }
                }
                earbuds.setEq(p[0] & 0xFF, null);
                earbuds.setEqGains(Arrays.copyOfRange(p, 1, p.length));
                notifyAfter = KEY_EQ;
                return status(true);
            case 0xA0:
                return otaInfo(p);
            case 0xA1:
                return status(otaData(p));
            case 0xA2:
                return status(otaEnd(p));
            default:
                return status(false);
        }
    }

    private static int int32(byte[] p, int at) {
        return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8 | (p[at + 2] & 0xFF) << 16 | (p[at + 3] & 0xFF) << 24;
    }

    /** [image size] -> [1] accepted, [0] refused (no size, or a bud below OTA_MIN_BATTERY percent). */
    private byte[] otaInfo(byte[] p) {
        boolean accept = p.length == 4 && int32(p, 0) > 0
                && Math.min(earbuds.getLeftBattery(), earbuds.getRightBattery()) >= OTA_MIN_BATTERY;
        otaImage.reset();
        otaSize = accept ? int32(p, 0) : -1;
        return new byte[]{(byte) (accept ? 1 : 0)};
    }

    /** [offset][block]: stored when the offset is the number of bytes stored so far. */
    private boolean otaData(byte[] p) {
        if (otaSize < 0 || p.length < 4 || int32(p, 0) != otaImage.size()
                || otaImage.size() + p.length - 4 > otaSize) {
            return false;
        }
        otaImage.write(p, 4, p.length - 4);
        return true;
    }

    /** [size][CRC-32]: when both match the stored image, the earbuds take it (the version the image names). */
    private boolean otaEnd(byte[] p) {
        if (otaSize < 0 || p.length != 8) {
            return false;
        }
        byte[] image = otaImage.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(image, 0, image.length);
        boolean match = int32(p, 0) == image.length && int32(p, 0) == otaSize && int32(p, 4) == (int) crc.getValue();
        otaImage.reset();
        otaSize = -1;
        if (match) {
            earbuds.installFirmware(new String(image, StandardCharsets.ISO_8859_1));
        }
        return match;
    }

    /** TLV list (key, length, value) of the asked keys the earbuds know. */
    byte[] info(byte[] keys) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte k : keys) {
            byte[] value = value(k & 0xFF);
            if (value != null) {
                out.write(k);
                out.write(value.length);
                out.write(value, 0, value.length);
            }
        }
        return out.toByteArray();
    }

    private static int power(int level, boolean charging) {
        return (charging ? 0x80 : 0) | (Math.max(0, Math.min(100, level)) & 0x7F);
    }

    private byte[] value(int key) {
        switch (key) {
            case KEY_POWER:
                return new byte[]{(byte) power(earbuds.getLeftBattery(), earbuds.isLeftCharging()),
                        (byte) power(earbuds.getRightBattery(), earbuds.isRightCharging()),
                        (byte) power(earbuds.getCaseBattery(), earbuds.isCaseCharging())};
            case KEY_VERSION: {
                int code = earbuds.getVersionCode();
                return new byte[]{(byte) code, (byte) (code >> 8), (byte) (code >> 16)};
            }
            case KEY_EQ: {
                byte[] gains = earbuds.getEqGains();
                byte[] value = new byte[gains.length + 1];
                value[0] = (byte) earbuds.getEqMode();
                System.arraycopy(gains, 0, value, 1, gains.length);
                return value;
            }
            case KEY_KEYS: {
                byte[] value = new byte[16];
                for (int slot = 1; slot <= 8; slot++) {
                    value[2 * slot - 2] = (byte) slot;
                    value[2 * slot - 1] = (byte) earbuds.getSlotFunction(slot);
                }
                return value;
            }
            case KEY_PLAYING:
                return new byte[]{(byte) (earbuds.isPlaying() ? 1 : 0)};
            case KEY_WORK_MODE:
                return new byte[]{(byte) earbuds.getWorkMode()};
            case KEY_TWS:
                return new byte[]{(byte) (earbuds.isTwsConnected() ? 1 : 0)};
            case KEY_ANC_MODE:
                return new byte[]{(byte) earbuds.getVoiceMode()};
            case KEY_CALL_STATUS_KEYS:
                return earbuds.getCallStatusKeys();
            case KEY_VOLUME_LIMIT:
                return new byte[]{(byte) earbuds.getValue(KEY_VOLUME_LIMIT, 0),
                        (byte) earbuds.getValue(VALUE_VOLUME_LIMIT_VOLUME, 100)};
            case KEY_BYTE_VALUES: {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int k = KEY_PLAYING; k <= KEY_NOISE_REDUCTION; k++) {
                    out.write(k);
                    out.write(1);
                    out.write(value(k)[0]);
                }
                return out.toByteArray();
            }
            case KEY_MTU:
                return new byte[]{(byte) Earbuds.BLE_MTU, (byte) (Earbuds.BLE_MTU >> 8)};
            default:
                if (key >= KEY_ANC_GAIN && key <= KEY_NOISE_REDUCTION) {
                    return new byte[]{(byte) earbuds.getValue(key, 0)};
                }
                return null;
        }
    }
}

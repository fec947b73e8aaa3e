package com.galvozo.fota.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * One block of the firmware image: command 0xA1, the block offset (4 bytes, little endian) and
 * the block bytes. The earbuds answer with a status byte (0 = stored).
 */
public final class OtaDataRequest extends Request {
    public static final byte COMMAND = (byte) 0xA1;

    public final int offset;
    public final byte[] data;

    public OtaDataRequest(int offset, byte[] data) {
        super(COMMAND);
        this.offset = offset;
        this.data = data;
    }

    @Override
    public byte[] getPayload() {
        byte[] payload = new byte[4 + data.length];
        payload[0] = (byte) offset;
        payload[1] = (byte) (offset >> 8);
        payload[2] = (byte) (offset >> 16);
        payload[3] = (byte) (offset >> 24);
        System.arraycopy(data, 0, payload, 4, data.length);
        return payload;
    }
}

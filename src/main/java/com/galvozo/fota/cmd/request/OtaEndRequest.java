package com.galvozo.fota.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Ends the transfer: command 0xA2, the image size and its CRC-32 (4 bytes each, little endian).
 * The earbuds answer with a status byte (0 = image verified, it will be applied).
 */
public final class OtaEndRequest extends Request {
    public static final byte COMMAND = (byte) 0xA2;

    public final int size;
    public final int crc;

    public OtaEndRequest(int size, int crc) {
        super(COMMAND);
        this.size = size;
        this.crc = crc;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{
                (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24),
                (byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)
        };
    }
}

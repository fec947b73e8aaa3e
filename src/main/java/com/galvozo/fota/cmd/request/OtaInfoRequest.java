package com.galvozo.fota.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Asks the earbuds whether they accept a firmware image: command 0xA0, the image size (4 bytes,
 * little endian). The answer is parsed by OtaInfoResponseCallable.
 */
public final class OtaInfoRequest extends Request {
    public static final byte COMMAND = (byte) 0xA0;

    public final int size;

    public OtaInfoRequest(int size) {
        super(COMMAND);
        this.size = size;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)};
    }
}

package com.galvozo.devicemanager.cmd.payloadhandler;

/** An unsigned value of one to four bytes, little endian; an empty payload gives null. */
public final class IntValuePayloadHandler extends PayloadHandler<Integer> {
    public IntValuePayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Integer call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length == 0) return null;
        int value = 0;
        for (int i = Math.min(payload.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (payload[i] & 0xFF);
        }
        return value;
    }
}

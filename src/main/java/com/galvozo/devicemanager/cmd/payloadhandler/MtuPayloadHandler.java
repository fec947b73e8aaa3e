package com.galvozo.devicemanager.cmd.payloadhandler;

/**
 * MTU value of the link: two bytes, little endian (low byte first). A single byte is read as an
 * unsigned value; an empty payload gives null.
 */
public final class MtuPayloadHandler extends PayloadHandler<Integer> {
    public MtuPayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Integer call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length == 0) return null;
        if (payload.length == 1) return payload[0] & 0xFF;
        return (payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8);
    }
}

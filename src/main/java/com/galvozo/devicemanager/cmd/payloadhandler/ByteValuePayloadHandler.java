package com.galvozo.devicemanager.cmd.payloadhandler;

/** A one-byte value (a mode code); an empty payload gives null. */
public final class ByteValuePayloadHandler extends PayloadHandler<Byte> {
    public ByteValuePayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Byte call() throws Exception {
        byte[] payload = getPayload();
        return payload.length == 0 ? null : payload[0];
    }
}

package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.concurrent.Callable;

/**
 * Turns the raw bytes of one value (a device-info value, a notification or a response payload)
 * into an object. Subclasses need a public constructor taking the bytes, since the comm manager
 * creates them from their class.
 */
public abstract class PayloadHandler<T> implements Callable<T> {
    private final byte[] rawData;

    public PayloadHandler(byte[] rawData) {
        this.rawData = rawData == null ? new byte[0] : rawData;
    }

    public byte[] getPayload() {
        return rawData;
    }
}

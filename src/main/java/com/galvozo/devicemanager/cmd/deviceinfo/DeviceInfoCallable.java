package com.galvozo.devicemanager.cmd.deviceinfo;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Older name of a device-info value parser; it works exactly as PayloadHandler.
 */
@Deprecated
public abstract class DeviceInfoCallable<T> extends PayloadHandler<T> {
    public DeviceInfoCallable(byte[] rawData) {
        super(rawData);
    }
}

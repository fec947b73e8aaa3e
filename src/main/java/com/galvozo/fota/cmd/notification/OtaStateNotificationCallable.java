package com.galvozo.fota.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * OTA state pushed by the earbuds (command 0xA3): one byte, see OtaManager.STATE_*. An empty
 * payload gives null.
 */
public final class OtaStateNotificationCallable extends PayloadHandler<Integer> {
    public OtaStateNotificationCallable(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Integer call() throws Exception {
        byte[] payload = getPayload();
        return payload.length == 0 ? null : payload[0] & 0xFF;
    }
}

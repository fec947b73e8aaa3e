package com.galvozo.fota.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Answer to the OTA info request: first byte 1 when the earbuds accept the image, 0 when they
 * refuse it (battery too low, image too large). An empty answer counts as a refusal.
 */
public final class OtaInfoResponseCallable extends PayloadHandler<Boolean> {
    public OtaInfoResponseCallable(byte[] rawData) {
        super(rawData);
    }

    @Override
    public Boolean call() throws Exception {
        byte[] payload = getPayload();
        return payload.length > 0 && payload[0] == 1;
    }
}

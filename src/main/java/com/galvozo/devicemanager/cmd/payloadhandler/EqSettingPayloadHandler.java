package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Arrays;

/** EQ: the mode byte, then one signed gain byte per band. An empty payload gives null. */
public final class EqSettingPayloadHandler extends PayloadHandler<RemoteEqSetting> {
    public EqSettingPayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public RemoteEqSetting call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length == 0) return null;
        return new RemoteEqSetting(payload[0], Arrays.copyOfRange(payload, 1, payload.length));
    }
}

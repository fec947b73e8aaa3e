package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.DevicePower;

/** Three bytes: left bud, right bud, case (bit 7 charging, bits 0-6 level). Shorter gives null. */
public final class DevicePowerPayloadHandler extends PayloadHandler<DevicePower> {
    public DevicePowerPayloadHandler(byte[] rawData) {
        super(rawData);
    }

    @Override
    public DevicePower call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length < 3) return null;
        return new DevicePower(DevicePower.Power.fromByte(payload[0]),
                DevicePower.Power.fromByte(payload[1]),
                DevicePower.Power.fromByte(payload[2]));
    }
}

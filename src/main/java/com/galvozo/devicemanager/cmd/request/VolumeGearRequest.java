package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the volume gear of the earbuds: command 0x2D, one byte with the gear. */
public final class VolumeGearRequest extends Request {
    public final int gear;

    public VolumeGearRequest(int gear) {
        super((byte) 0x2D);
        this.gear = gear;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) gear};
    }
}

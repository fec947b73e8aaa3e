package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the noise-cancelling strength: command 0x27, one byte with the gain level. */
public final class AncGainRequest extends Request {

    public final byte gain;

    public AncGainRequest(byte gain) {
        super((byte) 0x27);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
